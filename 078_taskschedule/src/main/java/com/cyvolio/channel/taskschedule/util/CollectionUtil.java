/*
 * Null-safe emptiness check: a null collection counts as empty, the same as one with no elements.
 */
package com.cyvolio.channel.taskschedule.util;

import java.util.Collection;

public abstract class CollectionUtil {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

}
