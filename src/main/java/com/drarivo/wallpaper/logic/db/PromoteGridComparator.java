/*
 * Orders PromoteGridModel entries by ascending sort value for PromoteDbUtil.getPromoteGrid.
 * compare casts both arguments, so it works only on lists of that type.
 */
package com.drarivo.wallpaper.logic.db;

import com.drarivo.wallpaper.logic.model.PromoteGridModel;

import java.util.Comparator;

final class PromoteGridComparator implements Comparator {

    public int compareBySort(PromoteGridModel tPromoteModel1, PromoteGridModel tPromoteModel2) {
        // Boxing and compareTo avoid the overflow that subtracting two ints could hit.
        Integer sort1 = Integer.valueOf(tPromoteModel1.getSort());
        Integer sort2 = Integer.valueOf(tPromoteModel2.getSort());
        return sort1.compareTo(sort2);
    }

    @Override
    public int compare(Object o1, Object o2) {
        PromoteGridModel tPromoteModel1 = (PromoteGridModel) o1;
        PromoteGridModel tPromoteModel2 = (PromoteGridModel) o2;
        return compareBySort(tPromoteModel1, tPromoteModel2);
    }
}
