package com.talvaria.hspforzheim.remote.dto.events;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * The events of one day, directly under the day element.
 */
@Root
public class EventDay implements Serializable {

    /**
     * Required, unlike the canteen lists: a day element with no event in it fails the parse.
     */
    @ElementList(entry = "event", inline = true)
    private List<Event> event;

    public List<Event> getEvent() {
        return event;
    }

}
