// Part of the in-memory Firestore replacement: one change in a query's results.
package com.google.firebase.firestore;

public class d_2 {
    public enum a_2 {
        ADDED, MODIFIED, REMOVED
    }

    private final a_2 type;
    private final ab document;

    d_2(a_2 type, ab document) {
        this.type = type;
        this.document = document;
    }

    public a_2 a() {
        return type;
    }

    public ab b() {
        return document;
    }
}
