package uts.sdk.modules.uniSetPrivacyConfig;

public final class R {
  private R() {}
}
