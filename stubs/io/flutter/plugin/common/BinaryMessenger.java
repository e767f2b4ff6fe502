// Stand-in for Flutter's binary messenger (io.flutter, not served): what a channel talks through.
package io.flutter.plugin.common;

public interface BinaryMessenger {
}
