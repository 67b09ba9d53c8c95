// Stand-in for Realm's io.realm.RealmMigration: called by Realm.getInstance when the stored
// schema version is older than the configured one (see RealmStore.open).
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
