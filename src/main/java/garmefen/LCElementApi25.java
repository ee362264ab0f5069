package garmefen;

/**
 * Class to manage all LCBridger v25 Element 
 *
 *
 */
public interface LCElementApi25 {
    
    /**
     * Elements driven through the v25 bridge, and setActive reports a boolean result.
     */
    boolean isActive();
    boolean setActive(boolean status);
}
