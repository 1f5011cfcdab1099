/*
 * Runs a background thread that, about every 100 ms, posts an AdViewUpdateTask to a Handler made
 * on the thread that first calls start, so viewability checks run there rather than on the poller
 * thread. The watched view is held only weakly, and polling stops itself once that view has been
 * collected. stop clears the thread field, which ends the loop because run keeps going only while
 * the current thread is still the stored one.
 */
package com.nordelin.ads;

import android.os.Handler;

import java.lang.ref.WeakReference;

final class AdViewPoller
implements Runnable {
    final AdView adView;
    private volatile Thread thread;
    private Handler handler;
    volatile boolean running;
    private WeakReference viewRef;

    public AdViewPoller(AdView adView, AdView view) {
        this.adView = adView;
        this.thread = null;
        this.handler = null;
        this.running = false;
        this.viewRef = new WeakReference<AdView>(view);
    }

    public final void start() {
        if (this.thread == null) {
            this.thread = new Thread(this);
        }
        if (this.handler == null) {
            this.handler = new Handler();
        }
        try {
            this.running = true;
            this.thread.start();
        } catch (IllegalThreadStateException illegalThreadStateException) {
        }
    }

    public final void stop() {
        this.running = false;
        this.thread = null;
    }

    @Override
    public final void run() {
        while (this.running && Thread.currentThread() == this.thread) {
            AdView adView = (AdView)this.viewRef.get();
            if (adView != null) {
                this.handler.post(new AdViewUpdateTask(this, adView));
                try {
                    Thread.sleep(100L);
                } catch (InterruptedException interruptedException) {
                }
                continue;
            }
            this.stop();
            break;
        }
    }
}
