package com.talvaria.hspforzheim.remote.dto.mensa;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * One kind of meal on a day; it may hold no meals at all.
 */
@Root
public class MealType implements Serializable {

    /**
     * Optional: a meal type with no meal elements leaves this null, not an empty list.
     */
    @ElementList(entry = "meal", inline = true, required = false)
    private List<Meal> meal;

    public List<Meal> getMeal() {
        return meal;
    }

}
