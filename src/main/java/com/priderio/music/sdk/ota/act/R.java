package com.priderio.music.sdk.ota.act;

public final class R {
  private R() {}

  public static final class id {
    public static int main = 2131362408;

    private id() {}
  }

  public static final class layout {
    public static int activity_act_ota = 2131558430;

    private layout() {}
  }

  public static final class string {
    public static int app_name = 2131886217;

    private string() {}
  }
}
