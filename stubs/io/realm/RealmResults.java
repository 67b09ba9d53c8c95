// Stand-in for Realm's io.realm.RealmResults: the managed objects a query matched, taken when the
// query ran (Realm's own results are live; the app only iterates them or deletes them at once).
package io.realm;

import java.util.ArrayList;

public class RealmResults<E> extends ArrayList<E> {
    private final RealmStore store;

    RealmResults(RealmStore store) {
        this.store = store;
    }

    /** Deletes every matched object from the Realm; the results are left empty. */
    public boolean deleteAllFromRealm() {
        boolean hadElements = !isEmpty();
        for (Object element : this) {
            store.delete((RealmObject) element);
        }
        clear();
        return hadElements;
    }
}
