/*
 * Writes a fetched Profile onto the first stored User. School and Klass are replaced only when
 * they differ by equals: the old object is deleted and the profile's is copied in. If none was
 * stored, the profile's is copied in. Scalar fields are overwritten every time.
 */
package com.liulishuo.phoenix.ui.profile;

import com.liulishuo.phoenix.backend.Profile;
import com.liulishuo.phoenix.data.Klass;
import com.liulishuo.phoenix.data.School;
import com.liulishuo.phoenix.data.User;
import com.liulishuo.phoenix.lib.RealmUtils;

import io.realm.Realm;

final class SaveProfileTransaction implements Realm.Transaction {

    private final Realm realm;
    private final Profile profile;

    private SaveProfileTransaction(Realm realm, Profile profile) {
        this.realm = realm;
        this.profile = profile;
    }

    public static Realm.Transaction create(Realm realm, Profile profile) {
        return new SaveProfileTransaction(realm, profile);
    }

    @Override
    public void execute(Realm realm) {
        // Reads through the Realm given at construction; a User must already be stored, because
        // its fields are used directly.
        User cached = this.realm.where(User.class).findFirst();
        School school = cached.getSchool();
        if (school != null) {
            // Example: a stored school equal to profile.school keeps the same managed object,
            // while a different one is deleted before the new one is copied in.
            if (!school.equals(profile.school)) {
                school.deleteFromRealm();
                school = RealmUtils.copyToRealmOrNull(realm, profile.school);
            }
        } else {
            school = RealmUtils.copyToRealmOrNull(realm, profile.school);
        }
        cached.setSchool(school);
        Klass klass = cached.getKlass();
        if (klass != null) {
            if (!klass.equals(profile.klass)) {
                klass.deleteFromRealm();
                klass = RealmUtils.copyToRealmOrNull(realm, profile.klass);
            }
        } else {
            klass = RealmUtils.copyToRealmOrNull(realm, profile.klass);
        }
        cached.setKlass(klass);
        // nick takes the pin number as text, so 42 becomes "42"; actualName takes profile.nick.
        cached.setNick(String.valueOf(profile.pinNumber));
        cached.setActualName(profile.nick);
        cached.setStudentId(profile.studentId);
        cached.setMobile(profile.mobile);
        // Bound only for a non-empty mobile: null or "" gives false, "1" gives true.
        cached.setMobileBound(profile.mobile != null && profile.mobile.length() > 0);
    }
}
