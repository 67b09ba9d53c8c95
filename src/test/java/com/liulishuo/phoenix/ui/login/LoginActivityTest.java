/*
 * Checks the login screen through a Host against a Backend started once for the class. loginScreen
 * launches the app and waits for LoginActivity. One test covers the login button's enabled state,
 * the form after rotation and a successful login; the other covers the error texts for a wrong
 * password and an unknown account.
 */
package com.liulishuo.phoenix.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.liulishuo.phoenix.host.Backend;
import com.liulishuo.phoenix.host.Host;
import com.liulishuo.phoenix.ui.main.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 2: log in; the button needs both fields, the form survives rotation, errors show their text. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start();
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.stop();
    }

    private static Host loginScreen() {
        Host host = new Host();
        host.launch();
        host.waitForActivity(LoginActivity.class, 10000);
        return host;
    }

    @Test
    public void buttonNeedsBothFieldsFormSurvivesRotationAndRightPairOpensMain() {
        Host host = loginScreen();
        host.type("login_mobile_layout", "13800000001");
        assertFalse(host.find("登录").isEnabled());
        // A tap on the disabled button sends nothing and shows nothing.
        host.click("登录");
        // Gives any request the tap might have started time to reach the backend's output before
        // that output is searched.
        host.waitMs(1000);
        assertFalse(backend.output().stream().anyMatch(line -> line.contains("POST /sessions")));
        assertFalse(host.shows("请求参数有误"));
        host.type("login_password_layout", "123456");
        assertTrue(host.find("登录").isEnabled());

        // The old instance is kept so that assertNotSame can prove the rotation rebuilt the
        // activity, which means the texts and enabled button after it come from restored state.
        LoginActivity before = (LoginActivity) host.top();
        host.rotate();
        assertNotSame(before, host.top());
        assertTrue(host.shows("13800000001"));
        assertTrue(host.shows("123456"));
        assertTrue(host.find("登录").isEnabled());

        host.click("登录");
        host.waitForActivity(MainActivity.class, 10000);
        // Only Main is left after the login, so back cannot return to the login screen.
        assertEquals(1, host.activities().size());
    }

    @Test
    public void errorCodesShowTheirTexts() {
        Host host = loginScreen();
        // 10001 logs in with 123456 in the other tests, so 654321 gives the wrong-password text;
        // 10009 gives the unknown-account text.
        host.logIn("10001", "654321");
        host.waitFor("wrong password text", () -> host.shows("密码错误"), 10000);
        host.logIn("10009", "123456");
        host.waitFor("unknown account text", () -> host.shows("账号不存在"), 10000);
    }
}
