/*
 * Checks the launcher's routing against a local backend: with no stored user it opens Login, and
 * after a login it reaches Main.
 */
package com.liulishuo.phoenix.ui.splash;

import com.liulishuo.phoenix.host.Backend;
import com.liulishuo.phoenix.host.Host;
import com.liulishuo.phoenix.ui.login.LoginActivity;
import com.liulishuo.phoenix.ui.main.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 1: the launcher opens Login when no user is stored, Main when one is. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start();
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.stop();
    }

    @Test
    public void opensLoginWithoutStoredUserAndMainWithOne() {
        Host host = new Host();
        host.launch();
        host.waitForActivity(LoginActivity.class, 10000);

        host.logIn("10001", "123456");
        host.waitForActivity(MainActivity.class, 10000);

        // Back leaves Main, so the next launch starts from the launcher again and must find the
        // user stored by the login above.
        host.back();
        host.launch();
        host.waitForActivity(MainActivity.class, 10000);
    }
}
