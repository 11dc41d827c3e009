// Stand-in for DCloud's ad SDK entry that SDKInit reaches by reflection: it keeps the privacy
// config that it is given, readable back from its field, and does no ad work.
package io.dcloud.sdk.core;

import android.content.Context;

import org.json.JSONObject;

public class DCloudAOLManager {
    public static JSONObject privacyConfig;

    public static void updatePrivacyConfig(Context context, JSONObject config) {
        privacyConfig = config;
    }
}
