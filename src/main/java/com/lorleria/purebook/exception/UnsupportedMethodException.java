/*
 * Unchecked exception with a fixed message, for methods that must never be called.
 */
package com.lorleria.purebook.exception;

// 用于本不应该调用却调用到的方法
public class UnsupportedMethodException extends RuntimeException {
    public UnsupportedMethodException() {
        super("Should not call the unsupported method.");
    }
}
