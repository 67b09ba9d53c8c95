package com.liulishuo.phoenix.ui.main;

import static org.junit.Assert.assertEquals;

import com.liulishuo.phoenix.host.Backend;
import com.liulishuo.phoenix.host.Host;
import com.liulishuo.phoenix.ui.login.LoginActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 8: a 401 on a screen that routes its errors to handleError opens Login and closes Main. */
@RunWith(RobolectricTestRunner.class)
public class UnauthorizedTest {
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
    public void unknownTokenOpensLoginAndClosesMain() throws Exception {
        Host host = new Host();
        host.launch();
        host.waitForActivity(LoginActivity.class, 10000);
        host.logIn("10001", "123456");
        host.waitForActivity(MainActivity.class, 10000);

        // A fresh backend no longer knows the token: the Practice tab's reload on turning the
        // device gets a 401.
        backend = backend.restart();
        host.rotate();
        host.waitForActivity(LoginActivity.class, 10000);
        host.waitMs(500);
        assertEquals(1, host.activities().size());
    }
}
