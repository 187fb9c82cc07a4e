// Stand-in for OpenCensus's precondition checks.
package io.opencensus.b;

public class c {
    /** Returns reference, or throws NullPointerException naming it when it is null. */
    public static <T> T a(T reference, Object name) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(name));
        }
        return reference;
    }
}
