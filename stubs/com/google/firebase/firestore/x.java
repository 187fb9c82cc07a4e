// Part of the in-memory Firestore replacement: a query over one collection, ordered by a field and limited.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.i;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class x {
    public enum a_2 {
        DESCENDING
    }

    final o store;
    final String path;
    private final String field;
    private final a_2 direction;
    private final long limit;

    x(o store, String path, String field, a_2 direction, long limit) {
        this.store = store;
        this.path = path;
        this.field = field;
        this.direction = direction;
        this.limit = limit;
    }

    /** Orders by field; documents without it are left out. */
    public x a(String field, a_2 direction) {
        return new x(store, path, field, direction, limit);
    }

    public x a(long limit) {
        return new x(store, path, field, direction, limit);
    }

    public i<ac> b() {
        return new i<>(snapshot(new HashMap<>()), null);
    }

    /** Calls listener now, and again with the changes after every write that changes the results. */
    public u a(k<ac> listener) {
        // Unlike Firestore, which delivers snapshots asynchronously, this listener runs
        // synchronously inside the registering call and inside every store write.
        return store.listen(new Runnable() {
            private Map<String, ab> seen;

            @Override
            public void run() {
                boolean first = seen == null;
                ac snapshot = snapshot(first ? new HashMap<>() : seen);
                seen = new HashMap<>();
                for (ab document : snapshot) {
                    seen.put(document.a(), document);
                }
                if (first || !snapshot.b().isEmpty()) {
                    listener.a(snapshot, null);
                }
            }
        });
    }

    /** The results now, with their changes since before. */
    private ac snapshot(Map<String, ab> before) {
        List<ab> documents = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> entry : store.documents.entrySet()) {
            String key = entry.getKey();
            if (key.startsWith(path + "/") && key.indexOf('/', path.length() + 1) < 0
                    && (field == null || entry.getValue().containsKey(field))) {
                documents.add(new ab(new f_2(store, key), entry.getValue()));
            }
        }
        if (field != null) {
            Comparator<ab> order = (one, two) -> compare(one.data.get(field), two.data.get(field));
            documents.sort(direction == a_2.DESCENDING ? order.reversed() : order);
        }
        documents = documents.subList(0, (int) Math.min(limit, documents.size()));
        List<d_2> changes = new ArrayList<>();
        Map<String, ab> gone = new HashMap<>(before);
        for (ab document : documents) {
            ab old = gone.remove(document.a());
            if (old == null) {
                changes.add(new d_2(d_2.a_2.ADDED, document));
            } else if (!old.data.equals(document.data)) {
                changes.add(new d_2(d_2.a_2.MODIFIED, document));
            }
        }
        for (ab document : gone.values()) {
            changes.add(new d_2(d_2.a_2.REMOVED, document));
        }
        return new ac(documents, changes);
    }

    private static int compare(Object one, Object two) {
        if (one instanceof Number && two instanceof Number) {
            return Double.compare(((Number) one).doubleValue(), ((Number) two).doubleValue());
        }
        // Values other than two numbers are compared as strings here; Firestore instead orders
        // mixed types by type first, putting every number before any string.
        return String.valueOf(one).compareTo(String.valueOf(two));
    }
}
