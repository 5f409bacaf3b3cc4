package com.priderio.music.sdk.ota.airoha;

public final class R {
  private R() {}
}
