/*
 * Click handler that starts MoreOptionsActivity from the main activity with an explicit intent;
 * the clicked view is ignored, so several views can share one instance.
 */
package app.launcher;

import android.content.Intent;
import android.view.View;

import com.rennenex.appmanager.MainActivity;
import com.rennenex.appmanager.MoreOptionsActivity;

public class MoreOptionsClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MoreOptionsClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, MoreOptionsActivity.class));
    }
}
