/*
 * Sets up a fake device through Robolectric shadows (model, free memory, phone ids, network type
 * and battery) and checks each field that DeviceDetailInfo.collectDeviceInfo reports. With the
 * phone-state permission refused, IMSI and IMEI must be null even though the ids are set.
 */
package com.brivivan.android.pc.servers.http.handlers.beans;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.brivivan.android.pc.servers.event.observers.BatteryReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DeviceDetailInfoTest {

    @Test
    public void collectsDeviceFactsThoughImsiAndImeiAreRefused() {
        var app = RuntimeEnvironment.getApplication();
        ShadowBuild.setModel("Phone X");
        var mem = new ActivityManager.MemoryInfo();
        mem.availMem = 12345;
        shadowOf(app.getSystemService(ActivityManager.class)).setMemoryInfo(mem);
        var tm = shadowOf(app.getSystemService(TelephonyManager.class));
        tm.setSubscriberId("4600");
        tm.setDeviceId("8600");
        tm.setReadPhoneStatePermission(false);
        // Robolectric's network has no type name
        ReflectionHelpers.setField(app.getSystemService(ConnectivityManager.class).getActiveNetworkInfo(), "mTypeName", "MOBILE");
        // The battery value comes from a BatteryReceiver broadcast; idling the main looper
        // delivers it before the info is collected, and level 3 of scale 4 gives the expected 75
        // percent.
        app.registerReceiver(new BatteryReceiver(), new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 3).putExtra(BatteryManager.EXTRA_SCALE, 4));
        shadowOf(Looper.getMainLooper()).idle();

        var r = new DeviceDetailInfo(app).collectDeviceInfo();
        assertEquals("Phone X", r.model);
        assertEquals("Android " + Build.VERSION.RELEASE, r.osversion);
        // availMem from the shadowed MemoryInfo is reported unchanged.
        assertEquals(12345, r.memory);
        assertFalse(r.processor.isEmpty());
        // 320x470 is the screen size of Robolectric's default device configuration.
        assertEquals("320x470", r.phone_resolution);
        // The kernel version is expected to equal the JVM's os.version property.
        assertEquals(System.getProperty("os.version"), r.kernel_version);
        assertEquals("MOBILE", r.network_type);
        assertEquals(75, r.battery);
        assertNull(r.imsi);
        assertNull(r.imei);
        assertEquals(1, r.version_code);
        assertEquals("1.0", r.version_name);
    }
}
