/*
 * Plain holder for one selectable country entry; its toString text starts with "Country" rather
 * than the class name.
 */
package com.si.urbanMoon.valueobject;

public class CountryVo
{
    public String countryID = "";
    public String countryName = "";
    public boolean isCountrySelect = false;

    @Override
    public String toString()
    {
        return "Country [countryID=" + countryID + ", countryName=" + countryName + ", isCountrySelect=" + isCountrySelect + "]";
    }
}
