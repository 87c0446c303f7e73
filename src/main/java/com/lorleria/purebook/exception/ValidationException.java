/*
 * Unchecked exception with a message, for values that fail validation.
 */
package com.lorleria.purebook.exception;

public class ValidationException extends RuntimeException {
    public ValidationException(String message) {
        super(message);
    }
}
