package com.brivivan.android.pc.otto;

import com.squareup.otto.Bus;

/**
 * The app's one event bus; events are posted on the main thread.
 */
public final class EventBusProvider {

    private static final Bus BUS = new Bus();

    private EventBusProvider() {
    }

    public static Bus getBus() {
        return BUS;
    }
}
