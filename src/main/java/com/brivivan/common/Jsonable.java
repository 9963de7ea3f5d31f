package com.brivivan.common;

import com.google.gson.Gson;

/**
 * Base of the beans that travel to the PC as JSON: toString() is the object's JSON.
 */
public abstract class Jsonable {

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
