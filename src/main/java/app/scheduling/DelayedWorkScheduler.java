/*
 * Keeps at most one pending runnable per work id in a map and hands each new runnable to the alarm
 * with a delay. When that runnable runs, it logs the id and passes the work spec to the delegate.
 * Both schedule and cancel first take out any runnable already stored for the id and pass it to
 * alarm.b.
 */
package app.scheduling;

import g2.k_2;
import g2.r_2;

import app.scheduling.b_2;

import java.util.HashMap;
import java.util.Map;

import o2.p_2;

public class DelayedWorkScheduler {
    static final String TAG = k_2.f("DelayedWorkTracker");

    final b_2 delegate;
    private final r_2 alarm;
    private final Map scheduledRunnables;

    public DelayedWorkScheduler(b_2 delegate, r_2 alarm) {
        this.delegate = delegate;
        this.alarm = alarm;
        this.scheduledRunnables = new HashMap();
    }

    public void schedule(p_2 workSpec) {
        // Any earlier runnable for this id is removed before the new one is stored, so repeated
        // calls for the same id leave one map entry.
        Runnable runnable = (Runnable)this.scheduledRunnables.remove(workSpec.a);
        if (runnable != null) {
            this.alarm.b(runnable);
        }

        Runnable r = new Runnable() {
            @Override
            public void run() {
                k_2.c().a(TAG, String.format("Scheduling work %s", workSpec.a));
                delegate.a(workSpec);
            }
        };
        this.scheduledRunnables.put(workSpec.a, r);
        long now = System.currentTimeMillis();
        long triggerTime = workSpec.a();
        // The delay is workSpec.a() minus the current wall-clock time. If a() returns now plus
        // 5000, the delay is 5000, and a value already in the past gives a negative delay.
        long duration = triggerTime - now;
        this.alarm.a(duration, r);
    }

    /**
     * An id with no stored runnable does nothing.
     */
    public void cancel(String workSpecId) {
        Runnable runnable = (Runnable)this.scheduledRunnables.remove(workSpecId);
        if (runnable != null) {
            this.alarm.b(runnable);
        }

    }
}
