/*
 * Holds one process-wide set of downloaded feeds: news, events and two mensa menus, reached
 * through a single instance created when the class loads. Setters fill the four slots one at a
 * time, and isDataDownloaded reports true only when all four are non-null. reset clears every
 * slot, and resetWithDataProvider takes over all four references from another provider.
 */
package com.talvaria.hspforzheim.remote;

import com.talvaria.hspforzheim.remote.dto.events.Events;
import com.talvaria.hspforzheim.remote.dto.mensa.Mensa;
import com.talvaria.hspforzheim.remote.dto.news.News;

import java.io.Serializable;

public class DataProvider implements Serializable {
    /**
     * Created eagerly at class load, so getInstance needs no locking and never returns null.
     */
    private static final DataProvider instance = new DataProvider();

    private News news;
    private Events events;
    private Mensa mensa1;
    private Mensa mensa2;

    private DataProvider() {

    }

    public static DataProvider getInstance() {
        return instance;
    }

    /**
     * Check if ALL data downloaded
     */
    public boolean isDataDownloaded(){
        return news != null &&
               events != null &&
               mensa1 != null &&
               mensa2 != null;
    }

    public News getNews() {
        return news;
    }

    public void setNews(News news) {
        this.news = news;
    }

    public Events getEvents() {
        return events;
    }

    public void setEvents(Events events) {
        this.events = events;
    }

    public Mensa getMensa1() {
        return mensa1;
    }

    public void setMensa1(Mensa mensa1) {
        this.mensa1 = mensa1;
    }

    public Mensa getMensa2() {
        return mensa2;
    }

    public void setMensa2(Mensa mensa2) {
        this.mensa2 = mensa2;
    }

    public void reset() {
        this.news = null;
        this.events = null;
        this.mensa1 = null;
        this.mensa2 = null;
    }

    public void resetWithDataProvider(DataProvider newObject) {
        // Only the references are assigned, so this provider and newObject then point at the same
        // feed objects.
        this.news   = newObject.news;
        this.events = newObject.events;
        this.mensa1 = newObject.mensa1;
        this.mensa2 = newObject.mensa2;
    }
}
