// Part of the in-memory Firestore replacement: a snapshot listener.
package com.google.firebase.firestore;

public interface k<T> {
    void a(T value, FirebaseFirestoreException error);
}
