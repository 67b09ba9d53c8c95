// Stand-in for Realm's io.realm.annotations.PrimaryKey (the Realm library is not served and its
// native core can't load on the JVM). Kept at runtime because the in-memory store finds the key
// field by reflection.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
