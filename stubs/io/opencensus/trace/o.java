// Stand-in for OpenCensus's span status: a bare type, as its caller only names it and its nested code type.
package io.opencensus.trace;

public class o {
    public static class a_2 {
    }
}
