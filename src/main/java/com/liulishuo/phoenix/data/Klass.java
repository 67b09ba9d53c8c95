/*
 * Realm-persisted pair of name and teacher strings with value equality, so two instances with the
 * same name and teacher compare equal and hash alike.
 */
package com.liulishuo.phoenix.data;

import io.realm.RealmObject;

public class Klass extends RealmObject {

    public String name;
    public String teacher;

    @Override
    public String toString() {
        return "Klass(name=" + name + ", teacher=" + teacher + ")";
    }

    public Klass() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Klass klass = (Klass) o;

        // Null-safe comparison: two null names match, while one null and one non-null name do not.
        if (name != null ? !name.equals(klass.name) : klass.name != null) return false;
        return teacher != null ? teacher.equals(klass.teacher) : klass.teacher == null;

    }

    @Override
    public int hashCode() {
        // Uses the usual 31 multiplier; with name null and teacher "a" the result is 0 * 31 +
        // "a".hashCode().
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (teacher != null ? teacher.hashCode() : 0);
        return result;
    }
}
