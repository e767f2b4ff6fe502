// Stand-in for the support library's android.support.v4.util.LongSparseArray, which the data
// binding runtime (1.3.1, a support-library build) uses; this build takes androidx, whose
// LongSparseArray does the work.
package android.support.v4.util;

public class LongSparseArray<E> extends androidx.collection.LongSparseArray<E> {
}
