/*
 * A Realm-stored school given by region and name, with value equality so that two instances with
 * the same region and name compare equal.
 */
package com.liulishuo.phoenix.data;

import io.realm.RealmObject;

public class School extends RealmObject {

    public String region;
    public String name;

    public School() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        School school = (School) o;

        // The comparison is null-safe: two null regions count as equal, while a null and a
        // non-null region do not.
        if (region != null ? !region.equals(school.region) : school.region != null) return false;
        return name != null ? name.equals(school.name) : school.name == null;
    }

    @Override
    public int hashCode() {
        // A null field hashes as 0, so hashCode agrees with the null handling in equals.
        int result = region != null ? region.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "School(" +
                "region=" + region +
                ", name=" + name +
                ')';
    }
}
