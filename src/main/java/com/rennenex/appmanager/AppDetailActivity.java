/*
 * Shows one package, named by the "pkg" intent extra, with its label, version, install and update
 * dates, granted android.permission names and icon. It also offers buttons to launch the app, open
 * its system settings, open its store page or uninstall it. Package data is gathered into appInfo
 * first and then copied into the text views. The settings, rate and delete buttons, and a fresh
 * creation, add to the shared AdCounters.actionCount. The uninstall outcome comes back through
 * onActivityResult under request code 10.
 */
package com.rennenex.appmanager;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import c.b.c.h;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.launcher.AdCounters;
import app.launcher.RemoteConfig;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class AppDetailActivity extends h {

    /**
     * Set from the package lookup in onCreate. When true, the launch, settings and rate buttons
     * get i() and delete is made invisible.
     */
    public boolean notInstalled = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_detail);
        // A saved state means the activity is being recreated, such as after rotation, so only the
        // first creation is counted.
        if(savedInstanceState == null)
            AdCounters.getInstance().actionCount += 1;
        AdView adView = findViewById(R.id.adView);
        if(RemoteConfig.bannerEnabled) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        } else {
            adView.setVisibility(View.GONE);
        }
        final String appName = getIntent().getStringExtra("name");
        final String pkg = getIntent().getStringExtra("pkg");
        PackageManager pm = getPackageManager();
        boolean app_installed;
        // getPackageInfo throws NameNotFoundException when the package is not installed, and that
        // sets the flag below.
        try {
            pm.getPackageInfo(pkg, 0);
            app_installed = true;
        }
        catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        if(app_installed){
            notInstalled = false;
        } else {
            notInstalled = true;
        }
        JSONObject appInfo = new JSONObject();
        try {
            // This is a second lookup, with permissions. If it throws, the catch leaves appInfo
            // without keys, and the getString calls further down then fail.
            PackageInfo pi = getPackageManager().getPackageInfo(pkg, PackageManager.GET_PERMISSIONS);
            long firstInstallTime = pi.firstInstallTime;
            Calendar installCalendar = Calendar.getInstance();
            installCalendar.setTimeInMillis(firstInstallTime);
            // The date is formatted in the device's default time zone and locale.
            String installedDate = new SimpleDateFormat("dd/MM/yyyy").format(installCalendar.getTime());
            appInfo.put("install",installedDate);
            long lastUpdateTime = pi.lastUpdateTime;
            Calendar updateCalendar = Calendar.getInstance();
            updateCalendar.setTimeInMillis(lastUpdateTime);
            String updateDate = new SimpleDateFormat("dd/MM/yyyy").format(updateCalendar.getTime());
            appInfo.put("update",updateDate);
            String versionName = pi.versionName;
            appInfo.put("version",versionName);
            String apkPath = pi.applicationInfo.sourceDir;
            appInfo.put("apk",apkPath);
            //Permission
            String[] requestedPermissions = pi.requestedPermissions;

            String permission = "";

            // requestedPermissions is null for an app that requests none; the loop is then skipped
            // and the text stays empty. requestedPermissionsFlags is indexed in parallel with it.
            for (int i = 0; requestedPermissions != null && i < requestedPermissions.length; i++) {
                if ((pi.requestedPermissionsFlags[i] & PackageInfo.REQUESTED_PERMISSION_GRANTED) != 0) {
                    String permissionName = requestedPermissions[i];
                    // Only platform permissions are listed, shortened to the part after the last
                    // dot: "android.permission.CAMERA" becomes "CAMERA", one name per line.
                    if(permissionName.startsWith("android.permission")) {
                        permissionName = permissionName.substring(permissionName.lastIndexOf(".") + 1);
                        permission += permissionName + "\n";
                    }
                }
            }
            appInfo.put("permission",permission);
        } catch ( Exception e ) {
            e.printStackTrace();
        }
        FloatingActionButton playBtnView = findViewById(R.id.launch);
        playBtnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getLaunchIntentForPackage returns null for a package with no launcher activity,
                // so such apps get a toast instead.
                Intent launchIntent = getPackageManager().getLaunchIntentForPackage(pkg);
                if (launchIntent == null) {
                    Toast.makeText(getApplicationContext(), "Not supported by your device", Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    startActivity(launchIntent);
                } catch (ActivityNotFoundException e){
                    Toast.makeText(getApplicationContext(), "Not supported by your device", Toast.LENGTH_SHORT).show();
                }
            }
        });
        FloatingActionButton settingsBtnView = findViewById(R.id.settings);
        settingsBtnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdCounters.getInstance().actionCount += 1;
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The settings screen needs the target as a "package:" URI.
                intent.setData(Uri.parse("package:" + pkg));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e){
                    Toast.makeText(getApplicationContext(), "Not supported by your device", Toast.LENGTH_SHORT).show();
                }
            }
        });
        FloatingActionButton rateBtnView = findViewById(R.id.rateit);
        rateBtnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AdCounters.getInstance().actionCount += 1;
                // A market: URI needs a store app to handle it; when there is none, startActivity
                // throws and the toast is shown.
                Uri uri = Uri.parse("market://details?id=" + pkg);
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e){
                    Toast.makeText(getApplicationContext(), "Not supported by your device", Toast.LENGTH_SHORT).show();
                }
            }
        });
        FloatingActionButton deleteBtnView = findViewById(R.id.delete);
        deleteBtnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AdCounters.getInstance().actionCount += 1;
                Intent intent = new Intent(Intent.ACTION_DELETE);
                // EXTRA_RETURN_RESULT asks the uninstaller to report back, so onActivityResult
                // gets a result code; the 10 here must match the code checked there.
                intent.putExtra(Intent.EXTRA_RETURN_RESULT, true);
                intent.setData(Uri.parse("package:" + pkg));
                try {
                    startActivityForResult(intent, 10);
                } catch (ActivityNotFoundException e){
                    Toast.makeText(getApplicationContext(), "Not supported by your device", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The listeners are already attached at this point, so this block only changes how the
        // buttons look.
        if(notInstalled) {
            playBtnView.i();
            settingsBtnView.i();
            rateBtnView.i();
            deleteBtnView.setVisibility(View.INVISIBLE);
        }
        TextView name_field = findViewById(R.id.appname);
        TextView pkg_field = findViewById(R.id.pkg);
        TextView version_field = findViewById(R.id.version);
        TextView install_field = findViewById(R.id.installdate);
        TextView update_field = findViewById(R.id.updatedate);
        TextView apk_field = findViewById(R.id.text);
        ImageView iconImage = findViewById(R.id.iconImage);
        // The permission list can be longer than the view, so it scrolls inside this field.
        apk_field.setMovementMethod(new ScrollingMovementMethod());
        try {
            // Name and package come from the extras and are set first, so they still show when
            // appInfo is empty. The first missing key throws, and every field after it is left
            // unset.
            name_field.setText(appName);
            pkg_field.setText(pkg);
            version_field.setText(appInfo.getString("version"));
            install_field.setText(appInfo.getString("install"));
            update_field.setText(appInfo.getString("update"));
            apk_field.setText(appInfo.getString("permission"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Drawable icon = null;
        try {
            // Throws for a missing package, leaving icon null so the image is cleared.
            icon = pm.getApplicationIcon(pkg);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        iconImage.setImageDrawable(icon);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK closes this screen; the uninstaller answers RESULT_FIRST_USER when it failed.
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            try {
                Toast.makeText(this, "Uninstalled Successfully", Toast.LENGTH_LONG).show();
                finish();
            } catch (Exception e) {
            }
        }
    }

}
