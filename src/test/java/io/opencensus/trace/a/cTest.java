/*
 * Checks the summary factory c.b.a: its maps must stay as they were at the call and reject writes,
 * and a null argument must fail with a NullPointerException whose message names that parameter.
 */
package io.opencensus.trace.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertThrows;

import io.opencensus.trace.o;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

public class cTest {
    @Test
    public void summaryKeepsReadOnlyCopies() {
        Map<Object, Integer> latency = new HashMap<>(Map.of("fast", 3));
        Map<o.a_2, Integer> errors = new HashMap<>();
        c.b summary = c.b.a(latency, errors);
        // Changing the caller's maps after the call must not show in the summary, so c.b.a has to
        // copy them, not only wrap them.
        latency.put("slow", 1);
        errors.put(new o.a_2(), 2);
        assertEquals(Map.of("fast", 3), summary.a());
        assertEquals(Map.of(), summary.b());
        assertThrows(UnsupportedOperationException.class, () -> summary.a().clear());
        assertThrows(UnsupportedOperationException.class, () -> summary.b().clear());
        assertNotSame(c.a(), c.a());
    }

    @Test
    public void nullMapIsNamed() {
        assertEquals("numbersOfLatencySampledSpans",
                assertThrows(NullPointerException.class, () -> c.b.a(null, Map.of())).getMessage());
        assertEquals("numbersOfErrorSampledSpans",
                assertThrows(NullPointerException.class, () -> c.b.a(Map.of(), null)).getMessage());
    }
}
