/*
 * Shows a web page in a WebView with a loading overlay, progress bars and ads that depend on
 * remote configuration values and on saved open, close and use counters. onCreate counts the open
 * and may show an open ad. It then reads the app name, URL, icon and shortcut flag from the
 * launching intent, sets up the WebView with its download, page and chrome handlers, and loads the
 * URL, or the URL saved in instance state after recreation. The loader overlay is hidden through
 * HideViewTask once bannerReady and interstitialReady are both true. Closing or going back updates
 * counters and may show an interstitial. LiteWebChromeClient handles progress, file uploads,
 * location prompts and full-screen video; upload results return through onActivityResult with
 * request code 100.
 */
package com.rennenex.appmanager;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import c.b.c.h;
import c.k.b.c_2;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import d.c.d.j;
import d.c.d.v.i;
import d.c.d.v.j.j.d0;
import d.c.d.v.j.j.y;
import d.c.d.v.j.j.z;
import app.launcher.AdCounters;
import app.launcher.AppUtils;
import app.launcher.HideViewTask;
import app.launcher.InterstitialAdManager;
import app.launcher.LiteAppWebViewClient;
import app.launcher.RemoteConfig;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

public class LiteAppActivity extends h {

    public RelativeLayout progressView;
    public ProgressBar progressBar;
    /**
     * These two flags together decide when the loader overlay goes away. Both start false, and
     * both are set true at once when no loader ad is configured.
     */
    public boolean bannerReady = false;
    public boolean interstitialReady = false;
    /**
     * Set from the shortcut_launch extra. It selects which remote flag controls the loader banner,
     * turns off the Amazon regional redirect and suppresses the close interstitial.
     */
    public boolean shortcutLaunch = false;
    public AdView adView = null;
    /**
     * Non-null only when a loader delay was scheduled in onCreate; onDestroy cancels it.
     */
    public Timer loaderTimer = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_app_lite);
        // A null state means a fresh start rather than recreation after rotation, so each open is
        // counted once. The counter is saved before the check. With openAdFreq 3, the third open
        // shows the ad, and so does every later open while the counter stays at or above 3.
        if (savedInstanceState == null) {
            AdCounters.getInstance().openCount++;
            AppUtils.saveAdCounters(this);
            RemoteConfig.loadConfigs();
            if (RemoteConfig.openAdEnabled && AdCounters.getInstance().openCount >= RemoteConfig.openAdFreq) {
                Log.d("ENTRY : ","YES");
                InterstitialAdManager.getInstance().showAd(this, InterstitialAdManager.AdTrigger.AD_OPEN_APP);
            }
        }

        // The url extra must be present, because launch.contains is called on it with no null
        // check.
        String name = getIntent().getStringExtra("app");
        String launch = getIntent().getStringExtra("url");
        String icon = getIntent().getStringExtra("icon");
        shortcutLaunch = getIntent().getBooleanExtra("shortcut_launch",false);

        FirebaseAnalytics mFirebaseAnalytics;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // The bundle carries the launch URL as the item id of the SELECT_CONTENT event.
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, launch);
        mFirebaseAnalytics.a.b(null, FirebaseAnalytics.Event.SELECT_CONTENT, bundle, false, true, null);

        // This is the same condition that arms the loader timer below. Shortcut launches follow
        // directLaunchAd, and all other launches follow loaderBanner.
        if((shortcutLaunch && RemoteConfig.directLaunchAd) || (!shortcutLaunch && RemoteConfig.loaderBanner)){
            showBannerAd();
        }
        try {
            // hide the action bar
            c.b.c.u actionBar = (c.b.c.u) w();
            if (!actionBar.q) {
                actionBar.q = true;
                actionBar.g(false);
            }
        }
        catch (NullPointerException e){
            // no action bar present
        }
        ImageView imageView = findViewById(R.id.icon);
        // The icon name is turned into a drawable resource name by removing spaces and
        // lowercasing, so "My App" becomes "myapp". getIdentifier returns 0 when nothing matches,
        // and getDrawable(0) then throws. The catch handles that, and the layout's default image
        // stays.
        if (icon != null && !icon.isEmpty()) {
            try {
                if(RemoteConfig.showIcon) {
                    String resName = icon.replace(" ", "");
                    resName = resName.toLowerCase();
                    int id = getResources().getIdentifier(resName, "drawable", getPackageName());
                    Drawable res = getResources().getDrawable(id);
                    if (res != null)
                        imageView.setImageDrawable(res);
                }
            }catch (Exception e){
                // Any failure is reported with the message "Resource Missing : " plus the icon
                // name and a time offset, through the objects below, instead of crashing. The
                // requireNonNull checks still throw NullPointerException out of onCreate if those
                // objects are absent.
                j firebaseApp = j.c();
                firebaseApp.a();
                i mFirebaseCrashlytics = firebaseApp.d_4.a(i.class);
                Objects.requireNonNull(mFirebaseCrashlytics, "FirebaseCrashlytics component is not present.");
                String message = "Resource Missing : " + icon;
                d0 crashlyticsCore = mFirebaseCrashlytics.a;
                Objects.requireNonNull(crashlyticsCore);
                long timestamp = System.currentTimeMillis() - crashlyticsCore.d_4;
                y controller = crashlyticsCore.g;
                controller.d_4.b(new z(controller, timestamp, message));
            }
        }

        progressBar = findViewById(R.id.progress_bar);
        progressView = findViewById(R.id.progressView);
        FloatingActionButton closeButton = findViewById(R.id.home);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        WebView myWebView = findViewById(R.id.webview);
        // Any URL containing "amazon" on a non-shortcut launch is replaced by a regional
        // storefront chosen from the network country ISO code, and the original path is dropped.
        // For example "tr" gives amazon.de/tr, and "uk" and "gb" both give amazon.co.uk. Any code
        // not listed falls to amazon.com.
        if(launch.contains("amazon") && !shortcutLaunch) {
            TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            String countryCode = tm.getNetworkCountryIso();
            if (countryCode.equalsIgnoreCase("au")) {
                launch = "https://www.amazon.com.au";
            } else if (countryCode.equalsIgnoreCase("br")) {
                launch = "https://www.amazon.com.br";
            } else if (countryCode.equalsIgnoreCase("uk") || countryCode.equalsIgnoreCase("gb")) {
                launch = "https://www.amazon.co.uk";
            } else if (countryCode.equalsIgnoreCase("in")) {
                launch = "https://www.amazon.co.in";
            } else if (countryCode.equalsIgnoreCase("fr")) {
                launch = "https://www.amazon.fr";
            } else if (countryCode.equalsIgnoreCase("de")) {
                launch = "https://www.amazon.de";
            } else if (countryCode.equalsIgnoreCase("mx")) {
                launch = "https://www.amazon.com.mx";
            } else if (countryCode.equalsIgnoreCase("tr")) {
                launch = "https://www.amazon.de/tr";
            } else {
                launch = "https://www.amazon.com";
            }
        }

        // The third-party cookie setting exists only from Lollipop onward, hence the version
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(myWebView, true);
        }

        myWebView.getSettings().setJavaScriptEnabled(true);
        myWebView.getSettings().setBuiltInZoomControls(true);
        myWebView.getSettings().setLoadsImagesAutomatically(true);
        myWebView.getSettings().setDatabaseEnabled(true);
        myWebView.getSettings().setDomStorageEnabled(true);
        myWebView.getSettings().setSupportZoom(true);
        myWebView.getSettings().setAllowFileAccess(false);
        myWebView.getSettings().setGeolocationEnabled(true);
        myWebView.getSettings().setAppCacheEnabled(true);
        myWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        // When write-storage permission is missing on M and later, this download is abandoned: the
        // permission request is fired and the "Storage Permission Missing" toast is shown. After
        // granting, the user has to start the download again.
        myWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                boolean granted = true;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED)
                    {
                        granted = false;
                        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
                        int delegate = c_2.b;
                        for (String permission : permissions) {
                            if (TextUtils.isEmpty(permission)) {
                                throw new IllegalArgumentException("Permission request for permissions "
                                        + Arrays.toString(permissions) + " must not contain null or empty values");
                            }
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            LiteAppActivity.this.b(1);
                            LiteAppActivity.this.requestPermissions(permissions, 1);
                        } else {
                            new Handler(Looper.getMainLooper()).post(new c.k.b.a(permissions, LiteAppActivity.this, 1));
                        }
                    }
                }
                if(granted) {
                    try {
                        DownloadManager.Request request;
                        if (url.startsWith("blob:"))
                            request = new DownloadManager.Request(
                                    Uri.parse(url.replace("blob:", "")));
                        else
                            request = new DownloadManager.Request(
                                    Uri.parse(url));

                        request.allowScanningByMediaScanner();
                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                        // The file name is guessed from the URL, the Content-Disposition header
                        // and the MIME type. The file is saved in the public Downloads directory.
                        String downloadPath = URLUtil.guessFileName(url, contentDisposition, mimetype);
                        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, downloadPath);
                        DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                        dm.enqueue(request);
                        Toast.makeText(getApplicationContext(), "Downloading File", //To notify the Client that the file is being downloaded
                                Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "File Type not supported", Toast.LENGTH_SHORT).show();
                    }
                }
                else{
                    Toast.makeText(getApplicationContext(), "Storage Permission Missing.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The overlay is given to the page client only for named apps other than "Browser". For
        // Browser, or when no name was passed, it is hidden at once. The same test later hides the
        // share button.
        final LiteAppWebViewClient webViewClient = new LiteAppWebViewClient();
        if (name != null && !name.equals("Browser")) {
            webViewClient.loadingView = progressView;
        } else {
            progressView.setVisibility(View.INVISIBLE);
        }

        webViewClient.context = LiteAppActivity.this;
        myWebView.setWebViewClient(webViewClient);
        myWebView.setWebChromeClient(new LiteWebChromeClient());
        // A restored URL replaces the intent URL, including any Amazon redirect, so recreation
        // goes back to the last page shown.
        if (savedInstanceState != null)
            launch = savedInstanceState.getString("url");
        myWebView.loadUrl(launch);
        FloatingActionButton shareButton = findViewById(R.id.share);
        shareButton.setVisibility(View.VISIBLE);

        // The link shared is the page URL at the moment of the click, not the launch URL.
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, myWebView.getUrl());
                intent.setType("text/plain");
                startActivity(intent);
            }
        });

        if (name != null && !name.equals("Browser")) {
            shareButton.setVisibility(View.INVISIBLE);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ShortcutManager smgr = getSystemService(ShortcutManager.class);
                if (smgr.isRequestPinShortcutSupported()) {
                    // pinning support is only queried here
                }
            } else {
                String INSTALL_SHORTCUT_PERMISSION = "com.android.launcher.permission.INSTALL_SHORTCUT";
                if (c.k.c.a.a(this, INSTALL_SHORTCUT_PERMISSION) == PackageManager.PERMISSION_GRANTED) {

                    PackageManager mPM = getPackageManager();
                    Intent mIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
                    List<ResolveInfo> mInfo = mPM.queryBroadcastReceivers(mIntent, 0);

                    for (ResolveInfo res : mInfo) {
                        String permission = res.activityInfo.permission;
                        if (TextUtils.isEmpty(permission)) {
                            break;
                        }
                        if (INSTALL_SHORTCUT_PERMISSION.equals(permission)) {
                            break;
                        }
                    }
                }
            }
        }
        // With a loader ad, the timer fires after loaderDuration seconds; a value of 5 gives 5000
        // ms. Without one, both flags are set true at once.
        if((shortcutLaunch && RemoteConfig.directLaunchAd) || (!shortcutLaunch && RemoteConfig.loaderBanner)) {
            loaderTimer = new Timer();
            loaderTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // This runs on the Timer thread, so hiding the overlay is posted to the UI
                    // thread. It hides only when interstitialReady is already true; otherwise the
                    // overlay stays until that flag changes.
                    bannerReady = true;
                    if (interstitialReady)
                        LiteAppActivity.this.runOnUiThread(new HideViewTask(LiteAppActivity.this));
                }
            }, RemoteConfig.loaderDuration * 1000);
        }
        else{
            bannerReady = true;
            interstitialReady = true;
        }
    }

    /**
     * Shows the layout's adView and loads a default ad request into it. onCreate calls it before
     * the other views are looked up.
     */
    public void showBannerAd(){
        adView = findViewById(R.id.adView);
        adView.setVisibility(View.VISIBLE);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Sets flagSet, counts the close and saves the counters before deciding on an ad. Shortcut
     * launches are counted but never get the close interstitial. finish() runs right after showAd
     * is called.
     */
    public void closeActivity(){
        AdCounters.getInstance().flagSet = true;
        AdCounters.getInstance().closeCount++;
        AppUtils.saveAdCounters(this);
        if(RemoteConfig.closeAdEnabled && AdCounters.getInstance().closeCount >= RemoteConfig.closeAdFreq){
            if(!shortcutLaunch)
                InterstitialAdManager.getInstance().showAd(LiteAppActivity.this, InterstitialAdManager.AdTrigger.ADD_CLOSE_APP);
        }
        finish();
    }

    /**
     * Holds the WebView's pending upload callback between onShowFileChooser and onActivityResult.
     * It is cleared once answered so it gets at most one reply.
     */
    public ValueCallback<Uri[]> fileCallback;
    @Override

        public void onActivityResult ( int requestCode, int resultCode, Intent data){
            super.onActivityResult(requestCode, resultCode, data);
        Log.d("LLLLLLLLLLLLLLLLLLLLL","RESULT");
        // On Lollipop and later, results for request code 100 are parsed into URIs and delivered,
        // or null when the chooser was cancelled. Clearing the callback afterwards prevents a
        // second delivery. Below Lollipop, code 1 is ignored and any other code shows the upload
        // failure toast.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            if(requestCode==100){
                if(fileCallback==null){
                    return;
                }
                fileCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                fileCallback = null;
            }
        }
        else{
            if(requestCode==1)
                return;
            else {
                Toast.makeText(LiteAppActivity.this,"Failed to Upload Image", Toast.LENGTH_LONG).show();
                return;
            }
        }
    }

    @Override
    public void onBackPressed() {
        System.out.print("BACK");
        WebView myWebView = findViewById(R.id.webview);
        // Back moves through the page history first and closes the activity only when there is no
        // history. The use interstitial is tested on every back step against useAdFreq.
        // stopLoading stops the current load before the history step.
        if (myWebView.canGoBack()) {
            if (RemoteConfig.useAdEnabled  && AdCounters.useCount >= RemoteConfig.useAdFreq)
                InterstitialAdManager.getInstance().showAd(LiteAppActivity.this, InterstitialAdManager.AdTrigger.ADD_USE_APP);
            myWebView.stopLoading();
            myWebView.goBack();

        } else {
            closeActivity();
        }
    }

    /**
     * Chrome client tied to this activity's views. It keeps the full-screen video view, its
     * callback, and the orientation and UI flags saved before entering full screen.
     */
    public class LiteWebChromeClient extends WebChromeClient {
        public View customView;
        public CustomViewCallback customViewCallback;
        public int originalOrientation;
        public int originalSystemUiVisibility;

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // The circular bar is updated only while the loader overlay is visible. The linear bar
            // always gets the value, is hidden at exactly 100 and is shown below that.
            if (progressView.getVisibility() == View.VISIBLE) {
                CircularProgressBar circularProgressBar = findViewById(R.id.circularProgressBar);
                circularProgressBar.setProgress(newProgress);

            }
            progressBar.setProgress(newProgress);
            if (newProgress < 100 && progressBar.getVisibility() == ProgressBar.GONE) {
                progressBar.setVisibility(ProgressBar.VISIBLE);
            }

            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public Bitmap getDefaultVideoPoster() {
            // A poster is returned only while a full-screen view is showing; otherwise null leaves
            // the WebView's default.
            if (customView == null) {
                return null;
            }
            return BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.video_poster);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            // A pending chooser is answered with null before it is replaced, so every callback the
            // WebView handed over gets a reply.
            if(fileCallback != null){
                fileCallback.onReceiveValue(null);
                fileCallback = null;
            }
            fileCallback = filePathCallback;

            Intent intent = null;

            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                intent = fileChooserParams.createIntent();
            }

            try {
                startActivityForResult(intent, 100);
            }
            catch (ActivityNotFoundException e) {
                fileCallback = null;
                Toast.makeText(getApplicationContext(), "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
                return false;
            }
            return true;
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String str, GeolocationPermissions.Callback callback) {
            try {
                // Either fine or coarse location permission is enough. The grant is passed with
                // retain false, so the page is asked again next time.
                boolean canAccessCoarseLocation = c.k.c.a.a(getBaseContext(), "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED;
                if (c.k.c.a.a(getBaseContext(), "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED || canAccessCoarseLocation) {
                    callback.invoke(str, true, false);
                } else {
                    Log.d("LLLLLLLLLLLLLLLLLLLLL","DISABLED");
                    // Without permission, the dialog offers the app's settings screen and the
                    // request is denied right away; the page must ask again after the user grants
                    // access.
                    new AlertDialog.Builder(LiteAppActivity.this).setMessage("Please allow location permission by clicking on App permission in settings").setTitle("Allow Location access").setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                            intent.setData(Uri.fromParts("package", getPackageName(), null));
                            startActivity(intent);
                        }
                    }).setNegativeButton("Cancel", null).show();
                    callback.invoke(str, false, false);
                }
            } catch (Exception ex) {
                // If the permission check itself throws, the request is granted.
                callback.invoke(str, true, false);
            }
        }

        /**
         * Restores the UI flags and orientation saved by onShowCustomView and then notifies the
         * callback. It needs that saved callback, so it is only valid after onShowCustomView.
         */
        @Override
        public void onHideCustomView() {
            ((FrameLayout) getWindow().getDecorView()).removeView(this.customView);
            this.customView = null;
            getWindow().getDecorView().setSystemUiVisibility(this.originalSystemUiVisibility);
            setRequestedOrientation(this.originalOrientation);
            this.customViewCallback.onCustomViewHidden();
            this.customViewCallback = null;
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback customViewCallback) {
            // If a full-screen view is already showing, a second request hides it and ignores the
            // new view. Otherwise the current state is saved before the view is laid over the
            // whole window.
            if (this.customView != null) {
                onHideCustomView();
                return;
            }
            this.customView = view;
            this.originalSystemUiVisibility = getWindow().getDecorView().getSystemUiVisibility();
            this.originalOrientation = getRequestedOrientation();
            this.customViewCallback = customViewCallback;
            FrameLayout frameLayout = (FrameLayout) getWindow().getDecorView();
            frameLayout.addView(this.customView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            getWindow().getDecorView().setSystemUiVisibility(3846);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // onPause saves useCount under browse_count with a synchronous commit, and onResume reads
        // it back with 0 as the default. This keeps the count across process death. The WebView is
        // paused and resumed along with the activity.
        SharedPreferences.Editor preferences =  getSharedPreferences("APP_MASTER_PREFS", MODE_PRIVATE).edit();
        preferences.putInt("browse_count", AdCounters.getInstance().useCount);
        preferences.commit();

        WebView mybrowser = findViewById(R.id.webview);
        mybrowser.onPause();

    }
    @Override
    public void onResume() {

        super.onResume();
        SharedPreferences settings = getSharedPreferences("APP_MASTER_PREFS", MODE_PRIVATE);
        AdCounters.getInstance().useCount = settings.getInt("browse_count", 0);

        WebView mybrowser = findViewById(R.id.webview);
        mybrowser.onResume();

    }

    @Override
    public void onDestroy() {
        // Cancelling the timer stops a pending task from posting to a destroyed activity.
        super.onDestroy();
        if (loaderTimer != null)
            loaderTimer.cancel();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the current page URL, which onCreate reads back to restore the page.
        outState.putString("url", ((WebView) findViewById(R.id.webview)).getUrl());
    }
}
