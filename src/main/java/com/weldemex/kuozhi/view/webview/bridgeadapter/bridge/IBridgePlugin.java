/*
 * Contract for a named plugin that receives a BridgePluginContext and runs string actions with
 * JSON arguments. It either returns an object or reports through a BridgeCallback.
 */
package com.weldemex.kuozhi.view.webview.bridgeadapter.bridge;

import org.json.JSONArray;
import org.json.JSONException;

public interface IBridgePlugin {
    public String getName();

    public void initialize(BridgePluginContext context);

    public Object executeAnsy(String action, JSONArray args);

    public boolean execute(String action, JSONArray args, BridgeCallback callback) throws JSONException;
}
