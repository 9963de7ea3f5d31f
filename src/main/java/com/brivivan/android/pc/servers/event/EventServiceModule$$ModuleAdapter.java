/*
 * Describes EventServiceModule to Dagger: EventService is its entry point and it adds no bindings.
 * It is incomplete, so EventService's Context can come from another module.
 */
package com.brivivan.android.pc.servers.event;

import dagger.internal.ModuleAdapter;

public final class EventServiceModule$$ModuleAdapter extends ModuleAdapter<EventServiceModule> {
  private static final String[] INJECTS = { "members/com.brivivan.android.pc.servers.event.EventService" };
  private static final Class<?>[] STATICS = {  };
  private static final Class<?>[] INCLUDES = {  };

  public EventServiceModule$$ModuleAdapter() {
    super(EventServiceModule.class, INJECTS, STATICS, false /*overrides*/, INCLUDES, false /*complete*/, true /*library*/);
  }
}
