package com.normetix.common;

import com.hwangjr.rxbus.Bus;
import com.hwangjr.rxbus.thread.ThreadEnforcer;

/**
 * The platform's one event bus (tagged events, {@code @Subscribe} methods), on the rxbus library.
 */
public class RxBus {
    private static final RxBus DEFAULT = new RxBus();
    private final Bus bus = new Bus(ThreadEnforcer.ANY);

    public static RxBus getDefault() {
        return DEFAULT;
    }

    public void register(Object object) {
        bus.register(object);
    }

    /** Unregistering an object not (or no longer) registered does nothing. */
    public void unregister(Object object) {
        try {
            bus.unregister(object);
        } catch (IllegalArgumentException notRegistered) {
            // nothing to remove
        }
    }

    public void post(String tag, Object event) {
        bus.post(tag, event);
    }
}
