package app.launcher;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rennenex.appmanager.R;

import java.util.ArrayList;

/**
 * Grid adapter for AppItem entries. It reuses convertView when one is passed in.
 */
public class LiteAppAdapter extends ArrayAdapter<AppItem> {

    public LiteAppAdapter(@NonNull Context context, ArrayList<AppItem> apps) {
        super(context, 0, apps);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // below line is to check if we have
        // recycled view or not.
        if (convertView == null) {
            // if the view is not recycled, we are inflating it here
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.lite_app_item, parent, false);
        }

        AppItem app = getItem(position);
        // initializing all our ui components
        // and setting data to it.
        TextView nameView = convertView.findViewById(R.id.idTVCourse);
        ImageView icon = convertView.findViewById(R.id.idIVcourse);

        nameView.setText(app.name);

        // Spaces are removed and the key is lowercased, e.g. "app_Some App" becomes
        // "drawable/app_someapp". A leading "@" is not understood by every resource lookup.
        String resourceName = "drawable/" + app.resourceKey.replace(" ","").toLowerCase();

        // getIdentifier returns 0 when no drawable matches. getDrawable then throws; the image is
        // cleared so that a reused cell shows no earlier item's icon.
        int resourceId = getContext().getResources().getIdentifier(resourceName, null, getContext().getPackageName());

        try{
            icon.setImageDrawable(getContext().getResources().getDrawable(resourceId));
        }catch (Exception e){
            icon.setImageDrawable(null);
            Log.d("RESOURCE Not Found: ",""+resourceId);
        }

        return convertView;
    }
}
