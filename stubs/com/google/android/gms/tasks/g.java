// Stand-in for the tasks library's on-success listener.
package com.google.android.gms.tasks;

public interface g<T> {
    void a(T result);
}
