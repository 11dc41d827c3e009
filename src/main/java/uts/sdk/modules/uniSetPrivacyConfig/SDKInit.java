/*
 * Applies a privacy configuration, passed as a JSON string, through one of two DCloud ad SDK
 * paths. When useOld is false, it looks up a class by name and reflectively calls its static
 * updatePrivacyConfig with the context and the parsed JSON, logging any failure and swallowing it.
 * Otherwise it initializes DCloudAdManager if needed, then installs a PrivacyConfig whose flags
 * are all read from the same parsed JSON. The ad id for that initialization comes from getAdid,
 * which reads a field of the app's own BuildConfig and falls back to an empty string.
 */
package uts.sdk.modules.uniSetPrivacyConfig;

import android.content.Context;
import android.util.Log;

import io.dcloud.ads.core.DCloudAdManager;

import java.lang.reflect.Method;

import org.json.JSONObject;

public class SDKInit {

    /**
     * Both branches catch a malformed privacyConfig, so no exception reaches the caller; in the
     * useOld branch the manager may already be initialized by the time parsing fails.
     */
    public static void init(Context context,String privacyConfig, String adAppId, boolean useOld) {
        if (!useOld) {
            try {
                Object[] args = {context, new JSONObject(privacyConfig)};
                // The class is resolved at run time, so this path only works if that SDK is on the
                // classpath; otherwise ClassNotFoundException lands in the catch below.
                Class<?> clazz = Class.forName("io.dcloud.sdk.core.DCloudAOLManager");
                Method initMethod = clazz.getMethod("updatePrivacyConfig", Context.class, JSONObject.class);
                // A null target is accepted only because the method is static; an instance method
                // would throw here.
                initMethod.invoke(null, args);
                Log.e("uniSetPrivacyConfig", "init DCloudAOLManager success");
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("uniSetPrivacyConfig", "init DCloudAOLManager failed: " + e.getMessage());
            }
            // Returning here stops the DCloudAdManager path from also running.
            return;
        }

        // 走官方广告SDK调用路径
        if (!DCloudAdManager.isInit()) {
            DCloudAdManager.InitConfig initConfig = new DCloudAdManager.InitConfig();
            // getAdid yields an empty string when the app's BuildConfig lacks the field, so the
            // manager can be initialized with an empty ad id.
            initConfig.setAdId(getAdid(context)).setAppId(adAppId);
            DCloudAdManager.init(context, initConfig);
            Log.e("uniSetPrivacyConfig", "init DCloudAdManager success" + getAdid(context) + adAppId);
        }

        // Checked again because the init above may not have taken effect; without this check,
        // setPrivacyConfig would run against an uninitialized manager.
        if (!DCloudAdManager.isInit()) {
            Log.e("uniSetPrivacyConfig", "DCloudAdManager is not initialized, please check the initialization process.");
            return;
        }
        try {
            // Parsed once and captured by the anonymous config, so every flag is read from this
            // one object whenever the SDK queries it.
            final JSONObject jsonObject = new JSONObject(privacyConfig);
            Log.e("uniSetPrivacyConfig", "setPrivacyConfig: success");
            DCloudAdManager.setPrivacyConfig(new DCloudAdManager.PrivacyConfig() {
                @Override
                public boolean isAdult() {
                    // Each getter uses optBoolean with a default of true, so a missing or
                    // unconvertible key grants that permission; for example, "{}" makes all
                    // fifteen getters return true.
                    return jsonObject.optBoolean("isAdult", true);
                }

                @Override
                public boolean isCanUsePhoneState() {
                    return jsonObject.optBoolean("isCanUsePhoneState", true);
                }

                @Override
                public boolean isCanUseStorage() {
                    return jsonObject.optBoolean("isCanUseStorage", true);
                }

                @Override
                public boolean isCanUseLocation() {
                    return jsonObject.optBoolean("isCanUseLocation", true);
                }

                @Override
                public boolean isCanUseWifiState() {
                    return jsonObject.optBoolean("isCanUseWifiState", true);
                }

                @Override
                public boolean isCanGetInstallAppList() {
                    return jsonObject.optBoolean("isCanGetInstallAppList", true);
                }

                @Override
                public boolean isCanGetRunningApps() {
                    return jsonObject.optBoolean("isCanGetRunningApps", true);
                }

                @Override
                public boolean isCanGetMacAddress() {
                    return jsonObject.optBoolean("isCanGetMacAddress", true);
                }

                @Override
                public boolean isCanGetAndroidId() {
                    return jsonObject.optBoolean("isCanGetAndroidId", true);
                }

                @Override
                public boolean isCanGetOAID() {
                    return jsonObject.optBoolean("isCanGetOAID", true);
                }

                @Override
                public boolean isCanGetIP() {
                    return jsonObject.optBoolean("isCanGetIP", true);
                }

                @Override
                public boolean isGDTAgreeStrategy() {
                    return jsonObject.optBoolean("isGDTAgreeStrategy", true);
                }

                @Override
                public boolean isCanUseSensor() {
                    return jsonObject.optBoolean("isCanUseSensor", true);
                }

                @Override
                public boolean isCanUseSimOperator() {
                    return jsonObject.optBoolean("isCanUseSimOperator", true);
                }

                @Override
                public boolean isCanUseRecordPermission() {
                    return jsonObject.optBoolean("isCanUseRecordPermission", true);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static String getAdid(Context context) {
        String adid = "";
        try {
            String packageName = context.getPackageName();
            // Builds the class name from the runtime package name, so this only finds BuildConfig
            // if it was generated in that same package.
            Class mClazz = Class.forName(packageName + ".BuildConfig");
            // A static field is read with a null instance; a missing field throws
            // NoSuchFieldException, which is caught below and leaves the empty default.
            Object o = mClazz.getField("DCLOUDUnionId").get(null);
            if (o != null) {
                adid = o.toString();
            }
        } catch (Exception e) {
        }
        return adid;
    }

}
