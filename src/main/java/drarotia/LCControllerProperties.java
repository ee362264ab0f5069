/*
 * Stores, reads and deletes arbitrary property objects for one controller through ClassToDB, using
 * the fixed prefix "custom_controller_prop" together with "custom_" plus the controller ID. Each
 * of the three methods builds its own ClassToDB on the LCBridge.cnnLCimpDB connection, sets that
 * name, then runs one operation, so no database state is kept between calls. The only shared state
 * is the controller ID given to the constructor. Reflection failures are logged at SEVERE under
 * LCElement's logger name and swallowed, so callers get no sign that an operation failed.
 */
package drarotia;

import java.lang.reflect.InvocationTargetException;
import java.util.logging.Level;
import java.util.logging.Logger;

import selrarel.LCElement;

import elvovio.LCBridge;

import util.ClassToDB;

/**
 * 
 * 
 * Class to save on a Specific Table Property Custom others LCController here
 * 
 */
public class LCControllerProperties {

    
    /**
     * Fixed at construction with no setter, it decides the name every operation uses; for example,
     * ID 7 gives the suffix "custom_7".
     */
    private int controllerID ;
    
   
    
    public LCControllerProperties(int controllerID)
    {
        this.controllerID = controllerID;
    }

    public int getControllerID() {
        return controllerID;
    }

    
    
    
    public void savePropertyToDB(Object obj)
    {
        try {
            // A new instance is made per call, so the name set on the next line applies to this
            // operation only.
            ClassToDB ctodb = ClassToDB.getNewInstance(LCBridge.cnnLCimpDB);
            // Set before the save so that the object is written under this controller's name.
            ctodb.setCustom_table_name("custom_controller_prop", "custom_"+this.controllerID);
            ctodb.SaveObjectFieldToDB(obj, true);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(LCElement.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalArgumentException ex) {
            Logger.getLogger(LCElement.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InvocationTargetException ex) {
            Logger.getLogger(LCElement.class.getName()).log(Level.SEVERE, null, ex);
        } catch (NoSuchMethodException ex) {
            Logger.getLogger(LCElement.class.getName()).log(Level.SEVERE, null, ex);
        }
       
    }



    public void loadPropertyFromDB(Object objectToLoad) 
    {
                
            try {
                ClassToDB ctodb = ClassToDB.getNewInstance(LCBridge.cnnLCimpDB);
                ctodb.setCustom_table_name("custom_controller_prop", "custom_"+this.controllerID);
                // Fills the caller's object in place and returns nothing, so after a caught
                // failure the object keeps whatever values it already had.
                ctodb.ReadObjectFieldFromDB(objectToLoad, false, true);
            } catch (NoSuchMethodException ex) {
                Logger.getLogger(LCElement.class.getName()).log(Level.SEVERE, null, ex);
            } catch (IllegalAccessException ex) {
                Logger.getLogger(LCElement.class.getName()).log(Level.SEVERE, null, ex);
            } catch (IllegalArgumentException ex) {
                Logger.getLogger(LCElement.class.getName()).log(Level.SEVERE, null, ex);
            } catch (InvocationTargetException ex) {
                Logger.getLogger(LCElement.class.getName()).log(Level.SEVERE, null, ex);
            }
        
        
    }

    
    /**
     * Delete property from DB
     */
    public void deletePropertyFromDB() 
    {
        try {
            ClassToDB ctodb = ClassToDB.getNewInstance(LCBridge.cnnLCimpDB);
            ctodb.setCustom_table_name("custom_controller_prop", "custom_"+this.controllerID);
            // No object is passed, so what gets removed is chosen only by the name set just above,
            // that is, by the controller ID.
            ctodb.delete_object_Reference();
        } catch (IllegalAccessException ex) {
            Logger.getLogger(LCElement.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalArgumentException ex) {
            Logger.getLogger(LCElement.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InvocationTargetException ex) {
            Logger.getLogger(LCElement.class.getName()).log(Level.SEVERE, null, ex);
        } catch (NoSuchMethodException ex) {
            Logger.getLogger(LCElement.class.getName()).log(Level.SEVERE, null, ex);
        }
        
    }
}
