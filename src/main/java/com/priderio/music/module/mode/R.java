package com.priderio.music.module.mode;

public final class R {
    private R() {
    }

    public static final class color {
        private color() {
        }

        public static int selector_checked_icon_material_button = 2131100447;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int icon_check = 2131231224;
        public static int icon_details = 2131231232;
    }

    public static final class id {
        private id() {
        }

        public static int ctvNoiseCanceling = 2131362005;
        public static int ctvNoiseReduction = 2131362006;
        public static int ctvTransparent = 2131362011;
        public static int ivNoiseCanceling = 2131362230;
        public static int ivNoiseReduction = 2131362231;
        public static int ivTransparent = 2131362246;
        public static int mbAdaption = 2131362438;
        public static int mbClose = 2131362439;
        public static int mbEaseful = 2131362440;
        public static int mbMild = 2131362447;
        public static int mbOff = 2131362449;
        public static int mbPassThrough = 2131362451;
        public static int mbStrong = 2131362454;
        public static int mbTransparent = 2131362455;
        public static int mbViolent = 2131362456;
        public static int mbVoiceEnhancement = 2131362457;
        public static int mbWNR = 2131362458;
        public static int mbWindDry = 2131362459;
        public static int mbtgNoiseCanceling = 2131362461;
        public static int mbtgNoiseReduction = 2131362462;
        public static int mbtgTransparent = 2131362463;
        public static int mcvNoiseReduction = 2131362468;
        public static int mcvTransparent = 2131362470;
        public static int topBarLayout = 2131362881;
    }

    public static final class layout {
        private layout() {
        }

        public static int activity_listening_modes = 2131558460;
        public static int activity_listening_modes_backup = 2131558461;
    }
}
