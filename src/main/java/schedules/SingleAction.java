package schedules;

/**
 * A request passed by ActionsScheduler to every InterfaceToRegisterFromScheduler; extend it to carry the action.
 */
public class SingleAction {

}
