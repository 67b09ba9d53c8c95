/*
 * Runs PasswordResetRepository.resetPassword against a PhoenixApi built with
 * java.lang.reflect.Proxy, which returns one fixed Token reply, and then reads the User rows
 * through the app's Realm configuration. The test stores user 10001 with a mobile and resets
 * twice: once with a token for that same id, once for id 10002. Each time the table must hold
 * exactly one user. The first reset updates the stored row and keeps its mobile; the second
 * replaces that row with a user carrying only the new id and token.
 */
package com.liulishuo.phoenix.ui.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.liulishuo.phoenix.backend.Token;
import com.liulishuo.phoenix.data.User;
import com.liulishuo.phoenix.di.AppModule;
import com.liulishuo.phoenix.di.DeviceInfo;
import com.liulishuo.phoenix.di.PhoenixApi;
import com.liulishuo.phoenix.lib.network.AuthInterceptor;

import io.reactivex.Observable;
import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.lang.reflect.Proxy;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A password reset logs in: its token is stored on the one local user. */
@RunWith(RobolectricTestRunner.class)
public class PasswordResetRepositoryTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final RealmConfiguration config = new AppModule(app).provideRealmConfiguration();

    private List<User> resetAndReadUsers(String userId, String token) {
        Token reply = new Token();
        reply.id = userId;
        reply.token = token;
        // The handler ignores which method was called and with what arguments, so every API call
        // the repository makes gets the same reply.
        PhoenixApi api = (PhoenixApi) Proxy.newProxyInstance(PhoenixApi.class.getClassLoader(),
                new Class<?>[] {PhoenixApi.class}, (proxy, method, args) -> Observable.just(reply));
        new PasswordResetRepository(new DeviceInfo(app), config, api, new AuthInterceptor())
                .resetPassword("13800000001", "1234", "secret").blockingFirst();
        return Realm.getInstance(config).where(User.class).findAll();
    }

    @Test
    public void tokenGoesOnTheSameUserOrReplacesTheOtherOne() {
        Realm realm = Realm.getInstance(config);
        realm.executeTransaction(r -> {
            User user = new User();
            user.setUserId("10001");
            user.setMobile("13800000001");
            r.copyToRealm(user);
        });
        realm.close();

        List<User> users = resetAndReadUsers("10001", "t1");
        assertEquals(1, users.size());
        assertEquals("t1", users.get(0).getToken());
        assertEquals("13800000001", users.get(0).getMobile());

        // Id 10002 differs from the stored 10001, so the stored row goes, mobile and all, rather
        // than being merged.
        users = resetAndReadUsers("10002", "t2");
        assertEquals(1, users.size());
        assertEquals("10002", users.get(0).getUserId());
        assertEquals("t2", users.get(0).getToken());
        assertNull(users.get(0).getMobile());
    }
}
