// Part of the in-memory Firestore replacement: a document in a query's results.
package com.google.firebase.firestore;

import java.util.Map;

public class ab extends j {
    ab(f_2 reference, Map<String, Object> data) {
        super(reference, data);
    }
}
