package com.obreren.commonres;

public final class R {
    private R() {
    }

    public static final class animator {
        public static final int anim_scale = 2130837504;

        private animator() {
        }
    }

    public static final class attr {
        public static final int button_bg_radius = 2130968754;
        public static final int button_min_height = 2130968755;
        public static final int button_padding_end = 2130968756;
        public static final int button_padding_start = 2130968757;
        public static final int button_primary_background = 2130968758;
        public static final int button_primary_bg_disable_end_color = 2130968759;
        public static final int button_primary_bg_disable_start_color = 2130968760;
        public static final int button_primary_bg_end_color = 2130968761;
        public static final int button_primary_bg_pressed_end_color = 2130968762;
        public static final int button_primary_bg_pressed_start_color = 2130968763;
        public static final int button_primary_bg_start_color = 2130968764;
        public static final int button_primary_text_color = 2130968765;
        public static final int button_text_size = 2130968767;
        public static final int default_avatar_icon = 2130969041;
        public static final int default_avatar_radius = 2130969042;
        public static final int edit_background = 2130969110;
        public static final int edit_bg_color = 2130969111;
        public static final int edit_bg_radius = 2130969112;
        public static final int edit_hint_text_color = 2130969113;
        public static final int edit_min_height = 2130969114;
        public static final int edit_text_color = 2130969115;
        public static final int edit_text_size = 2130969116;
        public static final int titleBar_background_color = 2130970056;
        public static final int titleBar_left_icon = 2130970057;
        public static final int titleBar_right_text_color = 2130970058;
        public static final int titleBar_right_text_size = 2130970059;
        public static final int titleBar_title_text_color = 2130970060;
        public static final int titleBar_title_text_size = 2130970061;

        private attr() {
        }
    }

    public static final class color {
        public static final int badge_background = 2131099681;
        public static final int banner_indicator_normal_color = 2131099682;
        public static final int banner_indicator_selected_color = 2131099683;
        public static final int button_primary_bg_disable_end_color = 2131099703;
        public static final int button_primary_bg_disable_start_color = 2131099704;
        public static final int button_primary_bg_end_color = 2131099705;
        public static final int button_primary_bg_pressed_end_color = 2131099706;
        public static final int button_primary_bg_pressed_start_color = 2131099707;
        public static final int button_primary_bg_start_color = 2131099708;
        public static final int button_primary_text_color = 2131099709;
        public static final int colorPrimary = 2131099756;
        public static final int colorPrimaryDark = 2131099757;
        public static final int colorControlNormal = 2131099755;
        public static final int color_white = 2131099768;
        public static final int default_window_background = 2131099803;
        public static final int edit_bg_color = 2131099857;
        public static final int edit_hint_text_color = 2131099858;
        public static final int edit_text_color = 2131099859;
        public static final int home_statusbar_color = 2131099887;
        public static final int line_color = 2131099894;
        public static final int selector_edit_box_stroke_color = 2131100520;
        public static final int selector_login_code_text = 2131100521;
        public static final int text_color_first = 2131100538;
        public static final int text_color_primary = 2131100540;
        public static final int text_color_remind = 2131100541;
        public static final int text_color_second = 2131100542;
        public static final int titleBar_background_color = 2131100546;
        public static final int titleBar_right_text_color = 2131100547;
        public static final int titleBar_title_text_color = 2131100548;

        private color() {
        }
    }

    public static final class dimen {
        public static final int bottom_tab_height = 2131165266;
        public static final int button_bg_radius = 2131165276;
        public static final int button_min_height = 2131165277;
        public static final int button_padding_end = 2131165278;
        public static final int button_padding_start = 2131165279;
        public static final int button_text_size = 2131165280;
        public static final int default_avatar_radius = 2131165346;
        public static final int default_margin = 2131165347;
        public static final int edit_bg_radius = 2131165398;
        public static final int edit_min_height = 2131165399;
        public static final int edit_text_size = 2131165400;
        public static final int tab_height = 2131165990;
        public static final int titleBar_right_text_size = 2131166008;
        public static final int titleBar_title_text_size = 2131166009;
        public static final int text_size_10 = 2131165991;
        public static final int text_size_8 = 2131166007;
        public static final int text_size_12 = 2131165993;
        public static final int text_size_14 = 2131165995;
        public static final int text_size_16 = 2131165997;
        public static final int text_size_18 = 2131165999;
        public static final int text_size_20 = 2131166000;
        public static final int text_size_22 = 2131166001;
        public static final int text_size_24 = 2131166002;
        public static final int text_size_26 = 2131166003;
        public static final int text_size_28 = 2131166004;
        public static final int text_size_30 = 2131166005;
        public static final int text_size_32 = 2131166006;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int bg_btn_grey = 2131231244;
        public static final int bg_btn_pink = 2131231245;
        public static final int bg_btn_pink_to_yellow = 2131231246;
        public static final int bg_btn_primary = 2131231247;
        public static final int bg_edit = 2131231320;
        public static final int bg_recharge_selector = 2131231371;
        public static final int bg_red_dot = 2131231372;
        public static final int bg_user_online_circle = 2131231382;
        public static final int default_background = 2131231484;
        public static final int icon_acrost = 2131231592;
        public static final int icon_auth_failed_remind = 2131231612;
        public static final int icon_chat = 2131231724;
        public static final int icon_close = 2131231727;
        public static final int icon_close_shadow = 2131231729;
        public static final int icon_close_white = 2131231730;
        public static final int icon_default_avatar = 2131231737;
        public static final int icon_default_background = 2131231738;
        public static final int icon_gold = 2131231806;
        public static final int icon_gold_selected = 2131231813;
        public static final int icon_integrity = 2131231837;
        public static final int icon_label_free = 2131231839;
        public static final int icon_label_online = 2131231840;
        public static final int icon_label_real_avatar = 2131231841;
        public static final int icon_media_add = 2131231852;
        public static final int icon_media_delete = 2131231853;
        public static final int icon_more = 2131231881;
        public static final int icon_more_shadow = 2131231882;
        public static final int icon_new = 2131231886;
        public static final int icon_old = 2131231888;
        public static final int icon_one_accost_bg = 2131231889;
        public static final int icon_recharge_btn_bg = 2131231910;
        public static final int icon_recharge_check = 2131231911;
        public static final int icon_return_shadow = 2131231914;
        public static final int icon_splash_logo = 2131231927;
        public static final int icon_switch_button_check = 2131231928;
        public static final int icon_switch_button_normal = 2131231929;
        public static final int icon_titlebar_back = 2131231942;
        public static final int icon_titlebar_back_white = 2131231943;
        public static final int icon_user_accost = 2131231949;
        public static final int icon_user_chat = 2131231962;
        public static final int icon_video_play = 2131231965;
        public static final int selector_recharge_type_bg = 2131232478;
        public static final int selector_switch_button = 2131232480;
        public static final int selector_user_accost_chat = 2131232486;
        public static final int selector_user_accost_chat_bg = 2131232487;
        public static final int shape_user_chat = 2131232499;

