/*
 * Runs the app's HTTP server on the loopback address and checks the /sdctl/app endpoints: listing,
 * search, counts, icons, APK export, uninstall, install and cache status. Each test starts from
 * three packages installed through TestSupport, a rebuilt app cache and freshly started servers.
 * It then sends plain HTTP requests and reads back JSON or raw bytes. The servers are stopped
 * again after each test.
 */
package com.brivivan.android.pc.servers.http.handlers;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.brivivan.android.pc.MyApplication;
import com.brivivan.android.pc.TestSupport;
import com.brivivan.android.pc.servers.ServerConfig;
import com.brivivan.android.pc.services.LocalService;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Appv2HandlerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private PackageInfo alpha;

    @Before
    public void startWithMyPackages() throws Exception {
        TestSupport.resetServers();
        TestSupport.awaitCache();
        // The third argument marks beta as the only system app, which the apktype=0 list and the
        // sys count of 1 rely on; the byte arrays are the APK contents, so beta, Gamma and Alpha
        // have sizes 1, 2 and 3.
        alpha = TestSupport.install("com.example.alpha", "Alpha Notes", false, new byte[] {1, 2, 3});
        TestSupport.install("com.example.beta", "beta Tools", true, new byte[] {1});
        TestSupport.install("com.example.gamma", "Gamma Music", false, new byte[] {1, 2});
        // Re-runs the application's start-up after the installs; the awaitCache after it waits for
        // the cache before any request is made.
        app.onCreate();
        TestSupport.awaitCache();
        TestSupport.startServers();
    }

    @After
    public void stop() throws Exception {
        TestSupport.send(LocalService.ACTION_STOP_ALL);
    }

    /**
     * Only builds the connection; the request goes out when the body or the response code is first
     * read.
     */
    private static HttpURLConnection get(String path) throws IOException {
        URL url = new URL("http://127.0.0.1:" + ServerConfig.getInstance().getHttpPort() + "/sdctl/app" + path);
        return (HttpURLConnection) url.openConnection();
    }

    private static byte[] bytes(HttpURLConnection connection) throws IOException {
        try (InputStream in = connection.getInputStream()) {
            return in.readAllBytes();
        }
    }

    private static JSONObject json(String path) throws Exception {
        return new JSONObject(new String(bytes(get(path)), UTF_8));
    }

    private static List<String> names(String path) throws Exception {
        JSONArray list = json(path).getJSONArray("list");
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.length(); i++) {
            names.add(list.getJSONObject(i).getString("name"));
        }
        return names;
    }

    @Test
    public void listFiltersByTypeAndSorts() throws Exception {
        // With apktype=1 only user apps are listed, so beta is absent; with sort=1 and order=0,
        // Gamma Music must come before Alpha Notes.
        List<String> user = names("/list/?apktype=1&sort=1&order=0");
        assertTrue(user.indexOf("Gamma Music") < user.indexOf("Alpha Notes") && user.indexOf("Gamma Music") >= 0);
        assertEquals(-1, user.indexOf("beta Tools"));
        assertEquals(List.of("beta Tools"), names("/list/?apktype=0"));
        // apktype=2 lists both kinds; sort=2 with order=1 orders by APK size from small to large:
        // beta (1 byte), Gamma (2), Alpha (3).
        List<String> bySize = names("/list/?apktype=2&sort=2&order=1");
        assertTrue(bySize.indexOf("beta Tools") < bySize.indexOf("Gamma Music"));
        assertTrue(bySize.indexOf("Gamma Music") < bySize.indexOf("Alpha Notes"));
        // With pcount=1 and page=1 exactly one entry comes back, and with order=1 it must be Gamma
        // Music.
        assertEquals(List.of("Gamma Music"), names("/list/?apktype=1&sort=1&order=1&pcount=1&page=1"));
    }

    @Test
    public void searchFindsPartOfANameInAnyCase() throws Exception {
        // MUS and TOOL must match labels that are written in a different case; beta is a system
        // app, so its search uses apktype=2.
        assertEquals(List.of("Gamma Music"), names("/search/?key=MUS&apktype=1"));
        assertEquals(List.of("beta Tools"), names("/search/?key=TOOL&apktype=2"));
    }

    @Test
    public void countSplitsSystemAndUserApps() throws Exception {
        JSONObject count = json("/count/");
        int installed = app.getPackageManager().getInstalledPackages(0).size();
        // Every installed package other than beta is expected under user.
        assertEquals(1, count.getLong("sys"));
        assertEquals(installed - 1, count.getLong("user"));
    }

    @Test
    public void appIconIsAPngThatMayBeCached() throws Exception {
        shadowOf(app.getPackageManager()).setApplicationIcon("com.example.alpha", new ColorDrawable(Color.RED));
        HttpURLConnection connection = get("/appicon/com.example.alpha.png");
        byte[] png = bytes(connection);
        // 864000 seconds is ten days of allowed caching; bytes 1 to 3 of any PNG file are the
        // ASCII letters PNG.
        assertEquals("max-age=864000", connection.getHeaderField("Cache-Control"));
        assertEquals("PNG", new String(png, 1, 3, UTF_8));
    }

    @Test
    public void exportSendsTheApkUnderItsLabel() throws Exception {
        HttpURLConnection connection = get("/export/com.example.alpha");
        assertArrayEquals(new byte[] {1, 2, 3}, bytes(connection));
        // The body is the APK's bytes, and the download name is the label plus .apk in quotes; an
        // unknown package gets a JSON answer with result 0 instead.
        assertTrue(connection.getHeaderField("Content-Disposition").contains("\"Alpha Notes.apk\""));
        assertEquals(0, json("/export/com.example.unknown").getInt("result"));
    }

    @Test
    public void uninstallStartsTheSystemUninstaller() throws Exception {
        // Expects result 2 and an ACTION_DELETE intent whose data is a package: URI naming the
        // package; an unknown package gets result 0.
        assertEquals(2, json("/uninstall/com.example.alpha").getInt("result"));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, started.getAction());
        assertEquals("package:com.example.alpha", started.getDataString());
        assertEquals(0, json("/uninstall/com.example.unknown").getInt("result"));
    }

    @Test
    public void cacheStatusAnswersTheCacheState() throws Exception {
        assertEquals(3, json("/cache/status/").getInt("status"));
    }

    @Test
    public void installAppStartsTheInstallerForAnExistingApk() throws Exception {
        String apk = alpha.applicationInfo.sourceDir;
        // The APK path is sent URL-encoded as the file parameter; the started installer's data
        // must point at that file, and a path that does not exist gets result 0.
        assertEquals(2, json("/installapp/?file=" + URLEncoder.encode(apk, "UTF-8")).getInt("result"));
        assertEquals(new File(apk).toURI().getPath(), shadowOf(app).getNextStartedActivity().getData().getPath());
        assertEquals(0, json("/installapp/?file=" + URLEncoder.encode(apk + ".gone", "UTF-8")).getInt("result"));
    }

    @Test
    public void anUnknownPathIsNotFound() throws Exception {
        assertEquals(404, get("/nothing/").getResponseCode());
    }
}
