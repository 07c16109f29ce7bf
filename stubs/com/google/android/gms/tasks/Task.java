// Stand-in for Play services Task: an outcome that completes once; listeners run on the main thread.
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Completes once, with a result or an exception. Each listener is posted to the main thread, also
 * when it is added after completion.
 */
public class Task<TResult> {
    private final List<OnCompleteListener<TResult>> listeners = new ArrayList<>();
    private boolean complete;
    private TResult result;
    private Exception exception;

    Task() {}

    /** Sets the outcome and posts the waiting listeners; later calls do nothing. */
    synchronized void complete(TResult result, Exception exception) {
        if (complete) {
            return;
        }
        complete = true;
        this.result = result;
        this.exception = exception;
        for (OnCompleteListener<TResult> listener : listeners) {
            post(listener);
        }
        listeners.clear();
    }

    private void post(OnCompleteListener<TResult> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
    }

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    public synchronized void addOnCompleteListener(OnCompleteListener<TResult> listener) {
        if (complete) {
            post(listener);
        } else {
            listeners.add(listener);
        }
    }

    /** Like addOnCompleteListener, but the listener is skipped once the activity is destroyed. */
    public void addOnCompleteListener(Activity activity, OnCompleteListener<TResult> listener) {
        // This stub skips the listener only once the activity is destroyed, so it still runs after
        // onStop; Play services removes an activity-scoped listener when the activity stops.
        addOnCompleteListener(task -> {
            if (!activity.isDestroyed()) {
                listener.onComplete(task);
            }
        });
    }

    /**
     * After success, runs the continuation on the executor and completes with the task it returns;
     * a failure passes straight through.
     */
    public <TContinuationResult> Task<TContinuationResult> onSuccessTask(Executor executor,
            SuccessContinuation<TResult, TContinuationResult> continuation) {
        Task<TContinuationResult> next = new Task<>();
        addOnCompleteListener(task -> {
            if (exception != null) {
                next.complete(null, exception);
                return;
            }
            executor.execute(() -> {
                try {
                    continuation.then(result).addOnCompleteListener(
                            then -> next.complete(then.result, then.exception));
                } catch (Exception e) {
                    next.complete(null, e);
                }
            });
        });
        return next;
    }
}
