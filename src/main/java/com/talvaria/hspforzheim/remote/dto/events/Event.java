package com.talvaria.hspforzheim.remote.dto.events;

import com.talvaria.hspforzheim.remote.dto.news.Data;

import org.simpleframework.xml.Root;

/**
 * One event: mapped like a news item, by its data id and its text.
 */
@Root
public class Event extends Data {

}
