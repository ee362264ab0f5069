/*
 * Holds one module I/O value in several typed slots (long, int, double, string, object and
 * boolean) plus metadata, and passes change notices on to registered listeners. Producers write a
 * slot and then call UpdateOutputLetoCrono or UpdateInputLetoCrono, because no setter triggers a
 * notice by itself. The long and boolean slots are atomics handed out by reference. The double,
 * string, object and lastUpdate slots are guarded by this instance's monitor, and the other fields
 * have no synchronization.
 */
package io;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import garmefen.LCElementApi25;

/**
 * Classe Rappresentante I/O di valori dei moduli eseguendo un continuo aggiornamento
 *
 */
public class InputOutputValue {

    /**
     * The getter returns this same AtomicLong, so callers update it in place; setLongValue swaps
     * in a whole new object, and anyone holding the old one stops seeing changes.
     */
    private AtomicLong longValue = new AtomicLong(0L);
    private int intValue = 0;
    private double doubleValue = 0;
    private String stringValue = "";
    private Object objectValue = null;
    /**
     * Follows the same sharing rule as longValue: the getter hands out this object, and the setter
     * replaces it.
     */
    private AtomicBoolean booleanValue = new AtomicBoolean(false);
    // type serve a stabilire come leggere il valore
    private InputOutputType type = null;
    /**
     * Holds a single output listener, so a second AddOutputEventUpdate call replaces the first.
     */
    private InputOutputEventUpdate evtUpdate;
    
    /**
     * Every listener added here is kept, including duplicates, and each one is called in the order
     * it was added.
     */
    private  List<InputOutputEventUpdate> containerEvtInputUpdate = new ArrayList<>();

    
    protected  long lastUpdate = 0L;
    
    protected LCElementApi25 elemntV25 = null;
    
    private int myShelterID = 0;
    
    private Map<String, String> attributes = new HashMap<>();

    public Map<String, String> getAttributes() {
        return attributes;
    }

    public void setAttributes(Map<String, String> attributes) {
        this.attributes = attributes;
    }
    
    
    
    public int getMyShelterID() {
        return myShelterID;
    }

    public void setMyShelterID(int myShelterID) {
        this.myShelterID = myShelterID;
    }

    public LCElementApi25 getElemntV25() {
        return elemntV25;
    }

    public void setElemntV25(LCElementApi25 elemntV25) {
        this.elemntV25 = elemntV25;
    }
    
    
    
    public synchronized long getLastUpdate() {
        return lastUpdate;
    }

    public synchronized void setLastUpdate(long lastUpdate) {
        this.lastUpdate = lastUpdate;
    }
    
    public void AddOutputEventUpdate(InputOutputEventUpdate evt)
    {
        this.evtUpdate = evt;
    }
    
    
    public void AddInputEvetUpdate(InputOutputEventUpdate evt)
    {
        this.containerEvtInputUpdate.add(evt);
    }
    
    
    /**
     * Chiama l'Evento di Update del valore di Output 
     */
    public void UpdateOutputLetoCrono()
    {
        // When no output listener is registered, the call does nothing.
        if(this.evtUpdate != null)
            this.evtUpdate.onUpdateInputOutput();
    }
    
    
    public void UpdateInputLetoCrono()
    {
        for(InputOutputEventUpdate evt : this.containerEvtInputUpdate)
        {
            evt.onUpdateInputOutput();
        }
    }

    public int getIntValue() {
        return intValue;
    }

    public void setIntValue(int intValue) {
        this.intValue = intValue;
    }

    public AtomicLong getLongValue() {
        return longValue;
    }

    public void setLongValue(AtomicLong longValue) {
        this.longValue = longValue;
    }

    public synchronized double getDoubleValue() {
        return doubleValue;
    }

    public synchronized void setDoubleValue(double doubleValue) {
        this.doubleValue = doubleValue;
    }

    public synchronized String getStringValue() {
        return stringValue;
    }

    public synchronized void setStringValue(String stringValue) {
        this.stringValue = stringValue;
    }

    public synchronized Object getObjectValue() {
        return objectValue;
    }

    public synchronized void setObjectValue(Object objectValue) {
        this.objectValue = objectValue;
    }

    public AtomicBoolean getBooleanValue() {
        return booleanValue;
    }

    public void setBooleanValue(AtomicBoolean booleanValue) {
        this.booleanValue = booleanValue;
    }

    public InputOutputType getType() {
        return type;
    }

    public void setType(InputOutputType type) {
        this.type = type;
    }

    public void loadValueFromAnotherInputOutputValue(InputOutputValue io1) {
        // Writes into this object's existing atomics instead of replacing them, so references
        // already handed out see the new values. The object slot is copied by reference, while
        // listeners, attributes, lastUpdate, the shelter ID and elemntV25 stay as they were.
        this.getBooleanValue().set(io1.getBooleanValue().get());
        this.setDoubleValue(io1.getDoubleValue());
        this.getLongValue().set(io1.getLongValue().get());
        this.setIntValue(io1.getIntValue());
        this.setObjectValue(io1.getObjectValue());
        this.setStringValue(io1.getStringValue());
        this.setType(io1.getType());
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        // Built without super.clone, so the declared CloneNotSupportedException is never thrown.
        // Fresh atomics make the copy's long and boolean slots independent, but objectValue stays
        // shared, and listeners and metadata are not copied.
        InputOutputValue newIO = new InputOutputValue();
        newIO.setBooleanValue(new AtomicBoolean(this.getBooleanValue().get()));
        newIO.setDoubleValue(this.getDoubleValue());    
        newIO.setLongValue(new AtomicLong(this.getLongValue().get()));
        newIO.setIntValue(this.getIntValue());
        newIO.setStringValue(this.getStringValue());
        newIO.setType(this.getType());
        newIO.setObjectValue(this.getObjectValue());
        
        return newIO;
    }

    /**
     * Adds to the same input listener list as AddInputEvetUpdate.
     */
    public void AddEventUpdate(InputOutputEventUpdate inputOutputEventUpdate) {
        this.containerEvtInputUpdate.add(inputOutputEventUpdate);
    }
    
}
