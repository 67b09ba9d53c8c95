/*
 * Creates a LoginPresenter for Dagger through LoginModule.providePresenter, taking the Gson and
 * the repository from their providers on each call. get delegates to createPresenter, and the
 * static create builds the factory from the module and the two providers. Nothing is cached here,
 * so each get returns the result of a new providePresenter call.
 */
package com.liulishuo.phoenix.ui.login;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LoginModule_ProvidePresenterFactory implements Factory<LoginPresenter> {
    private final LoginModule module;
    private final Provider<Gson> gsonProvider;
    private final Provider<LoginRepository> repositoryProvider;

    public LoginModule_ProvidePresenterFactory(
            LoginModule module,
            Provider<Gson> gsonProvider,
            Provider<LoginRepository> repositoryProvider) {
        // These checks run only when assertions are enabled; otherwise a null provider surfaces as
        // a NullPointerException on the first get.
        assert module != null;
        this.module = module;
        assert gsonProvider != null;
        this.gsonProvider = gsonProvider;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public LoginPresenter get() {
        return createPresenter();
    }

    public LoginPresenter createPresenter() {
        // A null result from providePresenter fails here with this message instead of reaching the
        // injected field.
        return Preconditions.checkNotNull(
                module.providePresenter(gsonProvider.get(), repositoryProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<LoginPresenter> create(
            LoginModule module,
            Provider<Gson> gsonProvider,
            Provider<LoginRepository> repositoryProvider) {
        return new LoginModule_ProvidePresenterFactory(module, gsonProvider, repositoryProvider);
    }

}
