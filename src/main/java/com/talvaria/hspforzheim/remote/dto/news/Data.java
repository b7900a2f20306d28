package com.talvaria.hspforzheim.remote.dto.news;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

/**
 * One news item: its data id, which names its page and picture, and its text.
 */
@Root
public class Data implements Serializable {

    /**
     * Required: the same id names the item's page, content/<id>.html on the feed server.
     */
    @Attribute
    private String dataId;

    /**
     * Required: an item with no text fails the parse.
     */
    @Text
    private String text;

    public String getDataId() {
        return dataId;
    }

    public String getText() {
        return text;
    }

}
