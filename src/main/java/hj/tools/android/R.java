package hj.tools.android;

public final class R {
    private R() {}
}
