// Stand-in for Realm's io.realm.DynamicRealm: only the schema access that a migration uses.
package io.realm;

public final class DynamicRealm {
    private final RealmSchema schema;

    DynamicRealm(RealmSchema schema) {
        this.schema = schema;
    }

    public RealmSchema getSchema() {
        return schema;
    }
}
