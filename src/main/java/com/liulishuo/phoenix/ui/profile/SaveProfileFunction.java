/*
 * Maps a fetched Profile to a User. It writes the profile into the stored User inside one
 * transaction, then returns a detached copy of it and closes the Realm.
 */
package com.liulishuo.phoenix.ui.profile;

import com.liulishuo.phoenix.backend.Profile;
import com.liulishuo.phoenix.data.User;

import io.reactivex.functions.Function;
import io.realm.Realm;

final class SaveProfileFunction implements Function<Profile, User> {

    private final ProfileRepository repository;

    private SaveProfileFunction(ProfileRepository repository) {
        this.repository = repository;
    }

    public static Function<Profile, User> create(
            ProfileRepository repository) {
        return new SaveProfileFunction(repository);
    }

    @Override
    public User apply(Profile profile) {
        Realm realm = Realm.getInstance(repository.realmConfiguration);
        // The transaction is built with this same Realm, and it queries that Realm for the stored
        // User.
        realm.executeTransaction(SaveProfileTransaction.create(realm, profile));
        // The copy is taken before close, so the returned User stays usable afterwards.
        User user = realm.copyFromRealm(realm.where(User.class).findFirst());
        realm.close();
        return user;
    }
}
