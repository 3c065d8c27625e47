/*
 * Static helpers that record counters and timers in Micrometer's global registry, tagged with one
 * "tag" key or none; every overload funnels into the three-argument recordMany or four-argument
 * timer.
 */
package com.monitor.metric;

import io.micrometer.core.instrument.Metrics;
import io.micrometer.core.instrument.Tags;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * 指标监控
 * 一次记录一个指标和多次记录指标，其中多次记录可以设置记录多个数，目前一次记录和多次记录的区别就是数量不一样
 */
public class ZMonitor {

    /**
     * 一次记录一个指标
     *
     * @param metric 指标名称
     * @param tag    标签
     */
    public static void recordOne(String metric, String tag) {
        recordMany(metric, tag, null);
    }

    /**
     * 记录一个指标，计数增加 num，num 为空时增加 1
     *
     * @param metric 指标名称
     * @param tag    标签
     * @param num    次数
     */
    public static void recordMany(String metric, String tag, Double num) {
        // A null tag gives an untagged series, separate from tagged ones; a null num adds 1, so
        // recordOne("x") adds 1.0.
        Metrics.counter(metric, Objects.nonNull(tag) ? Tags.of("tag", tag) : Tags.empty()).increment(Objects.nonNull(num) ? num : 1);
    }

    public static void recordOne(String metric) {
        recordMany(metric, null);
    }

    public static void recordMany(String metric, Double num) {
        recordMany(metric, null, num);
    }


    public static void timer(String metric, String tag, Long time, TimeUnit timeUnit) {
        // time is unboxed here, so a null time throws NullPointerException.
        Metrics.timer(metric, Objects.nonNull(tag) ? Tags.of("tag", tag) : Tags.empty()).record(time, timeUnit);
    }

    public static void timer(String metric, Long time, TimeUnit timeUnit) {
        timer(metric, null, time, timeUnit);
    }

}
