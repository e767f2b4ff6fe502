// Stand-in for com.ypy.eventbus.c, the shortened name of the same bus some callers use:
// a() is the default bus, a(o) registers, d(o) unregisters, e(event) posts; all on de.greenrobot.event.EventBus.
package com.ypy.eventbus;

public class c {
    private static final c DEFAULT = new c();

    public static c a() {
        return DEFAULT;
    }

    public void a(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public void d(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public void e(Object event) {
        EventBus.getDefault().post(event);
    }
}
