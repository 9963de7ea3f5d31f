/*
 * Starts a local DevicePhotoServer serving photos for the model Phone X and points DevicePhoto at
 * it through the device.photo.server property. Checks the default photos from the raw resources
 * and that a known model's photos are downloaded and saved. Also checks that a second request on
 * the same day fetches nothing, and that an unknown model saves nothing.
 */
package com.brivivan.android.pc.servers.http.handlers.beans;

import static org.junit.Assert.*;

import com.brivivan.android.pc.TestSupport;
import com.brivivan.common.Pref;

import devicephoto.DevicePhotoServer;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class DevicePhotoTest {

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void givesDefaultsAndSavesAKnownModelsPhotosOnceADay() throws Exception {
        var app = RuntimeEnvironment.getApplication();
        File x = tmp.newFolder("s", "Phone X"), dir = tmp.newFolder();
        byte[] small = {1, 2}, large = {3};
        Files.write(new File(x, "small.png").toPath(), small);
        Files.write(new File(x, "large.jpg").toPath(), large);
        // Port 0 lets the system pick a free port, read back with getPort; the folder holds
        // s/Phone X/small.png and large.jpg.
        var server = new DevicePhotoServer(0, x.getParentFile());
        server.start();
        System.setProperty("device.photo.server", "http://127.0.0.1:" + server.getPort());
        try {
            var photo = new DevicePhoto(app, dir.getPath());
            String raw = "src/main/res/raw/setup_device_";
            assertArrayEquals(read(raw + "small_default.png"), photo.getDefaultSmallPhoto());
            assertArrayEquals(read(raw + "large_default.png"), photo.getDefaultLargePhoto());
            ShadowBuild.setModel("Phone X");
            request(photo);
            assertArrayEquals(small, read(photo.getSmallPhotoPath()));
            assertArrayEquals(large, read(photo.getLargePhotoPath()));

            // Emptying the folder and asking again shows that no download happens within the same
            // day.
            for (File f : dir.listFiles()) f.delete();
            request(photo);
            assertEquals(0, dir.list().length);

            // Setting the last query time to -1 lifts the daily limit, so only the unknown model
            // keeps the folder empty.
            Pref.iSaveLong(DevicePhoto.LAST_QUERY_KEY, app, -1);
            ShadowBuild.setModel("Phone Y");
            request(photo);
            assertEquals(0, dir.list().length);
        } finally {
            server.stop();
            System.clearProperty("device.photo.server");
        }
    }

    private static void request(DevicePhoto photo) throws Exception {
        // requestPhotos runs on its own thread, and the test waits until that thread ends before
        // looking at the files.
        Thread t = new Thread(photo::requestPhotos);
        t.start();
        TestSupport.await("requestPhotos", () -> !t.isAlive());
    }

    private static byte[] read(String path) throws Exception {
        return Files.readAllBytes(new File(path).toPath());
    }
}
