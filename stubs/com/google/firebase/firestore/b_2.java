// Part of the in-memory Firestore replacement: a collection.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.i;

import java.util.Map;
import java.util.UUID;

public class b_2 extends x {
    b_2(o store, String path) {
        super(store, path, null, null, Long.MAX_VALUE);
    }

    /** The document with this id. */
    public f_2 a(String id) {
        return new f_2(store, path + "/" + id);
    }

    /** Adds a document under a new random id. */
    public i<f_2> a(Map<String, Object> data) {
        f_2 document = a(UUID.randomUUID().toString().replace("-", ""));
        document.a((Object) data);
        return new i<>(document, null);
    }
}
