/*
 * Sorts JSONObject app entries by their "name" strings using String.compareTo, which is
 * case-sensitive, so "Zoom" comes before "apple".
 */
package app.launcher;

import com.rennenex.appmanager.AppsListActivity;

import java.util.Comparator;

import org.json.JSONException;
import org.json.JSONObject;

// Class to sort apps on their names
public class AppNameComparator implements Comparator{

    public AppNameComparator(AppsListActivity activity) {}

    @Override
    public int compare(Object o1, Object o2) {
        JSONObject json1 = (JSONObject) o1;
        JSONObject json2 =  (JSONObject) o2;

        String x1 = "";
        String x2 = "";

        // If the first object lacks "name", the second is never read and both stay empty, so the
        // pair compares equal.
        try {
            x1 = (String) json1.get("name");
            x2 = (String) json2.get("name");
        }
        catch(JSONException ex)
        {
        }

        return x1.compareTo(x2);
    }
}
