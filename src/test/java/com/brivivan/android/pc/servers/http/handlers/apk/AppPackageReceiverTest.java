/*
 * Feeds AppPackageReceiver package added and removed broadcasts by hand and checks the APP_CACHE
 * rows for one package and the bus events posted. Installing the same package again under a new
 * label and sending ADDED must replace its row rather than add a second one. REMOVED must then
 * delete the row.
 */
package com.brivivan.android.pc.servers.http.handlers.apk;

import static com.brivivan.android.pc.TestSupport.cacheDb;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.net.Uri;

import com.brivivan.android.pc.TestSupport;
import com.brivivan.android.pc.otto.AppPackageAddEvent;
import com.brivivan.android.pc.otto.AppPackageRemoveEvent;
import com.brivivan.android.pc.otto.EventBusProvider;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppPackageReceiverTest {

    private static final String PACKAGE = "com.example.added";
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Object> events = new ArrayList<>();

    /** Delivers the broadcast as the system does: Robolectric drops the manifest's data scheme. */
    private void broadcast(String action) {
        new AppPackageReceiver().onReceive(app, new Intent(action, Uri.parse("package:" + PACKAGE)));
    }

    /**
     * Joins the NAME of every row for the package, so two rows would give "Added,Renamed" and no
     * row gives null.
     */
    private static String cachedNames() {
        return DatabaseUtils.stringForQuery(cacheDb(),
                "SELECT group_concat(NAME) FROM APP_CACHE WHERE PACKAGE_ID = ?", new String[] {PACKAGE});
    }

    @Test
    public void addUpdateAndRemoveKeepOneRowPerPackageAndPostEvents() throws Exception {
        // Waits for the app cache to be ready before the receiver writes to it.
        TestSupport.awaitCache();
        Object listener = new Object() {
            @Subscribe
            public void onAdd(AppPackageAddEvent event) {
                events.add(event);
            }

            @Subscribe
            public void onRemove(AppPackageRemoveEvent event) {
                events.add(event);
            }
        };
        EventBusProvider.getBus().register(listener);
        // An intent with no package: data must be ignored; the list of exactly three events at the
        // end shows that it posts nothing.
        new AppPackageReceiver().onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED));

        TestSupport.install(PACKAGE, "Added", false, new byte[] {1});
        broadcast(Intent.ACTION_PACKAGE_ADDED);
        assertEquals("Added", cachedNames());
        TestSupport.install(PACKAGE, "Renamed", false, new byte[] {1});
        broadcast(Intent.ACTION_PACKAGE_ADDED);
        assertEquals("Renamed", cachedNames());
        broadcast(Intent.ACTION_PACKAGE_REMOVED);
        assertEquals(null, cachedNames());
        EventBusProvider.getBus().unregister(listener);
        // Two adds and one remove in that order, one event for each broadcast that carried a
        // package.
        assertEquals(List.of(AppPackageAddEvent.class, AppPackageAddEvent.class, AppPackageRemoveEvent.class),
                events.stream().map(Object::getClass).collect(Collectors.toList()));
    }
}
