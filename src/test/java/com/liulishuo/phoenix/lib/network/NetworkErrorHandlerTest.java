/*
 * Points the API URL property at a host under the reserved .invalid domain, which never resolves.
 * It then logs in through Host and waits for the network error toast, then checks the login form
 * is still there.
 */
package com.liulishuo.phoenix.lib.network;

import com.liulishuo.phoenix.host.Host;
import com.liulishuo.phoenix.ui.login.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 8: a network failure shows its message; here the backend's host can't be resolved. */
@RunWith(RobolectricTestRunner.class)
public class NetworkErrorHandlerTest {
    /**
     * The previous value is captured so restoreUrl can put it back, or clear it if it was unset,
     * and later tests see the original URL.
     */
    private final String url = System.getProperty("phoenix.api.url");

    @After
    public void restoreUrl() {
        if (url == null) {
            System.clearProperty("phoenix.api.url");
        } else {
            System.setProperty("phoenix.api.url", url);
        }
    }

    @Test
    public void unknownHostShowsTheNetworkErrorText() {
        System.setProperty("phoenix.api.url", "http://backend.invalid/");
        Host host = new Host();
        host.launch();
        host.waitForActivity(LoginActivity.class, 10000);
        host.logIn("10001", "123456");
        host.waitFor("network error toast",
                () -> "网络连接失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()), 10000);
        host.find("登录"); // the form is back
    }
}
