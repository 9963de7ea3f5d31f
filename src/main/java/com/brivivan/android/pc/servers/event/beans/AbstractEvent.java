package com.brivivan.android.pc.servers.event.beans;

import com.brivivan.common.Jsonable;

/**
 * An event sent to the PC; its JSON names the kind of event under "event".
 */
public abstract class AbstractEvent extends Jsonable {
    public String event;

    protected AbstractEvent(String event) {
        this.event = event;
    }
}
