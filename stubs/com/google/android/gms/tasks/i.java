// Stand-in for the tasks library's task: here every task is already finished, with a result or an exception,
// so each listener is called at once.
package com.google.android.gms.tasks;

import android.app.Activity;

public class i<T> {
    private final T result;
    private final Exception exception;

    public i(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    /** Whether it succeeded. */
    public boolean b() {
        return exception == null;
    }

    public T d() {
        return result;
    }

    public Exception e() {
        return exception;
    }

    public i<T> a(e<T> listener) {
        listener.a(this);
        return this;
    }

    public i<T> a(Activity activity, e<T> listener) {
        return a(listener);
    }

    public i<T> a(g<T> listener) {
        if (b()) {
            listener.a(result);
        }
        return this;
    }

    public i<T> a(f listener) {
        if (!b()) {
            listener.a(exception);
        }
        return this;
    }
}
