package com.normetix.business.maintab.tool;

/**
 * The dialogs shown at start once the update check has nothing to offer. The code names none
 * yet, so there is nothing to show.
 */
public class StartupDialogTool {
    private static final StartupDialogTool DEFAULT = new StartupDialogTool();

    public static StartupDialogTool getDefault() {
        return DEFAULT;
    }

    public void showStartUpDialogs() {
    }
}
