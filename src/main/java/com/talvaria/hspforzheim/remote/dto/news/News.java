package com.talvaria.hspforzheim.remote.dto.news;

import com.talvaria.hspforzheim.remote.dto.Source;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Root of the news feed, laid out like Events: one source element, then inline data elements.
 */
@Root
public class News implements Serializable {

    /**
     * Required though only the data list has a getter; a feed without a source element fails the
     * parse.
     */
    @Element
    private Source source;

    /**
     * Required: a feed with no data element fails to parse rather than giving an empty list.
     */
    @ElementList(entry = "data", inline = true)
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

}
