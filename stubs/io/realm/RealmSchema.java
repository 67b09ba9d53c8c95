// Stand-in for Realm's io.realm.RealmSchema. A plain record of class names and their fields: the
// stored objects take their shape from the Java model classes, so a migration's edits here change
// the record only.
package io.realm;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public final class RealmSchema {
    private final RealmStore store;
    private final Map<String, RealmObjectSchema> classes = new HashMap<>();

    RealmSchema(RealmStore store) {
        this.store = store;
    }

    public RealmObjectSchema create(String className) {
        RealmObjectSchema schema = new RealmObjectSchema(className);
        classes.put(className, schema);
        return schema;
    }

    /**
     * Null when the class is unknown, as in Realm. Besides the classes created here, the store
     * knows the classes it has stored or queried so far; those are recorded on first use from
     * their persisted fields.
     */
    public RealmObjectSchema get(String className) {
        RealmObjectSchema schema = classes.get(className);
        if (schema == null) {
            Class<?> type = store.storedClass(className);
            if (type != null) {
                schema = create(className);
                for (Field field : store.fields(type)) {
                    schema.addField(field.getName(), field.getType());
                }
            }
        }
        return schema;
    }
}
