/*
 * Dialog button handler for the rating prompt: it marks the user as having rated in
 * APP_MASTER_PREFS, shows a toast asking for a review and opens the store through
 * AppUtils.openStore.
 */
package app.launcher;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

public final class RateClickListener implements DialogInterface.OnClickListener {
    public final Context context;

    public RateClickListener(Context context) {
        this.context = context;
    }

    /**
     * Stores "rated" as true before the other calls.
     */
    public void onClick(DialogInterface dialogInterface, int which) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences("APP_MASTER_PREFS", Context.MODE_PRIVATE).edit();
        editor.putBoolean("rated", true);
        // commit writes before the store opens, so the flag holds even if the app is left in the
        // background.
        editor.commit();
        AppUtils.showToast("Please give us a review", this.context);
        AppUtils.openStore(false, this.context);
    }
}
