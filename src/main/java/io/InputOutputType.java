package io;

/**
 *
 * Enum dei Type di dati trasmessi dal buffer IO
 */
public enum InputOutputType {

    /**
     * Tells readers of InputOutputValue which value field holds the data.
     */
    DIGIT,
    ANALOGIC,
    PWM,
    OBJECT, 
    MIXED, // demandate al real elements
    OTHER; // demand to instance to another class

}
