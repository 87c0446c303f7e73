// Stand-in for React Native (com.facebook.react), which needs native Android libraries and cannot run here:
// the type of a package's view managers (none are used here).
package com.facebook.react.uimanager;

public abstract class ViewManager {
}
