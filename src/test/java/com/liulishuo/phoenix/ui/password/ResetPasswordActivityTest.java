/*
 * Exercises the reset-password screen reached from Login's forgotten-password link, against a
 * Backend started once for the class. resetScreen opens the screen; reset fills in the mobile,
 * code and new password and then taps confirm. The success test requests a code, reads it back
 * with lastCode and, once the screen has returned to Login, logs in with the new password. The
 * error test checks the texts shown for an unbound mobile and for a password that is too short.
 */
package com.liulishuo.phoenix.ui.password;

import com.liulishuo.phoenix.host.Backend;
import com.liulishuo.phoenix.host.Host;
import com.liulishuo.phoenix.ui.login.LoginActivity;
import com.liulishuo.phoenix.ui.main.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 4: reset a forgotten password from Login; the new password then logs in. */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordActivityTest {
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start();
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.stop();
    }

    private static Host resetScreen() {
        Host host = new Host();
        host.launch();
        host.waitForActivity(LoginActivity.class, 10000);
        host.click("忘记密码？");
        host.waitForActivity(ResetPasswordActivity.class, 10000);
        return host;
    }

    private static void reset(Host host, String mobile, String code, String password) {
        host.type("email_reset_password_form", mobile);
        host.type("reset_password_verification_code_layout", code);
        host.type("reset_password_password_layout", password);
        host.click("确认修改");
    }

    @Test
    public void resetsWithTheSentCodeAndTheNewPasswordLogsIn() {
        Host host = resetScreen();
        host.type("email_reset_password_form", "13800000001");
        host.click("获取验证码");
        // Waiting for the countdown makes sure the code request has been handled before lastCode
        // reads the code.
        host.waitFor("countdown", () -> host.texts().stream().anyMatch(t -> t.matches("\\d+ 秒后重新获取")), 10000);
        reset(host, "13800000001", backend.lastCode("13800000001"), "654321");
        host.waitForActivity(LoginActivity.class, 10000);

        host.logIn("13800000001", "654321");
        host.waitForActivity(MainActivity.class, 10000);
    }

    @Test
    public void errorCodesShowTheirTexts() {
        Host host = resetScreen();
        // No code was requested in this test, and 13900000009 has no account, so the first error
        // expected is the unbound-mobile text.
        reset(host, "13900000009", "123456", "654321");
        host.waitFor("unbound mobile text", () -> host.shows("该手机号没有绑定账号"), 10000);
        // 111 has three characters, which the screen must report with the short-password text.
        reset(host, "13800000001", "123456", "111");
        host.waitFor("short password text", () -> host.shows("密码至少6位"), 10000);
    }
}
