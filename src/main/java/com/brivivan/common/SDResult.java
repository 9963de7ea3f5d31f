package com.brivivan.common;

/**
 * The result code of an action the PC asked for.
 */
public class SDResult extends Jsonable {
    public int result;

    public SDResult(int result) {
        this.result = result;
    }
}
