// Stand-in for the ad-measurement device info.
package com.iab.omid.library.applovin.utils;

import android.os.Build;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Describes the device.
 */
public class e_2 {

    /** The device and OS as the platform reports them. */
    public static JSONObject a() {
        Map<String, Object> info = new HashMap<String, Object>();
        info.put("deviceType", Build.MANUFACTURER + "; " + Build.MODEL);
        info.put("os", "Android");
        info.put("osVersion", Build.VERSION.RELEASE);
        info.put("apiLevel", Build.VERSION.SDK_INT);
        return new JSONObject(info);
    }
}
