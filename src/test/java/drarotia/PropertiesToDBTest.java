/*
 * Tests that properties saved by a controller or an element come back the same when loaded, are
 * gone after a delete, and stay apart by owner. All tests share one in-memory H2 connection, put
 * on LCBridge before any test runs. One test calls ClassToDB directly to show how a read with no
 * stored rows clears fields. The last test expects a missing setter to be logged while the object
 * keeps its value.
 */
package drarotia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import elvovio.LCBridge;
import example.Lamp;
import io.InputOutputType;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import selrarel.LCElement;
import util.ClassToDB;

class PropertiesToDBTest {

    @BeforeAll
    static void connect() throws SQLException {
        // An H2 in-memory database lasts only while a connection to it stays open, so this one
        // connection in the shared static field keeps the rows of every test in the class.
        LCBridge.cnnLCimpDB = DriverManager.getConnection("jdbc:h2:mem:properties");
    }

    /**
     * Builds Settings through its setters so that every field differs from the defaults of a fresh
     * Settings; a load that sets nothing can then be told apart from one that does.
     */
    private static Lamp.Settings settings(String room, int watts, double dimLevel, boolean nightMode, InputOutputType channel) {
        Lamp.Settings settings = new Lamp.Settings();
        settings.setRoom(room);
        settings.setWatts(watts);
        settings.setDimLevel(dimLevel);
        settings.setNightMode(nightMode);
        settings.setChannel(channel);
        return settings;
    }

    @Test
    void controllerPropertiesAreSavedLoadedAndDeletedPerController() {
        LCControllerProperties controller7 = new LCControllerProperties(7);
        LCControllerProperties controller8 = new LCControllerProperties(8);
        Lamp.Settings saved7 = settings("hall", 60, 0.75, true, InputOutputType.PWM);
        controller7.savePropertyToDB(saved7);
        // Controller 8 saves different values, so the check at the end shows that deleting
        // controller 7's properties leaves controller 8's untouched.
        controller8.savePropertyToDB(settings("attic", 40, 0.5, false, InputOutputType.ANALOGIC));

        Lamp.Settings loaded7 = new Lamp.Settings();
        controller7.loadPropertyFromDB(loaded7);
        assertEquals(saved7.toString(), loaded7.toString());

        controller7.deletePropertyFromDB();
        Lamp.Settings afterDelete = new Lamp.Settings();
        controller7.loadPropertyFromDB(afterDelete);
        // After the delete, the test expects the load to set nothing, so the object keeps the
        // defaults of a fresh Settings (room empty, channel DIGIT).
        assertEquals(new Lamp.Settings().toString(), afterDelete.toString());

        Lamp.Settings loaded8 = new Lamp.Settings();
        controller8.loadPropertyFromDB(loaded8);
        // The exact text checks each type's round trip: 40 and 0.5 parsed back from text, false
        // back to a boolean, and ANALOGIC back from its enum name.
        assertEquals("room=attic, watts=40, dimLevel=0.5, nightMode=false, channel=ANALOGIC", loaded8.toString());
    }

    @Test
    void elementPropertiesAreKeptUnderItsElementIdAndItsWrappersHandOnToIt() {
        Lamp lamp = new Lamp("kitchen", 5);
        Lamp.Settings saved = settings("kitchen", 100, 1.0, true, InputOutputType.DIGIT);
        lamp.savePropertyToDB(saved);
        // Controller 5 shares the number 5 with the lamp, so the equal load below shows that the
        // test expects element and controller properties to be kept apart.
        new LCControllerProperties(5).savePropertyToDB(settings("garage", 20, 0.1, false, InputOutputType.OTHER));

        Lamp.Settings loaded = new Lamp.Settings();
        lamp.loadPropertyFromDB(loaded);
        assertEquals(saved.toString(), loaded.toString());

        lamp.deletePropertyFromDB();
        Lamp.Settings afterDelete = new Lamp.Settings();
        lamp.loadPropertyFromDB(afterDelete);
        assertEquals(new Lamp.Settings().toString(), afterDelete.toString());

        // Lamp.setActived always returns true, so the test expects setActiveSync to pass the call
        // on and return its result.
        assertTrue(lamp.setActiveSync(true));
        assertTrue(lamp.isActivedSync());
        assertSame(lamp.getOtherValues(), lamp.getOtherValuesSync());
    }

    @Test
    void readingWithoutKeepingUnstoredFieldsClearsThoseWithNoStoredValue() throws Exception {
        ClassToDB ctodb = ClassToDB.getNewInstance(LCBridge.cnnLCimpDB);
        ctodb.setCustom_table_name("custom_controller_prop", "custom_none");
        Lamp.Settings loaded = settings("hall", 60, 0.75, true, InputOutputType.PWM);
        // Nothing is stored under this reference and saveIfMissing is false. With keepUnstored
        // false, each field is set from a null text: toFieldType gives null for room and channel,
        // and the primitive's default (0, 0.0, false) for the others.
        ctodb.ReadObjectFieldFromDB(loaded, false, false);
        assertEquals("room=null, watts=0, dimLevel=0.0, nightMode=false, channel=null", loaded.toString());
    }

    // a property class with no setter for its field
    public static class ReadOnly {

        /**
         * The field is final and has only a getter: saving can read getLevel, but there is no
         * setLevel(int) for loading to call.
         */
        private final int level;

        public ReadOnly(int level) {
            this.level = level;
        }

        public int getLevel() {
            return level;
        }
    }

    @Test
    void aMissingSetterIsLoggedAndTheObjectKeepsItsValue() {
        List<LogRecord> records = new ArrayList<>();
        Handler handler = new Handler() {
            @Override
            public void publish(LogRecord record) {
                records.add(record);
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        Logger logger = Logger.getLogger(LCElement.class.getName());
        logger.addHandler(handler);
        try {
            LCControllerProperties controller = new LCControllerProperties(9);
            // The value 5 is saved; loading it into an object that holds 9 then shows whether
            // anything was set.
            controller.savePropertyToDB(new ReadOnly(5));
            ReadOnly loaded = new ReadOnly(9);
            controller.loadPropertyFromDB(loaded);
            assertEquals(9, loaded.getLevel());
            // The test expects the setter lookup's NoSuchMethodException to be logged once on the
            // LCElement logger, not thrown, with level still 9.
            assertEquals(1, records.size());
            assertEquals(NoSuchMethodException.class, records.get(0).getThrown().getClass());
        } finally {
            // Removing the handler in finally keeps it off the shared logger for later tests, even
            // when an assertion fails.
            logger.removeHandler(handler);
        }
    }
}
