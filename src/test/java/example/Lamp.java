/*
 * Gives the tests and the example a concrete LCElement whose state is a single on/off flag,
 * switched by setActived or by the boolean of an input, with one fixed LCOtherValues instance. Its
 * nested Settings is a plain property class. It has a getter and setter pair for each field, named
 * the way ClassToDB looks them up, and a toString that the tests compare against.
 */
package example;

import io.InputOutputType;
import io.InputOutputValue;
import java.awt.Dimension;
import java.awt.Image;
import selrarel.LCElement;
import selrarel.LCElementPanelEdit;
import selrarel.LCOtherValues;

/**
 * A lamp that is on or off: the LCElement of the example and of the tests.
 */
public class Lamp extends LCElement {

    private boolean on;
    /**
     * Created once, so every getOtherValues call returns the same object, as the test of
     * getOtherValuesSync expects.
     */
    private final LCOtherValues otherValues = new LCOtherValues();

    public Lamp(String label, int elementID) {
        super(label, elementID);
    }

    @Override
    public boolean setActived(boolean active) {
        // The change is always accepted, so true is returned for any value.
        on = active;
        return true;
    }

    @Override
    public boolean isActived() {
        return on;
    }

    @Override
    public LCOtherValues getOtherValues() {
        return otherValues;
    }

    // the lamp follows the boolean value of its input
    @Override
    public boolean onInputUpdate(InputOutputValue input) {
        // Goes through setActiveSync, not setActived, and returns its result; with the input at
        // true the lamp turns on, as the example prints.
        return setActiveSync(input.getBooleanValue().get());
    }

    @Override
    public Dimension getDimensionOfEditForm() {
        return null;
    }

    @Override
    public Image getImageA() {
        return null;
    }

    @Override
    public Image getImageB() {
        return null;
    }

    @Override
    public LCElementPanelEdit getJpanelForElementEdit() {
        return null;
    }

    /**
     * Properties saved with savePropertyToDB.
     */
    public static class Settings {

        /**
         * These starting values (room empty, channel DIGIT, the rest zero or false) are what a
         * fresh Settings shows; the tests use them as the result of a load that sets nothing.
         */
        private String room = "";
        private int watts;
        private double dimLevel;
        private boolean nightMode;
        private InputOutputType channel = InputOutputType.DIGIT;

        public String getRoom() {
            return room;
        }

        public void setRoom(String room) {
            this.room = room;
        }

        public int getWatts() {
            return watts;
        }

        public void setWatts(int watts) {
            this.watts = watts;
        }

        public double getDimLevel() {
            return dimLevel;
        }

        public void setDimLevel(double dimLevel) {
            this.dimLevel = dimLevel;
        }

        /**
         * Named with "is" because ClassToDB reads a field of type boolean through an is getter
         * rather than a get getter.
         */
        public boolean isNightMode() {
            return nightMode;
        }

        public void setNightMode(boolean nightMode) {
            this.nightMode = nightMode;
        }

        public InputOutputType getChannel() {
            return channel;
        }

        public void setChannel(InputOutputType channel) {
            this.channel = channel;
        }

        @Override
        public String toString() {
            // The tests match this field order and format exactly.
            return "room=" + room + ", watts=" + watts + ", dimLevel=" + dimLevel + ", nightMode=" + nightMode + ", channel=" + channel;
        }
    }
}
