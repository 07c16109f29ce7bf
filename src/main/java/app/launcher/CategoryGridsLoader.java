/*
 * Runnable that reveals the lite_apps section and fills its six category grids, passing each grid
 * view and the matching app list from the main activity to populateGrid. It touches views, so it
 * must run on the UI thread.
 */
package app.launcher;

import android.view.View;
import android.widget.LinearLayout;

import com.rennenex.appmanager.ExpandableHeightGridView;
import com.rennenex.appmanager.MainActivity;
import com.rennenex.appmanager.R;

public class CategoryGridsLoader implements Runnable {
    public final MainActivity activity;

    public CategoryGridsLoader(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LinearLayout liteApps = activity.findViewById(R.id.lite_apps);
        liteApps.setVisibility(View.VISIBLE);

        // Each grid id is paired with its list by hand; adding a category needs a layout id, a
        // list on the activity and a line here.
        ExpandableHeightGridView social = activity.findViewById(R.id.social);
        activity.populateGrid(social, activity.socialApps);

        ExpandableHeightGridView shopping = activity.findViewById(R.id.shopping);
        activity.populateGrid(shopping, activity.shoppingApps);

        ExpandableHeightGridView dating = activity.findViewById(R.id.dating);
        activity.populateGrid(dating, activity.datingApps);

        ExpandableHeightGridView food = activity.findViewById(R.id.food);
        activity.populateGrid(food, activity.foodApps);

        ExpandableHeightGridView entertainment = activity.findViewById(R.id.entertainment);
        activity.populateGrid(entertainment, activity.entertainmentApps);

        ExpandableHeightGridView other = activity.findViewById(R.id.other);
        activity.populateGrid(other, activity.otherApps);
    }
}
