// Stand-in for Realm's RealmResults: the objects a query found, in order.
package io.realm;

import java.util.ArrayList;
import java.util.Collection;

public class RealmResults<E> extends ArrayList<E> {
    RealmResults(Collection<E> found) {
        super(found);
    }

    /** The first object, or defaultValue when there is none. */
    public E first(E defaultValue) {
        return isEmpty() ? defaultValue : get(0);
    }
}
