// Stand-in for Play services SuccessContinuation: the next step after a successful Task.
package com.google.android.gms.tasks;

/**
 * Turns the result of a successful task into a new task.
 */
public interface SuccessContinuation<TResult, TContinuationResult> {
    Task<TContinuationResult> then(TResult result) throws Exception;
}
