package schedules;

/**
 * Marked on the ActionsScheduler: gets each request added to it.
 */
public interface InterfaceToRegisterFromScheduler {

    /**
     * Runs on the scheduler's thread, so a slow listener delays every later request.
     */
    void onCallScheduler(SingleAction singleAction);
}
