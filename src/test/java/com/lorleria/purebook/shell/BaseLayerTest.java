/*
 * Opens MainActivity and notes which of its fragments are registered with the default EventBus. It
 * then destroys the activity and checks that none of those same fragment objects is still
 * registered.
 */
package com.lorleria.purebook.shell;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.lorleria.purebook.testing.StubServerRule;
import com.lorleria.purebook.universal.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The base screens end what their pages started: EventBus registrations go when the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class BaseLayerTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void tabPagesLeaveEventBusWhenMainScreenCloses() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Copied before teardown so the same fragment objects can still be checked after the
        // manager drops them.
        List<Fragment> pages = new ArrayList<>(controller.get().getSupportFragmentManager().getFragments());
        boolean anyRegistered = false;
        for (Fragment page : pages) {
            // Only one page has to be registered, not every one; with none registered the later
            // check would prove nothing.
            anyRegistered |= EventBus.getDefault().isRegistered(page);
        }
        assertTrue(anyRegistered);

        // Runs the full stop sequence, so the pages may unregister in pause, stop or destroy.
        controller.pause().stop().destroy();
        for (Fragment page : pages) {
            assertFalse(page.getClass().getSimpleName(), EventBus.getDefault().isRegistered(page));
        }
    }
}
