// Stand-in for React Native (com.facebook.react), which needs native Android libraries and cannot run here:
// a module that JavaScript reaches by its name.
package com.facebook.react.bridge;

public interface NativeModule {

    String getName();
}
