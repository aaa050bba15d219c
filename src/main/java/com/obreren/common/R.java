package com.obreren.common;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int animateFirstView = 2130968625;
        public static final int aperture_border_angle = 2130968631;
        public static final int aperture_border_width = 2130968632;
        public static final int aperture_color1 = 2130968633;
        public static final int aperture_color2 = 2130968634;
        public static final int aperture_color3 = 2130968635;
        public static final int aperture_duration = 2130968636;
        public static final int aperture_middle_color = 2130968637;
        public static final int autoScrollMode = 2130968648;
        public static final int autoStart = 2130968655;
        public static final int background = 2130968657;
        public static final int bgColor = 2130968712;
        public static final int bgCorner = 2130968713;
        public static final int bgSize = 2130968714;
        public static final int childHorizontalSpacing = 2130968840;
        public static final int childVerticalSpacing = 2130968841;
        public static final int color = 2130968900;
        public static final int darkColor = 2130969031;
        public static final int divisionLineColor = 2130969060;
        public static final int divisionLineSize = 2130969061;
        public static final int duration = 2130969104;
        public static final int fill_color = 2130969180;
        public static final int flipInterval = 2130969182;
        public static final int inAnimation = 2130969280;
        public static final int isRepeatable = 2130969297;
        public static final int is_fill = 2130969300;
        public static final int left_hint_text = 2130969415;
        public static final int left_hint_text_color = 2130969416;
        public static final int left_icon_drawable = 2130969417;
        public static final int left_icon_marginLeft = 2130969418;
        public static final int left_text = 2130969419;
        public static final int left_text_bold = 2130969420;
        public static final int left_text_color = 2130969421;
        public static final int left_text_size = 2130969422;
        public static final int lightColor = 2130969427;
        public static final int lineMaxNumber = 2130969430;
        public static final int manualScroll = 2130969454;
        public static final int maxNumber = 2130969511;
        public static final int max_radius = 2130969514;
        public static final int min_radius = 2130969530;
        public static final int outAnimation = 2130969604;
        public static final int passwordColor = 2130969623;
        public static final int passwordNumber = 2130969624;
        public static final int passwordRadius = 2130969625;
        public static final int radiusPercent = 2130969670;
        public static final int right_hint_text = 2130969687;
        public static final int right_hint_text_color = 2130969688;
        public static final int right_icon_drawable = 2130969689;
        public static final int right_text = 2130969690;
        public static final int right_text_bold = 2130969691;
        public static final int right_text_color = 2130969692;
        public static final int right_text_gravity = 2130969693;
        public static final int right_text_size = 2130969694;
        public static final int scrollSpeed = 2130969757;
        public static final int speed = 2130969807;
        public static final int startAngleX = 2130969881;
        public static final int startAngleY = 2130969882;
        public static final int stroke_color = 2130969906;
        public static final int stroke_width = 2130969907;

        private attr() {
        }
    }

    public static final class color {
        public static final int tab_text_color = 2131100534;

        private color() {
        }
    }

    public static final class dimen {
        public static final int toolbar_height = 2131166010;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int bg_dialog = 2131231263;
        public static final int bg_dialog_bottom = 2131231268;
        public static final int bg_dialog_button_cancel = 2131231269;
        public static final int bg_dialog_button_confirm = 2131231270;
        public static final int bg_dialog_gradient = 2131231282;
        public static final int bg_dialog_unmaintained_remind = 2131231313;
        public static final int bg_main_badge = 2131231344;
        public static final int bg_solid_c10 = 2131231378;
        public static final int bg_view_audio_intro = 2131231390;
        public static final int bg_view_audio_play_default = 2131231391;
        public static final int icon_audio_intro_playing = 2131231602;
        public static final int icon_audio_intro_record = 2131231603;
        public static final int icon_audio_intro_stop = 2131231604;
        public static final int icon_audio_play = 2131231605;
        public static final int icon_audio_stop = 2131231608;
        public static final int icon_common_empty = 2131231731;
        public static final int icon_common_error = 2131231732;
        public static final int icon_dialog_maintained_rule = 2131231755;
        public static final int icon_dialog_unmaintained_remind = 2131231777;
        public static final int icon_dialog_unmaintained_remind_rule = 2131231778;
        public static final int icon_home_free_video = 2131231824;
        public static final int icon_match_close = 2131231850;
        public static final int icon_match_start_call = 2131231851;
        public static final int icon_option_next = 2131231891;
        public static final int icon_permission_camera = 2131231892;
        public static final int icon_permission_mic = 2131231893;
        public static final int icon_permissionfile = 2131231894;
        public static final int icon_user_match_call_bg = 2131231964;

        private drawable() {
        }
    }

    public static final class id {
        public static final int audioWaveView = 2131296368;
        public static final int banner = 2131296381;
        public static final int btnCall = 2131296419;
        public static final int btnCancel = 2131296421;
        public static final int btnClose = 2131296425;
        public static final int btnConfirm = 2131296427;
        public static final int checkbox = 2131296531;
        public static final int contentView = 2131296576;
        public static final int content_container = 2131296579;
        public static final int content_root_view = 2131296582;
        public static final int decelerate = 2131296624;
        public static final int disable = 2131296641;
        public static final int editText = 2131296669;
        public static final int footer = 2131296742;
        public static final int guideline = 2131296833;
        public static final int ivAudioState = 2131296882;
        public static final int ivAvatar = 2131296883;
        public static final int ivBg = 2131296887;
        public static final int ivClose = 2131296894;
        public static final int ivPlayState = 2131296938;
        public static final int ivRemindIcon = 2131296950;
        public static final int ivRemindRule = 2131296951;
        public static final int ivTopBg = 2131296969;
        public static final int layout_permission = 2131297067;
        public static final int lineBtn = 2131297096;
        public static final int lineMessage = 2131297100;
        public static final int negative_btn = 2131297245;
        public static final int permission_icon = 2131297366;
        public static final int permission_reason = 2131297367;
        public static final int permission_reason_title = 2131297368;
        public static final int positive_btn = 2131297388;
        public static final int progressBar = 2131297398;
        public static final int recyclerView = 2131297470;
        public static final int refreshLayout = 2131297474;
        public static final int stateView = 2131297634;
        public static final int state_empty_view_icon = 2131297636;
        public static final int state_empty_view_msg = 2131297637;
        public static final int state_empty_view_retry_btn = 2131297638;
        public static final int state_error_view_icon = 2131297639;
        public static final int state_error_view_msg = 2131297640;
        public static final int state_error_view_retry_btn = 2131297641;
        public static final int tabBadge = 2131297659;
        public static final int tabIcon = 2131297660;
        public static final int tabText = 2131297664;
        public static final int tag_view_binding = 2131297677;
        public static final int text1 = 2131297682;
        public static final int tips = 2131297718;
        public static final int tips_title = 2131297719;
        public static final int toolbar = 2131297732;
        public static final int toolbarTitle = 2131297733;
        public static final int tvAuthState = 2131297771;
        public static final int tvBasicInfo = 2131297776;
        public static final int tvDuration = 2131297815;
        public static final int tvMessage = 2131297856;
        public static final int tvNickname = 2131297865;
        public static final int tvText = 2131297921;
        public static final int tvTitle = 2131297927;
        public static final int tvVideoCard = 2131297947;
        public static final int uniform = 2131298177;
        public static final int wheelView = 2131298240;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_permission_layout = 2131492948;
        public static final int banner_call_match = 2131492970;
        public static final int business_layout = 2131492971;
        public static final int common_state_empty_view = 2131493006;
        public static final int common_state_error_view = 2131493007;
        public static final int common_state_loading_view = 2131493008;
        public static final int dialog_edit_text = 2131493052;
        public static final int dialog_loading = 2131493070;
        public static final int dialog_permission_tipt = 2131493075;
        public static final int dialog_wheel_select = 2131493100;
        public static final int layout_navigator_item = 2131493303;
        public static final int popup_item_text = 2131493403;
        public static final int popup_maintained_rule = 2131493404;
        public static final int popup_message = 2131493405;
        public static final int popup_message_with_image = 2131493406;
        public static final int popup_remind = 2131493408;
        public static final int popup_text_select = 2131493409;
        public static final int popup_unmaintained_remind = 2131493410;
        public static final int recommend_user_refreshloyout = 2131493443;
        public static final int refreshlayout_recyclerview = 2131493444;
        public static final int user_match_call_popup = 2131493467;
        public static final int view_audio_intro = 2131493478;
        public static final int view_audio_play = 2131493479;

        private layout() {
        }
    }

    public static final class string {
        public static final int audio_intro_not_pass = 2131886509;
        public static final int audio_intro_not_perfect = 2131886510;
        public static final int audio_intro_record = 2131886511;
        public static final int audio_intro_review = 2131886512;
        public static final int dialog_title = 2131886824;
        public static final int get_code = 2131886966;
        public static final int get_code_again = 2131886967;
        public static final int go_complete = 2131886983;
        public static final int maintained_intimate_remind = 2131887541;
        public static final int maintained_rule_desc = 2131887542;
        public static final int no_longer_prompt = 2131887730;
        public static final int permission_audio_record_reason = 2131887781;
        public static final int permission_audio_record_title = 2131887782;
        public static final int permission_camera_dialog_alert = 2131887788;
        public static final int permission_camera_reason = 2131887789;
        public static final int permission_camera_reason_title = 2131887790;
        public static final int permission_dialog_title = 2131887793;
        public static final int permission_location_reason = 2131887799;
        public static final int permission_location_title = 2131887800;
        public static final int permission_mic_dialog_alert = 2131887801;
        public static final int permission_mic_reason = 2131887802;
        public static final int permission_mic_reason_title = 2131887803;
        public static final int permission_photo_album_camera_reason = 2131887810;
        public static final int permission_photo_album_camera_title = 2131887811;
        public static final int permission_photo_album_reason = 2131887812;
        public static final int permission_photo_album_title = 2131887813;
        public static final int permission_photo_dialog_alert = 2131887814;
        public static final int permission_photo_reason = 2131887815;
        public static final int permission_storage_dialog_alert = 2131887820;
        public static final int permission_storage_reason = 2131887821;
        public static final int permission_storage_reason_title = 2131887822;
        public static final int permission_video_record_reason = 2131887825;
        public static final int permission_video_record_title = 2131887826;
        public static final int rule_desc = 2131888020;
        public static final int sending = 2131888048;
        public static final int video_compress_fail = 2131888262;

        private string() {
        }
    }

    public static final class style {
        public static final int DialogUserCallMatchingAvatarConnerStyle = 2131951918;
        public static final int OptionViewStyle = 2131951945;
        public static final int PermissionsActivityTranslucent = 2131951954;
        public static final int TopConnerStyle = 2131952400;

        private style() {
        }
    }

    public static final class styleable {
        public static final int ApertureViewGroup_aperture_border_angle = 0;
        public static final int ApertureViewGroup_aperture_border_width = 1;
        public static final int ApertureViewGroup_aperture_color1 = 2;
        public static final int ApertureViewGroup_aperture_color2 = 3;
        public static final int ApertureViewGroup_aperture_color3 = 4;
        public static final int ApertureViewGroup_aperture_duration = 5;
        public static final int ApertureViewGroup_aperture_middle_color = 6;
        public static final int[] ApertureViewGroup = new int[]{R.attr.aperture_border_angle, R.attr.aperture_border_width, R.attr.aperture_color1, R.attr.aperture_color2, R.attr.aperture_color3, R.attr.aperture_duration, R.attr.aperture_middle_color};
        public static final int FloatLayout_android_gravity = 0;
        public static final int FloatLayout_android_maxLines = 1;
        public static final int FloatLayout_childHorizontalSpacing = 2;
        public static final int FloatLayout_childVerticalSpacing = 3;
        public static final int FloatLayout_maxNumber = 4;
        public static final int[] FloatLayout = new int[]{16842927, 16843091, R.attr.childHorizontalSpacing, R.attr.childVerticalSpacing, R.attr.maxNumber};
        public static final int OptionView_background = 0;
        public static final int OptionView_left_hint_text = 1;
        public static final int OptionView_left_hint_text_color = 2;
        public static final int OptionView_left_icon_drawable = 3;
        public static final int OptionView_left_icon_marginLeft = 4;
        public static final int OptionView_left_text = 5;
        public static final int OptionView_left_text_bold = 6;
        public static final int OptionView_left_text_color = 7;
        public static final int OptionView_left_text_size = 8;
        public static final int OptionView_right_hint_text = 9;
        public static final int OptionView_right_hint_text_color = 10;
        public static final int OptionView_right_icon_drawable = 11;
        public static final int OptionView_right_text = 12;
        public static final int OptionView_right_text_bold = 13;
        public static final int OptionView_right_text_color = 14;
        public static final int OptionView_right_text_gravity = 15;
        public static final int OptionView_right_text_size = 16;
        public static final int[] OptionView = new int[]{R.attr.background, R.attr.left_hint_text, R.attr.left_hint_text_color, R.attr.left_icon_drawable, R.attr.left_icon_marginLeft, R.attr.left_text, R.attr.left_text_bold, R.attr.left_text_color, R.attr.left_text_size, R.attr.right_hint_text, R.attr.right_hint_text_color, R.attr.right_icon_drawable, R.attr.right_text, R.attr.right_text_bold, R.attr.right_text_color, R.attr.right_text_gravity, R.attr.right_text_size};
        public static final int PasswordEditText_bgColor = 0;
        public static final int PasswordEditText_bgCorner = 1;
        public static final int PasswordEditText_bgSize = 2;
        public static final int PasswordEditText_divisionLineColor = 3;
        public static final int PasswordEditText_divisionLineSize = 4;
        public static final int PasswordEditText_passwordColor = 5;
        public static final int PasswordEditText_passwordNumber = 6;
        public static final int PasswordEditText_passwordRadius = 7;
        public static final int[] PasswordEditText = new int[]{R.attr.bgColor, R.attr.bgCorner, R.attr.bgSize, R.attr.divisionLineColor, R.attr.divisionLineSize, R.attr.passwordColor, R.attr.passwordNumber, R.attr.passwordRadius};
        public static final int RippleView_color = 0;
        public static final int RippleView_duration = 1;
        public static final int RippleView_is_fill = 2;
        public static final int RippleView_max_radius = 3;
        public static final int RippleView_min_radius = 4;
        public static final int RippleView_speed = 5;
        public static final int[] RippleView = new int[]{R.attr.color, R.attr.duration, R.attr.is_fill, R.attr.max_radius, R.attr.min_radius, R.attr.speed};
        public static final int StrokeTextView_fill_color = 0;
        public static final int StrokeTextView_stroke_color = 1;
        public static final int StrokeTextView_stroke_width = 2;
        public static final int[] StrokeTextView = new int[]{R.attr.fill_color, R.attr.stroke_color, R.attr.stroke_width};
        public static final int SuperViewFlipper_animateFirstView = 0;
        public static final int SuperViewFlipper_autoStart = 1;
        public static final int SuperViewFlipper_flipInterval = 2;
        public static final int SuperViewFlipper_inAnimation = 3;
        public static final int SuperViewFlipper_isRepeatable = 4;
        public static final int SuperViewFlipper_outAnimation = 5;
        public static final int[] SuperViewFlipper = new int[]{R.attr.animateFirstView, R.attr.autoStart, R.attr.flipInterval, R.attr.inAnimation, R.attr.isRepeatable, R.attr.outAnimation};
        public static final int ThreeDSphereView_autoScrollMode = 0;
        public static final int ThreeDSphereView_darkColor = 1;
        public static final int ThreeDSphereView_lightColor = 2;
        public static final int ThreeDSphereView_manualScroll = 3;
        public static final int ThreeDSphereView_radiusPercent = 4;
        public static final int ThreeDSphereView_scrollSpeed = 5;
        public static final int ThreeDSphereView_startAngleX = 6;
        public static final int ThreeDSphereView_startAngleY = 7;
        public static final int[] ThreeDSphereView = new int[]{R.attr.autoScrollMode, R.attr.darkColor, R.attr.lightColor, R.attr.manualScroll, R.attr.radiusPercent, R.attr.scrollSpeed, R.attr.startAngleX, R.attr.startAngleY};

        private styleable() {
        }
    }

    public static final class xml {
        public static final int file_paths_app = 2132082690;
        public static final int file_paths_provider = 2132082691;

        private xml() {
        }
    }
}
