// Stand-in for com.ypy.eventbus (a repackaged EventBus, not served): hands every call on to
// de.greenrobot.event.EventBus 2.4.0, so the onEvent/onEventMainThread subscribers all share one bus.
package com.ypy.eventbus;

public class EventBus {
    private static final EventBus DEFAULT = new EventBus();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public void register(Object subscriber) {
        de.greenrobot.event.EventBus.getDefault().register(subscriber);
    }

    public void unregister(Object subscriber) {
        de.greenrobot.event.EventBus.getDefault().unregister(subscriber);
    }

    public void post(Object event) {
        de.greenrobot.event.EventBus.getDefault().post(event);
    }
}
