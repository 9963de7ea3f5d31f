/*
 * Checks that PcConnectActivity_ shows the waiting or connected text and picture according to the
 * stored connect flag. Starting PcConnectService or PcDisConnectService must switch an open screen
 * and store the flag. Destroying either service must start it again.
 */
package com.brivivan.android.pc.ui;

import static com.brivivan.android.pc.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Intent;

import com.brivivan.android.pc.R;
import com.brivivan.android.pc.base.CommonPrefsHelper;
import com.brivivan.android.pc.services.PcConnectService;
import com.brivivan.android.pc.services.PcDisConnectService;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PcConnectActivityTest {

    /**
     * Waits until the text matches before checking the picture by the resource id its drawable was
     * created from.
     */
    private static void assertShows(PcConnectActivity_ screen, int text, int image) throws InterruptedException {
        await("screen", () -> screen.textView.getText().toString().equals(screen.getString(text)));
        assertEquals(image, shadowOf(screen.imageView.getDrawable()).getCreatedFromResId());
    }

    private static void start(Class<? extends Service> service) {
        // Creates the service and sends one start command with no flags and start id 1.
        Robolectric.buildService(service).create().startCommand(0, 1);
    }

    @Test
    public void theScreenShowsTheStoredStateWhenItOpens() throws Exception {
        ActivityController<PcConnectActivity_> screen = Robolectric.buildActivity(PcConnectActivity_.class).setup();
        assertShows(screen.get(), R.string.pc_waiting, R.drawable.pc_waiting);
        // The first screen is fully closed before the flag is stored, so the second screen must
        // show connected from the stored value when it is created.
        screen.pause().stop().destroy();

        new CommonPrefsHelper().setPcConnect(screen.get(), true);
        assertShows(Robolectric.buildActivity(PcConnectActivity_.class).setup().get(),
                R.string.pc_connected, R.drawable.pc_connected);
    }

    @Test
    public void connectAndDisconnectSwitchTheOpenScreenAndStoreTheFlag() throws Exception {
        PcConnectActivity_ screen = Robolectric.buildActivity(PcConnectActivity_.class).setup().get();
        // The screen opened before the service started must switch, and the flag must be stored as
        // true.
        start(PcConnectService.class);
        assertShows(screen, R.string.pc_connected, R.drawable.pc_connected);
        assertEquals(true, new CommonPrefsHelper().isPcConnect(screen));

        start(PcDisConnectService.class);
        assertShows(screen, R.string.pc_waiting, R.drawable.pc_waiting);
        assertEquals(false, new CommonPrefsHelper().isPcConnect(screen));
    }

    @Test
    public void aDestroyedConnectionServiceStartsAgain() {
        for (Class<? extends Service> service : List.of(PcConnectService.class, PcDisConnectService.class)) {
            // Destroying the service right after its start command must lead to a new start of the
            // same service class, checked through the next started-service intent.
            Robolectric.buildService(service).create().startCommand(0, 1).destroy();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertEquals(service.getName(), next.getComponent().getClassName());
        }
    }
}
