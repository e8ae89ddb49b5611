package com.aurelhubert.ahbottomnavigation.i;

/**
 * Helper methods that return a default value when an item's value is not set (zero).
 */
public final class b {

    /**
     * Zero counts as unset, so a stored zero always yields defaultValue.
     */
    public final static int a(a item, int defaultValue) {
        return item.j() != 0 ? item.j() : defaultValue;
    }

    public final static int b(a item, int defaultValue) {
        return item.m() != 0 ? item.m() : defaultValue;
    }
}
