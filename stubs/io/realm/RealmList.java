// Stand-in for Realm's io.realm.RealmList. Model classes build unmanaged lists with
// `new RealmList<>()`; the lists held by stored objects are managed (they know their store).
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
    transient RealmStore store;

    public RealmList() {
    }

    /** Deletes every object of this managed list from the Realm; the list is left empty. */
    public boolean deleteAllFromRealm() {
        if (store == null) {
            throw new UnsupportedOperationException("This method is only available in managed mode.");
        }
        boolean hadElements = !isEmpty();
        for (Object element : new ArrayList<Object>(this)) {
            store.delete((RealmObject) element);
        }
        clear();
        return hadElements;
    }
}
