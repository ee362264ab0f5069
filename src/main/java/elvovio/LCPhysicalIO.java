package elvovio;

/**
 * Phisical input output of the controller, handed in by the rest of the program through LCBridge.PhysicalIO.
 * No member of it is used by this library.
 */
public class LCPhysicalIO {

}
