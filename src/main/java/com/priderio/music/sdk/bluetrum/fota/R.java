package com.priderio.music.sdk.bluetrum.fota;

public final class R {
  private R() {}
}
