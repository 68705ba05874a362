/*
 * Plain holder for one selectable age entry: an identifier, a display value and a selected flag.
 */
package com.si.urbanMoon.valueobject;

public class AgeVo
{
    public String ageID = "";
    public String ageValue = "";
    public boolean isAgeSelect = false;

    @Override
    public String toString()
    {
        return "AgeVo [ageID=" + ageID + ", ageValue=" + ageValue + ", isAgeSelect=" + isAgeSelect + "]";
    }
}
