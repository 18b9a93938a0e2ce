package com.synelix.src;

public final class R {
    public static final class attr {
    }
    public static final class array {
        public static final int baseprayer=0x7f070001;
        public static final int glorious=0x7f070004;
        public static final int glorious_s=0x7f070008;
        public static final int joyful=0x7f070002;
        public static final int joyful_s=0x7f070006;
        public static final int luminous=0x7f070005;
        public static final int luminous_s=0x7f070009;
        public static final int mystery_array=0x7f070000;
        public static final int sorrowful=0x7f070003;
        public static final int sorrowful_s=0x7f070007;
    }
    public static final class color {
        public static final int app_title=0x7f040006;
        public static final int background_color=0x7f040000;
        public static final int blue=0x7f04000c;
        public static final int buttontext_color=0x7f040007;
        public static final int buttontextbg_color=0x7f040008;
        public static final int dailytitle_color=0x7f040005;
        public static final int green=0x7f04000a;
        public static final int hilite_centre=0x7f040003;
        public static final int hilite_edge=0x7f040004;
        public static final int marker_color=0x7f040001;
        public static final int text_color=0x7f040002;
        public static final int txtbody_color=0x7f040009;
        public static final int white=0x7f04000b;
        public static final int yellow=0x7f04000d;
    }
    public static final class drawable {
        public static final int button_blank=0x7f020000;
        public static final int helppicture=0x7f020001;
        public static final int ic_launcher=0x7f020002;
        public static final int ic_menu_about=0x7f020003;
        public static final int ic_menu_detail=0x7f020004;
        public static final int ic_menu_fontchange=0x7f020005;
        public static final int ic_menu_fontcolorchange=0x7f020006;
        public static final int ic_menu_help=0x7f020007;
        public static final int ic_menu_mystery=0x7f020008;
        public static final int ic_menu_rosarychange=0x7f020009;
        public static final int left_arrow=0x7f02000a;
        public static final int mystery01=0x7f02000b;
        public static final int mystery02=0x7f02000c;
        public static final int mystery11=0x7f02000d;
        public static final int mystery12=0x7f02000e;
        public static final int mystery13=0x7f02000f;
        public static final int mystery14=0x7f020010;
        public static final int mystery15=0x7f020011;
        public static final int mystery21=0x7f020012;
        public static final int mystery22=0x7f020013;
        public static final int mystery23=0x7f020014;
        public static final int mystery24=0x7f020015;
        public static final int mystery25=0x7f020016;
        public static final int mystery31=0x7f020017;
        public static final int mystery32=0x7f020018;
        public static final int mystery33=0x7f020019;
        public static final int mystery34=0x7f02001a;
        public static final int mystery35=0x7f02001b;
        public static final int mystery41=0x7f02001c;
        public static final int mystery42=0x7f02001d;
        public static final int mystery43=0x7f02001e;
        public static final int mystery44=0x7f02001f;
        public static final int mystery45=0x7f020020;
        public static final int op_scr=0x7f020021;
        public static final int right_arrow=0x7f020022;
        public static final int rosary_defaultgold=0x7f020023;
    }
    public static final class id {
        public static final int about=0x7f090018;
        public static final int about_content=0x7f090000;
        public static final int b_pearl=0x7f09001b;
        public static final int button_layout=0x7f090003;
        public static final int exit_button=0x7f090006;
        public static final int f_large=0x7f09001f;
        public static final int f_medium=0x7f09001e;
        public static final int f_small=0x7f09001d;
        public static final int f_xlarge=0x7f090020;
        public static final int font_blue=0x7f090024;
        public static final int font_color=0x7f090021;
        public static final int font_green=0x7f090023;
        public static final int font_size=0x7f09001c;
        public static final int font_white=0x7f090022;
        public static final int font_yellow=0x7f090025;
        public static final int help=0x7f090019;
        public static final int imgHead=0x7f090008;
        public static final int imgLeftArrow=0x7f090007;
        public static final int imgRightArrow=0x7f09000a;
        public static final int imgRosary=0x7f09000e;
        public static final int myst_glo=0x7f090013;
        public static final int myst_joy=0x7f090011;
        public static final int myst_large=0x7f090017;
        public static final int myst_lum=0x7f090014;
        public static final int myst_small=0x7f090016;
        public static final int myst_sor=0x7f090012;
        public static final int mysteries=0x7f090010;
        public static final int mystery_size=0x7f090015;
        public static final int new_button=0x7f090004;
        public static final int resume_button=0x7f090005;
        public static final int rosary=0x7f09000c;
        public static final int rosary_layout=0x7f09000b;
        public static final int selected_rosary=0x7f09001a;
        public static final int system_rosary=0x7f09000d;
        public static final int txtbody=0x7f09000f;
        public static final int txthead=0x7f090009;
        public static final int txtview_day=0x7f090002;
        public static final int txtview_helpbody=0x7f090001;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int help=0x7f030001;
        public static final int main=0x7f030002;
        public static final int simple_ros=0x7f030003;
    }
    public static final class menu {
        public static final int op_menu=0x7f080000;
        public static final int ros_menu=0x7f080001;
    }
    public static final class string {
        public static final int about_label=0x7f050004;
        public static final int about_text=0x7f05000b;
        public static final int about_title=0x7f05000a;
        public static final int app_name=0x7f050000;
        public static final int body_litany=0x7f050016;
        public static final int body_postlit_normal=0x7f050017;
        public static final int daily_title=0x7f050001;
        public static final int fatima_prayer=0x7f050014;
        public static final int glory=0x7f050012;
        public static final int glory_reply=0x7f050013;
        public static final int hail_mary=0x7f050010;
        public static final int hail_mary_reply=0x7f050011;
        public static final int head_litany=0x7f050015;
        public static final int help_text=0x7f050009;
        public static final int help_title=0x7f050008;
        public static final int lbl_exit=0x7f050005;
        public static final int lbl_new=0x7f050019;
        public static final int lbl_resume=0x7f050002;
        public static final int lbl_rosary=0x7f050003;
        public static final int lead_litany=0x7f050018;
        public static final int menuitem_01=0x7f050006;
        public static final int menuitem_02=0x7f050007;
        public static final int our_father=0x7f05000e;
        public static final int our_father_reply=0x7f05000f;
        public static final int primaryscreen_body=0x7f05000d;
        public static final int primaryscreen_head=0x7f05000c;
    }
    public static final class style {
        public static final int BaseText=0x7f060000;
    }
}
