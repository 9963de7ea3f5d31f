package com.brivivan.common;

import com.google.gson.JsonObject;

public class ServerResponseUtils {

    /**
     * The JSON answer for a request that failed: {"result":0,"error":message}.
     */
    public static String getErrorResponse(String message) {
        JsonObject json = new JsonObject();
        json.addProperty("result", 0);
        json.addProperty("error", message);
        return json.toString();
    }
}
