/*
 * Checks the profile tab and logout, mostly end to end through a Host against a Backend that the
 * class starts once and that one test stops and starts again. logIn signs in with 123456, skips
 * the bind screen when the account lands there, and opens the mine tab. shown and waitForTexts
 * look up texts with Host.find, which throws AssertionError when a text is absent. config and
 * realm read the application's own Realm configuration by reflection, so the last two tests can
 * write a stored user and call SaveProfileTransaction and CachedUserFunction directly on the
 * database the app uses.
 */
package com.liulishuo.phoenix.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.liulishuo.phoenix.backend.Profile;
import com.liulishuo.phoenix.data.Klass;
import com.liulishuo.phoenix.data.School;
import com.liulishuo.phoenix.data.User;
import com.liulishuo.phoenix.host.Backend;
import com.liulishuo.phoenix.host.Host;
import com.liulishuo.phoenix.ui.bindmobile.BindMobileActivity;
import com.liulishuo.phoenix.ui.login.LoginActivity;
import com.liulishuo.phoenix.ui.main.MainActivity;
import com.liulishuo.phoenix.ui.password.ResetPasswordActivity;

import java.net.ConnectException;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Jobs 6 and 7: the profile tab and logging out. */
@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {
    /**
     * Reassigned when the unreachable-backend test starts a new one, so stopBackend stops the
     * current instance.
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

    private static Host logIn(String account) {
        Host host = new Host();
        host.launch();
        host.waitForActivity(LoginActivity.class, 10000);
        host.logIn(account, "123456");
        // Login can end on Main or on BindMobileActivity, depending on whether the account has a
        // mobile, so this wait only checks that Login has been left.
        host.waitFor("main or bind", () -> !(host.top() instanceof LoginActivity), 10000);
        if (host.top() instanceof BindMobileActivity) {
            host.click("跳过");
        }
        host.waitForActivity(MainActivity.class, 10000);
        host.click("我的");
        return host;
    }

    /** Shown in the front window, on any page of the pager. */
    private static boolean shown(Host host, String text) {
        // find signals a missing text by throwing AssertionError, so the catch turns that into
        // false.
        try {
            host.find(text);
            return true;
        } catch (AssertionError e) {
            return false;
        }
    }

    private static void waitForTexts(Host host, String... texts) {
        for (String text : texts) {
            // The texts are waited for in order, and each one gets its own ten-second limit.
            host.waitFor(text, () -> shown(host, text), 10000);
        }
    }

    private static RealmConfiguration config() {
        // Reads the application's private realmConfiguration field so the test works on the app's
        // database rather than a separate one.
        return ReflectionHelpers.getField(RuntimeEnvironment.getApplication(), "realmConfiguration");
    }

    private static Realm realm() {
        return Realm.getInstance(config());
    }

    @Test
    public void showsBackendProfileAndOpensResetPasswordWithTheMobile() {
        Host host = logIn("10001");
        waitForTexts(host, "李雷", "用户名：10001", "学号：S2017001", "北京市海淀区", "育英中学", "初二（3）班",
                "王老师", "已绑定手机", "138****001");
        host.click("已绑定手机");
        // With the mobile already bound, tapping its row leaves the app on Main.
        assertTrue(host.top() instanceof MainActivity);

        host.click("修改密码");
        host.waitForActivity(ResetPasswordActivity.class, 5000);
        // The reset screen gets the full mobile through the mobile_text extra, not the masked
        // text.
        assertEquals("13800000001", host.top().getIntent().getStringExtra("mobile_text"));
    }

    @Test
    public void unboundMobileOpensBindMobileWithoutSkip() {
        Host host = logIn("10002");
        waitForTexts(host, "韩梅梅", "用户名：10002", "绑定手机");
        host.click("绑定手机");
        host.waitForActivity(BindMobileActivity.class, 5000);
        // Opened from the profile, the bind screen shows no skip, unlike when it is opened after
        // login.
        assertFalse(shown(host, "跳过"));
    }

    @Test
    public void showsStoredUserWhenBackendUnreachable() throws Exception {
        Host host = logIn("10001");
        waitForTexts(host, "用户名：10001");
        // With the backend stopped, the profile can only come from the user stored at the earlier
        // login.
        backend.stop();
        try {
            // Back closes Main and launch starts the app again; the stored login sends it straight
            // to Main.
            host.back();
            host.launch();
            host.waitForActivity(MainActivity.class, 10000);
            host.click("我的");
            waitForTexts(host, "李雷", "用户名：10001", "学号：S2017001", "育英中学", "王老师", "138****001");
        } finally {
            // Started again in finally, so the tests after this one have a backend even if a check
            // above fails.
            backend = Backend.start();
        }
    }

    @Test
    public void logoutCancelKeepsUserOkClearsTokenAndDataAndOpensLogin() {
        Host host = logIn("10001");
        host.click("退出登录");
        // Cancel must leave both the screen and the stored user as they were.
        host.click("Cancel");
        assertTrue(host.top() instanceof MainActivity);
        assertEquals("10001", realm().where(User.class).findFirst().getUserId());

        host.click("退出登录");
        host.click("OK");
        host.waitForActivity(LoginActivity.class, 5000);
        assertNull(realm().where(User.class).findFirst());
        // loginManager is read by reflection, and its token field must be null after the confirmed
        // logout.
        Object tokenStore = ReflectionHelpers.getField(RuntimeEnvironment.getApplication(), "loginManager");
        assertNull(ReflectionHelpers.getField(tokenStore, "token"));

        // Relaunching after logout must end on Login, so nothing left stored still counts as
        // logged in.
        host.back();
        host.launch();
        host.waitForActivity(LoginActivity.class, 10000);
    }

    @Test
    public void profileIsSavedOverTheStoredUser() {
        Realm realm = realm();
        School oldSchool = new School();
        oldSchool.name = "旧学校";
        Klass klass = new Klass();
        klass.name = "一班";
        User stored = new User();
        stored.setUserId("42");
        stored.setNick("Nick");
        stored.setMobile("13800000009");
        stored.setMobileBound(true);
        stored.setSchool(oldSchool);
        stored.setKlass(klass);
        realm.executeTransaction(r -> r.copyToRealm(stored));
        // Read before the save so that the last assertion can compare it with the klass the saved
        // user points to.
        Klass storedKlass = realm.where(User.class).findFirst().getKlass();

        Profile profile = new Profile();
        profile.nick = "真名";
        profile.pinNumber = 42;
        profile.studentId = "S42";
        profile.school = new School();
        profile.school.name = "新学校";
        profile.klass = new Klass();
        profile.klass.name = "一班";
        // An empty mobile in the profile must turn mobileBound off, even though the stored user
        // was bound.
        profile.mobile = "";
        // Expected result: the pin number 42 becomes the nick "42", the profile's nick becomes
        // actualName, the new school replaces the old one so that one School row remains, and the
        // class with the same name 一班 stays the stored object.
        realm.executeTransaction(SaveProfileTransaction.create(realm, profile));

        User user = realm.where(User.class).findFirst();
        assertEquals("42", user.getNick());
        assertEquals("真名", user.getActualName());
        assertEquals("S42", user.getStudentId());
        assertFalse(user.isMobileBound());
        assertEquals("新学校", user.getSchool().name);
        assertEquals(1, realm.where(School.class).findAll().size());
        assertSame(storedKlass, user.getKlass());
    }

    @Test
    public void onlyNonHttpFailuresFallBackToTheStoredUser() throws Exception {
        Realm realm = realm();
        User stored = new User();
        stored.setUserId("10001");
        stored.setActualName("李雷");
        realm.executeTransaction(r -> r.copyToRealm(stored));
        // CachedUserFunction must turn a connection failure into the stored user, but must rethrow
        // an HttpException as it is.
        ProfileRepository repository = new ProfileRepository(null, config(), null);

        assertEquals("李雷", CachedUserFunction.create(repository).apply(new ConnectException()).getActualName());
        // A 500 reply is an HTTP failure, so it must reach the caller as the same exception object
        // instead of being replaced by the stored user.
        HttpException http = new HttpException(Response.error(500, ResponseBody.create(MediaType.parse("application/json"), "{}")));
        try {
            CachedUserFunction.create(repository).apply(http);
            fail();
        } catch (HttpException e) {
            assertSame(http, e);
        }
    }
}
