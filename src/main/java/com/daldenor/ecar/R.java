package com.daldenor.ecar;

public final class R {
    public static final class anim {
        public static final int alpha_in = 0x7f040000;
        public static final int alpha_out = 0x7f040001;
        public static final int bottom_in = 0x7f040002;
        public static final int bottom_out = 0x7f040003;
        /** 图片放大效果
         */
        public static final int dialog_ios_scale_in = 0x7f040004;
        /** 图片缩小效果
         */
        public static final int dialog_ios_scale_out = 0x7f040005;
        public static final int hold = 0x7f040006;
        public static final int left_out = 0x7f040007;
        /** 出场动画
         */
        public static final int push_down_out = 0x7f040008;
        /** 入场动画
         */
        public static final int push_up_in = 0x7f040009;
        public static final int right_in = 0x7f04000a;
        public static final int scale_bounce_in = 0x7f04000b;
        public static final int scale_bounce_out = 0x7f04000c;
        public static final int voice_from_icon = 0x7f04000d;
        public static final int voice_to_icon = 0x7f04000e;
    }
    public static final class array {
        public static final int brand = 0x7f080000;
        public static final int letter = 0x7f080001;
        public static final int province = 0x7f080002;
    }
    public static final class attr {
        public static final int actualImageScaleType = 0x7f010028;
        public static final int backgroundColor = 0x7f01000f;
        public static final int backgroundImage = 0x7f010029;
        /** <p>Must be a color value, in form of "<code>#<i>rgb</i></code>", "<code>#<i>argb</i></code>",
        "<code>#<i>rrggbb</i></code>", or "<code>#<i>aarrggbb</i></code>".</p>
         */
        public static final int border_color = 0x7f01000c;
        /** <p>Must be a dimension value, which is a floating point number appended with a
        unit such as "<code>14.5sp</code>".
        Available units are: px (pixels), dp (density-independent pixels),
        sp (scaled pixels based on preferred font size), in (inches), and mm (millimeters).</p>
         */
        public static final int border_width = 0x7f01000b;
        public static final int cardBackgroundColor = 0x7f010000;
        public static final int cardCornerRadius = 0x7f010001;
        public static final int cardElevation = 0x7f010002;
        public static final int cardMaxElevation = 0x7f010003;
        public static final int cardPreventCornerOverlap = 0x7f010005;
        public static final int cardUseCompatPadding = 0x7f010004;
        public static final int center_color = 0x7f010036;
        public static final int center_text = 0x7f010035;
        public static final int contentPadding = 0x7f010006;
        public static final int contentPaddingBottom = 0x7f01000a;
        public static final int contentPaddingLeft = 0x7f010007;
        public static final int contentPaddingRight = 0x7f010008;
        public static final int contentPaddingTop = 0x7f010009;
        public static final int cropEnabled = 0x7f01001b;
        public static final int cropMode = 0x7f01000e;
        public static final int fadeDuration = 0x7f01001d;
        /** A drawable to use when the image failed to load.
         */
        public static final int failureImage = 0x7f010023;
        public static final int failureImageScaleType = 0x7f010024;
        /** <p>Must be a color value, in form of "<code>#<i>rgb</i></code>", "<code>#<i>argb</i></code>",
        "<code>#<i>rrggbb</i></code>", or "<code>#<i>aarrggbb</i></code>".</p>
         */
        public static final int frameColor = 0x7f010011;
        public static final int frameStrokeWeight = 0x7f010019;
        /** <p>Must be a color value, in form of "<code>#<i>rgb</i></code>", "<code>#<i>argb</i></code>",
        "<code>#<i>rrggbb</i></code>", or "<code>#<i>aarrggbb</i></code>".</p>
         */
        public static final int guideColor = 0x7f010013;
        public static final int guideShowMode = 0x7f010014;
        public static final int guideStrokeWeight = 0x7f01001a;
        /** <p>Must be a color value, in form of "<code>#<i>rgb</i></code>", "<code>#<i>argb</i></code>",
        "<code>#<i>rrggbb</i></code>", or "<code>#<i>aarrggbb</i></code>".</p>
         */
        public static final int handleColor = 0x7f010012;
        public static final int handleShowMode = 0x7f010015;
        public static final int handleSize = 0x7f010016;
        public static final int imgSrc = 0x7f01000d;
        public static final int initialFrameScale = 0x7f01001c;
        public static final int left_color = 0x7f010039;
        public static final int left_img = 0x7f010038;
        public static final int left_text = 0x7f010037;
        public static final int left_visible = 0x7f01003e;
        public static final int minFrameSize = 0x7f010018;
        public static final int overlayColor = 0x7f010010;
        public static final int overlayImage = 0x7f01002a;
        public static final int placeholderImage = 0x7f01001f;
        public static final int placeholderImageScaleType = 0x7f010020;
        public static final int pressedStateOverlayImage = 0x7f01002b;
        public static final int progressBarAutoRotateInterval = 0x7f010027;
        public static final int progressBarImage = 0x7f010025;
        public static final int progressBarImageScaleType = 0x7f010026;
        public static final int retryImage = 0x7f010021;
        public static final int retryImageScaleType = 0x7f010022;
        public static final int right_color = 0x7f01003c;
        public static final int right_img = 0x7f01003b;
        public static final int right_text = 0x7f01003a;
        public static final int right_visible = 0x7f01003d;
        public static final int roundAsCircle = 0x7f01002c;
        public static final int roundBottomLeft = 0x7f010031;
        public static final int roundBottomRight = 0x7f010030;
        public static final int roundTopLeft = 0x7f01002e;
        public static final int roundTopRight = 0x7f01002f;
        public static final int roundWithOverlayColor = 0x7f010032;
        public static final int roundedCornerRadius = 0x7f01002d;
        public static final int roundingBorderColor = 0x7f010034;
        public static final int roundingBorderWidth = 0x7f010033;
        /** <p>Must be a dimension value, which is a floating point number appended with a
        unit such as "<code>14.5sp</code>".
        Available units are: px (pixels), dp (density-independent pixels),
        sp (scaled pixels based on preferred font size), in (inches), and mm (millimeters).</p>
         */
        public static final int touchPadding = 0x7f010017;
        public static final int viewAspectRatio = 0x7f01001e;
    }
    public static final class color {
        public static final int a20000 = 0x7f090000;
        public static final int a20ffffff = 0x7f090001;
        public static final int a80ffffff = 0x7f090002;
        /** app 的主要背景颜色 */
        public static final int background_color = 0x7f090003;
        public static final int cardview_dark_background = 0x7f090004;
        public static final int cardview_light_background = 0x7f090005;
        public static final int cardview_shadow_end_color = 0x7f090006;
        public static final int cardview_shadow_start_color = 0x7f090007;
        public static final int col_21 = 0x7f090008;
        public static final int col_b6 = 0x7f090009;
        public static final int col_e5 = 0x7f09000a;
        public static final int color_1b = 0x7f09000b;
        public static final int color_79 = 0x7f09000c;
        public static final int color_dc = 0x7f09000d;
        public static final int color_e1 = 0x7f09000e;
        /** 区域背景颜色 */
        public static final int color_ededee = 0x7f09000f;
        public static final int color_ee = 0x7f090010;
        public static final int color_orange = 0x7f090011;
        /** 灰色 default gray ，表示禁用状态 */
        public static final int gray = 0x7f090012;
        public static final int gray_deep = 0x7f090013;
        /** gray 50%  */
        public static final int gray_shadow = 0x7f090014;
        /** 绿色 green ，用于一般提示 */
        public static final int green = 0x7f090015;
        public static final int green_deep = 0x7f090016;
        public static final int green_pre = 0x7f090017;
        public static final int green_shadow = 0x7f090018;
        public static final int ic_green = 0x7f090019;
        public static final int main = 0x7f09001a;
        public static final int main_deep = 0x7f09001b;
        public static final int main_pre = 0x7f09001c;
        public static final int main_shadow = 0x7f09001d;
        /** 紫色 purple ，用于特殊提示 */
        public static final int purple = 0x7f09001e;
        /** 红色 red 用于错误提示 */
        public static final int red = 0x7f09001f;
        public static final int safe_button_selected = 0x7f090020;
        public static final int safe_button_unselected = 0x7f090021;
        public static final int tb_munion_item_force = 0x7f090022;
        public static final int transparent = 0x7f090023;
        public static final int transparent_background = 0x7f090024;
        public static final int white = 0x7f090025;
        public static final int white_f9 = 0x7f090026;
        public static final int white_fc = 0x7f090027;
        /** 黄色 yellow ，用于少许提示 */
        public static final int yellow = 0x7f090028;
        public static final int yellow_pre = 0x7f090029;
    }
    public static final class dimen {
        public static final int cardview_compat_inset_shadow = 0x7f050008;
        public static final int cardview_default_elevation = 0x7f050009;
        public static final int cardview_default_radius = 0x7f05000a;
        public static final int dp10 = 0x7f05000b;
        public static final int dp100 = 0x7f05000c;
        public static final int dp15 = 0x7f05000d;
        public static final int dp20 = 0x7f05000e;
        public static final int dp25 = 0x7f05000f;
        public static final int dp40 = 0x7f050010;
        public static final int dp5 = 0x7f050011;
        public static final int dp50 = 0x7f050012;
        public static final int dp80 = 0x7f050013;
        /**
         * 不同尺寸的字体的大小
         */
        public static final int text_high = 0x7f050000;
        public static final int text_normal = 0x7f050001;
        public static final int text_small = 0x7f050002;
        public static final int text_xhigh = 0x7f050003;
        public static final int text_xsmall = 0x7f050004;
        public static final int text_xxhigh = 0x7f050005;
        public static final int text_xxsmall = 0x7f050006;
        public static final int text_xxxhigh = 0x7f050007;
    }
    public static final class drawable {
        public static final int add_photo = 0x7f020000;
        public static final int alert_button_image = 0x7f020001;
        public static final int anim1 = 0x7f020002;
        public static final int anim10 = 0x7f020003;
        public static final int anim11 = 0x7f020004;
        public static final int anim12 = 0x7f020005;
        public static final int anim13 = 0x7f020006;
        public static final int anim14 = 0x7f020007;
        public static final int anim15 = 0x7f020008;
        public static final int anim16 = 0x7f020009;
        public static final int anim17 = 0x7f02000a;
        public static final int anim18 = 0x7f02000b;
        public static final int anim19 = 0x7f02000c;
        public static final int anim2 = 0x7f02000d;
        public static final int anim20 = 0x7f02000e;
        public static final int anim21 = 0x7f02000f;
        public static final int anim22 = 0x7f020010;
        public static final int anim23 = 0x7f020011;
        public static final int anim24 = 0x7f020012;
        public static final int anim25 = 0x7f020013;
        public static final int anim26 = 0x7f020014;
        public static final int anim27 = 0x7f020015;
        public static final int anim28 = 0x7f020016;
        public static final int anim29 = 0x7f020017;
        public static final int anim3 = 0x7f020018;
        public static final int anim30 = 0x7f020019;
        public static final int anim31 = 0x7f02001a;
        public static final int anim32 = 0x7f02001b;
        public static final int anim4 = 0x7f02001c;
        public static final int anim5 = 0x7f02001d;
        public static final int anim6 = 0x7f02001e;
        public static final int anim7 = 0x7f02001f;
        public static final int anim8 = 0x7f020020;
        public static final int anim9 = 0x7f020021;
        public static final int animation_example = 0x7f020022;
        public static final int arrow = 0x7f020023;
        public static final int bg_5500_con = 0x7f020024;
        public static final int bg_a20_con = 0x7f020025;
        public static final int bg_big = 0x7f020026;
        public static final int bg_btn_gray_g9_s_con = 0x7f020027;
        public static final int bg_btn_gray_shadow_l_con_nor = 0x7f020028;
        public static final int bg_btn_gray_shadow_l_con_pre = 0x7f020029;
        public static final int bg_btn_gray_shadow_nor = 0x7f02002a;
        public static final int bg_btn_gray_shadow_pre = 0x7f02002b;
        public static final int bg_btn_l_con_gray_nor = 0x7f02002c;
        public static final int bg_btn_l_con_gray_pre = 0x7f02002d;
        public static final int bg_btn_l_con_yellow_nor = 0x7f02002e;
        public static final int bg_btn_l_con_yellow_pre = 0x7f02002f;
        public static final int bg_btn_l_r_con_main_nor = 0x7f020030;
        public static final int bg_btn_l_r_con_main_pre = 0x7f020031;
        public static final int bg_btn_main_all_r_con_nor = 0x7f020032;
        public static final int bg_btn_main_all_r_con_pre = 0x7f020033;
        public static final int bg_btn_main_circle = 0x7f020034;
        public static final int bg_btn_main_con = 0x7f020035;
        public static final int bg_btn_main_con_pre = 0x7f020036;
        public static final int bg_btn_main_f9_con = 0x7f020037;
        public static final int bg_btn_main_shadow = 0x7f020038;
        public static final int bg_btn_main_shadow_20_con = 0x7f020039;
        public static final int bg_btn_main_shadow_con = 0x7f02003a;
        public static final int bg_btn_r_con_main_nor = 0x7f02003b;
        public static final int bg_btn_r_con_main_pre = 0x7f02003c;
        public static final int bg_btn_white_main_s_con = 0x7f02003d;
        public static final int bg_dc_con = 0x7f02003e;
        public static final int bg_e5 = 0x7f02003f;
        public static final int bg_e5_con = 0x7f020040;
        public static final int bg_edt_b_main = 0x7f020041;
        public static final int bg_ee = 0x7f020042;
        public static final int bg_f0_con = 0x7f020043;
        public static final int bg_f9 = 0x7f020044;
        public static final int bg_f9_all_b_con = 0x7f020045;
        public static final int bg_f9_e5_all_l_con = 0x7f020046;
        public static final int bg_f9_e5_con = 0x7f020047;
        public static final int bg_f9_main_con = 0x7f020048;
        public static final int bg_gra_8000_1000 = 0x7f020049;
        public static final int bg_gray_shadow_circle = 0x7f02004a;
        public static final int bg_gray_shadow_con = 0x7f02004b;
        public static final int bg_main = 0x7f02004c;
        public static final int bg_main_circle = 0x7f02004d;
        public static final int bg_main_circle_pre = 0x7f02004e;
        public static final int bg_main_con = 0x7f02004f;
        public static final int bg_main_f9 = 0x7f020050;
        public static final int bg_main_shadow = 0x7f020051;
        public static final int bg_main_shadow_all_l_con = 0x7f020052;
        public static final int bg_main_shadow_con = 0x7f020053;
        public static final int bg_main_shadow_l_con = 0x7f020054;
        public static final int bg_red_circle = 0x7f020055;
        public static final int bg_shadow = 0x7f020056;
        public static final int bg_shadow_two_rect = 0x7f020057;
        public static final int bg_small = 0x7f020058;
        public static final int bg_t_b_f9_e1 = 0x7f020059;
        public static final int bg_t_gray_shadow = 0x7f02005a;
        public static final int bg_tran = 0x7f02005b;
        public static final int bg_tv_f9 = 0x7f02005c;
        public static final int bg_tv_main_shadow = 0x7f02005d;
        public static final int blank = 0x7f02005e;
        public static final int btn_again = 0x7f02005f;
        public static final int btn_alipay = 0x7f020060;
        public static final int btn_bj = 0x7f020061;
        public static final int btn_chat = 0x7f020062;
        public static final int btn_none = 0x7f020063;
        public static final int btn_reactive = 0x7f020064;
        public static final int btn_refrash = 0x7f020065;
        public static final int btn_wechatpay = 0x7f020066;
        public static final int btn_zoomin_pressed = 0x7f020067;
        public static final int btn_zoomin_selected = 0x7f020068;
        public static final int btn_zoomin_unselected = 0x7f020069;
        public static final int btn_zoomout_pressed = 0x7f02006a;
        public static final int btn_zoomout_selected = 0x7f02006b;
        public static final int btn_zoomout_unselected = 0x7f02006c;
        public static final int button_off = 0x7f02006d;
        public static final int button_open = 0x7f02006e;
        public static final int button_shape = 0x7f02006f;
        public static final int call_police_image = 0x7f020070;
        public static final int cancel = 0x7f020071;
        public static final int chat_main = 0x7f020072;
        public static final int chat_white = 0x7f020073;
        public static final int chatfrom_voice_playing = 0x7f020074;
        public static final int chatfrom_voice_playing_f1 = 0x7f020075;
        public static final int chatfrom_voice_playing_f2 = 0x7f020076;
        public static final int chatfrom_voice_playing_f3 = 0x7f020077;
        public static final int chatto_voice_playing = 0x7f020078;
        public static final int chatto_voice_playing_f1 = 0x7f020079;
        public static final int chatto_voice_playing_f2 = 0x7f02007a;
        public static final int chatto_voice_playing_f3 = 0x7f02007b;
        public static final int clk = 0x7f02007c;
        public static final int customerservice = 0x7f02007d;
        public static final int cycle = 0x7f02007e;
        public static final int default_image = 0x7f02007f;
        public static final int delete_expression = 0x7f020080;
        public static final int dialing = 0x7f020081;
        public static final int direction_down_nor = 0x7f020082;
        public static final int dot_main = 0x7f020083;
        public static final int dot_selected = 0x7f020084;
        public static final int dot_unselected = 0x7f020085;
        public static final int driver = 0x7f020086;
        public static final int ee_1 = 0x7f020087;
        public static final int ee_10 = 0x7f020088;
        public static final int ee_11 = 0x7f020089;
        public static final int ee_12 = 0x7f02008a;
        public static final int ee_13 = 0x7f02008b;
        public static final int ee_14 = 0x7f02008c;
        public static final int ee_15 = 0x7f02008d;
        public static final int ee_16 = 0x7f02008e;
        public static final int ee_17 = 0x7f02008f;
        public static final int ee_18 = 0x7f020090;
        public static final int ee_19 = 0x7f020091;
        public static final int ee_2 = 0x7f020092;
        public static final int ee_20 = 0x7f020093;
        public static final int ee_21 = 0x7f020094;
        public static final int ee_22 = 0x7f020095;
        public static final int ee_23 = 0x7f020096;
        public static final int ee_24 = 0x7f020097;
        public static final int ee_25 = 0x7f020098;
        public static final int ee_26 = 0x7f020099;
        public static final int ee_27 = 0x7f02009a;
        public static final int ee_28 = 0x7f02009b;
        public static final int ee_29 = 0x7f02009c;
        public static final int ee_3 = 0x7f02009d;
        public static final int ee_30 = 0x7f02009e;
        public static final int ee_31 = 0x7f02009f;
        public static final int ee_32 = 0x7f0200a0;
        public static final int ee_33 = 0x7f0200a1;
        public static final int ee_34 = 0x7f0200a2;
        public static final int ee_35 = 0x7f0200a3;
        public static final int ee_4 = 0x7f0200a4;
        public static final int ee_5 = 0x7f0200a5;
        public static final int ee_6 = 0x7f0200a6;
        public static final int ee_7 = 0x7f0200a7;
        public static final int ee_8 = 0x7f0200a8;
        public static final int ee_9 = 0x7f0200a9;
        public static final int empty_photo = 0x7f0200aa;
        public static final int example_drive = 0x7f0200ab;
        public static final int examples_car = 0x7f0200ac;
        public static final int examples_driving = 0x7f0200ad;
        public static final int feedback = 0x7f0200ae;
        public static final int ic_add_nor = 0x7f0200af;
        public static final int ic_add_pressed = 0x7f0200b0;
        public static final int ic_angry = 0x7f0200b1;
        public static final int ic_attention_null = 0x7f0200b2;
        public static final int ic_bj = 0x7f0200b3;
        public static final int ic_chat_image_normal = 0x7f0200b4;
        public static final int ic_chat_image_pressed = 0x7f0200b5;
        public static final int ic_chat_location_normal = 0x7f0200b6;
        public static final int ic_chat_location_pressed = 0x7f0200b7;
        public static final int ic_chat_takepic_normal = 0x7f0200b8;
        public static final int ic_chat_takepic_pressed = 0x7f0200b9;
        public static final int ic_chat_video_normal = 0x7f0200ba;
        public static final int ic_chat_video_pressed = 0x7f0200bb;
        public static final int ic_comment = 0x7f0200bc;
        public static final int ic_copt = 0x7f0200bd;
        public static final int ic_default_boy = 0x7f0200be;
        public static final int ic_default_girl = 0x7f0200bf;
        public static final int ic_event_note = 0x7f0200c0;
        public static final int ic_face = 0x7f0200c1;
        public static final int ic_g = 0x7f0200c2;
        public static final int ic_g_shadow = 0x7f0200c3;
        public static final int ic_group = 0x7f0200c4;
        public static final int ic_happy = 0x7f0200c5;
        public static final int ic_insert_comment = 0x7f0200c6;
        public static final int ic_jy = 0x7f0200c7;
        public static final int ic_keyboard = 0x7f0200c8;
        public static final int ic_launcher = 0x7f0200c9;
        public static final int ic_location = 0x7f0200ca;
        public static final int ic_mailboxes = 0x7f0200cb;
        public static final int ic_man = 0x7f0200cc;
        public static final int ic_mb = 0x7f0200cd;
        public static final int ic_menu = 0x7f0200ce;
        public static final int ic_money = 0x7f0200cf;
        public static final int ic_money_con = 0x7f0200d0;
        public static final int ic_more = 0x7f0200d1;
        public static final int ic_more_main = 0x7f0200d2;
        public static final int ic_neutral = 0x7f0200d3;
        public static final int ic_order_null = 0x7f0200d4;
        public static final int ic_passinger_null = 0x7f0200d5;
        public static final int ic_phone = 0x7f0200d6;
        public static final int ic_phone_code = 0x7f0200d7;
        public static final int ic_place = 0x7f0200d8;
        public static final int ic_plus = 0x7f0200d9;
        public static final int ic_question = 0x7f0200da;
        public static final int ic_remark = 0x7f0200db;
        public static final int ic_sent = 0x7f0200dc;
        public static final int ic_setting = 0x7f0200dd;
        public static final int ic_share = 0x7f0200de;
        public static final int ic_speed = 0x7f0200df;
        public static final int ic_success = 0x7f0200e0;
        public static final int ic_title = 0x7f0200e1;
        public static final int ic_voice = 0x7f0200e2;
        public static final int ic_wallet_null = 0x7f0200e3;
        public static final int ic_web_left = 0x7f0200e4;
        public static final int ic_web_refresh = 0x7f0200e5;
        public static final int ic_web_right = 0x7f0200e6;
        public static final int ic_welcome = 0x7f0200e7;
        public static final int ic_wj = 0x7f0200e8;
        public static final int ic_woman = 0x7f0200e9;
        public static final int ic_x = 0x7f0200ea;
        public static final int ic_x_main = 0x7f0200eb;
        public static final int ic_yen = 0x7f0200ec;
        public static final int icon_end = 0x7f0200ed;
        public static final int icon_start = 0x7f0200ee;
        public static final int img_detail = 0x7f0200ef;
        public static final int img_identity = 0x7f0200f0;
        public static final int location_msg = 0x7f0200f1;
        public static final int location_point = 0x7f0200f2;
        public static final int location_pressed = 0x7f0200f3;
        public static final int location_selected = 0x7f0200f4;
        public static final int location_unselected = 0x7f0200f5;
        public static final int long_route = 0x7f0200f6;
        public static final int map_info = 0x7f0200f7;
        public static final int msg_state_fail_resend = 0x7f0200f8;
        public static final int mypoint = 0x7f0200f9;
        public static final int passenger = 0x7f0200fa;
        public static final int px = 0x7f0200fb;
        public static final int record_animate_01 = 0x7f0200fc;
        public static final int record_animate_02 = 0x7f0200fd;
        public static final int record_animate_03 = 0x7f0200fe;
        public static final int record_animate_04 = 0x7f0200ff;
        public static final int record_animate_05 = 0x7f020100;
        public static final int record_animate_06 = 0x7f020101;
        public static final int record_animate_07 = 0x7f020102;
        public static final int record_animate_08 = 0x7f020103;
        public static final int record_animate_09 = 0x7f020104;
        public static final int record_animate_10 = 0x7f020105;
        public static final int record_animate_11 = 0x7f020106;
        public static final int record_animate_12 = 0x7f020107;
        public static final int record_animate_13 = 0x7f020108;
        public static final int record_animate_14 = 0x7f020109;
        public static final int rect = 0x7f02010a;
        public static final int safe_button2_default_xml = 0x7f02010b;
        public static final int safe_button2_xml = 0x7f02010c;
        public static final int safe_button2_xml_selector = 0x7f02010d;
        public static final int safe_button_default_xml = 0x7f02010e;
        public static final int safe_button_unselected = 0x7f02010f;
        public static final int safe_button_xml = 0x7f020110;
        public static final int safe_button_xml_selector = 0x7f020111;
        public static final int selected = 0x7f020112;
        public static final int selector_bg_btn_f9_e5_2_main_shadow = 0x7f020113;
        public static final int selector_bg_btn_f9_gray_shadow = 0x7f020114;
        public static final int selector_bg_btn_gray_shadow = 0x7f020115;
        public static final int selector_bg_btn_gray_shadow_l_con = 0x7f020116;
        public static final int selector_bg_btn_l_con_gray = 0x7f020117;
        public static final int selector_bg_btn_l_con_yellow = 0x7f020118;
        public static final int selector_bg_btn_l_r_con_main = 0x7f020119;
        public static final int selector_bg_btn_main_all_r_con = 0x7f02011a;
        public static final int selector_bg_btn_main_con = 0x7f02011b;
        public static final int selector_bg_btn_main_f9_2_main_con = 0x7f02011c;
        public static final int selector_bg_btn_main_shadow_2_20 = 0x7f02011d;
        public static final int selector_bg_btn_r_con_main = 0x7f02011e;
        public static final int selector_bg_ee_2_e5 = 0x7f02011f;
        public static final int selector_bg_f9_2_e5 = 0x7f020120;
        public static final int selector_bg_f9_main_2_main_con = 0x7f020121;
        public static final int selector_bg_main_circle = 0x7f020122;
        public static final int selector_bg_main_shadow_2_main = 0x7f020123;
        public static final int selector_bg_tran_2_main_shadow = 0x7f020124;
        public static final int selector_bg_tv_f9_2_main_shadow = 0x7f020125;
        public static final int selector_btn_main_f9_fan = 0x7f020126;
        public static final int selector_btn_zoomin = 0x7f020127;
        public static final int selector_btn_zoomout = 0x7f020128;
        public static final int selector_chat_camera = 0x7f020129;
        public static final int selector_chat_image = 0x7f02012a;
        public static final int selector_chat_location = 0x7f02012b;
        public static final int selector_chat_video = 0x7f02012c;
        public static final int selector_map_location = 0x7f02012d;
        public static final int selector_text_gray_2_main = 0x7f02012e;
        public static final int selector_text_gray_f9 = 0x7f02012f;
        public static final int selector_text_main_f9 = 0x7f020130;
        public static final int settime_btn_left = 0x7f020131;
        public static final int settime_btn_right = 0x7f020132;
        public static final int switch_off = 0x7f020133;
        public static final int switch_on = 0x7f020134;
        public static final int tb_munion_icon = 0x7f020135;
        public static final int tb_munion_item_selector = 0x7f020136;
        public static final int tip_cycle = 0x7f020137;
        public static final int tip_tmp = 0x7f020138;
        public static final int tiplo = 0x7f020139;
        public static final int titlebar_back = 0x7f02013a;
        public static final int titlebar_back_main = 0x7f02013b;
        public static final int titlebar_tick = 0x7f02013c;
        public static final int toggle_selector = 0x7f02013d;
        public static final int trapezoid = 0x7f02013e;
        public static final int umeng_common_gradient_green = 0x7f02013f;
        public static final int umeng_common_gradient_orange = 0x7f020140;
        public static final int umeng_common_gradient_red = 0x7f020141;
        public static final int umeng_socialize_sina_on = 0x7f020142;
        public static final int umeng_socialize_wechat = 0x7f020143;
        public static final int umeng_socialize_wxcircle = 0x7f020144;
        public static final int umeng_update_btn_check_off_focused_holo_light = 0x7f020145;
        public static final int umeng_update_btn_check_off_holo_light = 0x7f020146;
        public static final int umeng_update_btn_check_off_pressed_holo_light = 0x7f020147;
        public static final int umeng_update_btn_check_on_focused_holo_light = 0x7f020148;
        public static final int umeng_update_btn_check_on_holo_light = 0x7f020149;
        public static final int umeng_update_btn_check_on_pressed_holo_light = 0x7f02014a;
        public static final int umeng_update_button_cancel_bg_focused = 0x7f02014b;
        public static final int umeng_update_button_cancel_bg_normal = 0x7f02014c;
        public static final int umeng_update_button_cancel_bg_selector = 0x7f02014d;
        public static final int umeng_update_button_cancel_bg_tap = 0x7f02014e;
        public static final int umeng_update_button_check_selector = 0x7f02014f;
        public static final int umeng_update_button_close_bg_selector = 0x7f020150;
        public static final int umeng_update_button_ok_bg_focused = 0x7f020151;
        public static final int umeng_update_button_ok_bg_normal = 0x7f020152;
        public static final int umeng_update_button_ok_bg_selector = 0x7f020153;
        public static final int umeng_update_button_ok_bg_tap = 0x7f020154;
        public static final int umeng_update_close_bg_normal = 0x7f020155;
        public static final int umeng_update_close_bg_tap = 0x7f020156;
        public static final int umeng_update_dialog_bg = 0x7f020157;
        public static final int umeng_update_title_bg = 0x7f020158;
        public static final int umeng_update_wifi_disable = 0x7f020159;
        public static final int undial = 0x7f02015a;
        public static final int unread_count_bg = 0x7f02015b;
        public static final int unselected = 0x7f02015c;
        public static final int voice_unread = 0x7f02015d;
        public static final int waiting = 0x7f02015e;
        public static final int white_btn = 0x7f02015f;
    }
    public static final class id {
        public static final int ad_image = 0x7f0a015b;
        public static final int alipayButton = 0x7f0a0056;
        public static final int back = 0x7f0a012a;
        public static final int big_window_layout = 0x7f0a0127;
        public static final int btn_1 = 0x7f0a00f6;
        public static final int btn_2 = 0x7f0a00f7;
        public static final int btn_3 = 0x7f0a00f8;
        public static final int btn_4 = 0x7f0a00f9;
        public static final int btn_5 = 0x7f0a00fa;
        public static final int btn_6 = 0x7f0a00fb;
        public static final int btn_7 = 0x7f0a00fc;
        public static final int btn_about = 0x7f0a00db;
        public static final int btn_apply = 0x7f0a006c;
        public static final int btn_back = 0x7f0a00c6;
        public static final int btn_call = 0x7f0a0089;
        public static final int btn_camera = 0x7f0a011f;
        public static final int btn_cancel = 0x7f0a011d;
        public static final int btn_center = 0x7f0a0103;
        public static final int btn_change = 0x7f0a009b;
        public static final int btn_charge = 0x7f0a00f5;
        public static final int btn_chat = 0x7f0a0132;
        public static final int btn_choose = 0x7f0a011e;
        public static final int btn_clean = 0x7f0a00e1;
        public static final int btn_commit = 0x7f0a007a;
        public static final int btn_detail = 0x7f0a0134;
        public static final int btn_down = 0x7f0a011b;
        public static final int btn_exit = 0x7f0a00e3;
        public static final int btn_feedback = 0x7f0a00e0;
        public static final int btn_get = 0x7f0a0093;
        public static final int btn_go = 0x7f0a00ed;
        public static final int btn_grade = 0x7f0a00e2;
        public static final int btn_head_change = 0x7f0a00aa;
        public static final int btn_help = 0x7f0a00dd;
        public static final int btn_left = 0x7f0a0104;
        public static final int btn_locate = 0x7f0a00cd;
        public static final int btn_login = 0x7f0a008f;
        public static final int btn_no = 0x7f0a001c;
        public static final int btn_ok = 0x7f0a001d;
        public static final int btn_pay = 0x7f0a005a;
        public static final int btn_plus = 0x7f0a0100;
        public static final int btn_protocal = 0x7f0a00dc;
        public static final int btn_recharge = 0x7f0a00b3;
        public static final int btn_reduce = 0x7f0a00fe;
        public static final int btn_refresh = 0x7f0a00ec;
        public static final int btn_register = 0x7f0a0090;
        public static final int btn_right = 0x7f0a0102;
        public static final int btn_safe = 0x7f0a00de;
        public static final int btn_save = 0x7f0a0114;
        public static final int btn_send = 0x7f0a0027;
        public static final int btn_speak = 0x7f0a002c;
        public static final int btn_tip = 0x7f0a0172;
        public static final int btn_up = 0x7f0a011a;
        public static final int btn_update = 0x7f0a00df;
        public static final int btn_welcome = 0x7f0a00da;
        public static final int btn_withdraw = 0x7f0a00b4;
        public static final int button = 0x7f0a0161;
        public static final int call_police = 0x7f0a00ca;
        public static final int center = 0x7f0a000c;
        public static final int centerCrop = 0x7f0a000d;
        public static final int centerInside = 0x7f0a000e;
        public static final int center_text = 0x7f0a00f2;
        public static final int circle = 0x7f0a0000;
        public static final int close = 0x7f0a0129;
        public static final int d1 = 0x7f0a015c;
        public static final int d2 = 0x7f0a015d;
        public static final int d3 = 0x7f0a015e;
        public static final int d4 = 0x7f0a015f;
        public static final int d5 = 0x7f0a0160;
        public static final int delete_textview = 0x7f0a012b;
        public static final int dot_selector = 0x7f0a00bd;
        public static final int drawer_left_scroll = 0x7f0a00a0;
        public static final int edt_acount = 0x7f0a0125;
        public static final int edt_chat = 0x7f0a002b;
        public static final int edt_code = 0x7f0a0094;
        public static final int edt_content = 0x7f0a0105;
        public static final int edt_edit = 0x7f0a005b;
        public static final int edt_head = 0x7f0a00cc;
        public static final int edt_hobby = 0x7f0a00e9;
        public static final int edt_name = 0x7f0a00e6;
        public static final int edt_num = 0x7f0a0061;
        public static final int edt_phone = 0x7f0a0091;
        public static final int edt_pw1 = 0x7f0a012e;
        public static final int edt_pw2 = 0x7f0a012f;
        public static final int edt_search = 0x7f0a003e;
        public static final int fitCenter = 0x7f0a000f;
        public static final int fitEnd = 0x7f0a0010;
        public static final int fitStart = 0x7f0a0011;
        public static final int fitXY = 0x7f0a0012;
        public static final int flt_thumb = 0x7f0a00bf;
        public static final int focusCrop = 0x7f0a0013;
        public static final int gridview = 0x7f0a0141;
        public static final int group_button = 0x7f0a0149;
        public static final int img1 = 0x7f0a0051;
        public static final int img2 = 0x7f0a004a;
        public static final int img3 = 0x7f0a004c;
        public static final int img4 = 0x7f0a004e;
        public static final int img5 = 0x7f0a008b;
        public static final int img6 = 0x7f0a0084;
        public static final int img7 = 0x7f0a0087;
        public static final int img_add = 0x7f0a0028;
        public static final int img_alipay_tick = 0x7f0a0057;
        public static final int img_angry = 0x7f0a010d;
        public static final int img_back = 0x7f0a00cf;
        public static final int img_call = 0x7f0a013c;
        public static final int img_camera = 0x7f0a0030;
        public static final int img_car = 0x7f0a006b;
        public static final int img_commit = 0x7f0a00d0;
        public static final int img_crop = 0x7f0a008e;
        public static final int img_cycle = 0x7f0a0131;
        public static final int img_drawer_head = 0x7f0a009d;
        public static final int img_driver = 0x7f0a0067;
        public static final int img_dynamic = 0x7f0a00f0;
        public static final int img_example = 0x7f0a011c;
        public static final int img_expression = 0x7f0a013b;
        public static final int img_face = 0x7f0a002a;
        public static final int img_gender = 0x7f0a007d;
        public static final int img_happy = 0x7f0a010a;
        public static final int img_head = 0x7f0a0048;
        public static final int img_head_menu = 0x7f0a00a9;
        public static final int img_ic = 0x7f0a0115;
        public static final int img_image = 0x7f0a0156;
        public static final int img_keyboard = 0x7f0a0024;
        public static final int img_level = 0x7f0a0140;
        public static final int img_location = 0x7f0a002f;
        public static final int img_logo = 0x7f0a0016;
        public static final int img_menu = 0x7f0a009a;
        public static final int img_mic = 0x7f0a0035;
        public static final int img_natural = 0x7f0a0107;
        public static final int img_notification_head = 0x7f0a014d;
        public static final int img_photo = 0x7f0a0031;
        public static final int img_pin = 0x7f0a013e;
        public static final int img_row_head = 0x7f0a0153;
        public static final int img_run = 0x7f0a0069;
        public static final int img_status = 0x7f0a00b6;
        public static final int img_switch_night = 0x7f0a00d7;
        public static final int img_switch_topic = 0x7f0a00d8;
        public static final int img_text = 0x7f0a00ef;
        public static final int img_thumb = 0x7f0a00c0;
        public static final int img_unread = 0x7f0a0159;
        public static final int img_unread_voice = 0x7f0a015a;
        public static final int img_update_head = 0x7f0a00e5;
        public static final int img_voice = 0x7f0a0025;
        public static final int img_wechat = 0x7f0a0117;
        public static final int img_wechat_circle = 0x7f0a0118;
        public static final int img_wechat_tick = 0x7f0a0059;
        public static final int img_weibo = 0x7f0a0119;
        public static final int img_x = 0x7f0a00f4;
        public static final int imgbtn_back = 0x7f0a00c2;
        public static final int imgbtn_chat = 0x7f0a0133;
        public static final int imgbtn_locate = 0x7f0a0038;
        public static final int imgbtn_reactive = 0x7f0a0135;
        public static final int imgbtn_release = 0x7f0a0138;
        public static final int imgbtn_zoom_in = 0x7f0a003a;
        public static final int imgbtn_zoom_out = 0x7f0a0039;
        public static final int left_image = 0x7f0a00f1;
        public static final int llt = 0x7f0a001e;
        public static final int llt1 = 0x7f0a00d9;
        public static final int llt2 = 0x7f0a005d;
        public static final int llt3 = 0x7f0a0111;
        public static final int llt4 = 0x7f0a005c;
        public static final int llt_1 = 0x7f0a0144;
        public static final int llt_bottom = 0x7f0a006d;
        public static final int llt_cycle = 0x7f0a0071;
        public static final int llt_destination = 0x7f0a006f;
        public static final int llt_dot = 0x7f0a0042;
        public static final int llt_function = 0x7f0a0130;
        public static final int llt_location = 0x7f0a0155;
        public static final int llt_origin = 0x7f0a006e;
        public static final int llt_remark = 0x7f0a0075;
        public static final int llt_scroll = 0x7f0a0097;
        public static final int llt_seat = 0x7f0a0073;
        public static final int llt_tab = 0x7f0a00b8;
        public static final int llt_time = 0x7f0a0070;
        public static final int llt_two_btn = 0x7f0a0123;
        public static final int llt_twotime = 0x7f0a00d1;
        public static final int lv_autoList = 0x7f0a00ce;
        public static final int lv_chat = 0x7f0a0033;
        public static final int lv_comment = 0x7f0a0043;
        public static final int lv_down = 0x7f0a00fd;
        public static final int lv_notification = 0x7f0a00b7;
        public static final int lv_order = 0x7f0a00bc;
        public static final int lv_passenger = 0x7f0a008d;
        public static final int lv_record = 0x7f0a00b5;
        public static final int lv_result = 0x7f0a0040;
        public static final int lv_route = 0x7f0a0079;
        public static final int main_drawer = 0x7f0a0095;
        public static final int main_drawer_left = 0x7f0a009c;
        public static final int main_header = 0x7f0a0098;
        public static final int mapView = 0x7f0a0037;
        public static final int none = 0x7f0a0014;
        public static final int not_show = 0x7f0a0009;
        public static final int notification_button1 = 0x7f0a014a;
        public static final int notification_button2 = 0x7f0a014b;
        public static final int notification_image = 0x7f0a0147;
        public static final int notification_text1 = 0x7f0a0148;
        public static final int pager_choose = 0x7f0a00be;
        public static final int pager_face = 0x7f0a002d;
        public static final int pager_passenger = 0x7f0a0041;
        public static final int pager_time = 0x7f0a00d5;
        public static final int pb_loadmore = 0x7f0a0032;
        public static final int percent = 0x7f0a012d;
        public static final int photoview = 0x7f0a00c1;
        public static final int progress_bar = 0x7f0a00c3;
        public static final int ratio_16_9 = 0x7f0a0001;
        public static final int ratio_1_1 = 0x7f0a0002;
        public static final int ratio_3_4 = 0x7f0a0003;
        public static final int ratio_4_3 = 0x7f0a0004;
        public static final int ratio_9_16 = 0x7f0a0005;
        public static final int ratio_custom = 0x7f0a0006;
        public static final int ratio_fit_image = 0x7f0a0007;
        public static final int ratio_free = 0x7f0a0008;
        public static final int rlt = 0x7f0a00c4;
        public static final int rlt1 = 0x7f0a0045;
        public static final int rlt2 = 0x7f0a0054;
        public static final int rlt3 = 0x7f0a0050;
        public static final int rlt4 = 0x7f0a0049;
        public static final int rlt5 = 0x7f0a004b;
        public static final int rlt6 = 0x7f0a004d;
        public static final int rlt7 = 0x7f0a0044;
        public static final int rlt8 = 0x7f0a0083;
        public static final int rlt9 = 0x7f0a0086;
        public static final int rlt_angry = 0x7f0a010c;
        public static final int rlt_bottom = 0x7f0a001b;
        public static final int rlt_car = 0x7f0a006a;
        public static final int rlt_carpooling = 0x7f0a003d;
        public static final int rlt_carpooling_edit = 0x7f0a010f;
        public static final int rlt_center = 0x7f0a0029;
        public static final int rlt_code = 0x7f0a0092;
        public static final int rlt_container = 0x7f0a0034;
        public static final int rlt_content = 0x7f0a0101;
        public static final int rlt_data = 0x7f0a0139;
        public static final int rlt_destination = 0x7f0a0081;
        public static final int rlt_driver = 0x7f0a0066;
        public static final int rlt_function = 0x7f0a002e;
        public static final int rlt_gender = 0x7f0a00af;
        public static final int rlt_happy = 0x7f0a0109;
        public static final int rlt_head = 0x7f0a00a8;
        public static final int rlt_header = 0x7f0a008a;
        public static final int rlt_hopic = 0x7f0a00b1;
        public static final int rlt_left = 0x7f0a0023;
        public static final int rlt_loading = 0x7f0a0120;
        public static final int rlt_menu = 0x7f0a0099;
        public static final int rlt_name = 0x7f0a00ae;
        public static final int rlt_natural = 0x7f0a0106;
        public static final int rlt_notificaiton = 0x7f0a014c;
        public static final int rlt_origin = 0x7f0a007f;
        public static final int rlt_passenger = 0x7f0a00ea;
        public static final int rlt_release = 0x7f0a0137;
        public static final int rlt_right = 0x7f0a0026;
        public static final int rlt_run = 0x7f0a0068;
        public static final int rlt_share = 0x7f0a0116;
        public static final int rlt_tool = 0x7f0a0022;
        public static final int safe_background = 0x7f0a00c8;
        public static final int scroll = 0x7f0a0096;
        public static final int sf_preview = 0x7f0a00c5;
        public static final int show_always = 0x7f0a000a;
        public static final int show_on_touch = 0x7f0a000b;
        public static final int small_window_layout = 0x7f0a012c;
        public static final int something_wrong = 0x7f0a00c9;
        public static final int start = 0x7f0a0128;
        public static final int switch_button = 0x7f0a00c7;
        public static final int timechooser_hours = 0x7f0a00d2;
        public static final int timechooser_mins = 0x7f0a00d3;
        public static final int titlebar = 0x7f0a0015;
        public static final int titlebar_center = 0x7f0a0020;
        public static final int titlebar_left = 0x7f0a001f;
        public static final int titlebar_right = 0x7f0a0021;
        public static final int tv1 = 0x7f0a007b;
        public static final int tv2 = 0x7f0a005e;
        public static final int tv3 = 0x7f0a0065;
        public static final int tv4 = 0x7f0a0062;
        public static final int tv5 = 0x7f0a00ac;
        public static final int tv6 = 0x7f0a0112;
        public static final int tv7 = 0x7f0a0055;
        public static final int tv8 = 0x7f0a0113;
        public static final int tv_a = 0x7f0a00f3;
        public static final int tv_acount = 0x7f0a0053;
        public static final int tv_alipay_account = 0x7f0a0124;
        public static final int tv_alipay_name = 0x7f0a0126;
        public static final int tv_angry = 0x7f0a010e;
        public static final int tv_b = 0x7f0a0110;
        public static final int tv_balance = 0x7f0a0046;
        public static final int tv_brand = 0x7f0a0063;
        public static final int tv_comment = 0x7f0a0142;
        public static final int tv_comment_more = 0x7f0a0143;
        public static final int tv_company = 0x7f0a0017;
        public static final int tv_contant = 0x7f0a00a5;
        public static final int tv_contant_dot = 0x7f0a00a6;
        public static final int tv_content = 0x7f0a001a;
        public static final int tv_count = 0x7f0a0052;
        public static final int tv_cycle = 0x7f0a0072;
        public static final int tv_date = 0x7f0a0146;
        public static final int tv_destination = 0x7f0a003c;
        public static final int tv_destination_distance = 0x7f0a0082;
        public static final int tv_distance = 0x7f0a013f;
        public static final int tv_drawer_name = 0x7f0a009e;
        public static final int tv_drawer_type = 0x7f0a009f;
        public static final int tv_driver = 0x7f0a00b9;
        public static final int tv_driver_status = 0x7f0a00ad;
        public static final int tv_edit = 0x7f0a0085;
        public static final int tv_female = 0x7f0a00e8;
        public static final int tv_front = 0x7f0a00d4;
        public static final int tv_gender = 0x7f0a00b0;
        public static final int tv_happy = 0x7f0a010b;
        public static final int tv_head = 0x7f0a00cb;
        public static final int tv_hear = 0x7f0a0151;
        public static final int tv_hint = 0x7f0a0036;
        public static final int tv_hobby = 0x7f0a00ab;
        public static final int tv_hopic = 0x7f0a00b2;
        public static final int tv_length = 0x7f0a0158;
        public static final int tv_letter = 0x7f0a0060;
        public static final int tv_location = 0x7f0a003f;
        public static final int tv_male = 0x7f0a00e7;
        public static final int tv_min = 0x7f0a0122;
        public static final int tv_model = 0x7f0a0064;
        public static final int tv_money = 0x7f0a007e;
        public static final int tv_msg = 0x7f0a0077;
        public static final int tv_name = 0x7f0a0047;
        public static final int tv_natural = 0x7f0a0108;
        public static final int tv_next = 0x7f0a00d6;
        public static final int tv_nickname = 0x7f0a0154;
        public static final int tv_notification = 0x7f0a00a3;
        public static final int tv_notification_content = 0x7f0a0150;
        public static final int tv_notification_time = 0x7f0a014f;
        public static final int tv_notification_title = 0x7f0a014e;
        public static final int tv_order = 0x7f0a00a4;
        public static final int tv_origin = 0x7f0a003b;
        public static final int tv_origin_distance = 0x7f0a0080;
        public static final int tv_passenger = 0x7f0a00ba;
        public static final int tv_percent = 0x7f0a0157;
        public static final int tv_personal = 0x7f0a00a1;
        public static final int tv_place = 0x7f0a005f;
        public static final int tv_plate = 0x7f0a013a;
        public static final int tv_price = 0x7f0a008c;
        public static final int tv_read = 0x7f0a00eb;
        public static final int tv_remark = 0x7f0a0076;
        public static final int tv_save = 0x7f0a0121;
        public static final int tv_seat = 0x7f0a0074;
        public static final int tv_setting = 0x7f0a00a7;
        public static final int tv_size = 0x7f0a00ff;
        public static final int tv_status = 0x7f0a013d;
        public static final int tv_style = 0x7f0a0088;
        public static final int tv_success = 0x7f0a007c;
        public static final int tv_time = 0x7f0a004f;
        public static final int tv_timestamp = 0x7f0a0152;
        public static final int tv_tip = 0x7f0a0078;
        public static final int tv_title = 0x7f0a0019;
        public static final int tv_type = 0x7f0a0145;
        public static final int tv_version = 0x7f0a0018;
        public static final int tv_wallet = 0x7f0a00a2;
        public static final int umeng_common_icon_view = 0x7f0a0162;
        public static final int umeng_common_notification = 0x7f0a0166;
        public static final int umeng_common_notification_controller = 0x7f0a0163;
        public static final int umeng_common_progress_bar = 0x7f0a0169;
        public static final int umeng_common_progress_text = 0x7f0a0168;
        public static final int umeng_common_rich_notification_cancel = 0x7f0a0165;
        public static final int umeng_common_rich_notification_continue = 0x7f0a0164;
        public static final int umeng_common_title = 0x7f0a0167;
        public static final int umeng_update_content = 0x7f0a016d;
        public static final int umeng_update_frame = 0x7f0a016a;
        public static final int umeng_update_id_cancel = 0x7f0a0170;
        public static final int umeng_update_id_check = 0x7f0a016e;
        public static final int umeng_update_id_close = 0x7f0a016c;
        public static final int umeng_update_id_ignore = 0x7f0a0171;
        public static final int umeng_update_id_ok = 0x7f0a016f;
        public static final int umeng_update_wifi_indicator = 0x7f0a016b;
        public static final int view = 0x7f0a00bb;
        public static final int view_loading = 0x7f0a00e4;
        public static final int webview = 0x7f0a00ee;
        public static final int wechatButton = 0x7f0a0058;
    }
    public static final class layout {
        public static final int activity_about = 0x7f030000;
        public static final int activity_carpool_tip = 0x7f030001;
        public static final int activity_carpooling_detail = 0x7f030002;
        public static final int activity_chat = 0x7f030003;
        public static final int activity_chat_amap = 0x7f030004;
        public static final int activity_chat_group = 0x7f030005;
        public static final int activity_chat_location = 0x7f030006;
        public static final int activity_choose_passenger = 0x7f030007;
        public static final int activity_comment_list = 0x7f030008;
        public static final int activity_commit_order = 0x7f030009;
        public static final int activity_commit_pay = 0x7f03000a;
        public static final int activity_driver_info_edit = 0x7f03000b;
        public static final int activity_driver_release = 0x7f03000c;
        public static final int activity_driver_release_clash = 0x7f03000d;
        public static final int activity_driver_single_release = 0x7f03000e;
        public static final int activity_driver_user_info = 0x7f03000f;
        public static final int activity_group_person_detail = 0x7f030010;
        public static final int activity_head_edit = 0x7f030011;
        public static final int activity_home = 0x7f030012;
        public static final int activity_login = 0x7f030013;
        public static final int activity_main = 0x7f030014;
        public static final int activity_main_center = 0x7f030015;
        public static final int activity_main_drawer_left = 0x7f030016;
        public static final int activity_main_header = 0x7f030017;
        public static final int activity_my_user_info = 0x7f030018;
        public static final int activity_my_user_info_edit = 0x7f030019;
        public static final int activity_my_wallet = 0x7f03001a;
        public static final int activity_notification_center = 0x7f03001b;
        public static final int activity_order_center = 0x7f03001c;
        public static final int activity_passenger_choose_driver = 0x7f03001d;
        public static final int activity_passenger_release = 0x7f03001e;
        public static final int activity_photo = 0x7f03001f;
        public static final int activity_register_forget = 0x7f030020;
        public static final int activity_scan = 0x7f030021;
        public static final int activity_self_safe = 0x7f030022;
        public static final int activity_setplace = 0x7f030023;
        public static final int activity_settime = 0x7f030024;
        public static final int activity_setting = 0x7f030025;
        public static final int activity_share = 0x7f030026;
        public static final int activity_user_info_edit = 0x7f030027;
        public static final int activity_user_map = 0x7f030028;
        public static final int activity_webview = 0x7f030029;
        public static final int activity_welcome = 0x7f03002a;
        public static final int circleimagebutton = 0x7f03002b;
        public static final int dialog_cancel_cause = 0x7f03002c;
        public static final int dialog_charge = 0x7f03002d;
        public static final int dialog_choose_cycle = 0x7f03002e;
        public static final int dialog_choose_down = 0x7f03002f;
        public static final int dialog_choose_seat = 0x7f030030;
        public static final int dialog_common = 0x7f030031;
        public static final int dialog_edit = 0x7f030032;
        public static final int dialog_give_comment = 0x7f030033;
        public static final int dialog_loading = 0x7f030034;
        public static final int dialog_remark_edit = 0x7f030035;
        public static final int dialog_tip = 0x7f030036;
        public static final int dialog_tip_status = 0x7f030037;
        public static final int dialog_tip_two_btn = 0x7f030038;
        public static final int dialog_upload_photo = 0x7f030039;
        public static final int dialog_user_info = 0x7f03003a;
        public static final int dialog_waiting = 0x7f03003b;
        public static final int dialog_withdraw = 0x7f03003c;
        public static final int float_window_big = 0x7f03003d;
        public static final int float_window_delete = 0x7f03003e;
        public static final int float_window_small = 0x7f03003f;
        public static final int fragment_carpooling_detail = 0x7f030040;
        public static final int fragment_carpooling_detail_none = 0x7f030041;
        public static final int fragment_change = 0x7f030042;
        public static final int fragment_commit = 0x7f030043;
        public static final int fragment_main_funtion = 0x7f030044;
        public static final int fragment_recharge = 0x7f030045;
        public static final int fragment_status_driver_cancel_chat = 0x7f030046;
        public static final int fragment_status_driver_chat = 0x7f030047;
        public static final int fragment_status_driver_detail = 0x7f030048;
        public static final int fragment_status_driver_detail_chat = 0x7f030049;
        public static final int fragment_status_driver_had_cancel = 0x7f03004a;
        public static final int fragment_status_free = 0x7f03004b;
        public static final int fragment_status_loading = 0x7f03004c;
        public static final int fragment_status_loading_fail = 0x7f03004d;
        public static final int fragment_status_passegner_commit_chat = 0x7f03004e;
        public static final int fragment_status_passenger_cancel_chat = 0x7f03004f;
        public static final int fragment_status_passenger_cancel_choose = 0x7f030050;
        public static final int fragment_verify = 0x7f030051;
        public static final int img_expression = 0x7f030052;
        public static final int item_carpooling_detail = 0x7f030053;
        public static final int item_choose_down = 0x7f030054;
        public static final int item_choose_driver = 0x7f030055;
        public static final int item_comment = 0x7f030056;
        public static final int item_driver_release_clash = 0x7f030057;
        public static final int item_footer_progressbar = 0x7f030058;
        public static final int item_group_detail = 0x7f030059;
        public static final int item_marker = 0x7f03005a;
        public static final int item_notification_center = 0x7f03005b;
        public static final int item_order_center = 0x7f03005c;
        public static final int item_pager_gridview = 0x7f03005d;
        public static final int item_pager_passenger_list = 0x7f03005e;
        public static final int item_wallet_record = 0x7f03005f;
        public static final int mynotification = 0x7f030060;
        public static final int notification_item = 0x7f030061;
        public static final int popup_chat_menu = 0x7f030062;
        public static final int row_receive_image = 0x7f030063;
        public static final int row_receive_location = 0x7f030064;
        public static final int row_receive_text = 0x7f030065;
        public static final int row_receive_voice = 0x7f030066;
        public static final int row_sent_image = 0x7f030067;
        public static final int row_sent_location = 0x7f030068;
        public static final int row_sent_text = 0x7f030069;
        public static final int row_sent_voice = 0x7f03006a;
        public static final int tb_munion_aditem = 0x7f03006b;
        public static final int test = 0x7f03006c;
        public static final int test_layout = 0x7f03006d;
        public static final int titlebar = 0x7f03006e;
        public static final int titlebarwithtoggle = 0x7f03006f;
        public static final int tv_setplace_item = 0x7f030070;
        public static final int tv_settime_pageritem = 0x7f030071;
        public static final int umeng_common_download_notification = 0x7f030072;
        public static final int umeng_update_dialog = 0x7f030073;
        public static final int view_guide_driver_detail = 0x7f030074;
        public static final int view_guide_identity = 0x7f030075;
        public static final int view_guide_passenger_detail = 0x7f030076;
        public static final int view_transparent = 0x7f030077;
    }
    public static final class string {
        public static final int UMAppUpdate = 0x7f070000;
        public static final int UMBreak_Network = 0x7f070001;
        public static final int UMDialog_InstallAPK = 0x7f070002;
        public static final int UMGprsCondition = 0x7f070003;
        public static final int UMIgnore = 0x7f070004;
        public static final int UMNewVersion = 0x7f070005;
        public static final int UMNotNow = 0x7f070006;
        public static final int UMTargetSize = 0x7f070007;
        public static final int UMToast_IsUpdating = 0x7f070008;
        public static final int UMUpdateCheck = 0x7f07001b;
        public static final int UMUpdateContent = 0x7f070009;
        public static final int UMUpdateNow = 0x7f07000a;
        public static final int UMUpdateSize = 0x7f07000b;
        public static final int UMUpdateTitle = 0x7f07000c;
        public static final int about = 0x7f07001c;
        public static final int amap_key = 0x7f07001d;
        public static final int app_name = 0x7f07001e;
        public static final int emob_key = 0x7f07001f;
        public static final int self_safe = 0x7f070020;
        public static final int share_default = 0x7f070021;
        public static final int share_driver = 0x7f070022;
        public static final int share_passenger_fail = 0x7f070023;
        public static final int share_passenger_success = 0x7f070024;
        public static final int tb_munion_tip_download_prefix = 0x7f070025;
        public static final int to_driver = 0x7f070026;
        public static final int to_passenger = 0x7f070027;
        public static final int umeng_common_action_cancel = 0x7f07000d;
        public static final int umeng_common_action_continue = 0x7f07000e;
        public static final int umeng_common_action_info_exist = 0x7f07000f;
        public static final int umeng_common_action_pause = 0x7f070010;
        public static final int umeng_common_download_failed = 0x7f070011;
        public static final int umeng_common_download_finish = 0x7f070012;
        public static final int umeng_common_download_notification_prefix = 0x7f070013;
        public static final int umeng_common_icon = 0x7f070028;
        public static final int umeng_common_info_interrupt = 0x7f070014;
        public static final int umeng_common_network_break_alert = 0x7f070015;
        public static final int umeng_common_patch_finish = 0x7f070016;
        public static final int umeng_common_pause_notification_prefix = 0x7f070017;
        public static final int umeng_common_silent_download_finish = 0x7f070018;
        public static final int umeng_common_start_download_notification = 0x7f070019;
        public static final int umeng_common_start_patch_notification = 0x7f07001a;
        public static final int umeng_key = 0x7f070029;
        public static final int v_k = 0x7f07002a;
        public static final int v_s = 0x7f07002b;
        public static final int ver = 0x7f07002c;
        public static final int w_k = 0x7f07002d;
        public static final int w_s = 0x7f07002e;
        public static final int xg_access_id = 0x7f07002f;
        public static final int xg_access_key = 0x7f070030;
    }
    public static final class style {
        public static final int AppBaseTheme = 0x7f060000;
        public static final int AppTheme = 0x7f060001;
        /** CardView styles
         */
        public static final int CardView = 0x7f060002;
        public static final int CardView_Dark = 0x7f060003;
        public static final int CardView_Light = 0x7f060004;
        public static final int DefaultDialogAnimation = 0x7f060005;
        public static final int DefaultFullScreenDialogAnimation = 0x7f060006;
        public static final int DialogAnimation = 0x7f060007;
        public static final int DialogIOSAnimation = 0x7f060008;
        public static final int MyToggleButton = 0x7f060009;
        public static final int NotificationContent = 0x7f06000a;
        public static final int NotificationTitle = 0x7f06000b;
        public static final int anim_bottom_in_out = 0x7f06000c;
        public static final int anim_right_in_left_out = 0x7f06000d;
        public static final int anim_scale_in_out = 0x7f06000e;
        public static final int bottomInDialog = 0x7f06000f;
        public static final int bottom_in_out = 0x7f060010;
        public static final int myDialog = 0x7f060011;
        public static final int popup_animation = 0x7f060012;
        public static final int right_in_left_out = 0x7f060013;
        public static final int scale_in_out = 0x7f060014;
    }
    public static final class styleable {
        public static final int CardView_cardBackgroundColor = 0;
        public static final int CardView_cardCornerRadius = 1;
        public static final int CardView_cardElevation = 2;
        public static final int CardView_cardMaxElevation = 3;
        public static final int CardView_cardPreventCornerOverlap = 5;
        public static final int CardView_cardUseCompatPadding = 4;
        public static final int CardView_contentPadding = 6;
        public static final int CardView_contentPaddingBottom = 10;
        public static final int CardView_contentPaddingLeft = 7;
        public static final int CardView_contentPaddingRight = 8;
        public static final int CardView_contentPaddingTop = 9;
        public static final int CircleImageView_border_color = 1;
        public static final int CircleImageView_border_width = 0;
        public static final int CropImageView_backgroundColor = 2;
        public static final int CropImageView_cropEnabled = 14;
        public static final int CropImageView_cropMode = 1;
        public static final int CropImageView_frameColor = 4;
        public static final int CropImageView_frameStrokeWeight = 12;
        public static final int CropImageView_guideColor = 6;
        public static final int CropImageView_guideShowMode = 7;
        public static final int CropImageView_guideStrokeWeight = 13;
        public static final int CropImageView_handleColor = 5;
        public static final int CropImageView_handleShowMode = 8;
        public static final int CropImageView_handleSize = 9;
        public static final int CropImageView_imgSrc = 0;
        public static final int CropImageView_initialFrameScale = 15;
        public static final int CropImageView_minFrameSize = 11;
        public static final int CropImageView_overlayColor = 3;
        public static final int CropImageView_touchPadding = 10;
        /** Attributes that can be used with a GenericDraweeView.
         */
        public static final int GenericDraweeView_actualImageScaleType = 11;
        public static final int GenericDraweeView_backgroundImage = 12;
        public static final int GenericDraweeView_fadeDuration = 0;
        public static final int GenericDraweeView_failureImage = 6;
        public static final int GenericDraweeView_failureImageScaleType = 7;
        public static final int GenericDraweeView_overlayImage = 13;
        public static final int GenericDraweeView_placeholderImage = 2;
        public static final int GenericDraweeView_placeholderImageScaleType = 3;
        public static final int GenericDraweeView_pressedStateOverlayImage = 14;
        public static final int GenericDraweeView_progressBarAutoRotateInterval = 10;
        public static final int GenericDraweeView_progressBarImage = 8;
        public static final int GenericDraweeView_progressBarImageScaleType = 9;
        public static final int GenericDraweeView_retryImage = 4;
        public static final int GenericDraweeView_retryImageScaleType = 5;
        public static final int GenericDraweeView_roundAsCircle = 15;
        public static final int GenericDraweeView_roundBottomLeft = 20;
        public static final int GenericDraweeView_roundBottomRight = 19;
        public static final int GenericDraweeView_roundTopLeft = 17;
        public static final int GenericDraweeView_roundTopRight = 18;
        public static final int GenericDraweeView_roundWithOverlayColor = 21;
        public static final int GenericDraweeView_roundedCornerRadius = 16;
        public static final int GenericDraweeView_roundingBorderColor = 23;
        public static final int GenericDraweeView_roundingBorderWidth = 22;
        public static final int GenericDraweeView_viewAspectRatio = 1;
        public static final int[] CardView = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
            0x7f010008, 0x7f010009, 0x7f01000a
        };
        public static final int[] CircleImageView = {
            0x7f01000b, 0x7f01000c
        };
        /** Attributes that can be used with a CropImageView.
         */
        public static final int[] CropImageView = {
            0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010,
            0x7f010011, 0x7f010012, 0x7f010013, 0x7f010014,
            0x7f010015, 0x7f010016, 0x7f010017, 0x7f010018,
            0x7f010019, 0x7f01001a, 0x7f01001b, 0x7f01001c
        };
        public static final int[] GenericDraweeView = {
            0x7f01001d, 0x7f01001e, 0x7f01001f, 0x7f010020,
            0x7f010021, 0x7f010022, 0x7f010023, 0x7f010024,
            0x7f010025, 0x7f010026, 0x7f010027, 0x7f010028,
            0x7f010029, 0x7f01002a, 0x7f01002b, 0x7f01002c,
            0x7f01002d, 0x7f01002e, 0x7f01002f, 0x7f010030,
            0x7f010031, 0x7f010032, 0x7f010033, 0x7f010034
        };
        /** Attributes that can be used with the title bar widget.
<p>Includes the following attributes:</p>
<table>
<colgroup align="left" />
<colgroup align="left" />
<tbody>
<tr><td><a href="#widget_title_attrs_center_text">center_text</a></td><td></td></tr>
<tr><td><a href="#widget_title_attrs_center_color">center_color</a></td><td></td></tr>
<tr><td><a href="#widget_title_attrs_left_text">left_text</a></td><td></td></tr>
<tr><td><a href="#widget_title_attrs_left_img">left_img</a></td><td></td></tr>
<tr><td><a href="#widget_title_attrs_left_color">left_color</a></td><td></td></tr>
<tr><td><a href="#widget_title_attrs_right_text">right_text</a></td><td></td></tr>
<tr><td><a href="#widget_title_attrs_right_img">right_img</a></td><td></td></tr>
<tr><td><a href="#widget_title_attrs_right_color">right_color</a></td><td></td></tr>
<tr><td><a href="#widget_title_attrs_right_visible">right_visible</a></td><td></td></tr>
<tr><td><a href="#widget_title_attrs_left_visible">left_visible</a></td><td></td></tr>
</tbody>
</table>
         * @see #widget_title_attrs_center_color
         * @see #widget_title_attrs_center_text
         * @see #widget_title_attrs_left_color
         * @see #widget_title_attrs_left_img
         * @see #widget_title_attrs_left_text
         * @see #widget_title_attrs_left_visible
         * @see #widget_title_attrs_right_color
         * @see #widget_title_attrs_right_img
         * @see #widget_title_attrs_right_text
         * @see #widget_title_attrs_right_visible
         */
        public static final int[] widget_title_attrs = {
            0x7f010035, 0x7f010036, 0x7f010037, 0x7f010038,
            0x7f010039, 0x7f01003a, 0x7f01003b, 0x7f01003c,
            0x7f01003d, 0x7f01003e
        };
        /**
          <p>This symbol is the offset where the {@link com.daldenor.ecar.R.attr#center_color}
          attribute's value can be found in the {@link #widget_title_attrs} array.
          */
        public static final int widget_title_attrs_center_color = 1;
        /**
          <p>This symbol is the offset where the {@link com.daldenor.ecar.R.attr#center_text}
          attribute's value can be found in the {@link #widget_title_attrs} array.
          */
        public static final int widget_title_attrs_center_text = 0;
        /**
          <p>This symbol is the offset where the {@link com.daldenor.ecar.R.attr#left_color}
          attribute's value can be found in the {@link #widget_title_attrs} array.
          */
        public static final int widget_title_attrs_left_color = 4;
        /**
          <p>This symbol is the offset where the {@link com.daldenor.ecar.R.attr#left_img}
          attribute's value can be found in the {@link #widget_title_attrs} array.
          */
        public static final int widget_title_attrs_left_img = 3;
        /**
          <p>This symbol is the offset where the {@link com.daldenor.ecar.R.attr#left_text}
          attribute's value can be found in the {@link #widget_title_attrs} array.
          */
        public static final int widget_title_attrs_left_text = 2;
        /**
          <p>This symbol is the offset where the {@link com.daldenor.ecar.R.attr#left_visible}
          attribute's value can be found in the {@link #widget_title_attrs} array.
          */
        public static final int widget_title_attrs_left_visible = 9;
        /**
          <p>This symbol is the offset where the {@link com.daldenor.ecar.R.attr#right_color}
          attribute's value can be found in the {@link #widget_title_attrs} array.
          */
        public static final int widget_title_attrs_right_color = 7;
        /**
          <p>This symbol is the offset where the {@link com.daldenor.ecar.R.attr#right_img}
          attribute's value can be found in the {@link #widget_title_attrs} array.
          */
        public static final int widget_title_attrs_right_img = 6;
        /**
          <p>This symbol is the offset where the {@link com.daldenor.ecar.R.attr#right_text}
          attribute's value can be found in the {@link #widget_title_attrs} array.
          */
        public static final int widget_title_attrs_right_text = 5;
        /**
          <p>This symbol is the offset where the {@link com.daldenor.ecar.R.attr#right_visible}
          attribute's value can be found in the {@link #widget_title_attrs} array.
          */
        public static final int widget_title_attrs_right_visible = 8;
    };
}
