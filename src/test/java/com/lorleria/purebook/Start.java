package com.lorleria.purebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;

import com.lorleria.purebook.stubserver.StubServer;
import com.lorleria.purebook.util.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.BindException;

/**
 * The start command (README): starts the stand-in server and launches the activity that the
 * manifest names for MAIN/LAUNCHER, as a launcher does. Run with {@code mvn -q test -Dtest=Start}.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        StubServer server;
        try {
            server = StubServer.start(Integer.parseInt(AppSettings.DEFAULT_NETWORK_HOST.split(":")[1]));
        } catch (BindException e) {
            // The default port is taken: use a free one and point the network setting at it.
            server = StubServer.start(0);
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString(
                    context.getString(R.string.settings_key_network_line), "127.0.0.1:" + server.port()).commit();
        }
        System.out.println("stand-in server on 127.0.0.1:" + server.port());

        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        System.out.println("launched " + activity.getClass().getName() + ": " + toolbar.getTitle());
        server.stop();
    }
}
