package com.fenlenix.farmeraar.view;

/**
 * Declares two no-argument callbacks, show and hidden, with no return value.
 */
public interface InputWindowListener {

    public void show();

    public void hidden();

}
