package com.melmerix.gsgamesdk;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class drawable {
        public static final int btn_close=0x7f020006;
        public static final int btn_style_green=0x7f020007;
        public static final int btn_style_one_disabled=0x7f020008;
        public static final int btn_style_one_focused=0x7f020009;
        public static final int btn_style_one_normal=0x7f02000a;
        public static final int btn_style_one_pressed=0x7f02000b;
        public static final int confirm_dialog_bg=0x7f02000c;
        public static final int confirm_dialog_bg2=0x7f02000d;
        public static final int ic_launcher=0x7f020110;
        public static final int login_edit_normal=0x7f020112;
        public static final int login_edit_pressed=0x7f020113;
        public static final int login_editbox=0x7f020114;
    }
    public static final class string {
        public static final int action_settings=0x7f080002;
        public static final int app_name=0x7f080000;
        public static final int hello_world=0x7f080003;
        public static final int title_activity_login=0x7f080001;
        public static final int title_activity_register=0x7f080004;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f090000;
        public static final int AppTheme=0x7f090001;
    }
    public static final class menu {
        public static final int login=0x7f0e0001;
        public static final int register=0x7f0e0002;
    }
    public static final class layout {
        public static final int activity_login=0x7f030000;
        public static final int activity_register=0x7f030001;
    }
    public static final class id {
        public static final int AccountTextView=0x7f0b0008;
        public static final int action_settings=0x7f0b0159;
        public static final int login_account_edit=0x7f0b0009;
        public static final int login_close_btn=0x7f0b0007;
        public static final int login_layout=0x7f0b0005;
        public static final int login_login_btn=0x7f0b000c;
        public static final int login_passwd_edit=0x7f0b000a;
        public static final int login_register_btn=0x7f0b000b;
        public static final int login_top_layout=0x7f0b0006;
        public static final int register_btn=0x7f0b0014;
        public static final int register_close_btn=0x7f0b000f;
        public static final int register_confirmpasswd_edit=0x7f0b0013;
        public static final int register_email_edit=0x7f0b0011;
        public static final int register_layout=0x7f0b000d;
        public static final int register_passwd_edit=0x7f0b0012;
        public static final int register_top_layout=0x7f0b000e;
        public static final int register_user_edit=0x7f0b0010;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f070000;
        public static final int activity_vertical_margin=0x7f070001;
    }
}
