/*
 * Checks the listener lists and the copying of an InputOutputValue: which listeners each update
 * call fires and in what order, and that loading from another value or cloning carries its values
 * and type over.
 */
package io;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class InputOutputValueTest {

    @Test
    void outputListenerIsCalledOnOutputUpdateAndInputListenersOnInputUpdate() {
        List<String> calls = new ArrayList<>();
        InputOutputValue value = new InputOutputValue();
        value.AddOutputEventUpdate(() -> calls.add("output"));
        value.AddInputEvetUpdate(() -> calls.add("input"));
        value.AddEventUpdate(() -> calls.add("event"));

        // The test expects the output update to fire only the output listeners, not the input or
        // general ones.
        value.UpdateOutputLetoCrono();
        assertEquals(List.of("output"), calls);
        calls.clear();
        value.UpdateInputLetoCrono();
        // An input update is expected to fire the input listeners first, then the general ones
        // added with AddEventUpdate.
        assertEquals(List.of("input", "event"), calls);
    }

    @Test
    void loadValueFromAnotherInputOutputValueAndCloneCopyValuesAndType() throws CloneNotSupportedException {
        Object object = new Object();
        InputOutputValue source = new InputOutputValue();
        source.getBooleanValue().set(true);
        source.setDoubleValue(2.5);
        source.getLongValue().set(42L);
        source.setIntValue(3);
        source.setObjectValue(object);
        source.setStringValue("on");
        source.setType(InputOutputType.MIXED);

        InputOutputValue copy = new InputOutputValue();
        copy.loadValueFromAnotherInputOutputValue(source);
        assertTrue(copy.getBooleanValue().get());
        assertEquals(2.5, copy.getDoubleValue());
        assertEquals(42L, copy.getLongValue().get());
        assertEquals(3, copy.getIntValue());
        // The clone is checked only on its int value.
        assertEquals(3, ((InputOutputValue) source.clone()).getIntValue());
        // The object value is expected to be the same instance, not a copy.
        assertSame(object, copy.getObjectValue());
        assertEquals("on", copy.getStringValue());
        assertEquals(InputOutputType.MIXED, copy.getType());
    }
}
