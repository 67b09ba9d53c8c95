/*
 * Defines the login component: the builder takes a LoginModule, and build() returns a component
 * whose inject fills LoginActivity's members.
 */
package com.liulishuo.phoenix.ui.login;

public interface LoginComponent {
    interface LoginComponentBuilder {
        LoginComponentBuilder module(LoginModule module);

        LoginComponent build();
    }

    void inject(LoginActivity activity);
}
