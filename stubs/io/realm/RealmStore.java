// Not a Realm class: the in-memory store behind the Realm stand-in (Realm keeps its data in a
// native database file, which can't be had on the JVM). One store per configuration path, kept for
// the life of the process. It holds the managed objects themselves, per model class in insertion
// order; stored fields are the declared fields of the model class and its superclasses below
// RealmObject, except static, transient and @Ignore ones. All access is synchronized on the store,
// and a transaction holds it from start to end.
package io.realm;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class RealmStore {
    private static final Map<String, RealmStore> STORES = new HashMap<>();
    private static final Map<Class<?>, List<Field>> FIELDS = new HashMap<>();

    private final Map<Class<?>, List<RealmObject>> tables = new LinkedHashMap<>();
    private final RealmSchema schema = new RealmSchema(this);
    /** Read and set under the class lock, in open. */
    private long version;

    private RealmStore(long version) {
        this.version = version;
    }

    /**
     * A new store starts at the configured schema version. An existing one with an older version
     * is migrated first; a configuration older than the store is refused, as Realm refuses a
     * downgrade.
     */
    static synchronized RealmStore open(RealmConfiguration configuration) {
        RealmStore store = STORES.get(configuration.path);
        if (store == null) {
            store = new RealmStore(configuration.schemaVersion);
            STORES.put(configuration.path, store);
        }
        if (configuration.schemaVersion < store.version) {
            throw new IllegalArgumentException("Provided schema version " + configuration.schemaVersion
                    + " is less than last set version " + store.version + ".");
        }
        if (configuration.schemaVersion > store.version) {
            if (configuration.migration != null) {
                configuration.migration.migrate(new DynamicRealm(store.schema), store.version,
                        configuration.schemaVersion);
            }
            store.version = configuration.schemaVersion;
        }
        return store;
    }

    // ---- model reflection

    static List<Field> fields(Class<?> clazz) {
        synchronized (FIELDS) {
            List<Field> fields = FIELDS.get(clazz);
            if (fields == null) {
                fields = new ArrayList<>();
                for (Class<?> c = clazz; c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                    for (Field field : c.getDeclaredFields()) {
                        int modifiers = field.getModifiers();
                        if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)
                                || field.isAnnotationPresent(Ignore.class)) {
                            continue;
                        }
                        field.setAccessible(true);
                        fields.add(field);
                    }
                }
                FIELDS.put(clazz, fields);
            }
            return fields;
        }
    }

    static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '"
                + clazz.getSimpleName() + "'.");
    }

    private static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static <E> E newInstance(Class<E> clazz) {
        try {
            Constructor<E> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("A model class needs a no-argument constructor: " + clazz, e);
        }
    }

    /** Field values compare as Realm compares them: integers by value, whatever their box. */
    private static boolean matches(Object stored, Object wanted) {
        if (stored instanceof Number && wanted instanceof Number
                && !(stored instanceof Double || stored instanceof Float)) {
            return ((Number) stored).longValue() == ((Number) wanted).longValue();
        }
        return stored == null ? wanted == null : stored.equals(wanted);
    }

    private List<RealmObject> table(Class<?> clazz) {
        List<RealmObject> table = tables.get(clazz);
        if (table == null) {
            table = new ArrayList<>();
            tables.put(clazz, table);
        }
        return table;
    }

    synchronized Class<?> storedClass(String simpleName) {
        for (Class<?> clazz : tables.keySet()) {
            if (clazz.getSimpleName().equals(simpleName)) {
                return clazz;
            }
        }
        return null;
    }

    // ---- queries

    @SuppressWarnings("unchecked")
    synchronized <E> List<E> find(Class<E> clazz, List<Field> fields, List<Object> values, boolean firstOnly) {
        List<E> found = new ArrayList<>();
        for (RealmObject object : table(clazz)) {
            boolean match = true;
            for (int i = 0; i < fields.size() && match; i++) {
                match = matches(get(fields.get(i), object), values.get(i));
            }
            if (match) {
                found.add((E) object);
                if (firstOnly) {
                    break;
                }
            }
        }
        return found;
    }

    // ---- writes

    synchronized void runTransaction(Realm realm, Realm.Transaction transaction) {
        Snapshot snapshot = new Snapshot();
        try {
            transaction.execute(realm);
        } catch (RuntimeException | Error e) {
            snapshot.restore();
            throw e;
        }
    }

    synchronized <E> E copyIn(E object, boolean update) {
        return copyIn(object, update, new IdentityHashMap<Object, Object>());
    }

    /**
     * Copies an unmanaged object and everything it links to into the store, recursively. Linked
     * objects this store already manages are linked as they are. With a primary key, update=true
     * overwrites the stored object with that key (all its fields, lists replaced); update=false
     * refuses a key that is taken.
     */
    @SuppressWarnings("unchecked")
    private <E> E copyIn(E object, boolean update, IdentityHashMap<Object, Object> copies) {
        RealmObject source = (RealmObject) object;
        if (source.store == this) {
            return object;
        }
        Object done = copies.get(source);
        if (done != null) {
            return (E) done;
        }
        Class<? extends RealmObject> clazz = source.getClass();
        RealmObject target = null;
        Field key = primaryKey(clazz);
        if (key != null) {
            Object keyValue = get(key, source);
            List<RealmObject> existing = find((Class<RealmObject>) clazz, Collections.singletonList(key),
                    Collections.singletonList(keyValue), true);
            if (!existing.isEmpty()) {
                if (!update) {
                    throw new IllegalArgumentException("Primary key value already exists: " + keyValue
                            + " (" + clazz.getSimpleName() + ")");
                }
                target = existing.get(0);
            }
        }
        boolean fresh = target == null;
        if (fresh) {
            target = newInstance(clazz);
            target.store = this;
            table(clazz).add(target);
        }
        copies.put(source, target);
        for (Field field : fields(clazz)) {
            Object value = get(field, source);
            if (value instanceof RealmObject) {
                value = copyIn(value, update, copies);
            } else if (RealmList.class.isAssignableFrom(field.getType())) {
                // A managed object's list is never null; updating refills the list it has.
                List<Object> elements = value == null ? new ArrayList<>() : new ArrayList<>((List<Object>) value);
                RealmList<Object> list = fresh ? null : (RealmList<Object>) get(field, target);
                if (list == null) {
                    list = new RealmList<>();
                    list.store = this;
                }
                list.clear();
                for (Object element : elements) {
                    list.add(element instanceof RealmObject ? copyIn(element, update, copies) : element);
                }
                value = list;
            }
            set(field, target, value);
        }
        return (E) target;
    }

    synchronized <E> E copyOut(E object) {
        return copyOut(object, new IdentityHashMap<Object, Object>());
    }

    /** A detached copy of the object and of everything it links to; shared links stay shared. */
    @SuppressWarnings("unchecked")
    private <E> E copyOut(E object, IdentityHashMap<Object, Object> copies) {
        Object done = copies.get(object);
        if (done != null) {
            return (E) done;
        }
        Class<E> clazz = (Class<E>) object.getClass();
        E copy = newInstance(clazz);
        copies.put(object, copy);
        for (Field field : fields(clazz)) {
            Object value = get(field, object);
            if (value instanceof RealmObject) {
                value = copyOut(value, copies);
            } else if (value instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                for (Object element : (RealmList<Object>) value) {
                    list.add(element instanceof RealmObject ? copyOut(element, copies) : element);
                }
                value = list;
            }
            set(field, copy, value);
        }
        return copy;
    }

    /** Removes one object; as in Realm, links to it become null and lists drop it. */
    synchronized void delete(RealmObject object) {
        Iterator<RealmObject> rows = table(object.getClass()).iterator();
        while (rows.hasNext()) {
            if (rows.next() == object) {
                rows.remove();
            }
        }
        for (Map.Entry<Class<?>, List<RealmObject>> table : tables.entrySet()) {
            for (Field field : fields(table.getKey())) {
                for (RealmObject row : table.getValue()) {
                    Object value = get(field, row);
                    if (value == object) {
                        set(field, row, null);
                    } else if (value instanceof RealmList) {
                        Iterator<?> elements = ((RealmList<?>) value).iterator();
                        while (elements.hasNext()) {
                            if (elements.next() == object) {
                                elements.remove();
                            }
                        }
                    }
                }
            }
        }
    }

    /** Deletes every object of the class, or of every class when clazz is null. */
    synchronized void deleteAll(Class<?> clazz) {
        if (clazz == null) {
            tables.clear();
            return;
        }
        for (RealmObject object : new ArrayList<>(table(clazz))) {
            delete(object);
        }
    }

    /** The stored state before a transaction, put back when the transaction throws. */
    private final class Snapshot {
        private final Map<Class<?>, List<RealmObject>> rows = new LinkedHashMap<>();
        private final IdentityHashMap<RealmObject, Object[]> values = new IdentityHashMap<>();
        private final IdentityHashMap<RealmList<Object>, List<Object>> lists = new IdentityHashMap<>();

        @SuppressWarnings("unchecked")
        Snapshot() {
            for (Map.Entry<Class<?>, List<RealmObject>> table : tables.entrySet()) {
                rows.put(table.getKey(), new ArrayList<>(table.getValue()));
                List<Field> fields = fields(table.getKey());
                for (RealmObject row : table.getValue()) {
                    Object[] rowValues = new Object[fields.size()];
                    for (int i = 0; i < rowValues.length; i++) {
                        rowValues[i] = get(fields.get(i), row);
                        if (rowValues[i] instanceof RealmList) {
                            RealmList<Object> list = (RealmList<Object>) rowValues[i];
                            lists.put(list, new ArrayList<>(list));
                        }
                    }
                    values.put(row, rowValues);
                }
            }
        }

        void restore() {
            tables.clear();
            tables.putAll(rows);
            for (Map.Entry<RealmObject, Object[]> row : values.entrySet()) {
                List<Field> fields = fields(row.getKey().getClass());
                for (int i = 0; i < fields.size(); i++) {
                    set(fields.get(i), row.getKey(), row.getValue()[i]);
                }
            }
            for (Map.Entry<RealmList<Object>, List<Object>> list : lists.entrySet()) {
                list.getKey().clear();
                list.getKey().addAll(list.getValue());
            }
        }
    }
}
