/*
 * Creates a LoginRepository for Dagger through LoginModule.provideRepository, pulling fresh values
 * on each get from the API, Realm-config, device-info and token-store providers. The constructor
 * stores the module and the four providers, the static create wraps that constructor, and
 * createRepository does the work. Nothing is cached, so two get calls return two repositories
 * unless the module itself returns a shared one.
 */
package com.liulishuo.phoenix.ui.login;

import com.liulishuo.phoenix.di.DeviceInfo;
import com.liulishuo.phoenix.di.PhoenixApi;
import com.liulishuo.phoenix.lib.network.AuthInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.realm.RealmConfiguration;
import javax.inject.Provider;

public final class LoginModule_ProvideRepositoryFactory implements Factory<LoginRepository> {
    private final LoginModule module;
    private final Provider<PhoenixApi> apiProvider;
    private final Provider<RealmConfiguration> realmConfigProvider;
    private final Provider<DeviceInfo> deviceInfoProvider;
    /**
     * Named after the provideRepository parameter it feeds; it holds the AuthInterceptor provider.
     */
    private final Provider<AuthInterceptor> tokenStoreProvider;

    public LoginModule_ProvideRepositoryFactory(LoginModule module,
                                                Provider<PhoenixApi> apiProvider,
                                                Provider<RealmConfiguration> realmConfigProvider,
                                                Provider<DeviceInfo> deviceInfoProvider,
                                                Provider<AuthInterceptor> tokenStoreProvider) {
        // Each assert checks one argument, and only when assertions are enabled; otherwise a null
        // provider surfaces as a NullPointerException on the first get.
        assert module != null;
        this.module = module;
        assert apiProvider != null;
        this.apiProvider = apiProvider;
        assert realmConfigProvider != null;
        this.realmConfigProvider = realmConfigProvider;
        assert deviceInfoProvider != null;
        this.deviceInfoProvider = deviceInfoProvider;
        assert tokenStoreProvider != null;
        this.tokenStoreProvider = tokenStoreProvider;
    }

    @Override
    public LoginRepository get() {
        return createRepository();
    }

    public LoginRepository createRepository() {
        // The providers are read in provideRepository's parameter order, and a null result fails
        // here with the message below.
        return Preconditions.checkNotNull(
                module.provideRepository(
                        apiProvider.get(),
                        realmConfigProvider.get(),
                        deviceInfoProvider.get(),
                        tokenStoreProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<LoginRepository> create(
            LoginModule module,
            Provider<PhoenixApi> apiProvider,
            Provider<RealmConfiguration> realmConfigProvider,
            Provider<DeviceInfo> deviceInfoProvider,
            Provider<AuthInterceptor> tokenStoreProvider) {
        return new LoginModule_ProvideRepositoryFactory(
                module,
                apiProvider,
                realmConfigProvider,
                deviceInfoProvider,
                tokenStoreProvider);
    }

}
