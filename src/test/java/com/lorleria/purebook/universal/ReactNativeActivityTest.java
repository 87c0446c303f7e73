/*
 * Starts ReactNativeActivity through its companion launcher and exercises three native modules on
 * the React context it creates. InitModule returns the page name and parameters, KVStorageModule
 * keeps a value across two activity instances, and NavModule starts NovelInfoActivity. The intent
 * captured from the plain host activity is reused for each open.
 */
package com.lorleria.purebook.universal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableNativeMap;
import com.lorleria.purebook.nativemodules.InitModule;
import com.lorleria.purebook.nativemodules.KVStorageModule;
import com.lorleria.purebook.nativemodules.NavModule;
import com.lorleria.purebook.novelinfo.NovelInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ReactNativeActivityTest {

    /**
     * Builds a new activity from the intent and takes the React root view as the first child of
     * the content frame. The test expects the React context to be ready once setup() returns.
     */
    private static ReactApplicationContext open(Intent intent) {
        ReactNativeActivity page = Robolectric.buildActivity(ReactNativeActivity.class, intent).setup().get();
        ViewGroup content = page.findViewById(android.R.id.content);
        return ((ReactRootView) content.getChildAt(0)).getReactInstanceManager().getCurrentReactContext();
    }

    @Test
    public void modulesHandOverThePageStoreValuesAndOpenANovel() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ReactNativeActivity.companion.launch(home, "channel", Collections.singletonMap("channelId", "12"));
        Intent intent = shadowOf(home).getNextStartedActivity();
        ReactApplicationContext context = open(intent);

        WritableNativeMap[] init = new WritableNativeMap[1];
        // init[0] is read right after the call, so the callback has to run before getInit returns.
        context.getNativeModule(InitModule.class).getInit(value -> init[0] = (WritableNativeMap) value);
        assertEquals("channel", init[0].getString(InitModule.KEY_PAGE_NAME));
        // The parameter map arrives as a JSON string under KEY_ACTIVITY_PARAMS.
        assertEquals("{\"channelId\":\"12\"}", init[0].getString(InitModule.KEY_ACTIVITY_PARAMS));

        context.getNativeModule(KVStorageModule.class).setValue("sort", "hot");
        Object[] value = new Object[1];
        // Reads through a second, separately opened activity, so the stored value has to outlive
        // the instance that wrote it.
        open(intent).getNativeModule(KVStorageModule.class).getValue("sort", v -> value[0] = v);
        assertEquals("hot", value[0]);

        context.getNativeModule(NavModule.class).startNovelInfoActivity("1001");
        // The started intent is looked up on the React context's current activity.
        Intent novel = shadowOf(context.getCurrentActivity()).getNextStartedActivity();
        assertEquals(NovelInfoActivity.class.getName(), novel.getComponent().getClassName());
        assertEquals("1001", novel.getStringExtra("com.lorleria.purebook.NOVEL_ID"));
    }
}
