package com.priderio.music;

public final class R {
  private R() {}

  public static final class string {
    private string() {}

    public static int app_name = 2131886217;

    public static int s21_not_support_ldac = 2131886991;
  }
}
