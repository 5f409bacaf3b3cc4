package hj.tool.mmkv.gosn;

public final class R {
    private R() {}
}
