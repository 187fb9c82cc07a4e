// Stand-in for Firebase's storage: the app takes it and uses none of it.
package com.google.firebase.storage;

public class d {
    private static final d instance = new d();

    public static d a() {
        return instance;
    }
}
