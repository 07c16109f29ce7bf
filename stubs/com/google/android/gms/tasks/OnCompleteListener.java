// Stand-in for Play services OnCompleteListener: told when a Task completes.
package com.google.android.gms.tasks;

/**
 * Called on the main thread once the task has completed.
 */
public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
