/*
 * Stateless transaction that deletes every object in the Realm it runs on; since it has no fields,
 * one shared instance is reused.
 */
package com.liulishuo.phoenix.ui.profile;

import io.realm.Realm;

final class ClearRealmTransaction implements Realm.Transaction {

    private static final ClearRealmTransaction INSTANCE = new ClearRealmTransaction();

    private ClearRealmTransaction() {
    }

    public static Realm.Transaction getInstance() {
        return INSTANCE;
    }

    @Override
    public void execute(Realm realm) {
        realm.deleteAll();
    }
}
