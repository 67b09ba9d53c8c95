/*
 * Injection component for the profile screen: it is built with a ProfileModule, then fills
 * ProfileFragment's fields.
 */
package com.liulishuo.phoenix.ui.profile;

public interface ProfileComponent {

    interface ProfileComponentBuilder {

        ProfileComponent build();

        ProfileComponentBuilder setModule(ProfileModule module);

    }

    void inject(ProfileFragment fragment);
}
