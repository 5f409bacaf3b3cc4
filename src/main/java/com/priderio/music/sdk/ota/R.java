package com.priderio.music.sdk.ota;

public final class R {
  private R() {}

  public static final class drawable {
    public static int icon_ota_failure = 2131231253;

    public static int icon_ota_succeed = 2131231254;

    public static int icon_ota_upgrade_1 = 2131231255;

    public static int icon_ota_upgrade_2 = 2131231256;

    public static int layer_ota_upgrade = 2131231284;

    public static int layer_progress_ota_upgrading = 2131231287;

    private drawable() {}
  }

  public static final class id {
    public static int clpPercent = 2131361986;

    public static int ivResult = 2131362238;

    public static int llInfo = 2131362331;

    public static int llResult = 2131362333;

    public static int llUpgrading = 2131362336;

    public static int topBarLayout = 2131362881;

    public static int tvNewVersion = 2131362957;

    public static int tvOldVersion = 2131362962;

    public static int tvPercent = 2131362964;

    public static int tvResult = 2131362970;

    public static int tvResultAction = 2131362971;

    public static int tvResultMsg = 2131362972;

    public static int tvUpgrade = 2131362992;

    public static int tvUpgradingDes = 2131362993;

    public static int tvVersionDes = 2131362994;

    private id() {}
  }

  public static final class layout {
    public static int activity_ota_upgrade = 2131558468;

    private layout() {}
  }
}
