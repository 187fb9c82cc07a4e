// A small working in-memory replacement for Firestore: one store for the life of the process, documents kept
// by path (users/{uid}/messages/{id}), and listeners told again after every write.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class o {
    private static final o instance = new o();
    final Map<String, Map<String, Object>> documents = new TreeMap<>();
    private final List<Runnable> listeners = new ArrayList<>();

    public static o a() {
        return instance;
    }

    /** The collection at path. */
    public b_2 a(String path) {
        return new b_2(this, path);
    }

    /** Replaces the document at path with data, or deletes it when data is null. */
    void write(String path, Map<String, Object> data) {
        if (data == null) {
            documents.remove(path);
        } else {
            documents.put(path, data);
        }
        for (Runnable listener : new ArrayList<>(listeners)) {
            listener.run();
        }
    }

    /** Runs refresh now and after every write. */
    u listen(Runnable refresh) {
        listeners.add(refresh);
        refresh.run();
        return new u();
    }
}
