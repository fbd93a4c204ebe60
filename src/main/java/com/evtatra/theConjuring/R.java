package com.evtatra.theConjuring;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {

    public static final class anim {
        public static final int anim_rotate=0x7f040000;
        public static final int fadein=0x7f040001;
        public static final int fadeout=0x7f040002;
        public static final int no_rotate=0x7f040003;
        public static final int splash_fade=0x7f040004;
    }
    public static final class array {
        public static final int Times=0x7f060000;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int cover=0x7f020000;
        public static final int cover15=0x7f020001;
        public static final int cover8=0x7f020002;
        public static final int ghost1=0x7f020003;
        public static final int ghost2=0x7f020004;
        public static final int ghost3=0x7f020005;
        public static final int ghost4=0x7f020006;
        public static final int ghost5=0x7f020007;
        public static final int ghost6=0x7f020008;
        public static final int ghost7=0x7f020009;
        public static final int ic_action_search=0x7f02000a;
        public static final int ic_launcher=0x7f02000b;
        public static final int icon=0x7f02000c;
        public static final int spiral20=0x7f02000d;
        public static final int spirall=0x7f02000e;
        public static final int splash=0x7f02000f;
    }
    public static final class id {
        public static final int adView=0x7f0a0005;
        public static final int button1=0x7f0a0002;
        public static final int button2=0x7f0a000a;
        public static final int camera_preview=0x7f0a0000;
        public static final int help_text=0x7f0a0007;
        public static final int horrorRelative=0x7f0a0009;
        public static final int hypnoticSpiral=0x7f0a000b;
        public static final int imageView1=0x7f0a0006;
        public static final int menu_settings=0x7f0a000f;
        public static final int menu_story=0x7f0a0010;
        public static final int open_cam=0x7f0a0003;
        public static final int show_button=0x7f0a0008;
        public static final int shutter_button=0x7f0a0001;
        public static final int spinner1=0x7f0a0004;
        public static final int splashRelative=0x7f0a000c;
        public static final int textView1=0x7f0a000d;
        public static final int textView2=0x7f0a000e;
    }
    public static final class layout {
        public static final int activity_camera=0x7f030000;
        public static final int cover=0x7f030001;
        public static final int dialogbox=0x7f030002;
        public static final int horror_image=0x7f030003;
        public static final int spinning_image=0x7f030004;
        public static final int splashlayout=0x7f030005;
        public static final int story=0x7f030006;
    }
    public static final class menu {
        public static final int menucamera=0x7f090000;
    }
    public static final class raw {
        public static final int clap=0x7f050000;
        public static final int horror2=0x7f050001;
        public static final int horror3=0x7f050002;
        public static final int horror4=0x7f050003;
        public static final int horror7=0x7f050004;
        public static final int splash=0x7f050005;
        public static final int toy=0x7f050006;
        public static final int winding=0x7f050007;
    }
    public static final class string {
        public static final int app_name=0x7f070000;
        public static final int help_text=0x7f070007;
        public static final int menu_settings=0x7f070001;
        public static final int menu_story=0x7f070002;
        public static final int off=0x7f070005;
        public static final int on=0x7f070004;
        public static final int story_line=0x7f070008;
        public static final int title_activity_camera=0x7f070003;
        public static final int wind=0x7f070006;
    }
    public static final class style {
        public static final int AppTheme=0x7f080000;
    }
}
