/*
 * List adapter over a JSONArray of installed apps, each an object with "name" and "pkg" strings.
 * getView reads the object at the row's position, shows the name and fetches the icon from the
 * PackageManager by package name. The row count follows the array length at the time of each call.
 */
package app.launcher;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennenex.appmanager.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InstalledAppsAdapter extends BaseAdapter {

    public JSONArray apps;
    public LayoutInflater inflater;
    public Context context;

    public InstalledAppsAdapter(Context c, JSONArray apps, int[] icons) {
        if (c ==null) System.out.print( "NULLLLLLLLLLLLL");
        context = c;
        this.apps = apps;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return apps.length();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A fresh row is inflated on every call; the recycled view passed in is not reused.
        View itemView = inflater.inflate(R.layout.installed_app_item, null);
        TextView label = itemView.findViewById(R.id.textView);
        ImageView icon = itemView.findViewById(R.id.icon);

        JSONObject app = null;
        try {
            app = apps.getJSONObject(i);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String name = null, pkg = null;
        try {
            name = app.getString("name");
            pkg = app.getString("pkg");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A name left null by a failed read shows as empty text.
        label.setText(name);
        PackageManager pm = context.getPackageManager();
        Drawable appIcon = null;
        try {
            appIcon = pm.getApplicationIcon(pkg);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        icon.setImageDrawable(appIcon);
        return itemView;
    }


}
