/*
 * Reports whether a collection is null or has no elements, treating both cases as empty.
 */
package cn.jk136.chufang.utils;

import java.util.Collection;

public class CollectionUtils {
    public static boolean isNullOrEmpty(Collection c) {
        boolean empty = false;
        if (c == null || c.isEmpty()) {
            empty = true;
        }
        return empty;
    }
}
