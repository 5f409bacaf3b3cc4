package hj.tool.mmkv;

public final class R {
    private R() {}
}
