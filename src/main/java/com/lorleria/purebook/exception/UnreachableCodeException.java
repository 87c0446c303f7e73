/*
 * Unchecked exception with a fixed message, thrown where execution should never arrive.
 */
package com.lorleria.purebook.exception;

// 不应该执行到的代码
public class UnreachableCodeException extends RuntimeException {
    public UnreachableCodeException() {
        super("Code execution should not get here.");
    }
}
