package com.talvaria.hspforzheim.remote.dto.mensa;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * One meal: its name and its prices, one for each type of guest.
 */
@Root
public class Meal implements Serializable {

    /**
     * Required: a meal without a name element fails the parse.
     */
    @Element
    private String name;

    /**
     * Optional: a meal with no price elements leaves this null, not an empty list.
     */
    @ElementList(entry = "price", inline = true, required = false)
    private List<Price> price;

    public String getName() {
        return name;
    }

    public List<Price> getPrice() {
        return price;
    }

}
