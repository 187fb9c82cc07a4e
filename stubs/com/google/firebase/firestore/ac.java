// Part of the in-memory Firestore replacement: a query's results, with their changes since the last ones.
package com.google.firebase.firestore;

import java.util.Iterator;
import java.util.List;

public class ac implements Iterable<ab> {
    private final List<ab> documents;
    private final List<d_2> changes;

    ac(List<ab> documents, List<d_2> changes) {
        this.documents = documents;
        this.changes = changes;
    }

    @Override
    public Iterator<ab> iterator() {
        return documents.iterator();
    }

    public List<d_2> b() {
        return changes;
    }
}
