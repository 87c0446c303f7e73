package com.lorleria.purebook.universal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.lorleria.purebook.R;
import com.lorleria.purebook.testing.StubServerRule;
import com.lorleria.purebook.util.AuthManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Rule
    public StubServerRule server = new StubServerRule();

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
        Await.until(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent main = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsErrorAndAllowsRetry() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Button button = login.findViewById(R.id.btn_sign_in);
        signIn(login, server.state().account.loginName, "wrong");
        assertFalse(button.isClickable());

        TextInputLayout nameLayout = login.findViewById(R.id.til_login_name);
        Await.until(() -> nameLayout.getError() != null);
        Await.until(button::isClickable);
        assertEquals(login.getString(R.string.login_sign_in), button.getText().toString());
        assertFalse(AuthManager.getInstance(login).isLoggedIn());

        signIn(login, server.state().account.loginName, server.state().account.password);
        Await.until(() -> AuthManager.getInstance(login).isLoggedIn());
        assertNotNull(shadowOf(login).getNextStartedActivity());
    }
}
