/*
 * Turns an object's public fields into a flat JSON string, visiting them through
 * PublicFieldScanner and writing each accepted field into one JSONObject.
 */
package com.brivivan.android.pc.base;

import com.google.gson.annotations.SerializedName;
import com.brivivan.android.pc.base.reflect.PublicFieldScanner;

import java.lang.reflect.Field;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonSerialziationHelper {
    PublicFieldScanner fieldScanner = new PublicFieldScanner();

    public String toJson(final Object object) throws IllegalAccessException, JSONException {
        final JSONObject jsonObject = new JSONObject();
        PublicFieldScanner.scan(object, new PublicFieldScanner.Callback() {
            @Override
            public void onField(Field field, String path, Object value) throws JSONException {
                // Null values are left out of the output, not written as JSON null.
                if (value == null) {
                    return;
                }

                // json key
                String key = path;
                // SerializedName replaces the scanner path as the key, so a field annotated
                // "package" is written under "package".
                if (field.isAnnotationPresent(SerializedName.class)) {
                    SerializedName annotation = field.getAnnotation(SerializedName.class);
                    key = annotation.value();
                }

                // 类型检测
                Class type = field.getType();
                // Exact type match: boxed Integer, double, arrays or nested objects are dropped
                // without error.
                boolean compatible = String.class.equals(type)
                        || int.class.equals(type)
                        || long.class.equals(type)
                        || boolean.class.equals(type);

                if (compatible) {
                    jsonObject.put(key, value);
                }
            }
        });

        return jsonObject.toString();
    }
}
