/*
 * Holds two int indexes for a selected filter and its value; both start at 0 and, being public,
 * can be set without the setters.
 */
package com.si.urbanMoon.valueobject;

public class SelectedFilterVo {

    public int filterindex;

    public int filtervalueindex;

    public int getFilterindex() {
        return filterindex;
    }

    public void setFilterindex(int p_filterindex) {
        this.filterindex = p_filterindex;
    }

    public int getFiltervalueindex() {
        return filtervalueindex;
    }

    public void setFiltervalueindex(int p_filtervalueindex) {
        this.filtervalueindex = p_filtervalueindex;
    }

}
