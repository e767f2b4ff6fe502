// Stand-in for Realm's RealmQuery: equality filters on fields, results sorted by a field.
package io.realm;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E> {
    private final List<E> candidates;

    RealmQuery(List<E> all) {
        candidates = new ArrayList<>(all);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return filter(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return filter(fieldName, value);
    }

    private RealmQuery<E> filter(String fieldName, Object value) {
        candidates.removeIf(o -> !Objects.equals(Realm.fieldValue(o, fieldName), value));
        return this;
    }

    public RealmResults<E> findAll() {
        // A fixed copy of the matches, unlike Realm, whose results update live when the stored
        // data changes.
        return new RealmResults<>(candidates);
    }

    /** Ascending by the field; objects without a value come last. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmResults<E> findAllSorted(String fieldName) {
        List<E> sorted = new ArrayList<>(candidates);
        sorted.sort(Comparator.comparing(o -> (Comparable) Realm.fieldValue(o, fieldName),
                Comparator.nullsLast(Comparator.naturalOrder())));
        return new RealmResults<>(sorted);
    }
}
