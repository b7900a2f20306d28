/*
 * Maps a menu document to one source element followed by any number of day elements, each read as
 * a MealDay through the Simple XML annotations.
 */
package com.talvaria.hspforzheim.remote.dto.mensa;

import com.talvaria.hspforzheim.remote.dto.Source;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
public class Mensa implements Serializable {

    @Element
    private Source source;

    /**
     * With inline set, the day elements sit directly under the root, with no wrapping list element
     * around them.
     */
    @ElementList(entry = "day", inline = true)
    private List<MealDay> day;

    public List<MealDay> getDay() {
        return day;
    }

    public void setDay(List<MealDay> day) {
        this.day = day;
    }

    public Source getSource() {
        return source;
    }

    public void setSource(Source source) {
        this.source = source;
    }

}
