package one.more.music.tools;

public final class R {
    private R() {}
}
