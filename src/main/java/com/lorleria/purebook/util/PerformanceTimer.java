/*
 * Records a start time when created through start, and logElapsedTime logs the name with the
 * milliseconds elapsed since then.
 */
package com.lorleria.purebook.util;

/**
 * Measures how long a named step takes and logs it.
 */
public class PerformanceTimer {
    private final String name;
    private final long startNanos;

    private PerformanceTimer(String name) {
        this.name = name;
        this.startNanos = System.nanoTime();
    }

    public static PerformanceTimer start(String name) {
        return new PerformanceTimer(name);
    }

    public void logElapsedTime() {
        // Integer division truncates to whole milliseconds, so 1,999,999 ns is logged as 1 ms.
        Logger.debug("PerformanceTimer", name + ": " + (System.nanoTime() - startNanos) / 1000000 + " ms");
    }
}
