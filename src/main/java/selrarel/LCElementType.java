package selrarel;

/**
 * Type of an LCElement.
 */
public enum LCElementType {

    /**
     * The only constant of this type.
     */
    NONE;
}