        private drawable() {
        }
    }

    public static final class id {
        public static final int menu_item = 2131297159;

        private id() {
        }
    }

    public static final class menu {
        public static final int menu_simple = 2131623940;

        private menu() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131689473;
        public static final int ic_launcher_round = 2131689474;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int accost = 2131886395;
        public static final int app_name = 2131886489;
        public static final int app_oppo_name = 2131886491;
        public static final int app_vivo_name = 2131886493;
        public static final int app_xiaomi_name = 2131886494;
        public static final int blacklist_add = 2131886614;
        public static final int blacklist_remove = 2131886615;
        public static final int btn_back = 2131886623;
        public static final int btn_delete = 2131886624;
        public static final int cancel = 2131886658;
        public static final int compressing = 2131886740;
        public static final int confirm = 2131886741;
        public static final int copy = 2131886754;
        public static final int dialog_message_auth_real_avatar_remind = 2131886803;
        public static final int dialog_message_auth_real_name_remind = 2131886804;
        public static final int dialog_message_blacklist_add = 2131886805;
        public static final int dialog_message_blacklist_delete = 2131886806;
        public static final int dialog_title_blacklist_add = 2131886825;
        public static final int dialog_title_blacklist_delete = 2131886826;
        public static final int digits_num_letter = 2131886829;
        public static final int error_upload = 2131886879;
        public static final int go_auth = 2131886982;
        public static final int go_set = 2131886985;
        public static final int gold_coin = 2131886988;
        public static final int hint_code = 2131887061;
        public static final int hint_mobile = 2131887067;
        public static final int hint_password = 2131887070;
        public static final int hint_remark = 2131887073;
        public static final int hold_say = 2131887086;
        public static final int i_know = 2131887097;
        public static final int locating = 2131887511;
        public static final int location_failed = 2131887514;
        public static final int man = 2131887563;
        public static final int more = 2131887639;
        public static final int new_user = 2131887722;
        public static final int private_chat = 2131887859;
        public static final int recharge_cancel = 2131887965;
        public static final int recharge_exit_remind = 2131887966;
        public static final int recharge_failed = 2131887967;
        public static final int recharge_success = 2131887973;
        public static final int record_duration_too_short = 2131887978;
        public static final int record_failed = 2131887980;
        public static final int release_end = 2131887993;
        public static final int release_end_down_cancel = 2131887994;
        public static final int report = 2131888007;
        public static final int setting_remark = 2131888068;
        public static final int stealth = 2131888109;
        public static final int stealth_cancel = 2131888110;
        public static final int submit = 2131888114;
        public static final int sure_delete_active = 2131888116;
        public static final int tab_dynamic = 2131888123;
        public static final int tab_home = 2131888125;
        public static final int tab_message = 2131888127;
        public static final int tab_mine = 2131888128;
        public static final int tab_pneumatic = 2131888130;
        public static final int tips_power_of_interpretation = 2131888172;
        public static final int up_cancel_send = 2131888230;
        public static final int upload_fail = 2131888237;
        public static final int uploading = 2131888239;
        public static final int view_profile = 2131888269;
        public static final int want_again = 2131888276;
        public static final int woman = 2131888292;

        private string() {
        }
    }

    public static final class style {
        public static final int AppTheme = 2131951626;
        public static final int AvatarConnerStyle = 2131951627;
        public static final int BaseTheme = 2131951901;
        public static final int ButtonStyle = 2131951906;
        public static final int ButtonStyle_Primary = 2131951907;
        public static final int CheckBoxStyle = 2131951913;
        public static final int CircleStyle = 2131951914;
        public static final int CustomTheme = 2131951916;
        public static final int ImageConnerStyle = 2131951923;
        public static final int TextInputLayoutStyle = 2131952180;
        public static final int TextInputLayoutStyle_SingleLine = 2131952181;
        public static final int TextInputLayoutStyle_SingleLine_ClearText = 2131952182;
        public static final int TextInputLayoutStyle_SingleLine_Password = 2131952183;

        private style() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2132082688;
        public static final int data_extraction_rules = 2132082689;

        private xml() {
        }
    }
}
