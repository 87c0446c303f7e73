// Stand-in for React Native (com.facebook.react), which needs native Android libraries and cannot run here:
// the instance manager builds the module context from the packages it is given (no JavaScript runs),
// follows the host activity's lifecycle and hands back presses to the host's default handling.
package com.facebook.react;

import android.app.Activity;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

import java.util.List;

public class ReactInstanceManager {

    private final ReactApplicationContext reactContext;

    private DefaultHardwareBackBtnHandler backBtnHandler;

    ReactInstanceManager(ReactApplicationContext reactContext, List<ReactPackage> packages) {
        this.reactContext = reactContext;
        for (ReactPackage reactPackage : packages) {
            for (NativeModule module : reactPackage.createNativeModules(reactContext)) {
                reactContext.addNativeModule(module);
            }
        }
    }

    public static ReactInstanceManagerBuilder builder() {
        return new ReactInstanceManagerBuilder();
    }

    public ReactApplicationContext getCurrentReactContext() {
        return reactContext;
    }

    public void onHostResume(Activity activity, DefaultHardwareBackBtnHandler handler) {
        reactContext.setCurrentActivity(activity);
        backBtnHandler = handler;
    }

    public void onHostPause(Activity activity) {
    }

    public void onHostDestroy(Activity activity) {
        if (reactContext.getCurrentActivity() == activity) {
            reactContext.setCurrentActivity(null);
        }
    }

    /** No JavaScript handles the press, so the host's default runs. */
    public void onBackPressed() {
        if (backBtnHandler != null) {
            backBtnHandler.invokeDefaultOnBackPressed();
        }
    }

    /** No developer menu in the stand-in. */
    public void showDevOptionsDialog() {
    }
}
