/*
 * Throttles position reports for a player. Each call reads the current period, window index,
 * period index and position. When any of these changed, it dispatches message 2 at once and posts
 * it again after intervalMs. While they stay the same, it queues a position event at most once per
 * interval. pending and the last-* fields carry this state between calls.
 */
package unnamed;

import android.os.SystemClock;

import java.util.Objects;

public final class PositionReporter {
    public final int intervalMs;
    public long lastPositionUs;
    public long lastReportTimeMs;
    public Object lastPeriodId;
    public int lastWindowIndex;
    public int lastPeriodIndex;
    public final ComponentHolder playerHolder;
    /**
     * Set once a changed state has been dispatched; cleared, with one final dispatch, when the
     * config is found non-empty on entry.
     */
    public boolean pending;

    public PositionReporter(ComponentHolder componentHolder, int i) {
        this.playerHolder = componentHolder;
        this.intervalMs = i;
    }

    public final void reportPosition() {
        ComponentHolder componentHolder = this.playerHolder;
        PlayerDispatcher playerDispatcher = (PlayerDispatcher) componentHolder.dispatcher;
        Config config = (Config) componentHolder.player;
        // A non-empty config ends tracking, and message 2 is dispatched one last time only if a
        // report was pending.
        if (!config.isEmpty()) {
            if (this.pending) {
                playerDispatcher.dispatch(2);
            }
            this.pending = false;
            return;
        }
        Timeline timeline = config.getTimeline();
        boolean timelineEmpty = timeline.isEmpty();
        Object periodUid = null;
        if (!timelineEmpty) {
            periodUid = timeline.getUidOfPeriod(config.getCurrentPeriodIndex());
        }
        int windowIndex = config.getWindowIndex();
        int periodIndex = config.getPeriodIndex();
        long position = config.getPosition();
        // With a known period and a windowIndex of -1, the period's offset within its window is
        // converted and subtracted from the position.
        if (periodUid != null && windowIndex == -1) {
            position -= TimeUtils.usToMs(timeline.getPeriodByUid(periodUid, (Period) componentHolder.period).positionInWindowUs);
        }
        // getClass throws NullPointerException if the clock is missing, before any time is read.
        componentHolder.clock.getClass();
        long now = SystemClock.elapsedRealtime();
        boolean wasPending = this.pending;
        int interval = this.intervalMs;
        // Unchanged position: report only once the interval has passed
        if (wasPending && Objects.equals(periodUid, this.lastPeriodId) && windowIndex == this.lastWindowIndex && periodIndex == this.lastPeriodIndex && position == this.lastPositionUs) {
            // lastReportTimeMs is refreshed on each report, so the same state is reported once
            // per interval.
            long elapsed = now - this.lastReportTimeMs;
            // With intervalMs 1000 and a last report at 5000, a call at 5600 sees an elapsed time
            // of 600 and does nothing, while a call at 6100 sees 1100, queues the event and moves
            // lastReportTimeMs to 6100.
            if (elapsed >= interval) {
                this.lastReportTimeMs = now;
                PositionMessage positionMessage = new PositionMessage(2, interval);
                EventDispatcher eventDispatcher = (EventDispatcher) componentHolder.eventDispatcher;
                eventDispatcher.listeners.queueEvent(new PlayerEvent(2, positionMessage, 1003));
                return;
            }
            return;
        }
        // On the first call, or on any change, the new state is recorded and dispatched at once,
        // and message 2 is posted again after intervalMs.
        this.pending = true;
        this.lastReportTimeMs = now;
        this.lastPeriodId = periodUid;
        this.lastWindowIndex = windowIndex;
        this.lastPeriodIndex = periodIndex;
        this.lastPositionUs = position;
        playerDispatcher.dispatch(2);
        playerDispatcher.handler.sendEmptyMessageDelayed(2, interval);
    }
}
