package com.talvaria.hspforzheim.remote.dto.mensa;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * One day of a canteen menu: its date, and either a closed element or the inline meal types.
 */
@Root
public class MealDay implements Serializable {

    /**
     * Required: a day without its date attribute fails the parse.
     */
    @Attribute
    private String date;

    /**
     * Set on a day the canteen is closed, such as "Holiday"; null on other days.
     */
    @Element(required = false)
    private String closed;

    /**
     * Optional, so a closed day may carry no meal types; the list is then null, not empty.
     */
    @ElementList(entry = "mealType", inline = true, required = false)
    private List<MealType> mealType;

    public String getDate() {
        return date;
    }

    public String getClosed() {
        return closed;
    }

    public List<MealType> getMealType() {
        return mealType;
    }

}
