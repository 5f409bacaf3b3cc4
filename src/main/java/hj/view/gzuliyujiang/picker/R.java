package hj.view.gzuliyujiang.picker;

public final class R {
    private R() {}
}
