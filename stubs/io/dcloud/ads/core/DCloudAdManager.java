// Stand-in for DCloud's ad SDK manager: it keeps the init and privacy config that it is given,
// readable back from its fields, and does no ad work.
package io.dcloud.ads.core;

import android.content.Context;

public class DCloudAdManager {
    public static InitConfig initConfig;
    public static PrivacyConfig privacyConfig;

    public static boolean isInit() {
        return initConfig != null;
    }

    public static void init(Context context, InitConfig config) {
        initConfig = config;
    }

    public static void setPrivacyConfig(PrivacyConfig config) {
        privacyConfig = config;
    }

    public static class InitConfig {
        public String adId;
        public String appId;

        public InitConfig setAdId(String adId) {
            this.adId = adId;
            return this;
        }

        public InitConfig setAppId(String appId) {
            this.appId = appId;
            return this;
        }
    }

    public interface PrivacyConfig {
        boolean isAdult();
        boolean isCanUsePhoneState();
        boolean isCanUseStorage();
        boolean isCanUseLocation();
        boolean isCanUseWifiState();
        boolean isCanGetInstallAppList();
        boolean isCanGetRunningApps();
        boolean isCanGetMacAddress();
        boolean isCanGetAndroidId();
        boolean isCanGetOAID();
        boolean isCanGetIP();
        boolean isGDTAgreeStrategy();
        boolean isCanUseSensor();
        boolean isCanUseSimOperator();
        boolean isCanUseRecordPermission();
    }
}
