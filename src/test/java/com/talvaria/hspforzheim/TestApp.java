package com.talvaria.hspforzheim;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.talvaria.hspforzheim.common.AppConfig;
import com.talvaria.hspforzheim.ui.HomeTabsFragment;

import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import feedserver.FeedServer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Runs the app as it runs here: the feed stand-in on a copy of stubs/feeds (which a test may
 * change), and HomeActivity with the main looper turning until the download is done.
 */
public final class TestApp {

    /**
     * Set on the first call only: the server starts once and every test in the JVM shares this
     * copy.
     */
    private static Path feeds;

    private TestApp() {
    }

    public static Path feeds() throws IOException {
        if (feeds == null) {
            Path source = Paths.get("stubs/feeds");
            // A temp copy, so tests that move or rewrite feeds leave stubs/feeds as it is.
            Path copy = Files.createTempDirectory("feeds");
            try (Stream<Path> files = Files.walk(source)) {
                // Files.walk lists parents before their contents, so each directory exists before
                // its files are copied; REPLACE_EXISTING lets the source root copy onto the new
                // temp directory.
                for (Path file : (Iterable<Path>) files::iterator) {
                    Files.copy(file, copy.resolve(source.relativize(file).toString()), StandardCopyOption.REPLACE_EXISTING);
                }
            }
            // Listens on the port of the configured news URL, so the app's own feed URLs reach it.
            FeedServer.start(new URL(AppConfig.getProperty(AppConfig.URL_NEWS)).getPort(), copy);
            feeds = copy;
        }
        return feeds;
    }

    public static ActivityController<HomeActivity> start() throws IOException {
        feeds();
        return Robolectric.buildActivity(HomeActivity.class).setup();
    }

    /** Starts the app and waits for the tabs. */
    public static ActivityController<HomeActivity> startTabs() throws IOException {
        ActivityController<HomeActivity> controller = start();
        waitFor(() -> tabs(controller.get()) != null);
        return controller;
    }

    public static HomeTabsFragment tabs(HomeActivity activity) {
        Object fragment = activity.getSupportFragmentManager().findFragmentById(R.id.id_content);
        return fragment instanceof HomeTabsFragment ? (HomeTabsFragment) fragment : null;
    }

    /** Turns the main looper, with time passing, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        // 20 seconds of wall time, not of looper time.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Moves the looper clock 50 ms per turn so delayed posts run; the sleep gives the
            // download thread real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Lets work posted just as the condition came true finish too.
        idle();
    }

    /** Lets the main looper run what is due within half a second, frames included. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The texts of the canteen page of that date. */
    public static String pageText(ViewPager pager, String date) {
        // Only pages the pager has created as children are searched; a date further away throws.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            String title = ((TextView) page.findViewById(R.id.mensaTitle)).getText().toString();
            if (title.equals(date)) {
                return title + "\n" + ((TextView) page.findViewById(R.id.mensaType)).getText() + "\n"
                        + ((TextView) page.findViewById(R.id.mensaMenu)).getText();
            }
        }
        throw new AssertionError("no page for " + date);
    }
}
