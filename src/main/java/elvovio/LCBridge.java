package elvovio;

import java.sql.Connection;

/**
 * Phisical database access and thread in charge to write on db created on app start (for this reason is abstracted in this class)
 * Call between myshelter <-> methods on myshelter -> LCBridge.
 * 
 */
public class LCBridge {
    /**
     * To manage db connection phisically.
     */
 static public Connection cnnLCimpDB = null;
 
    /**
     * If false it's running without LeTo Swing mode! 
     * Use this attribute only if it's strictly necessary to know the mode.
     */
    public static boolean letoCronoRunningInNoSwingMode=false;
    
    /**
     * Phisical input output, even when no UI mode has been started
     */
    public static LCPhysicalIO PhysicalIO;
 
}
