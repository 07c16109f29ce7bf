/*
 * Robolectric test for AppsListActivity. It installs four packages in the shadow package manager,
 * one flagged as system, and starts the activity. It then waits, by sleeping and idling the main
 * looper, for the list adapter to appear, and checks the dialog, the row order and the tap that
 * opens AppDetailActivity.
 */
package com.rennenex.appmanager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import app.launcher.AdCounters;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppsListActivityTest {

    // Progress dialog, then the non-system apps (this app, "Mini", too) sorted by name; a
    // tap opens the details.
    @Test
    public void listsInstalledApps() throws Exception {
        // Static counter reset, so a value left by other tests doesn't carry over.
        AdCounters.actionCount = 0;
        for (String name : new String[] {"Zeta", "alpha", "Beta", "System"}) {
            PackageInfo pi = new PackageInfo();
            pi.packageName = "p." + name;
            pi.applicationInfo = new ApplicationInfo();
            pi.applicationInfo.nonLocalizedLabel = name;
            // Only "System" gets FLAG_SYSTEM, so it is the one package that must drop out of the
            // list.
            pi.applicationInfo.flags = name.equals("System") ? ApplicationInfo.FLAG_SYSTEM : 0;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(pi);
        }
        AppsListActivity a = Robolectric.buildActivity(AppsListActivity.class).setup().get();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        ListView list = a.findViewById(R.id.simpleListView);
        // Polls up to 100 times at 50 ms each, about 5 seconds, idling each round so posted
        // results can reach the list.
        for (int i = 0; i < 100 && list.getAdapter() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // By the time the adapter is set, the progress dialog must be dismissed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        String names = "";
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names += ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.textView)).getText() + ",";
        }
        // The rows follow plain string order, where capitals sort before lower case, so "alpha"
        // comes last.
        assertEquals("Beta,Mini,Zeta,alpha,", names);
        // Position 2 in that order is Zeta, so the extras carry its label and package.
        list.performItemClick(null, 2, 0);
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(AppDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("Zeta p.Zeta", open.getStringExtra("name") + " " + open.getStringExtra("pkg"));
    }
}
