package com.brivivan.android.pc.base.reflect;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.json.JSONException;

/**
 * Walks the public instance fields of an object.
 */
public class PublicFieldScanner {

    public interface Callback {
        void onField(Field field, String path, Object value) throws JSONException;
    }

    /**
     * Calls back once for each public instance field, with the field's name as its path.
     */
    public static void scan(Object object, Callback callback) throws IllegalAccessException, JSONException {
        for (Field field : object.getClass().getFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                callback.onField(field, field.getName(), field.get(object));
            }
        }
    }
}
