/*
 * Signs in through LoginActivity's real widgets against the StubServerRule server, and waits on
 * AuthManager and the started intents with Await. One test uses the seeded account and expects the
 * token to be stored and MainActivity to be started. The other sends a wrong password and expects
 * the captcha prompt and a re-enabled button, then completes the login with a captcha.
 */
package com.lorleria.purebook.universal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lorleria.purebook.R;
import com.lorleria.purebook.testing.StubServerRule;
import com.lorleria.purebook.util.AuthManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Fills both fields and clicks the sign-in button. It returns before the request finishes, so
     * callers wait with Await.
     */
    private static void signIn(LoginActivity login, String name, String password) {
        ((EditText) login.findViewById(R.id.et_login_name)).setText(name);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_sign_in).performClick();
    }

    @Test
    public void seededAccountLogsInAndReturnsToMain() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        signIn(login, server.state().account.loginName, server.state().account.password);

        AuthManager authManager = AuthManager.getInstance(RuntimeEnvironment.getApplication());
        Await.until(authManager::isLoggedIn);
        assertEquals(server.state().account.token, authManager.getToken());
        // Waiting for the login alone is not enough; the start of MainActivity is awaited
        // separately.
        Await.until(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent main = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsErrorAndAllowsRetryWithCaptcha() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Button button = login.findViewById(R.id.btn_sign_in);
        signIn(login, server.state().account.loginName, "wrong");
        // Checked right after the click, before the looper runs: the button stays disabled while
        // the request is in flight.
        assertFalse(button.isClickable());

        Await.until(button::isClickable);
        assertEquals(login.getString(R.string.login_captcha_prompt), ShadowToast.getTextOfLatestToast());
        // After the failure the button text is back to the normal sign-in label.
        assertEquals(login.getString(R.string.login_sign_in), button.getText().toString());
        assertFalse(AuthManager.getInstance(login).isLoggedIn());

        // After a failure the stand-in asks for a captcha: the retry shows it, the next one passes.
        View captcha = login.findViewById(R.id.ll_captcha);
        // This correct-password attempt is expected to bring up the captcha row, and the test
        // waits for that row and for the button to be usable again.
        signIn(login, server.state().account.loginName, server.state().account.password);
        Await.until(() -> captcha.getVisibility() == View.VISIBLE && button.isClickable());
        ((EditText) login.findViewById(R.id.et_captcha)).setText("abcd");
        login.findViewById(R.id.btn_sign_in).performClick();
        // Entering abcd as the captcha is enough for the server here to accept the next attempt.
        Await.until(() -> AuthManager.getInstance(login).isLoggedIn());
    }
}
