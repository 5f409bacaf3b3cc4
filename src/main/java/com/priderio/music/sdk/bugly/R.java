package com.priderio.music.sdk.bugly;

public final class R {
  private R() {}
}
