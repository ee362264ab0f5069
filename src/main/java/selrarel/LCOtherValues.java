package selrarel;

/**
 * Other values of an LCElement.
 */
public class LCOtherValues {

}
