/*
 * Shows the options screen. A biometric card turns the app lock on or off through a prompt, and
 * other cards send feedback by email, share a store link, show a rate dialog and open the store.
 * Tapping the card with a sensor and an enrolled print shows a disable prompt when the lock is on
 * and an enable prompt when it is off; the results go to BiometricDisableCallback or
 * BiometricEnableCallback. refreshBiometricLabel sets the card's text from the current lock state.
 * The executor, prompt and prompt-info fields are replaced on each tap. Rate and feedback texts
 * depend on the network country code.
 */
package com.rennenex.appmanager;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.biometric.BiometricPrompt;
import androidx.cardview.widget.CardView;

import c.b.c.h;

import app.launcher.AppUtils;
import app.launcher.BiometricDisableCallback;
import app.launcher.BiometricEnableCallback;
import app.launcher.FeedbackClickListener;
import app.launcher.NoOpDialogListener;
import app.launcher.RateClickListener;

import java.util.concurrent.Executor;

public class MoreOptionsActivity extends h {
    /**
     * Bound to the view with id installedapps; tapping it starts the lock toggle.
     */
    public CardView biometricCard;
    /**
     * These three fields are rebuilt on each qualifying tap of the biometric card, so they always
     * hold the latest prompt.
     */
    public Executor executor;
    public BiometricPrompt biometricPrompt;
    public BiometricPrompt.d_2 biometricPromptInfo;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_options);
        biometricCard = findViewById(R.id.installedapps);

        // The label is set before any listener runs, so the card shows the current lock state as
        // soon as the screen opens.
        refreshBiometricLabel();

        Button back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        biometricCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When both checks pass, a prompt is shown: the disable prompt if the lock is on,
                // otherwise the enable prompt. When either check fails, an explanatory dialog is
                // shown instead.
                if (AppUtils.hasFingerprintSensor(MoreOptionsActivity.this) && AppUtils.hasEnrolledFingerprint(MoreOptionsActivity.this)) {
                    // With the lock on, a passing prompt is reported to BiometricDisableCallback;
                    // with it off, the else branch reports to BiometricEnableCallback.
                    if (AppUtils.isLockOn(MoreOptionsActivity.this)) {
                        executor = c.k.c.a.d(MoreOptionsActivity.this);
                        biometricPrompt = new BiometricPrompt(MoreOptionsActivity.this, executor, new BiometricDisableCallback(MoreOptionsActivity.this));

                        // Validate the prompt settings before showing the prompt
                        if (TextUtils.isEmpty("Disable biometrics")) {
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
                        biometricPromptInfo = new BiometricPrompt.d_2("Disable biometrics",
                                "Use Finger/Facelock to disable biometrics", null, "Cancel", true, false, 0);
                        biometricPrompt.a(biometricPromptInfo);
                    } else {
                        if (!AppUtils.hasEnrolledFingerprint(MoreOptionsActivity.this)) {
                            AppUtils.showToast("Fingerprint not setup on your device", MoreOptionsActivity.this);
                        } else {
                            executor = c.k.c.a.d(MoreOptionsActivity.this);
                            biometricPrompt = new BiometricPrompt(MoreOptionsActivity.this, executor, new BiometricEnableCallback(MoreOptionsActivity.this));

                            if (TextUtils.isEmpty("Enable biometrics")) {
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
                            biometricPromptInfo = new BiometricPrompt.d_2("Enable biometrics",
                                    "Use Finger/Facelock to enable biometrics", null, "Cancel", true, false, 0);
                            biometricPrompt.a(biometricPromptInfo);
                        }
                    }
                } else {
                    // The dialog cannot be cancelled by tapping outside or pressing back; only OK,
                    // which has no listener, closes it.
                    AlertDialog.Builder builder = new AlertDialog.Builder(MoreOptionsActivity.this);

                    // set title
                    builder.setTitle("");

                    builder.setMessage("Either your device does not have finger-print sensor or you have not set it up yet");
                    builder.setNegativeButton("OK", null);
                    builder.setCancelable(false);
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
            }
        });
        CardView request = findViewById(R.id.request);
        request.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored recent-apps string, or an empty string if none is stored, goes into
                // the mail body between the separator lines.
                String recent = getSharedPreferences("APP_MASTER_PREFS", MODE_PRIVATE).getString("recent", "");
                Intent contactIntent = new Intent(Intent.ACTION_VIEW);
                String addresses = "feedback@mail.example";
                // The subject ends with the network country code.
                String subject = "Mini : 1.0.30 - " + ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getNetworkCountryIso();
                String body = "=================================\n" + recent + "\n====================================\n\nYour feedback starts from Here:\n";
                // Subject and body are URI-encoded so spaces and newlines survive in the mailto
                // URI; a space, for example, becomes %20.
                String uri = "mailto:" + addresses + "?subject=" + Uri.encode(subject) + "&body=" + Uri.encode(body);

                contactIntent.setData(Uri.parse(uri));
                try {
                    startActivity(contactIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), "Not supported by your device", Toast.LENGTH_SHORT).show();
                }
            }
        });
        TextView version = findViewById(R.id.version);
        version.setText("Version : 1.0.30");

        CardView share = findViewById(R.id.share);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent();
                // A plain-text ACTION_SEND intent lets any app that handles shared text receive
                // the message.
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey! Download the awesome all-in-one app here : https://play.google.com/store/apps/details?id=com.rennenex.appmanager");
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
            }
        });

        CardView rate = findViewById(R.id.rate);
        TextView rateText = findViewById(R.id.rate_text);
        // The same network-country check is repeated in the rate dialog's title, so label and
        // title agree.
        if (((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getNetworkCountryIso().equalsIgnoreCase("in")) {
            rateText.setText("Rate Swadeshi App");
        }

        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MoreOptionsActivity.this);

                // set title
                alertDialogBuilder.setTitle(((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getNetworkCountryIso().equalsIgnoreCase("in") ? "\uD83C\uDDEE\uD83C\uDDF3 Did you like this Made In India App?" : "Did you like our app?");
                // The rate dialog cannot be cancelled and offers three buttons: YES goes to
                // RateClickListener, Later to NoOpDialogListener and No to FeedbackClickListener.
                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.setPositiveButton("YES", new RateClickListener(MoreOptionsActivity.this));
                alertDialogBuilder
                        .setNeutralButton("Later", new NoOpDialogListener());
                alertDialogBuilder.setNegativeButton("No", new FeedbackClickListener(MoreOptionsActivity.this));
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();

            }
        });
        Button moreapps = findViewById(R.id.moreapps);
        moreapps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.openStore(true, MoreOptionsActivity.this);
            }
        });
    }

    /**
     * Reads the lock state fresh on each call, so calling it after a toggle updates the card's
     * text to match.
     */
    public void refreshBiometricLabel() {
        boolean bioEnabled = AppUtils.isLockOn(this);
        ImageView fingerImage = findViewById(R.id.touch_id_image);
        TextView fingerLabel = findViewById(R.id.biometric_text);

        fingerLabel.setText(bioEnabled ? "Biometrics enabled - Tap to Disable" : "Enable Biometrics");
    }
}
