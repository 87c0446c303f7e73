// Stand-in for React Native (com.facebook.react), which needs native Android libraries and cannot run here:
// the answer a module method hands back to JavaScript.
package com.facebook.react.bridge;

public interface Promise {

    void resolve(Object value);
}
