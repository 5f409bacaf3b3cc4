package hj.view.chad.brvah;

public final class R {

    private R() {}
}
