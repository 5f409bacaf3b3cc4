package com.priderio.music.sdk.ota.beken;

public final class R {
    private R() {
    }
}
