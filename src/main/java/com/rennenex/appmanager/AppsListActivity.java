/*
 * Lists installed non-system apps, sorted by AppNameComparator, and opens AppDetailActivity for a
 * tapped row. The package scan runs on AsyncTask's background executor behind a non-cancelable
 * progress dialog. On the UI thread it then dismisses the dialog and attaches an adapter built
 * from the sorted array. The field appsArray is written by the background task and read by the
 * click listener, and row positions index into it. onResume may show an interstitial once the
 * shared action counter reaches the configured frequency.
 */
package com.rennenex.appmanager;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import c.b.c.h;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import app.launcher.AdCounters;
import app.launcher.AppNameComparator;
import app.launcher.InstalledAppsAdapter;
import app.launcher.InterstitialAdManager;
import app.launcher.RemoteConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppsListActivity extends h {

    public AdView bannerAd;
    public ListView listView;
    /**
     * Assigned only after sorting finishes, and the adapter is built from this same array, so list
     * positions index into it directly.
     */
    public JSONArray appsArray;

    public void openAppDetail(JSONObject object) {
        AdCounters.getInstance().actionCount += 1;
        Intent intent = new Intent(this, AppDetailActivity.class);
        // If a key is missing, the extras go out as null; name is read first, so a missing "pkg"
        // still passes the name.
        String name = null, pkg = null;
        try {
            name = object.getString("name");
            pkg = object.getString("pkg");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        intent.putExtra("name", name);
        intent.putExtra("pkg", pkg);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_installed_apps_list);
        // Configs are loaded only on first creation, not when the activity is recreated.
        if(savedInstanceState == null)
            RemoteConfig.loadConfigs();
        bannerAd = findViewById(R.id.adView);
        if(RemoteConfig.bannerEnabled) {
            AdRequest adRequest = new AdRequest.Builder().build();
            bannerAd.loadAd(adRequest);
        } else {
            bannerAd.setVisibility(View.GONE);
        }
        listView = findViewById(R.id.simpleListView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    JSONObject appInfoObj = appsArray.getJSONObject(position);
                    openAppDetail(appInfoObj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        final ProgressDialog progress = new ProgressDialog(this);
        progress.setTitle("Loading Apps");
        progress.setMessage("Wait while loading...");
        progress.setCancelable(false);
        progress.show();
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                // This local shadows the field; the field is replaced only once the sorted array
                // is ready.
                JSONArray appsArray = new JSONArray();
                PackageManager pm = null;
                try {
                    System.out.println("CC:" + AppsListActivity.this.getClass().toString());
                    pm = getPackageManager();
                }catch (Exception e){}
                if(pm != null) {
                    try {
                        List<PackageInfo> packs = pm.getInstalledPackages(0);
                        for (PackageInfo pi : packs) {
                            try {
                                // FLAG_SYSTEM filters out apps that are part of the system image.
                                boolean isSystem = (pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
                                if(!isSystem) {
                                    JSONObject appInfoObj = new JSONObject();
                                    String name = pi.applicationInfo.loadLabel(pm).toString();
                                    String pkg = pi.packageName;
                                    // The package "com.example.appmanager" is always left out of
                                    // the list.
                                    if(name != null && pkg != null && !pkg.equals("com.example.appmanager")) {
                                        appInfoObj.put("name", name);
                                        appInfoObj.put("pkg", pkg);
                                        appsArray.put(appInfoObj);
                                    }
                                }
                            }
                            catch (Exception er) {
                            }
                        }
                    }
                    catch (Exception er) {
                        // getInstalledPackages failed. The message is shown through the UI thread,
                        // and the code continues with an empty array, so the list ends up empty.
                        final String err = er.getLocalizedMessage();
                        AppsListActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getApplicationContext(), "Failed to load apps: " + err, Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                }
                JSONArray sorted = new JSONArray();
                ArrayList<JSONObject> jsonValues = new ArrayList<JSONObject>();
                for (int i = 0; i < appsArray.length(); i++) {
                    try {
                        jsonValues.add(appsArray.getJSONObject(i));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // JSONArray cannot be sorted in place, so its objects are copied into a list,
                // sorted with the activity-aware comparator, and copied back in order.
                Collections.sort(jsonValues, new AppNameComparator(AppsListActivity.this));

                for (int i = 0; i < appsArray.length(); i++)
                {
                    sorted.put(jsonValues.get(i));
                }
                AppsListActivity.this.appsArray = sorted;
                AppsListActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog is closed in the same UI step that attaches the adapter, so
                        // the list is never shown half-filled behind it.
                        progress.dismiss();
                        InstalledAppsAdapter listViewAdapter = new InstalledAppsAdapter(getApplicationContext(), AppsListActivity.this.appsArray, null);
                        listView.setAdapter(listViewAdapter);
                    }
                });
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        if(bannerAd != null) {
            // The banner is paused here and resumed in onResume only while banners are enabled.
            bannerAd.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The >= test means a freq of 3 fires once actionCount reaches 3 and keeps firing above
        // it.
        if(RemoteConfig.actionAdEnabled && AdCounters.getInstance().actionCount >= RemoteConfig.actionAdFreq) {
            InterstitialAdManager.getInstance().showAd(this, InterstitialAdManager.AdTrigger.AD_ACTION_APP);
        }
        if(RemoteConfig.bannerEnabled && bannerAd != null) {
            bannerAd.resume();
        }
    }
}
