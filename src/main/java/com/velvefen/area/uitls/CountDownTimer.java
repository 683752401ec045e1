package com.velvefen.area.uitls;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Counts down to a time in the future, as android.os.CountDownTimer does: onTick right at start
 * and then every interval with the time left, onFinish at the end, all on the main thread. start()
 * runs the whole countdown again, e.g. when a code is resent; after cancel() nothing more is
 * called.
 */
public abstract class CountDownTimer {
    private final long millisInFuture;
    private final long countDownInterval;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long stopTimeInFuture;
    private boolean cancelled = true;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (cancelled) {
                return;
            }
            long millisLeft = stopTimeInFuture - SystemClock.elapsedRealtime();
            if (millisLeft <= 0) {
                cancelled = true;
                onFinish();
                return;
            }
            long tickStart = SystemClock.elapsedRealtime();
            onTick(millisLeft);
            if (cancelled) {
                return;
            }
            // The next tick comes one interval after this one, less the time onTick took, but
            // never after the end, so onFinish is on time.
            long tickDuration = SystemClock.elapsedRealtime() - tickStart;
            long delay;
            if (millisLeft < countDownInterval) {
                delay = Math.max(0, millisLeft - tickDuration);
            } else {
                delay = countDownInterval - tickDuration;
                // A tick slower than the interval skips to the next interval boundary.
                while (delay < 0) {
                    delay += countDownInterval;
                }
            }
            handler.postDelayed(this, delay);
        }
    };

    /**
     * @param millisInFuture    how long the countdown runs, in ms
     * @param countDownInterval the time between onTick calls, in ms
     */
    public CountDownTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    /**
     * Called every interval with the time left, the first time right at start.
     */
    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    /**
     * (Re)starts the countdown from the full time. A time of 0 or less finishes at once.
     */
    public final void start() {
        handler.removeCallbacks(tick);
        cancelled = false;
        if (millisInFuture <= 0) {
            cancelled = true;
            onFinish();
            return;
        }
        stopTimeInFuture = SystemClock.elapsedRealtime() + millisInFuture;
        tick.run();
    }

    /**
     * Stops the countdown; neither onTick nor onFinish is called afterwards.
     */
    public final void cancel() {
        cancelled = true;
        handler.removeCallbacks(tick);
    }
}
