/*
 * Times player phases with the monotonic SystemClock.elapsedRealtime clock. start stores a phase's
 * begin time, stop removes it and logs the elapsed milliseconds, and mark logs a single timestamp.
 * The map is static and shared by all callers; a second start overwrites the first.
 */
package com.talletia.iptvclient.android.iptvclient.player.common;

import android.os.SystemClock;

import com.talletia.androidsdk.log.Logger;

import java.util.EnumMap;

/** 播放器性能计时: 记录各阶段耗时和关键时间点 */
public class PerfTimer
{
  public enum TimedPhase { RUN_TIME, PAUSE_TIME, SEEK_TIME }

  public enum TimePoint { OPEN_COMPLETE_TIME, SEEK_COMPLETE_TIME }

  private static final EnumMap<TimedPhase, Long> started = new EnumMap<TimedPhase, Long>(TimedPhase.class);

  public static void start(TimedPhase phase)
  {
    started.put(phase, SystemClock.elapsedRealtime());
  }

  public static void stop(TimedPhase phase)
  {
    // Removing the entry logs each start at most once, and a stop without a start logs nothing;
    // for example, start at 1000 and stop at 1250 logs 250ms.
    Long begin = started.remove(phase);
    if (begin != null)
      Logger.info("PerfTimer", phase + " cost " + (SystemClock.elapsedRealtime() - begin) + "ms");
  }

  public static void mark(TimePoint point)
  {
    Logger.info("PerfTimer", point + " at " + SystemClock.elapsedRealtime());
  }
}
