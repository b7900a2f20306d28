/*
 * Maps a feed document to one source element followed by any number of day elements, each read as
 * an EventDay through the Simple XML annotations.
 */
package com.talvaria.hspforzheim.remote.dto.events;

import com.talvaria.hspforzheim.remote.dto.Source;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
public class Events implements Serializable {

    @Element
    private Source source;

    /**
     * With inline set, the day elements sit directly under the root, with no wrapping list element
     * around them.
     */
    @ElementList(entry = "day", inline = true)
    private List<EventDay> day;

    public List<EventDay> getDay() {
        return day;
    }

    public void setDay(List<EventDay> day) {
        this.day = day;
    }

    public Source getSource() {
        return source;
    }

    public void setSource(Source source) {
        this.source = source;
    }

}
