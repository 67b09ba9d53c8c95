/*
 * Error fallback for the profile load. When the request fails with anything other than an HTTP
 * error response, it opens Realm, returns a detached copy of the first stored User, and closes
 * Realm in finally. If nothing is stored, the original error is rethrown.
 */
package com.liulishuo.phoenix.ui.profile;

import com.liulishuo.phoenix.data.User;

import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;
import io.realm.Realm;

import retrofit2.HttpException;

final class CachedUserFunction implements Function<Throwable, User> {

    private final ProfileRepository repository;

    private CachedUserFunction(ProfileRepository repository) {
        this.repository = repository;
    }

    public static Function<Throwable, User> create(
            ProfileRepository repository) {
        return new CachedUserFunction(repository);
    }

    @Override
    public User apply(Throwable throwable) throws HttpException {
        // HTTP error responses are rethrown unchanged, so they reach the subscriber's error path
        // instead of being masked by cached data.
        if (throwable instanceof HttpException) {
            throw ((HttpException) throwable);
        }
        Realm realm = Realm.getInstance(repository.realmConfiguration);
        try {
            User cached = realm.where(User.class).findFirst();
            if (cached == null) {
                // Exceptions.propagate wraps a checked throwable in a RuntimeException, so the
                // original failure still ends the stream.
                throw Exceptions.propagate(throwable);
            }
            // copyFromRealm detaches the object, so it stays readable after the finally block
            // closes the Realm.
            User user = realm.copyFromRealm(cached);
            return user;
        } finally {
            realm.close();
        }
    }
}
