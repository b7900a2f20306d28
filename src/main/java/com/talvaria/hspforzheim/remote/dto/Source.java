package com.talvaria.hspforzheim.remote.dto;

import java.io.Serializable;

import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

/**
 * The source element at the head of every feed: the name of whoever published it.
 */
@Root
public class Source implements Serializable {

    /**
     * Optional, so a source element with no text still parses; name is then null.
     */
    @Text(required = false)
    private String name;

}
