package com.obdeto.Eliminate;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
        public static final int og_dialog_bg=0x7f020001;
        public static final int og_dialog_button=0x7f020002;
        public static final int og_dialog_button_blue=0x7f020003;
        public static final int og_dialog_button_focused=0x7f020004;
        public static final int og_dialog_button_normal=0x7f020005;
        public static final int og_dialog_button_normal_blue=0x7f020006;
        public static final int og_dialog_button_pressed=0x7f020007;
        public static final int og_dialog_cancel=0x7f020008;
        public static final int og_dialog_progress_bg=0x7f020009;
        public static final int og_dialog_winbg=0x7f02000a;
    }
    public static final class id {
        public static final int dialog=0x7f060000;
        public static final int dialognum=0x7f060003;
        public static final int game_dialog=0x7f060007;
        public static final int game_rendersurfaceview=0x7f060005;
        public static final int game_ui=0x7f060006;
        public static final int num=0x7f060004;
        public static final int og_b_buy=0x7f06000f;
        public static final int og_b_cancel=0x7f06000e;
        public static final int og_button_panel=0x7f06000d;
        public static final int og_panel_hint=0x7f060008;
        public static final int og_progress_panel=0x7f06000b;
        public static final int og_tv_hint=0x7f060009;
        public static final int og_tv_progress_hint=0x7f06000c;
        public static final int og_tv_tips=0x7f06000a;
        public static final int paycode=0x7f060002;
        public static final int textView1=0x7f060001;
    }
    public static final class layout {
        public static final int dialog=0x7f030000;
        public static final int dialognum=0x7f030001;
        public static final int main=0x7f030002;
        public static final int og_purchase_dialog=0x7f030003;
    }
    public static final class string {
        public static final int app_name=0x7f040003;
        public static final int hello_world=0x7f040004;
        public static final int menu_settings=0x7f040005;
        public static final int og_button_buy=0x7f040000;
        public static final int og_button_cancel=0x7f040001;
        public static final int og_progress_loading=0x7f040002;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f050001;
        public static final int AppTheme=0x7f050002;
        public static final int ObdeToDialog=0x7f050000;
    }
}
