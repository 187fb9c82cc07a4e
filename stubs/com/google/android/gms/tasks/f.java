// Stand-in for the tasks library's on-failure listener.
package com.google.android.gms.tasks;

public interface f {
    void a(Exception exception);
}
