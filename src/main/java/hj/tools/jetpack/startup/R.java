package hj.tools.jetpack.startup;

public final class R {

    private R() {}
}
