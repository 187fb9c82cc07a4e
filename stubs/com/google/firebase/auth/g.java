// Stand-in for the sign-in service's user.
package com.google.firebase.auth;

public class g {
    private final String uid;

    g(String uid) {
        this.uid = uid;
    }

    /** The user's id. */
    public String a() {
        return uid;
    }
}
