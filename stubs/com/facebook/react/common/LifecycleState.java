// Stand-in for React Native (com.facebook.react), which needs native Android libraries and cannot run here:
// the host's lifecycle states.
package com.facebook.react.common;

public enum LifecycleState {
    BEFORE_CREATE,
    BEFORE_RESUME,
    RESUMED
}
