// Stand-in for the support library's android.support.v4.util.Pools, which the data binding runtime
// (1.3.1, a support-library build) uses; this build takes androidx, whose Pools do the work.
package android.support.v4.util;

public final class Pools {
    private Pools() {
    }

    public static class SynchronizedPool<T> extends androidx.core.util.Pools.SynchronizedPool<T> {
        public SynchronizedPool(int maxPoolSize) {
            super(maxPoolSize);
        }
    }
}
