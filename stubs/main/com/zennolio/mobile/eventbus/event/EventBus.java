/*
 * Stand-in for the maker's event bus, which no registry serves. It hands on to the served
 * de.greenrobot:eventbus:2.4.0, which delivers a posted event to each registered subscriber's
 * public onEventMainThread(T) on the main thread.
 */
package com.zennolio.mobile.eventbus.event;

public class EventBus extends de.greenrobot.event.EventBus {
    private static final EventBus DEFAULT = new EventBus();

    public static EventBus getDefault() {
        return DEFAULT;
    }
}
