// Stand-in for the registrant Flutter generates for a module's plugins (io.flutter, not served):
// the module here has no plugins to register.
package io.flutter.plugins;

import io.flutter.embedding.engine.FlutterEngine;

public final class GeneratedPluginRegistrant {
    public static void registerWith(FlutterEngine flutterEngine) {
    }
}
