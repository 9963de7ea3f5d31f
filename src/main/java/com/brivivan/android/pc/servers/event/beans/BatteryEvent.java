package com.brivivan.android.pc.servers.event.beans;

/**
 * The battery's charge in percent, e.g. {"event":"battery","level":57}.
 */
public class BatteryEvent extends AbstractEvent {
    public int level;

    public BatteryEvent(int level) {
        super("battery");
        this.level = level;
    }
}
