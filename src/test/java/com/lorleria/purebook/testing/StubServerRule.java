package com.lorleria.purebook.testing;

import android.content.Context;
import androidx.preference.PreferenceManager;

import com.lorleria.purebook.R;
import com.lorleria.purebook.stubserver.StubServer;
import com.lorleria.purebook.stubserver.StubState;
import com.lorleria.purebook.util.AuthManager;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/**
 * Starts the stand-in server on a free loopback port for one test and points the app's network
 * setting at it ({@code 127.0.0.1:<port>}).
 */
public class StubServerRule extends ExternalResource {
    private StubServer server;

    @Override
    protected void before() throws Throwable {
        server = StubServer.start(0);
        Context context = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(context.getString(R.string.settings_key_network_line), host()).commit();
    }

    @Override
    protected void after() {
        server.stop();
    }

    public StubState state() {
        return server.state();
    }

    public String host() {
        return "127.0.0.1:" + server.port();
    }

    /**
     * Runs the main looper until {@code done} holds (callbacks of the remote sources arrive there or
     * on background threads); fails after 10 seconds.
     */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Stores the seeded account's token and cookie as a login through the app does. */
    public void logIn() {
        AuthManager.getInstance(RuntimeEnvironment.getApplication())
                .saveCredentials(state().account.token, state().cookie());
    }
}
