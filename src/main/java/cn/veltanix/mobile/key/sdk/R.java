package cn.veltanix.mobile.key.sdk;

public final class R {

    public static final class animator {
        public static int key_print_pwdenter_in = 2130837504;
        public static int key_print_pwdenter_out = 2130837505;
        public static int key_request_waiting_growndisappear = 2130837506;

        private animator() {
        }
    }

    public static final class color {
        public static int trust_color_btnBg = 2131034224;
        public static int trust_color_gray = 2131034225;
        public static int trust_color_keyboard_bg = 2131034226;
        public static int trust_color_showMsg = 2131034227;
        public static int trust_color_tipMsg = 2131034228;
        public static int trust_color_white = 2131034229;
        public static int trust_color_window_translucent = 2131034230;

        private color() {
        }
    }

    public static final class drawable {
        public static int custom_key_enter_icon_print = 2131165281;
        public static int custom_key_icon_back = 2131165282;
        public static int custom_key_icon_close = 2131165283;
        public static int shape_key_enter_btn_bg = 2131165427;
        public static int shape_key_enter_textview_bg = 2131165428;
        public static int shape_key_progress_dialog_bg = 2131165429;
        public static int shape_key_progress_dialog_circle = 2131165430;
        public static int yw_1222_0335 = 2131165507;

        private drawable() {
        }
    }

    public static final class id {
        public static int custom_key_textView_pwd1 = 2131230844;
        public static int custom_key_textView_pwd2 = 2131230845;
        public static int custom_key_textView_pwd3 = 2131230846;
        public static int custom_key_textView_pwd4 = 2131230847;
        public static int custom_key_textView_pwd5 = 2131230848;
        public static int custom_key_textView_pwd6 = 2131230849;
        public static int dialog_progress_circle1 = 2131230894;
        public static int dialog_progress_circle2 = 2131230895;
        public static int dialog_progress_circle3 = 2131230896;
        public static int dialog_progress_msg = 2131230897;
        public static int key_enter_btn_num0 = 2131231011;
        public static int key_enter_btn_num1 = 2131231012;
        public static int key_enter_btn_num10 = 2131231013;
        public static int key_enter_btn_num11 = 2131231014;
        public static int key_enter_btn_num2 = 2131231015;
        public static int key_enter_btn_num3 = 2131231016;
        public static int key_enter_btn_num4 = 2131231017;
        public static int key_enter_btn_num5 = 2131231018;
        public static int key_enter_btn_num6 = 2131231019;
        public static int key_enter_btn_num7 = 2131231020;
        public static int key_enter_btn_num8 = 2131231021;
        public static int key_enter_btn_num9 = 2131231022;
        public static int key_enter_imageView_close = 2131231023;
        public static int key_enter_layout_keyboard = 2131231024;
        public static int key_enter_layout_pwd = 2131231025;
        public static int key_enter_layout_title = 2131231026;
        public static int key_enter_textView_showInfo = 2131231027;
        public static int key_enter_textView_tipMsg = 2131231028;
        public static int key_enter_webView_showInfo = 2131231029;
        public static int key_print_btn_cancel = 2131231030;
        public static int key_print_btn_enterPwd = 2131231031;
        public static int key_print_imageView_close = 2131231032;
        public static int key_print_layout_keyboard = 2131231033;
        public static int key_print_layout_title = 2131231034;
        public static int key_print_textView_title = 2131231035;
        public static int key_print_txtView_showInfo = 2131231036;
        public static int key_print_txtView_tipMsg = 2131231037;
        public static int key_print_webView_showInfo = 2131231038;
        public static int sll_view = 2131231147;

        private id() {
        }
    }

    public static final class layout {
        public static int custom_key_enter = 2131427360;
        public static int custom_key_enter_textview = 2131427361;
        public static int custom_key_print = 2131427362;
        public static int custom_key_request_waitingdialog = 2131427363;
        public static int trust_activity_sign = 2131427435;

        private layout() {
        }
    }

    public static final class raw {
        public static int keep = 2131623936;

        private raw() {
        }
    }

    public static final class string {
        public static int app_name = 2131689615;

        private string() {
        }
    }

    public static final class style {
        public static int trust_alert_dialog = 2131755388;
        public static int trust_keyboard_anim = 2131755389;

        private style() {
        }
    }

    private R() {
    }
}
