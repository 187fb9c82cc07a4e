/*
 * Holds a summary's two count maps, latency-sampled and error-sampled, exactly as handed in: the
 * constructor stores the references, and a() and b() return those same objects.
 */
package io.opencensus.trace.a;

import io.opencensus.trace.o;

import java.util.Map;

/** The summary that c.b.a builds: it holds the two maps it is handed. */
final class a_2 extends c.b {
    private final Map<Object, Integer> numbersOfLatencySampledSpans;
    private final Map<o.a_2, Integer> numbersOfErrorSampledSpans;

    /**
     * No null check or copy happens here.
     */
    a_2(Map<Object, Integer> numbersOfLatencySampledSpans, Map<o.a_2, Integer> numbersOfErrorSampledSpans) {
        this.numbersOfLatencySampledSpans = numbersOfLatencySampledSpans;
        this.numbersOfErrorSampledSpans = numbersOfErrorSampledSpans;
    }

    @Override
    public Map<Object, Integer> a() {
        return numbersOfLatencySampledSpans;
    }

    @Override
    public Map<o.a_2, Integer> b() {
        return numbersOfErrorSampledSpans;
    }
}
