/*
 * Abstract base for elements. Subclasses supply the images, the edit form size and panel, the
 * reaction to an input value, the active state and the other-values object, while this class keeps
 * the label, description, ID, type and the real input and output indexes. It also persists
 * arbitrary property objects through ClassToDB under the prefix "custom_element_prop" and
 * "custom_" plus the element ID, building a new ClassToDB on LCBridge.cnnLCimpDB for each save,
 * load or delete. The Sync wrappers call the abstract methods while holding this element's
 * monitor, so they are serialized with any other synchronized method on the same instance.
 * Reflection failures during persistence are logged at SEVERE and swallowed.
 */
package selrarel;

import io.InputOutputValue;

import java.awt.Dimension;
import java.awt.Image;
import java.lang.reflect.InvocationTargetException;
import java.util.logging.Level;
import java.util.logging.Logger;

import elvovio.LCBridge;

import util.ClassToDB;

/**
 * Class mother off all Element <br>
 * the main task per each element is implemental an inputOUTPUTValue, on yet
 * example on onInputUpdate()
 *
 */
public abstract class LCElement {

    private String description;
    private String label;
    private LCOtherValues otherValues = new LCOtherValues();
    /**
     * Read at each save, load and delete rather than captured once, so changing it after a save
     * makes later loads and deletes use another name; for example, ID 12 gives "custom_12". The
     * default constructor leaves it at 0.
     */
    private int elementID;
    /**
     * Stays NONE until setType is called.
     */
    private LCElementType type = LCElementType.NONE;
    /**
     * Stays -1 until set, and the getter returns it without any check.
     */
    private int indexOfRealOUTPUT = -1;
    private int indexOfRealINPUT = -1;

    public int getIndexOfRealOUTPUT() {

        return this.indexOfRealOUTPUT;
    }

    public void setIndexOfRealOUTPUT(int indexOfRealOUTPUT) {
        this.indexOfRealOUTPUT = indexOfRealOUTPUT;
    }

    public int getIndexOfRealINPUT() {
        return indexOfRealINPUT;
    }

    public void setIndexOfRealINPUT(int indexOfRealINPUT) {
        this.indexOfRealINPUT = indexOfRealINPUT;
    }
    
    public LCElementType getType() {
        return type;
    }

    public void setType(LCElementType type) {
        this.type = type;
    }

    /**
     * Get Dimension of Edit Form
     */
    public abstract Dimension getDimensionOfEditForm();

    /**
     * Obtain the current image of the class
     */
    public abstract Image getImageA();

    public abstract Image getImageB();

    /**
     * Receives the InputOutputValue to react to; each subclass decides what the returned boolean
     * means.
     */
    public abstract boolean onInputUpdate(InputOutputValue input);

    public abstract LCElementPanelEdit getJpanelForElementEdit();

    /**
     * Default void constructor
     */
    public LCElement() {

    }

    /**
     * Non default Constructor
     */
    public LCElement(String label, int elementID) {
        this.label = label;
        this.elementID = elementID;
    }

    public int getElementID() {
        return elementID;
    }

    public void setElementID(int elementID) {
        this.elementID = elementID;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public abstract LCOtherValues getOtherValues();

    /**
     * Declared final, so subclasses cannot remove the lock. The monitor is held only while
     * getOtherValues runs, not while the caller uses the returned object.
     */
    public final synchronized LCOtherValues getOtherValuesSync() {
        return this.getOtherValues();
    }

    public void setOtherValues(LCOtherValues otherValues) {
        this.otherValues = otherValues;
    }

    public abstract boolean setActived(boolean active);

    /**
     * Unlike getOtherValuesSync, this wrapper is not final, so a subclass override can drop the
     * locking.
     */
    public synchronized boolean setActiveSync(boolean status) {
        return this.setActived(status);
    }

    public abstract boolean isActived();

    public synchronized boolean isActivedSync() {
        return isActived();
    }

    public void savePropertyToDB(Object obj) {
        try {
            ClassToDB ctodb = ClassToDB.getNewInstance(LCBridge.cnnLCimpDB);
            // The name must be set before the save so that the object is written under this
            // element's ID.
            ctodb.setCustom_table_name("custom_element_prop", "custom_" + elementID);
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

    public void loadPropertyFromDB(Object objectToLoad) {

        try {
            ClassToDB ctodb = ClassToDB.getNewInstance(LCBridge.cnnLCimpDB);
            ctodb.setCustom_table_name("custom_element_prop", "custom_" + elementID);
            // Fills the caller's object in place, so after a caught failure the object keeps its
            // previous values.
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

    public void deletePropertyFromDB() {
        try {
            ClassToDB ctodb = ClassToDB.getNewInstance(LCBridge.cnnLCimpDB);
            ctodb.setCustom_table_name("custom_element_prop", "custom_" + elementID);
            // What gets deleted is chosen only by the element ID, through the name set just above.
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
