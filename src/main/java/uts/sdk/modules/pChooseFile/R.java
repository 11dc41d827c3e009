package uts.sdk.modules.pChooseFile;

public final class R {
  private R() {}
}
