// Stand-in for the tasks library's on-complete listener.
package com.google.android.gms.tasks;

public interface e<T> {
    void a(i<T> task);
}
