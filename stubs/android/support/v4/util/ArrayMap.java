// Stand-in for the support library's android.support.v4.util.ArrayMap, which the data binding
// runtime (1.3.1, a support-library build) uses; this build takes androidx, whose ArrayMap does
// the work.
package android.support.v4.util;

public class ArrayMap<K, V> extends androidx.collection.ArrayMap<K, V> {
}
