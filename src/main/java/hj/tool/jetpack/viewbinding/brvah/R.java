package hj.tool.jetpack.viewbinding.brvah;

public final class R {

    private R() {}
}
