package com.normetix.base.model;

/**
 * Posted on the RxBus on "rx_login_state_change" (state 0: signed in, 1: signed out) and on
 * "rx_login_cancel".
 */
public class LoginEvent {
    private final int state;

    public LoginEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
