package com.brivivan.android.pc.servers.http.handlers;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Writes rows through the content providers.
 */
public class ProviderHelper {

    private final ContentResolver resolver;

    public ProviderHelper(Context context) {
        resolver = context.getContentResolver();
    }

    /**
     * Each key of the JSON object with its value, keeping the value's type.
     */
    public static ContentValues toContentValues(JSONObject json) throws JSONException {
        ContentValues values = new ContentValues();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = json.get(key);
            if (value == JSONObject.NULL) {
                values.putNull(key);
            } else if (value instanceof Integer) {
                values.put(key, (Integer) value);
            } else if (value instanceof Long) {
                values.put(key, (Long) value);
            } else if (value instanceof Double) {
                values.put(key, (Double) value);
            } else if (value instanceof Boolean) {
                values.put(key, (Boolean) value);
            } else {
                values.put(key, value.toString());
            }
        }
        return values;
    }

    /**
     * Inserts a row with no values; returns its id.
     */
    public long insertEmpty(Uri uri) {
        return insert(uri, new ContentValues());
    }

    /**
     * Inserts a row; returns its id, or -1 when the provider refused it.
     */
    public long insert(Uri uri, ContentValues values) {
        Uri row = resolver.insert(uri, values);
        return row == null ? -1 : ContentUris.parseId(row);
    }

    /**
     * Inserts the rows; returns how many the provider took.
     */
    public int bulkInsert(Uri uri, ContentValues[] values) {
        return resolver.bulkInsert(uri, values);
    }
}
