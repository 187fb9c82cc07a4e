// Part of the in-memory Firestore replacement: a document reference.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.i;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class f_2 {
    private final o store;
    final String path;

    f_2(o store, String path) {
        this.store = store;
        this.path = path;
    }

    /** The subcollection with this name. */
    public b_2 a(String collection) {
        return new b_2(store, path + "/" + collection);
    }

    /** Writes the document whole from a Map's fields; an object with no fields to write is refused. */
    @SuppressWarnings("unchecked")
    public i<Void> a(Object data) {
        if (!(data instanceof Map)) {
            throw new IllegalArgumentException("No properties to serialize found on " + data.getClass());
        }
        store.write(path, new HashMap<>((Map<String, Object>) data));
        return new i<>(null, null);
    }

    /** Updates fields of the document; fails when there is none. */
    public i<Void> a(Map<String, Object> fields) {
        Map<String, Object> old = store.documents.get(path);
        if (old == null) {
            return new i<>(null, new FirebaseFirestoreException("No document to update: " + path));
        }
        Map<String, Object> data = new HashMap<>(old);
        data.putAll(fields);
        store.write(path, data);
        return new i<>(null, null);
    }

    public i<Void> a(String field, Object value) {
        return a(Collections.singletonMap(field, value));
    }

    /** Deletes the document. */
    public void c() {
        store.write(path, null);
    }

    public i<j> d() {
        return new i<>(new j(this, store.documents.get(path)), null);
    }

    /** Calls listener now, and again after every write that changes the document. */
    public u a(k<j> listener) {
        return store.listen(new Runnable() {
            private boolean heard;
            private Map<String, Object> seen;

            @Override
            public void run() {
                Map<String, Object> data = store.documents.get(path);
                if (!heard || !Objects.equals(seen, data)) {
                    heard = true;
                    seen = data;
                    listener.a(new j(f_2.this, data), null);
                }
            }
        });
    }
}
