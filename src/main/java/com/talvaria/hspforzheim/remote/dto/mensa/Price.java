package com.talvaria.hspforzheim.remote.dto.mensa;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

/**
 * A meal's price for one type of guest, such as student.
 */
@Root
public class Price implements Serializable {

    /**
     * Required: a price without its guest type attribute fails the parse.
     */
    @Attribute
    private String type;

    /**
     * Kept as the feed's text; nothing here parses it as a number.
     */
    @Text
    private String value;

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

}
