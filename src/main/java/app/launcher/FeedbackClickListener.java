/*
 * Dialog button handler that stores "rated" as true in APP_MASTER_PREFS, committing it
 * synchronously, then shows a thanks toast. Which button was pressed is ignored, so any button it
 * is attached to does the same.
 */
package app.launcher;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

public final class FeedbackClickListener implements DialogInterface.OnClickListener {
    public final Context context;

    public FeedbackClickListener(Context context) {
        this.context = context;
    }

    public void onClick(DialogInterface dialogInterface, int which) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences("APP_MASTER_PREFS", Context.MODE_PRIVATE).edit();
        editor.putBoolean("rated", true);
        editor.commit();
        AppUtils.showToast("Thanks for your feedback. We will work to improve.", this.context);
    }
}
