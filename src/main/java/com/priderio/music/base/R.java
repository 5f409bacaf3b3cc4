package com.priderio.music.base;

public final class R {
  private R() {}

  public static final class drawable {
    private drawable() {}

    public static int ios_back_drawable_white_2 = 2131231280;
  }

  public static final class style {
    private style() {}

    public static int SwitchButtonUser_2 = 2131952067;
  }
}
