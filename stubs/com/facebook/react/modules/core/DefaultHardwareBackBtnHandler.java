// Stand-in for React Native (com.facebook.react), which needs native Android libraries and cannot run here:
// the host's default back handling, called when JavaScript does not handle a back press.
package com.facebook.react.modules.core;

public interface DefaultHardwareBackBtnHandler {

    void invokeDefaultOnBackPressed();
}
