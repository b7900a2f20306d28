/*
 * Downloads four XML feeds on a background thread and deserializes each one into its type with the
 * Simple XML Persister. doInBackground fetches news, events and the two mensa menus in that order
 * through downloadFile and gathers them in a DownloadResult. The first failure skips the remaining
 * downloads and discards the whole result, so a caller gets either all four objects or null.
 */
package com.talvaria.hspforzheim.remote;

import android.os.AsyncTask;
import android.util.Log;

import com.talvaria.hspforzheim.common.AppConfig;
import com.talvaria.hspforzheim.remote.dto.events.Events;
import com.talvaria.hspforzheim.remote.dto.mensa.Mensa;
import com.talvaria.hspforzheim.remote.dto.news.News;

import java.net.HttpURLConnection;
import java.net.URL;

import org.simpleframework.xml.core.Persister;

public class LoadDataTask extends AsyncTask<Void, Void, LoadDataTask.DownloadResult> {

    private final static String TAG = LoadDataTask.class.getSimpleName();


    @Override
    protected DownloadResult doInBackground(Void... args) {

        DownloadResult dataObjects = new DownloadResult();

        try {
            dataObjects.news = downloadFile(News.class, AppConfig.getProperty(AppConfig.URL_NEWS));
            dataObjects.events = downloadFile(Events.class, AppConfig.getProperty(AppConfig.URL_EVENTS));
            dataObjects.mensa1 = downloadFile(Mensa.class, AppConfig.getProperty(AppConfig.URL_MENSA_TIEFEN));
            dataObjects.mensa2 = downloadFile(Mensa.class, AppConfig.getProperty(AppConfig.URL_MENSA_HOLZGA));
        } catch (Exception e) {
            Log.e(TAG,"Unable to download data files",e);
            // Something went wrong. All objects has to be null
            dataObjects = null;
        }

        return dataObjects;
    }


    /**
     * Load data file from give path to class
     */
    private <T> T downloadFile(Class<? extends T> className,String path) throws Exception{
        // Each feed opens its own connection; the URL comes from AppConfig, and a malformed one
        // throws here, before the try.
        HttpURLConnection conn = (HttpURLConnection) new URL(path).openConnection();
        try {
            conn.connect();

            // Any status other than 200 throws with the code in the message, and doInBackground
            // turns that into a null result.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new Exception("Unable download file:"+conn.getResponseCode());
            }

            Persister deserializer = new Persister();
            return deserializer.read(className, conn.getInputStream());
        } finally {
            // Closes the stream and the socket, whether the download worked or not.
            conn.disconnect();
        }
    }



    /**
     * Carries the four parsed feeds from the background thread to the caller and is filled in the
     * order news, events, mensa1, mensa2.
     */
    public static class DownloadResult {
            public News news;
            public Events events;
            public Mensa mensa1;
            public Mensa mensa2;
    }
}
