/*
 * Null-safe collection size: returns zero for a null collection instead of throwing.
 */
package com.liulishuo.phoenix.lib;

import java.util.Collection;

public class CollectionUtils {

    public static int sizeOf(Collection obj) {
        return obj == null ? 0 : obj.size();
    }

}
