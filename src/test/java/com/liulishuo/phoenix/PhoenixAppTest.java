package com.liulishuo.phoenix;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.liulishuo.phoenix.host.Host;
import com.liulishuo.phoenix.lib.ReleaseLogTree;
import com.liulishuo.phoenix.ui.login.LoginActivity;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import timber.log.Timber;

/** Job 23: the release log tree and the analytics lifecycle hooks. */
@RunWith(RobolectricTestRunner.class)
public class PhoenixAppTest {

    @Test
    public void releaseBuildForwardsWarningsToCrashLogAndAnalyticsHooksRun() throws Exception {
        // The manifest's application is not debuggable: the tree this start planted is the release one.
        List<Timber.Tree> forest = Timber.forest();
        assertTrue(forest.get(forest.size() - 1) instanceof ReleaseLogTree);

        // Umeng's onResume/onPause (BaseActivity) and GrowingIO's hooks run on every screen.
        Host host = new Host();
        host.launch();
        host.waitForActivity(LoginActivity.class, 10000);
        host.back();

        PrintStream err = System.err;
        ByteArrayOutputStream crashLog = new ByteArrayOutputStream();
        System.setErr(new PrintStream(crashLog, true, "UTF-8"));
        try {
            Timber.tag("T").i("quiet");
            Timber.tag("T").w("loud");
            Timber.tag("T").e("worse");
        } finally {
            System.setErr(err);
        }
        String log = crashLog.toString("UTF-8");
        assertTrue(log, log.contains("5/T: loud") && log.contains("6/T: worse"));
        assertFalse(log, log.contains("quiet"));
    }
}
