package com.brivivan.android.pc.servers.event;

/**
 * The event service, which LocalService.dispatchEvent takes from the graph.
 */
@dagger.Module(injects = EventService.class, complete = false, library = true)
public class EventServiceModule {
}
