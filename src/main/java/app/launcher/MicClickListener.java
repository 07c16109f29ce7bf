/*
 * Click handler for the mic button. It asks the system for a free-form speech recognizer, bound to
 * the one MainActivity that will receive the recognized text.
 */
package app.launcher;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;

import com.rennenex.appmanager.MainActivity;

/**
 * Starts speech recognition for a free-form query. The result comes back to
 * MainActivity.onActivityResult under request code 1.
 */
public class MicClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MicClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        try {
            activity.startActivityForResult(intent, 1);
        } catch (ActivityNotFoundException e) {
            // Reached when no installed activity handles the recognizer intent; the tap then only
            // shows a toast and nothing starts.
            AppUtils.showToast("Not supported by your device", activity);
        }
    }
}
