// Part of the in-memory Firestore replacement: a document as read, which may not exist.
package com.google.firebase.firestore;

import java.util.HashMap;
import java.util.Map;

public class j {
    private final f_2 reference;
    final Map<String, Object> data;

    j(f_2 reference, Map<String, Object> data) {
        this.reference = reference;
        this.data = data;
    }

    /** Whether the document exists. */
    public boolean c() {
        return data != null;
    }

    /** A fresh copy of the fields, or null. */
    public Map<String, Object> d() {
        return data == null ? null : new HashMap<>(data);
    }

    /** The document's id. */
    public String a() {
        return reference.path.substring(reference.path.lastIndexOf('/') + 1);
    }

    public f_2 e() {
        return reference;
    }
}
