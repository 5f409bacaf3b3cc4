package hj.tools.jetpack.viewbinding;

public final class R {
    private R() {
    }
    public static final class id {
        public static int hj_jetpack_view_view_binding_tag = 0x7f0a0183;
        private id() {
        }
    }
}
