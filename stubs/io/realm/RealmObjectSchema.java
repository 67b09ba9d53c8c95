// Stand-in for Realm's io.realm.RealmObjectSchema: records field names and types of one class.
package io.realm;

import java.util.LinkedHashMap;
import java.util.Map;

public final class RealmObjectSchema {
    private final String className;
    private final Map<String, String> fields = new LinkedHashMap<>();

    RealmObjectSchema(String className) {
        this.className = className;
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType) {
        // A name already present is overwritten in this stub, unlike Realm, which throws.
        fields.put(fieldName, fieldType.getName());
        return this;
    }

    public RealmObjectSchema addRealmObjectField(String fieldName, RealmObjectSchema objectSchema) {
        fields.put(fieldName, objectSchema.className);
        return this;
    }

    public RealmObjectSchema removeField(String fieldName) {
        fields.remove(fieldName);
        return this;
    }
}
