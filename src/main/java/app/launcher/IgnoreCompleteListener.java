/*
 * Completion listener that does nothing: the task's outcome, success or failure, is dropped, and
 * so is the activity passed in.
 */
package app.launcher;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.rennenex.appmanager.MainActivity;

public class IgnoreCompleteListener implements OnCompleteListener<Object> {
    public IgnoreCompleteListener(MainActivity activity) {}

    @Override
    public void onComplete(@NonNull Task<Object> task) {}
}
