/*
 * Abstract class c hands out a private subclass through its factory a(). Its nested abstract class
 * b holds two Integer-valued maps, one keyed by Object and one by o.a_2. b.a puts each input map
 * through io.opencensus.b.c.a, copies the result into a new HashMap and wraps that copy
 * unmodifiable before building io.opencensus.trace.a.a_2, so later edits to the caller's maps are
 * not seen through a() or b().
 */
package io.opencensus.trace.a;

import io.opencensus.trace.o;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public abstract class c {
    protected c() {
    }

    static c a() {
        return new a_2();
    }

    private static final class a_2 extends c {
        /**
         * One shared b is built once by b.a from two empty maps.
         */
        private static final b a = b.a(Collections.emptyMap(), Collections.emptyMap());
        private final Set<String> b_3;

        private a_2() {
            // Each instance gets its own empty set.
            this.b_3 = new HashSet<>();
        }
    }

    public static abstract class b {
        b() {
        }

        public static b a(Map<Object, Integer> numbersOfLatencySampledSpans, Map<o.a_2, Integer> numbersOfErrorSampledSpans) {
            return new io.opencensus.trace.a.a_2(Collections.unmodifiableMap(new HashMap<>(io.opencensus.b.c.a(numbersOfLatencySampledSpans, "numbersOfLatencySampledSpans"))), Collections.unmodifiableMap(new HashMap<>(io.opencensus.b.c.a(numbersOfErrorSampledSpans, "numbersOfErrorSampledSpans"))));
        }

        public abstract Map<o.a_2, Integer> b();

        public abstract Map<Object, Integer> a();
    }
}
