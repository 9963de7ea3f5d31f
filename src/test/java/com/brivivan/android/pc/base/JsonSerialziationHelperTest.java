/*
 * Checks that JsonSerialziationHelper.toJson keeps a bean's String, int, long and boolean fields,
 * naming a field by its @SerializedName where it has one.
 */
package com.brivivan.android.pc.base;

import static org.junit.Assert.assertEquals;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonSerialziationHelperTest {

    static class Bean {
        public static String constant = "c";
        @SerializedName("n") public String name = "a";
        public int count = 2;
        public long size = 3L;
        public boolean on = true;
        public String none;
        public Integer boxed = 4;
        public double ratio = 0.5;
    }

    @Test
    public void keepsStringIntLongBooleanUnderTheirKeys() throws Exception {
        JSONObject json = new JSONObject(new JsonSerialziationHelper().toJson(new Bean()));
        // Exactly four keys are expected, so the static field, the null String, the boxed Integer
        // and the double must all be left out of the JSON.
        assertEquals(4, json.length());
        assertEquals("a", json.getString("n"));
        assertEquals(2, json.getInt("count"));
        assertEquals(3L, json.getLong("size"));
        assertEquals(true, json.getBoolean("on"));
    }
}
