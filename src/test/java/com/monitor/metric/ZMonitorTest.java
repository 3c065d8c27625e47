/*
 * Tests that ZMonitor's static helpers record counters and timers into Micrometer's global
 * registry, reading results back from a SimpleMeterRegistry attached to it. The registry is shared
 * and never cleared, so each test uses its own meter names.
 */
package com.monitor.metric;

import io.micrometer.core.instrument.Metrics;
import io.micrometer.core.instrument.Timer;
import io.micrometer.core.instrument.simple.SimpleMeterRegistry;
import org.junit.Test;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;

public class ZMonitorTest {

    private static final SimpleMeterRegistry registry = new SimpleMeterRegistry();

    static {
        // Attaching before any test runs lets meters that ZMonitor creates through the global
        // Metrics registry reach this registry.
        Metrics.addRegistry(registry);
    }

    @Test
    public void recordOne() {
        ZMonitor.recordOne("one");
        assertEquals(1, registry.get("one").counter().count(), 0);
        ZMonitor.recordOne("one.tagged", "paid");
        ZMonitor.recordOne("one.tagged", "paid");
        // The tagged overload is expected to store its extra argument under the tag key "tag".
        assertEquals(2, registry.get("one.tagged").tag("tag", "paid").counter().count(), 0);
    }

    @Test
    public void recordMany() {
        ZMonitor.recordMany("many", 2.5);
        ZMonitor.recordMany("many", null);
        // The 2.5 recorded earlier plus the expected 3.5 total means a null amount should add 1.
        assertEquals(3.5, registry.get("many").counter().count(), 0);
        ZMonitor.recordMany("many.tagged", "book", 2.5);
        assertEquals(2.5, registry.get("many.tagged").tag("tag", "book").counter().count(), 0);
    }

    @Test
    public void timer() {
        ZMonitor.timer("time", 2L, TimeUnit.SECONDS);
        Timer timer = registry.get("time").timer();
        assertEquals(1, timer.count());
        assertEquals(2, timer.totalTime(TimeUnit.SECONDS), 0);
        ZMonitor.timer("time.tagged", "db", 30L, TimeUnit.MILLISECONDS);
        timer = registry.get("time.tagged").tag("tag", "db").timer();
        assertEquals(1, timer.count());
        assertEquals(30, timer.totalTime(TimeUnit.MILLISECONDS), 0);
    }
}
