/*
 * Calls the user and account remote data sources directly against StubServerRule. The tests check
 * the token and cookie from a login, the sequence of captcha and lockout errors, and token checks
 * on the balance request. Each call gets its callback from an Outcome, and the test reads value()
 * or error() from that Outcome straight after the call.
 */
package com.lorleria.purebook.remote;

import android.content.Context;

import com.lorleria.purebook.data.Account;
import com.lorleria.purebook.data.User;
import com.lorleria.purebook.data.repository.ErrorType;
import com.lorleria.purebook.testing.StubServerRule;
import com.lorleria.purebook.util.AppInjector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AccountRemoteTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Every login uses the user name "reader"; only the password and the captcha vary.
     */
    private Outcome<User> login(String password, String captcha) {
        Outcome<User> outcome = new Outcome<>();
        AppInjector.getUserRemoteDataSource(context).login("reader", password, "", captcha, outcome.data());
        return outcome;
    }

    @Test
    public void loginGivesTokenAndSessionCookie() {
        User user = login("secret", "").value();
        assertEquals("token-1001", user.getToken());
        assertEquals("JJEVER=jj1001; sid=sid1001;", user.getCookie());
    }

    @Test
    public void wrongPasswordAsksForCaptchaThenCaptchaIsRequired() {
        // A wrong password gives an INPUT error and makes the server require a captcha afterwards.
        assertEquals(ErrorType.INPUT, login("wrong", "").error());
        // Because of the earlier failure, the right password without a captcha is now refused with
        // BUSINESS_0.
        assertEquals(ErrorType.BUSINESS_0, login("secret", "").error());
        assertEquals("token-1001", login("secret", "ab12").value().getToken());
    }

    @Test
    public void fiveWrongPasswordsLockTheAccount() {
        // With five failures preset, even the right password with a captcha gives BUSINESS_2.
        server.state().account.failures = 5;
        assertEquals(ErrorType.BUSINESS_2, login("secret", "x").error());
    }

    @Test
    public void accountBalanceNeedsAValidToken() {
        Outcome<Account> anonymous = new Outcome<>();
        AppInjector.getAccountRemoteDataSource(context).fetchAccount(anonymous.data());
        assertEquals(ErrorType.AUTHENTICATION, anonymous.error());

        server.logIn();
        Outcome<Account> account = new Outcome<>();
        AppInjector.getAccountRemoteDataSource(context).fetchAccount(account.data());
        assertEquals(500, account.value().getBalance());

        // Replacing the stored credentials with values the server does not know makes the next
        // request fail in the same way as the anonymous one.
        AppInjector.getAuthManager(context).saveCredentials("stale", "JJEVER=old; sid=old;");
        Outcome<Account> stale = new Outcome<>();
        AppInjector.getAccountRemoteDataSource(context).fetchAccount(stale.data());
        assertEquals(ErrorType.AUTHENTICATION, stale.error());
    }
}
