// Stand-in for Realm's io.realm.RealmQuery: equality conditions on stored fields, ANDed.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E> {
    private final RealmStore store;
    private final Class<E> clazz;
    private final List<Field> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    RealmQuery(RealmStore store, Class<E> clazz) {
        this.store = store;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return addCondition(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return addCondition(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return addCondition(fieldName, value);
    }

    private RealmQuery<E> addCondition(String fieldName, Object value) {
        // Dotted link paths fail here, unlike Realm; a value of the wrong type matches nothing
        // instead of throwing.
        fields.add(RealmStore.field(clazz, fieldName));
        values.add(value);
        return this;
    }

    /** The first matching stored object, or null. */
    public E findFirst() {
        List<E> found = store.find(clazz, fields, values, true);
        return found.isEmpty() ? null : found.get(0);
    }

    public RealmResults<E> findAll() {
        RealmResults<E> results = new RealmResults<>(store);
        results.addAll(store.find(clazz, fields, values, false));
        return results;
    }
}
