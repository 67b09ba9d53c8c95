/*
 * Logs in as 10001 and checks that MainActivity's bottom navigation and pager agree in both
 * directions. Tapping a tab moves the pager to that tab's index, and setting the pager's item
 * selects the matching navigation item. The Backend is started once for the class and stopped
 * after it.
 */
package com.liulishuo.phoenix.ui.main;

import static org.junit.Assert.assertEquals;

import com.liulishuo.phoenix.R;
import com.liulishuo.phoenix.host.Backend;
import com.liulishuo.phoenix.host.Host;
import com.liulishuo.phoenix.ui.login.LoginActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 5: the bottom navigation and the pager stay in step, both ways, over the three tabs. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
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
    public void tabTapsAndSwipesKeepPagerAndNavigationInStep() {
        Host host = new Host();
        host.launch();
        host.waitForActivity(LoginActivity.class, 10000);
        host.logIn("10001", "123456");
        host.waitForActivity(MainActivity.class, 10000);
        MainActivity main = (MainActivity) host.top();
        // Waiting for a quiz type name makes sure the first page has loaded before any tab is
        // tapped.
        host.waitFor("quiz types", () -> host.shows("听小对话回答问题"), 10000);

        host.click("作业");
        // Pager indexes run 0, 1 and 2 for practice, homework and mine; the homework page is also
        // confirmed by finding its empty-list text.
        assertEquals(1, main.binding.pager.getCurrentItem());
        host.find("暂时没有作业");
        host.click("我的");
        assertEquals(2, main.binding.pager.getCurrentItem());

        // A swipe moves the pager; the navigation follows.
        main.binding.pager.setCurrentItem(1);
        // Setting the item has the same effect on the navigation as a swipe; the short waits let
        // the change reach the navigation before its selection is read.
        host.waitMs(300);
        assertEquals(R.id.navigation_homework, main.binding.navigation.getSelectedItemId());
        main.binding.pager.setCurrentItem(0);
        host.waitMs(300);
        assertEquals(R.id.navigation_practice, main.binding.navigation.getSelectedItemId());
    }
}
