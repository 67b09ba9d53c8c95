// Stand-in for Realm's io.realm.annotations.Ignore: a field marked with it is not stored, so it
// is neither copied into the in-memory store nor out of it. Kept at runtime for reflection.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Ignore {
}
