package hj.tool.gosn;

public final class R {

    private R() {}
}
