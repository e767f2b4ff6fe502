package com.ralnora.farmcourses.util;

import java.util.Collection;

public class ListUtil {

    /** Whether the list exists and holds at least one element. */
    public static boolean arrayHasElement(Collection<?> list) {
        return list != null && !list.isEmpty();
    }
}
