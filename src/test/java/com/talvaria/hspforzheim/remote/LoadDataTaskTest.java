/*
 * Calls doInBackground directly on the test thread, so the feeds are fetched and parsed
 * synchronously from the served copy. The tests check parsed values from each feed, that one
 * malformed feed turns the whole result into null, and that DataProvider counts its data complete
 * only once all four feeds are set, both before and after a Java serialization round trip.
 */
package com.talvaria.hspforzheim.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.talvaria.hspforzheim.TestApp;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The download and the rules of the data it leaves in DataProvider.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadDataTaskTest {

    @Test
    public void downloadsAndParsesAllFourFeeds() throws Exception {
        TestApp.feeds();
        // TestApp.feeds must have started serving the copied stub directory first, or the requests
        // have nothing to connect to.
        LoadDataTask.DownloadResult result = new LoadDataTask().doInBackground();

        assertEquals(5, result.news.getData().size());
        assertEquals("n1", result.news.getData().get(0).getDataId());
        assertEquals(3, result.events.getDay().size());
        assertEquals("e3", result.events.getDay().get(1).getEvent().get(0).getDataId());
        assertEquals(6, result.mensa1.getDay().size());
        // Day index 2 of the first canteen feed is a closed day, so it carries closed text instead
        // of meal types.
        assertEquals("Holiday", result.mensa1.getDay().get(2).getClosed());
        assertEquals("Chili sin carne", result.mensa2.getDay().get(0).getMealType().get(0).getMeal().get(0).getName());
    }

    @Test
    public void aFeedThatDoesNotParseFailsTheWholeDownload() throws Exception {
        Path news = TestApp.feeds().resolve("news.xml");
        byte[] good = Files.readAllBytes(news);
        // Truncated XML with an unclosed element, which the parser cannot read.
        Files.write(news, "<news><data dataId=\"n1\">unclosed".getBytes("UTF-8"));
        try {
            assertNull(new LoadDataTask().doInBackground());
        } finally {
            // The original bytes go back even when the assertion fails, so other tests reading the
            // same copy still parse it.
            Files.write(news, good);
        }
    }

    @Test
    public void dataCountsAsDownloadedOnlyWithAllFourFeedsAndSurvivesSaving() throws Exception {
        TestApp.feeds();
        LoadDataTask.DownloadResult result = new LoadDataTask().doInBackground();
        DataProvider provider = DataProvider.getInstance();
        provider.reset();
        provider.setNews(result.news);
        provider.setEvents(result.events);
        provider.setMensa1(result.mensa1);
        // Three of four feeds are not enough: while mensa2 is unset the provider must not count as
        // downloaded.
        assertFalse(provider.isDataDownloaded());
        provider.setMensa2(result.mensa2);
        assertTrue(provider.isDataDownloaded());

        // HomeActivity saves the provider in its state: it and every feed must serialize.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(provider);
        DataProvider saved = (DataProvider) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();

        provider.reset();
        assertFalse(provider.isDataDownloaded());
        assertNull(provider.getNews());
        provider.resetWithDataProvider(saved);
        assertTrue(provider.isDataDownloaded());
        assertEquals("Holiday", provider.getMensa1().getDay().get(2).getClosed());
    }
}
