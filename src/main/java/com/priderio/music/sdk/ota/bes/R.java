package com.priderio.music.sdk.ota.bes;

public final class R {
    private R() {
    }
}
