/*
 * Drives the bind-mobile screen through a Host against a Backend that the class starts once before
 * its tests and stops after them. Both tests reach the screen through bindScreen, which logs in as
 * account 10002 and waits for BindMobileActivity; bind types a code and taps the bind button. The
 * first test changes what the backend holds for 10002, so it ends by swapping in a restarted
 * backend, and stopBackend later stops that newer instance.
 */
package com.liulishuo.phoenix.ui.bindmobile;

import com.liulishuo.phoenix.host.Backend;
import com.liulishuo.phoenix.host.Host;
import com.liulishuo.phoenix.ui.login.LoginActivity;
import com.liulishuo.phoenix.ui.main.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 3: bind a mobile with the code the backend sent, set a new password, or skip. */
@RunWith(RobolectricTestRunner.class)
public class BindMobileActivityTest {
    /**
     * Shared by every test in the class and reassigned by restart, so stopBackend always stops the
     * instance that is current at the end.
     */
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start();
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.stop();
    }

    /** Logs in the stand-in's user without a mobile, which opens Bind mobile. */
    private static Host bindScreen() {
        Host host = new Host();
        host.launch();
        host.waitForActivity(LoginActivity.class, 10000);
        host.logIn("10002", "123456");
        host.waitForActivity(BindMobileActivity.class, 10000);
        return host;
    }

    private static void bind(Host host, String code) {
        host.type("bind_mobile_verification_code_layout", code);
        host.click("bind_mobile_bind_mobile");
    }

    @Test
    public void bindsWithTheSentCodeThenTheNewPasswordLogsIn() throws Exception {
        Host host = bindScreen();
        host.type("bind_mobile_mobile_layout", "13900000002");
        host.click("获取验证码");
        // The countdown text appears only after the code request has been handled, so this wait
        // makes sure the backend holds a code before lastCode reads it below.
        host.waitFor("countdown", () -> host.texts().stream().anyMatch(t -> t.matches("\\d+ 秒后重新获取")), 10000);
        // 000000 is expected to be rejected: the next wait needs the wrong-code text before the
        // real code is tried.
        bind(host, "000000");
        host.waitFor("wrong code text", () -> host.shows("验证码错误"), 10000);
        // lastCode reads back the code the backend generated for this mobile, so the test can bind
        // without knowing the code in advance.
        bind(host, backend.lastCode("13900000002"));
        host.waitFor("password stage", () -> host.shows("绑定成功"), 10000);
        host.type("bind_mobile_mobile_layout", "654321");
        host.click("bind_mobile_bind_mobile");
        host.waitForActivity(MainActivity.class, 10000);

        // Logging out and back in with the new mobile and password shows that both the bind and
        // the new password reached the backend.
        host.click("navigation_mine");
        host.click("退出登录");
        host.click("OK");
        host.waitForActivity(LoginActivity.class, 10000);
        host.logIn("13900000002", "654321");
        host.waitForActivity(MainActivity.class, 10000);
        // The other test needs 10002 as the data file has it: no mobile, its first password.
        backend = backend.restart();
    }

    @Test
    public void takenMobileAndUnsentCodeShowTheirErrorsAndSkipOpensMain() {
        Host host = bindScreen();
        host.type("bind_mobile_mobile_layout", "13800000001");
        host.click("获取验证码");
        host.waitFor("taken mobile text", () -> host.shows("您已经绑定了另一个手机号"), 10000);
        host.type("bind_mobile_mobile_layout", "13900000003");
        bind(host, "123456");
        host.waitFor("no code text", () -> host.shows("验证码已失效，请重新获取"), 10000);
        host.click("跳过");
        host.waitForActivity(MainActivity.class, 10000);
    }
}
