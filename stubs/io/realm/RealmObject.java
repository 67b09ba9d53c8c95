// Stand-in for Realm's io.realm.RealmObject, the base class of the app's model classes. An object
// is managed when it is one of the instances held by an in-memory store (see RealmStore): queries
// hand out those very instances, so setters on them write through. The back-reference is transient
// so that Gson and the store's own reflection skip it.
package io.realm;

public abstract class RealmObject implements RealmModel {
    transient RealmStore store;

    /** Removes this object from its Realm; links to it become null and lists drop it. */
    public final void deleteFromRealm() {
        if (store == null) {
            throw new IllegalStateException("Object malformed: missing object in Realm. Make sure to instantiate RealmObjects with Realm.createObject()");
        }
        store.delete(this);
    }

    public final boolean isManaged() {
        return store != null;
    }
}
