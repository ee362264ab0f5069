package io;

/**
 * Evento di Update di un InputOutputValue (input o output)
 */
public interface InputOutputEventUpdate {

    /**
     * Takes no argument, so a listener that needs the value captures it, as the example does with
     * its input.
     */
    void onUpdateInputOutput();
}
