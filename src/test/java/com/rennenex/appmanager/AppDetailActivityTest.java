/*
 * Robolectric test for AppDetailActivity, started with "name" and "pkg" extras against packages
 * installed in the shadow package manager. It walks the screen for an installed package: the text
 * fields, each button's outgoing intent, and how the uninstall result code decides between staying
 * and finishing. It then restarts on a package that isn't installed. Field a always holds the
 * activity from the latest start, and text and click act on that one.
 */
package com.rennenex.appmanager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppDetailActivityTest {
    private final ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
    private AppDetailActivity a;

    private void start(String pkg) {
        Intent i = new Intent().putExtra("name", "Cam").putExtra("pkg", pkg);
        a = Robolectric.buildActivity(AppDetailActivity.class, i).setup().get();
    }

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * getNextStartedActivity pops from the shadow's queue, so each click is checked against only
     * the intent it started. It returns null if the click started nothing.
     */
    private Intent click(int id) {
        a.findViewById(id).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    // Fields, granted android permissions, launch, settings, store, uninstall and its result (a failed one keeps the screen);
    // for a package that isn't installed the buttons hide.
    @Test
    public void showsAppDetails() {
        PackageInfo pi = new PackageInfo();
        pi.packageName = "com.x";
        pi.applicationInfo = new ApplicationInfo();
        pi.versionName = "2.1";
        pi.firstInstallTime = 1614945600000L;
        pi.lastUpdateTime = 1668945600000L;
        pi.requestedPermissions = new String[] {"android.permission.CAMERA", "android.permission.INTERNET", "com.x.permission.Y"};
        // The flags line up by index with the permissions. CAMERA is granted and INTERNET is not.
        // The third permission is granted but lacks the android.permission prefix, so only CAMERA
        // reaches the text.
        pi.requestedPermissionsFlags = new int[] {PackageInfo.REQUESTED_PERMISSION_GRANTED, 0, PackageInfo.REQUESTED_PERMISSION_GRANTED};
        pm.installPackage(pi);
        start("com.x");
        // Each shown permission appears on its own line with its prefix removed, which gives the
        // single "CAMERA\n". Both times are formatted day/month/year.
        assertEquals("Cam com.x 2.1 05/03/2021 20/11/2022 CAMERA\n", text(R.id.appname) + " " + text(R.id.pkg) + " "
                + text(R.id.version) + " " + text(R.id.installdate) + " " + text(R.id.updatedate) + " " + text(R.id.text));
        ComponentName main = new ComponentName("com.x", "com.x.Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // The launcher activity is registered only here, after the text checks, so that the launch
        // click has a MAIN/LAUNCHER component to resolve.
        pm.addActivityIfNotPresent(main);
        pm.addIntentFilterForActivity(main, filter);
        assertEquals(main, click(R.id.launch).getComponent());
        Intent settings = click(R.id.settings);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS + " package:com.x", settings.getAction() + " " + settings.getData());
        assertEquals("market://details?id=com.x", click(R.id.rateit).getDataString());
        // The uninstall goes through startActivityForResult with request code 10, so it is peeked
        // from the for-result queue, not taken from the plain started queue.
        click(R.id.delete);
        ShadowActivity.IntentForResult del = shadowOf(a).peekNextStartedActivityForResult();
        assertEquals(Intent.ACTION_DELETE + " 10", del.intent.getAction() + " " + del.requestCode);
        // Any code other than RESULT_OK must produce no toast and leave the screen open.
        shadowOf(a).receiveResult(del.intent, Activity.RESULT_FIRST_USER, null);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        shadowOf(a).receiveResult(del.intent, Activity.RESULT_OK, null);
        assertEquals("Uninstalled Successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        // Package not installed: launch, settings and store are not shown, and delete is
        // INVISIBLE, so it keeps its layout space.
        start("com.x.gone");
        for (int id : new int[] {R.id.launch, R.id.settings, R.id.rateit}) {
            assertFalse(a.findViewById(id).isShown());
        }
        assertEquals(View.INVISIBLE, a.findViewById(R.id.delete).getVisibility());
    }
}
