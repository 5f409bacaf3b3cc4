package hj.tools.jetpack.wrap.view;

public final class R {
    private R() {}
}
