// Stand-in for BottomSheetDialog: a dialog shown full width at the bottom of the screen.
package d.c.b.d.g;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

/**
 * A dialog anchored to the bottom of the screen.
 */
public class d_2 extends Dialog {

    public d_2(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onStart() {
        // Unlike Material's BottomSheetDialog, nothing here lets the sheet be dragged down.
        super.onStart();
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
