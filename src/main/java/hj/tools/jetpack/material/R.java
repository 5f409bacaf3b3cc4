package hj.tools.jetpack.material;

public final class R {
    private R() {}
}
