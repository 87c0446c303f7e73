/*
 * Unchecked exception carrying a message, for arguments the program rejects.
 */
package com.lorleria.purebook.exception;

public class ArgumentException extends RuntimeException {
    public ArgumentException(String message) {
        super(message);
    }
}
