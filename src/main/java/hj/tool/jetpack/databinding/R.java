package hj.tool.jetpack.databinding;

public final class R {

    private R() {}
}
