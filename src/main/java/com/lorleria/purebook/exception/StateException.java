/*
 * Unchecked exception with a message, for operations attempted in an invalid state.
 */
package com.lorleria.purebook.exception;

public class StateException extends RuntimeException {
    public StateException(String message) {
        super(message);
    }
}
