/*
 * Runs the launcher's main screen: when the lock is on, it shows a biometric prompt; it loads app
 * categories from a bundled JSON asset into grids; and it opens each chosen entry in
 * LiteAppActivity. On first creation only, it starts ads, restores ad counters from preferences,
 * begins a remote-config fetch and starts a sign-in task. A background task sets countryCode and
 * the six category arrays, then posts CategoryGridsLoader to the UI thread. populateGrid reads
 * countryCode to filter entries. openApp keeps a comma-separated recent list, trimmed to 12
 * entries, in preferences. Back presses with a loaded native ad show an exit popup first.
 */
package com.rennenex.appmanager;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.biometric.BiometricPrompt;

import c.b.c.h;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.auth.FirebaseAuth;

import d.c.b.c.g.e.mo;
import d.c.b.c.g.e.x;
import d.c.d.e0.d_2;
import d.c.d.e0.n;
import d.c.d.e0.s;
import d.c.d.j;
import d.c.d.s.b0.q0;
import d.c.d.s.b0.v0;
import d.c.d.s.c0;
import d.c.d.s.o;
import app.launcher.AdCounters;
import app.launcher.AppItem;
import app.launcher.AppUtils;
import app.launcher.BiometricFeedbackCallback;
import app.launcher.CategoryGridsLoader;
import app.launcher.IgnoreCompleteListener;
import app.launcher.LiteAppAdapter;
import app.launcher.MicClickListener;
import app.launcher.MoreOptionsClickListener;
import app.launcher.RemoteConfig;
import app.launcher.RemoteConfigCompleteListener;
import app.launcher.SearchKeyListener;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends h {
    public FirebaseAuth firebaseAuth;
    public AdView adView = null;
    public NativeAd nativeAd;
    /**
     * countryCode stays "us" until the background task stores the network country ISO;
     * populateGrid compares it with "in". recentApps holds "name_url," entries with the newest
     * first and starts empty.
     */
    public String countryCode = "us", recentApps = "";

    /**
     * Each array stays null until apps.json parses; if a key is missing, parsing stops there, so
     * arrays set before it keep their values and later ones stay null.
     */
    public JSONArray socialApps = null, shoppingApps = null, datingApps = null, foodApps = null, entertainmentApps = null, otherApps = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The prompt appears only when the lock is on and the device reports both a fingerprint
        // sensor and an enrolled print; otherwise the screen opens with no prompt.
        if (AppUtils.isLockOn(this)) {
            if (AppUtils.hasFingerprintSensor(this) && AppUtils.hasEnrolledFingerprint(this)) {
                // The executor, prompt and prompt info go into AppUtils static fields, so they
                // outlive this call and are shared with other code.
                Executor executor = AppUtils.lockExecutor = c.k.c.a.d(this);
                AppUtils.lockPrompt = new BiometricPrompt(this, executor, new BiometricFeedbackCallback(this));
                // Validate the prompt settings before showing the prompt
                if (TextUtils.isEmpty("Mini Browser")) {
                    throw new IllegalArgumentException("Title must be set and non-empty.");
                }
                if (!c.b.a.g(0)) {
                    throw new IllegalArgumentException("Authenticator combination is unsupported on API "
                            + Build.VERSION.SDK_INT + ": " + String.valueOf(0));
                }
                if (TextUtils.isEmpty("Cancel")) {
                    throw new IllegalArgumentException("Negative text must be set and non-empty.");
                }
                TextUtils.isEmpty("Cancel");
                BiometricPrompt.d_2 promptInfo = AppUtils.lockPromptInfo = new BiometricPrompt.d_2("Mini Browser", "Secured with Biometrics",
                        null, "Cancel", true, false, 0);
                AppUtils.lockPrompt.a(promptInfo);
            }
        }

        // One-time setup runs only on a fresh start, not on recreation from saved state, so
        // rotating the screen does not repeat ad init, counter loading, the config fetch or
        // sign-in.
        if (savedInstanceState == null) {
            MobileAds.initialize(this);

            SharedPreferences pref = getSharedPreferences("APP_MASTER_PREFS", MODE_PRIVATE);
            // Both counters fall back to 0 when no value has been stored yet.
            AdCounters.getInstance().closeCount = pref.getInt("close_count", 0);
            AdCounters.getInstance().openCount = pref.getInt("open_count", 0);

            n firebaseRemoteConfig = n.d();
            s.b_2 configBuilder = new s.b_2();
            configBuilder.a(3600L);
            s setting = new s(configBuilder, null);
            Tasks.call(firebaseRemoteConfig.c, new d.c.d.e0.a(firebaseRemoteConfig, setting));
            firebaseRemoteConfig.g(R.xml.remote_config_defaults);
            System.out.println("HHHHHHH - Loading Remote");
            // The chained task reports completion to RemoteConfigCompleteListener, which is given
            // this activity.
            firebaseRemoteConfig.b().onSuccessTask(firebaseRemoteConfig.c, new d_2(firebaseRemoteConfig)).addOnCompleteListener(new RemoteConfigCompleteListener(this));

            firebaseAuth = FirebaseAuth.getInstance();
            FirebaseAuth auth = firebaseAuth;

            Task task;
            o currentUser = auth.f;
            // A new request is built from the auth instance's fields and sent when no current user
            // is set or its r() check is false; otherwise Tasks.forResult wraps the existing user
            // in an already completed task.
            if (currentUser == null || !currentUser.r()) {
                x authApi = auth.e;
                j app = auth.a_4;
                c0 callback = new c0(auth);
                String tenantId = auth.i;
                Objects.requireNonNull(authApi);
                mo signInRequest = new mo(tenantId);
                signInRequest.f(app);
                signInRequest.d(callback);
                task = authApi.a(signInRequest);
            } else {
                v0 user = (v0) auth.f;
                user.k = false;
                task = Tasks.forResult(new q0(user));
            }
            // Both branches end in the same completion listener.
            task.addOnCompleteListener(new IgnoreCompleteListener(this));
        }

        // The banner is requested on every creation, including recreation, unlike the one-time
        // setup above.
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // This work runs off the main thread. It writes countryCode and the category fields there,
        // then hands grid building back to the UI thread.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                countryCode = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getNetworkCountryIso();

                String json = null;
                try {
                    InputStream is = getAssets().open("apps.json");
                    // The buffer is sized by available() and filled by a single read before the
                    // text is decoded as UTF-8.
                    int size = is.available();
                    byte[] buffer = new byte[size];
                    is.read(buffer);
                    is.close();
                    json = new String(buffer, StandardCharsets.UTF_8);
                } catch (IOException e) {
                    e.printStackTrace();
                    // On a read failure the task returns before posting CategoryGridsLoader, so no
                    // grids are built.
                    return;
                }
                if (json != null) {
                    try {
                        JSONObject obj = new JSONObject(json);
                        socialApps = obj.getJSONArray("social");
                        shoppingApps = obj.getJSONArray("shopping");
                        datingApps = obj.getJSONArray("dating");
                        foodApps = obj.getJSONArray("food");
                        entertainmentApps = obj.getJSONArray("entertainment");
                        otherApps = obj.getJSONArray("other");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    runOnUiThread(new CategoryGridsLoader(MainActivity.this));
                }
            }
        });
        final EditText edittext = findViewById(R.id.searchText);
        edittext.setOnKeyListener(new SearchKeyListener(this, edittext));

        FloatingActionButton micButton = findViewById(R.id.mic);
        micButton.setOnClickListener(new MicClickListener(this));


        ImageView settingsButton = findViewById(R.id.settings);
        settingsButton.setOnClickListener(new MoreOptionsClickListener(this));
    }

    /**
     * Builds the grid's item list: an entry is kept when countryCode is "in" or its onlyIndia flag
     * is false. For example, with countryCode "us" an entry with onlyIndia true is skipped. Every
     * item gets the same drawable. A missing key throws JSONException and ends the loop, but items
     * gathered so far are still shown.
     */
    public void populateGrid(ExpandableHeightGridView gridView, JSONArray json) {
        final ArrayList<AppItem> apps = new ArrayList<>();
        try {
            for (int i = 0; i < json.length(); i++) {
                JSONObject obj = json.getJSONObject(i);
                if (countryCode.equalsIgnoreCase("in") || !obj.getBoolean("onlyIndia")) {
                    apps.add(new AppItem(obj.getString("title"), R.drawable.app_facebook, obj.getString("url")));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // position indexes the same list handed to LiteAppAdapter, so clicks map to the
                // items in display order.
                AppItem item = apps.get(position);
                openApp(item);
            }
        });
        gridView.setExpanded(true);
        gridView.setAdapter(new LiteAppAdapter(this, apps));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles only request code 1 with RESULT_OK and data. The first recognition result
        // becomes a search URL; for example, "red shoes" gives q=red%20shoes. It opens as a
        // "Browser" item with icon 0, which openApp keeps out of the recent list.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            ArrayList<String> strings = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            Objects.requireNonNull(strings);
            String query = "https://www.google.com/search?q=" + Uri.encode(strings.get(0));
            AppItem item = new AppItem("Browser", 0, query);
            openApp(item);
        }
    }

    @Override
    public void onBackPressed() {
        // With no loaded native ad, back exits at once; otherwise an exit popup shows the ad with
        // cancel and exit buttons.
        if (nativeAd == null) {
            finish();
            return;
        }
        final d.c.b.d.g.d_2 builder = new d.c.b.d.g.d_2(this);
        builder.setContentView(R.layout.exit_popup);
        TemplateView template = builder.findViewById(R.id.my_template);
        template.setNativeAd(nativeAd);

        Button cancel = builder.findViewById(R.id.cancel);
        Button exit = builder.findViewById(R.id.exit_button);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
                // Clearing the ad after cancel makes the next back press finish immediately
                // instead of showing the popup again.
                nativeAd = null;
            }
        });
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
                finish();
            }
        });

        builder.show();
    }

    @Override
    public void onDestroy() {
        // The native ad is released before the superclass teardown.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The banner is paused on every pause, whatever the remote flag says.
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming the banner is skipped when RemoteConfig.bannerEnabled is false.
        if (!RemoteConfig.bannerEnabled) {
            return;
        }
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public void openApp(AppItem app) {
        Intent i = new Intent(this, LiteAppActivity.class);
        // An entry is added only when its url is not already a substring of recentApps and its
        // name is not "Browser", so repeated opens and voice searches are not recorded.
        if (!recentApps.contains(app.url) && !app.name.equals("Browser")) {
            recentApps = app.name + "_" + app.url + "," + recentApps;
            String[] recent = recentApps.split(",");
            // Example: with 12 stored entries, prepending makes 13; split drops the trailing empty
            // piece, copyOf keeps the newest 12, and the rejoined string ends with a comma like
            // the untrimmed form.
            if (recent.length > 12) {
                recent = Arrays.copyOf(recent, 12);
                String newRecent = "";
                for (String string : recent) {
                    newRecent += string + ",";
                }
                recentApps = newRecent;
            }
            SharedPreferences.Editor editor = getSharedPreferences("APP_MASTER_PREFS", MODE_PRIVATE).edit();
            editor.putString("recent", recentApps);
            // commit writes synchronously, so the updated list is stored before the next activity
            // starts.
            editor.commit();
        }
        // LiteAppActivity receives the name, URL and icon resource under the keys "app", "url" and
        // "icon".
        i.putExtra("app", app.name);
        i.putExtra("url", app.url);
        i.putExtra("icon", app.resourceKey);
        startActivity(i);
    }
}
