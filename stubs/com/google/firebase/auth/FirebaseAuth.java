// Stand-in for the sign-in service (not rebuilt): an anonymous sign-in always succeeds with a new random id.
package com.google.firebase.auth;

import com.google.android.gms.tasks.i;

import java.util.UUID;

public class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();
    private g currentUser;

    public static FirebaseAuth getInstance() {
        return instance;
    }

    /** The signed-in user, or null. */
    public g a() {
        return currentUser;
    }

    /** Signs in anonymously. */
    public i<c> e() {
        currentUser = new g(UUID.randomUUID().toString());
        return new i<>(new c(), null);
    }
}
