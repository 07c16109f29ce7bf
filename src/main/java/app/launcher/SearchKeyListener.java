/*
 * Turns the search box's Enter key into navigation: on key down it hides the keyboard, builds a
 * URL from the typed text and opens it through the main activity as an app item named "Browser".
 * Enter key-down is consumed; other events pass through.
 */
package app.launcher;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.rennenex.appmanager.MainActivity;

import java.net.URLEncoder;

public class SearchKeyListener implements View.OnKeyListener {
    public final MainActivity activity;
    public final EditText input;

    public SearchKeyListener(MainActivity activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                (keyCode == KeyEvent.KEYCODE_ENTER)) {
            // Perform action on key press
            try {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(input.getWindowToken(), 0);

                String query = input.getText().toString();
                String url;
                if (query.startsWith("https://")) {
                    url = query;
                } else if (query.contains(".com")) {
                    url = "https://" + query;
                } else {
                    url = "https://www.google.com/search?q=" + URLEncoder.encode(query, "UTF-8");
                }

                // AppItem ignores the logo argument; the item's resource key becomes
                // "app_Browser".
                AppItem app = new AppItem("Browser", 0, url);
                activity.openApp(app);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        return false;
    }
}
