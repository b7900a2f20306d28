/*
 * Reads app settings such as URLs and a debug flag from config.properties on the classpath. The
 * file is loaded on first use under a lock, and the same Properties object then serves all later
 * lookups. The typed getters parse the raw string.
 */
package com.talvaria.hspforzheim.common;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Gives static access to the application properties, loaded lazily from config.properties.
 */
public class AppConfig {

    public static final String URL_CONTENT = "hs.pz.content", URL_NEWS = "hs.pz.news",
        URL_EVENTS = "hs.pz.events", URL_IMAGE = "hs.pz.image",
        URL_MENSA_HOLZGA = "hs.pz.mensa.holzga", URL_MENSA_TIEFEN = "hs.pz.mensa.tiefen",
        DEBUG_MODE = "debug";

    /**
     * Null until the first getProperties call, and never reset afterwards.
     */
    private static Properties props;

    private static final String TAG = AppConfig.class.getSimpleName();

    private static final Object syncObject = new Object();

    private AppConfig() {
    }

    public static String getProperty(String key) {
        return getProperties().getProperty(key);
    }

    /**
     * A missing key gives null, which parseBoolean turns into false.
     */
    public static boolean getBooleanProperty(String key) {
        return Boolean.parseBoolean(getProperty(key));
    }

    /**
     * A missing or non-numeric value throws NumberFormatException.
     */
    public static int getIntProperty(String key) {
        return Integer.parseInt(getProperty(key));
    }

    public static boolean isDebugMode() {
        return getBooleanProperty(DEBUG_MODE);
    }

    private static Properties getProperties() {
        synchronized (syncObject) {
            if (props == null) {
                props = new Properties();
                try (InputStream inputStream = AppConfig.class.getClassLoader().getResourceAsStream("config.properties")) {
                    // If loading fails with an IOException, props keeps whatever was read and is
                    // not reloaded, because it is no longer null.
                    props.load(inputStream);
                } catch (IOException e) {
                    Log.e(TAG, "Exception while loading properties: " + e.getMessage(), e);
                }
            }
        }
        return props;
    }
}
