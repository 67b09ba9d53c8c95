/*
 * Copies an object into the given Realm, passing null through instead of calling copyToRealm with
 * it.
 */
package com.liulishuo.phoenix.lib;

import io.realm.Realm;
import io.realm.RealmModel;

public class RealmUtils {

    public static <E extends RealmModel> E copyToRealmOrNull(Realm realm, E obj) {
        return obj == null ? null : realm.copyToRealm(obj);
    }

}
