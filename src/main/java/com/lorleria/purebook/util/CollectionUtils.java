package com.lorleria.purebook.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers for lists and argument checks.
 */
public class CollectionUtils {

    /**
     * A model object that can copy itself without sharing mutable state with the original.
     */
    public interface DeepCloneable<T> extends Cloneable {
        T deepClone();
    }

    /** A new list holding a deep clone of each item, in order. */
    public static <T extends DeepCloneable<T>> List<T> deepCloneList(List<T> list) {
        List<T> clones = new ArrayList<>(list.size());
        for (T item : list) {
            clones.add(item == null ? null : item.deepClone());
        }
        return clones;
    }

    /** True when any of the objects is null. */
    public static boolean hasNull(Object... objects) {
        for (Object object : objects) {
            if (object == null) {
                return true;
            }
        }
        return false;
    }
}
