package com.ixbevex.spaceheroespockettoons;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int background=0x7f020000;
        public static final int center_feature=0x7f020001;
        public static final int center_feature_shadow=0x7f020002;
        public static final int close=0x7f020003;
        public static final int ic_launcher=0x7f020004;
        public static final int maximise=0x7f020005;
        public static final int title_text=0x7f020006;
        public static final int url=0x7f020007;
    }
    public static final class id {
        public static final int backbutton=0x7f07000a;
        public static final int background=0x7f070004;
        public static final int buttonlayout=0x7f070009;
        public static final int centerfeature=0x7f070000;
        public static final int jinxbutton=0x7f070002;
        public static final int maxbutton=0x7f07000b;
        public static final int rootlayout=0x7f070003;
        public static final int startbutton=0x7f070001;
        public static final int title=0x7f070006;
        public static final int url=0x7f070005;
        public static final int videoView=0x7f070008;
        public static final int videolayout=0x7f070007;
    }
    public static final class layout {
        public static final int main_layout=0x7f030000;
        public static final int video_layout=0x7f030001;
    }
    public static final class raw {
        public static final int video=0x7f040000;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f060001;
    }
}
