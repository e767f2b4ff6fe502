// Stand-in for Flutter's engine (io.flutter, not served; the Flutter engine is native and no Dart
// code is built here): holds its navigation channel and Dart executor; no Dart code runs.
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.systemchannels.NavigationChannel;

public class FlutterEngine {
    private final NavigationChannel navigationChannel = new NavigationChannel();
    private final DartExecutor dartExecutor = new DartExecutor();

    public FlutterEngine(Context context) {
    }

    public NavigationChannel getNavigationChannel() {
        return navigationChannel;
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    /** Releases the engine; no Dart code runs here, so there is nothing to stop. */
    public void destroy() {
    }
}
