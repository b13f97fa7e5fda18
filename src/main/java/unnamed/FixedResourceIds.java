/*
 * Holds drawable ids as int literals. All of them except icon are constant variables in Java's
 * sense, so code that reads one gets the value fixed when that code is compiled, and a changed
 * value reaches it only after it is recompiled; icon is read from this class at run time. Nothing
 * here checks a value against the resource it names, so a wrong id shows another drawable or fails
 * to resolve, with no compile error.
 */
package unnamed;

/**
 * Resource identifiers for drawables, all in the 0x7f08xxxx range of the app package's drawable
 * type; values must stay in step with the resources they name.
 */
public final class FixedResourceIds {

    /**
     * Each constant is a 32-bit id whose top byte 0x7f marks the app package and next byte 0x08
     * the drawable type; the low 16 bits index the entry.
     */
    public static final class DrawableIds {
        /**
         * Values are sorted by id, not by name; gaps between neighbours (for example 0x7f080058
         * then 0x7f080086) mean entries exist in between that have no constant here.
         */
        public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080006;
        /**
         * From abc_ab_share_pack_mtrl_alpha on, each abc_ id is the one before it plus one, with
         * no gap until abc_vector_test.
         */
        public static final int abc_action_bar_item_background_material = 0x7f080007;
        public static final int abc_btn_borderless_material = 0x7f080008;
        public static final int abc_btn_check_material = 0x7f080009;
        public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000a;
        public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000b;
        public static final int abc_btn_colored_material = 0x7f08000c;
        public static final int abc_btn_default_mtrl_shape = 0x7f08000d;
        public static final int abc_btn_radio_material = 0x7f08000e;
        public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f08000f;
        public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080010;
        /**
         * The names ending in _00001 and _00012 are two separate entries at adjacent ids, not the
         * ends of a range.
         */
        public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080011;
        public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080012;
        public static final int abc_cab_background_internal_bg = 0x7f080013;
        public static final int abc_cab_background_top_material = 0x7f080014;
        public static final int abc_cab_background_top_mtrl_alpha = 0x7f080015;
        public static final int abc_control_background_material = 0x7f080016;
        public static final int abc_dialog_material_background = 0x7f080017;
        public static final int abc_edit_text_material = 0x7f080018;
        public static final int abc_ic_ab_back_material = 0x7f080019;
        public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001a;
        public static final int abc_ic_clear_material = 0x7f08001b;
        /**
         * Being plain ints, these can be passed wherever an int id is accepted, and the compiler
         * will not object if a drawable id reaches a slot that expects another resource type.
         */
        public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001c;
        public static final int abc_ic_go_search_api_material = 0x7f08001d;
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08001e;
        public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f08001f;
        public static final int abc_ic_menu_overflow_material = 0x7f080020;
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080021;
        public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080022;
        public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080023;
        public static final int abc_ic_search_api_material = 0x7f080024;
        /**
         * The abc_ic_star_ ids come in 16dp, 36dp and 48dp: the full stars are 0x7f080025 to
         * 0x7f080027, then the half stars are 0x7f080028 to 0x7f08002a.
         */
        public static final int abc_ic_star_black_16dp = 0x7f080025;
        public static final int abc_ic_star_black_36dp = 0x7f080026;
        public static final int abc_ic_star_black_48dp = 0x7f080027;
        public static final int abc_ic_star_half_black_16dp = 0x7f080028;
        public static final int abc_ic_star_half_black_36dp = 0x7f080029;
        public static final int abc_ic_star_half_black_48dp = 0x7f08002a;
        public static final int abc_ic_voice_search_api_material = 0x7f08002b;
        /**
         * Each holo_dark entry here is directly followed by its holo_light partner, e.g.
         * 0x7f08002c then 0x7f08002d.
         */
        public static final int abc_item_background_holo_dark = 0x7f08002c;
        public static final int abc_item_background_holo_light = 0x7f08002d;
        public static final int abc_list_divider_mtrl_alpha = 0x7f08002e;
        public static final int abc_list_focused_holo = 0x7f08002f;
        public static final int abc_list_longpressed_holo = 0x7f080030;
        public static final int abc_list_pressed_holo_dark = 0x7f080031;
        public static final int abc_list_pressed_holo_light = 0x7f080032;
        public static final int abc_list_selector_background_transition_holo_dark = 0x7f080033;
        public static final int abc_list_selector_background_transition_holo_light = 0x7f080034;
        public static final int abc_list_selector_disabled_holo_dark = 0x7f080035;
        public static final int abc_list_selector_disabled_holo_light = 0x7f080036;
        public static final int abc_list_selector_holo_dark = 0x7f080037;
        public static final int abc_list_selector_holo_light = 0x7f080038;
        public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080039;
        public static final int abc_popup_background_mtrl_mult = 0x7f08003a;
        public static final int abc_ratingbar_indicator_material = 0x7f08003b;
        public static final int abc_ratingbar_material = 0x7f08003c;
        public static final int abc_ratingbar_small_material = 0x7f08003d;
        public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08003e;
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08003f;
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080040;
        public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080041;
        public static final int abc_scrubber_track_mtrl_alpha = 0x7f080042;
        public static final int abc_seekbar_thumb_material = 0x7f080043;
        public static final int abc_seekbar_tick_mark_material = 0x7f080044;
        public static final int abc_seekbar_track_material = 0x7f080045;
        public static final int abc_spinner_mtrl_am_alpha = 0x7f080046;
        public static final int abc_spinner_textfield_background_material = 0x7f080047;
        public static final int abc_switch_thumb_material = 0x7f080048;
        public static final int abc_switch_track_mtrl_alpha = 0x7f080049;
        public static final int abc_tab_indicator_material = 0x7f08004a;
        public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004b;
        public static final int abc_text_cursor_material = 0x7f08004c;
        /**
         * The six text_select_handle ids, 0x7f08004d to 0x7f080052, go left, middle, right, with
         * dark before light each time.
         */
        public static final int abc_text_select_handle_left_mtrl_dark = 0x7f08004d;
        public static final int abc_text_select_handle_left_mtrl_light = 0x7f08004e;
        public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f08004f;
        public static final int abc_text_select_handle_middle_mtrl_light = 0x7f080050;
        public static final int abc_text_select_handle_right_mtrl_dark = 0x7f080051;
        public static final int abc_text_select_handle_right_mtrl_light = 0x7f080052;
        public static final int abc_textfield_activated_mtrl_alpha = 0x7f080053;
        public static final int abc_textfield_default_mtrl_alpha = 0x7f080054;
        public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080055;
        public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080056;
        public static final int abc_textfield_search_material = 0x7f080057;
        /**
         * abc_vector_test closes the unbroken run: 0x58 - 0x06 + 1 = 83 entries from 0x7f080006 to
         * 0x7f080058.
         */
        public static final int abc_vector_test = 0x7f080058;
        /**
         * An id identifies the resource only within this build's table, so these numbers must not
         * be persisted or compared across builds.
         */
        public static final int animation_loading_view = 0x7f080086;
        /**
         * avd_hide_password and avd_show_password are adjacent, at 0x7f08008f and 0x7f080090.
         */
        public static final int avd_hide_password = 0x7f08008f;
        public static final int avd_show_password = 0x7f080090;
        /**
         * From here on, most neighbours are far apart; 0x7f080090 to 0x7f0800c4 leaves 51 ids
         * without constants, so an id cannot in general be reached by adding to the one before it.
         */
        public static final int bq_btn_buy = 0x7f0800c4;
        /**
         * The btn_dahao_ pair is adjacent, at 0x7f080107 and 0x7f080108.
         */
        public static final int btn_dahao_guoqushi = 0x7f080107;
        public static final int btn_dahao_jiji = 0x7f080108;
        /**
         * common_btn_fanhui and common_full_open_on_phone are two apart; 0x7f08015e has no
         * constant.
         */
        public static final int common_btn_fanhui = 0x7f08015d;
        public static final int common_full_open_on_phone = 0x7f08015f;
        /**
         * The common_google_signin_btn_ ids run without a break from 0x7f080161 to 0x7f080172,
         * eighteen entries; 0x7f080160, just before them, is not listed.
         */
        public static final int common_google_signin_btn_icon_dark = 0x7f080161;
        public static final int common_google_signin_btn_icon_dark_focused = 0x7f080162;
        public static final int common_google_signin_btn_icon_dark_normal = 0x7f080163;
        public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f080164;
        public static final int common_google_signin_btn_icon_disabled = 0x7f080165;
        public static final int common_google_signin_btn_icon_light = 0x7f080166;
        public static final int common_google_signin_btn_icon_light_focused = 0x7f080167;
        public static final int common_google_signin_btn_icon_light_normal = 0x7f080168;
        public static final int common_google_signin_btn_icon_light_normal_background = 0x7f080169;
        public static final int common_google_signin_btn_text_dark = 0x7f08016a;
        public static final int common_google_signin_btn_text_dark_focused = 0x7f08016b;
        public static final int common_google_signin_btn_text_dark_normal = 0x7f08016c;
        public static final int common_google_signin_btn_text_dark_normal_background = 0x7f08016d;
        public static final int common_google_signin_btn_text_disabled = 0x7f08016e;
        public static final int common_google_signin_btn_text_light = 0x7f08016f;
        public static final int common_google_signin_btn_text_light_focused = 0x7f080170;
        public static final int common_google_signin_btn_text_light_normal = 0x7f080171;
        public static final int common_google_signin_btn_text_light_normal_background = 0x7f080172;
        /**
         * common_icon_fanhui at 0x7f080175 skips 0x7f080173 and 0x7f080174.
         */
        public static final int common_icon_fanhui = 0x7f080175;
        public static final int common_loading_img = 0x7f08017a;
        public static final int common_no_data = 0x7f08017b;
        /**
         * Between default_image at 0x7f0801a7 and default_ptr_flip at 0x7f0801ac, four ids have no
         * constants.
         */
        public static final int default_image = 0x7f0801a7;
        public static final int default_ptr_flip = 0x7f0801ac;
        public static final int default_ptr_rotate = 0x7f0801ad;
        /**
         * The six design_ ids are consecutive, from 0x7f0801b2 to 0x7f0801b7.
         */
        public static final int design_bottom_navigation_item_background = 0x7f0801b2;
        public static final int design_fab_background = 0x7f0801b3;
        public static final int design_ic_visibility = 0x7f0801b4;
        public static final int design_ic_visibility_off = 0x7f0801b5;
        public static final int design_password_eye = 0x7f0801b6;
        public static final int design_snackbar_background = 0x7f0801b7;
        public static final int dpb_btn_queren = 0x7f0801db;
        /**
         * fx_btn_qq and fx_btn_weixin are three apart, so two entries between them are not listed.
         */
        public static final int fx_btn_qq = 0x7f080282;
        public static final int fx_btn_weixin = 0x7f080285;
        public static final int fx_item_tankuangbeijing = 0x7f080289;
        /**
         * The eleven gif_loading ids have no gap, so gif_loadingNN equals gif_loading00 + NN, e.g.
         * gif_loading10 = 0x7f0802a4 + 10 = 0x7f0802ae; this holds only while the run stays
         * unbroken.
         */
        public static final int gif_loading00 = 0x7f0802a4;
        public static final int gif_loading01 = 0x7f0802a5;
        public static final int gif_loading02 = 0x7f0802a6;
        public static final int gif_loading03 = 0x7f0802a7;
        public static final int gif_loading04 = 0x7f0802a8;
        public static final int gif_loading05 = 0x7f0802a9;
        public static final int gif_loading06 = 0x7f0802aa;
        public static final int gif_loading07 = 0x7f0802ab;
        public static final int gif_loading08 = 0x7f0802ac;
        public static final int gif_loading09 = 0x7f0802ad;
        public static final int gif_loading10 = 0x7f0802ae;
        /**
         * The two googleg_ ids are adjacent.
         */
        public static final int googleg_disabled_color_18 = 0x7f0802b0;
        public static final int googleg_standard_color_18 = 0x7f0802b1;
        /**
         * ic_pulltorefresh_arrow and ic_tip are adjacent, at 0x7f08030b and 0x7f08030c.
         */
        public static final int ic_pulltorefresh_arrow = 0x7f08030b;
        public static final int ic_tip = 0x7f08030c;
        /**
         * Left blank final and set in the static initializer below, so it is not a compile-time
         * constant and is not inlined into callers.
         */
        public static final int icon;
        /**
         * icon_rect at 0x7f080310 leaves 0x7f08030e and 0x7f08030f, after icon, without constants.
         */
        public static final int icon_rect = 0x7f080310;
        /**
         * image_choukuan_guang at 0x7f080316 is six past icon_rect.
         */
        public static final int image_choukuan_guang = 0x7f080316;
        /**
         * The three indicator_ ids are consecutive from 0x7f08038b, in the order arrow, bg_bottom,
         * bg_top.
         */
        public static final int indicator_arrow = 0x7f08038b;
        public static final int indicator_bg_bottom = 0x7f08038c;
        public static final int indicator_bg_top = 0x7f08038d;
        /**
         * jl_btn_duanxinyaoqing, mfg_image_beijing and mine_use_certificate are lone entries, each
         * far from its neighbours.
         */
        public static final int jl_btn_duanxinyaoqing = 0x7f08039a;
        public static final int mfg_image_beijing = 0x7f08047d;
        public static final int mine_use_certificate = 0x7f080502;
        /**
         * navigation_empty_icon and the three network_ ids form a run from 0x7f080516 to
         * 0x7f080519.
         */
        public static final int navigation_empty_icon = 0x7f080516;
        public static final int network_discoonected_img = 0x7f080517;
        public static final int network_server_problem_img = 0x7f080518;
        public static final int network_text_bg = 0x7f080519;
        /**
         * The notification_ ids and notify_panel_notification_icon_bg form one run of 0x52a -
         * 0x51f + 1 = twelve entries, from 0x7f08051f to 0x7f08052a.
         */
        public static final int notification_action_background = 0x7f08051f;
        public static final int notification_bg = 0x7f080520;
        public static final int notification_bg_low = 0x7f080521;
        public static final int notification_bg_low_normal = 0x7f080522;
        public static final int notification_bg_low_pressed = 0x7f080523;
        public static final int notification_bg_normal = 0x7f080524;
        public static final int notification_bg_normal_pressed = 0x7f080525;
        public static final int notification_icon_background = 0x7f080526;
        public static final int notification_template_icon_bg = 0x7f080527;
        public static final int notification_template_icon_low_bg = 0x7f080528;
        public static final int notification_tile_bg = 0x7f080529;
        public static final int notify_panel_notification_icon_bg = 0x7f08052a;
        public static final int photo_red_envelope_cancle = 0x7f080568;
        /**
         * The pull_refresh_ ids run from 0x7f0805cb to 0x7f0805d1; for the stars, starN = star1 +
         * N - 1, e.g. star5 = 0x7f0805cd + 4 = 0x7f0805d1.
         */
        public static final int pull_refresh_animation_loading = 0x7f0805cb;
        public static final int pull_refresh_loading_cartoon = 0x7f0805cc;
        public static final int pull_refresh_loading_star1 = 0x7f0805cd;
        public static final int pull_refresh_loading_star2 = 0x7f0805ce;
        public static final int pull_refresh_loading_star3 = 0x7f0805cf;
        public static final int pull_refresh_loading_star4 = 0x7f0805d0;
        public static final int pull_refresh_loading_star5 = 0x7f0805d1;
        /**
         * The two ql_ ids are not adjacent: 0x7f080617 and 0x7f080623 are twelve apart.
         */
        public static final int ql_header_chongzhi = 0x7f080617;
        public static final int ql_image_tuichuxiaodupi = 0x7f080623;
        /**
         * sample_footer_loading and its _progress entry are adjacent.
         */
        public static final int sample_footer_loading = 0x7f0806a0;
        public static final int sample_footer_loading_progress = 0x7f0806a1;
        /**
         * shadow_bottom, shadow_left and shadow_right are consecutive, from 0x7f080751 to
         * 0x7f080753.
         */
        public static final int shadow_bottom = 0x7f080751;
        public static final int shadow_left = 0x7f080752;
        public static final int shadow_right = 0x7f080753;
        /**
         * The two shape_ ids are not adjacent: 0x7f08077a and 0x7f08078d.
         */
        public static final int shape_cursor = 0x7f08077a;
        public static final int shape_mine_pack_dialog_bg = 0x7f08078d;
        /**
         * share_photo_icon and stat_sys_third_app_notify are lone entries, at 0x7f0807c9 and
         * 0x7f080813.
         */
        public static final int share_photo_icon = 0x7f0807c9;
        public static final int stat_sys_third_app_notify = 0x7f080813;
        public static final int talk_bg_gongnengqu = 0x7f0808f5;
        /**
         * tooltip_frame_dark and tooltip_frame_light are adjacent, dark first.
         */
        public static final int tooltip_frame_dark = 0x7f080972;
        public static final int tooltip_frame_light = 0x7f080973;
        public static final int uniform_btn_guanbi2_normal = 0x7f08099c;
        /**
         * The six upsdk_ ids are consecutive, from 0x7f0809a5 to 0x7f0809aa.
         */
        public static final int upsdk_btn_emphasis_normal_layer = 0x7f0809a5;
        public static final int upsdk_cancel_bg = 0x7f0809a6;
        public static final int upsdk_cancel_normal = 0x7f0809a7;
        public static final int upsdk_cancel_pressed_bg = 0x7f0809a8;
        public static final int upsdk_third_download_bg = 0x7f0809a9;
        public static final int upsdk_update_all_button = 0x7f0809aa;
        public static final int xdp_common_bg = 0x7f0809dd;
        /**
         * The twelve xz_image_ ids are not one run: 0x7f080a14 and 0x7f080a15, then 0x7f080a19 and
         * 0x7f080a1a, then 0x7f080a1d alone, then 0x7f080a1f to 0x7f080a25 unbroken, so none can
         * be found by an offset from the first.
         */
        public static final int xz_image_baiyangzuo = 0x7f080a14;
        public static final int xz_image_chunvzuo = 0x7f080a15;
        public static final int xz_image_jinniuzuo = 0x7f080a19;
        public static final int xz_image_juxiezuo = 0x7f080a1a;
        public static final int xz_image_mojiezuo = 0x7f080a1d;
        public static final int xz_image_shezhouzuo = 0x7f080a1f;
        public static final int xz_image_shizizuo = 0x7f080a20;
        public static final int xz_image_shuangyuzuo = 0x7f080a21;
        public static final int xz_image_shuangzizuo = 0x7f080a22;
        public static final int xz_image_shuipingzuo = 0x7f080a23;
        public static final int xz_image_tianchengzuo = 0x7f080a24;
        public static final int xz_image_tianxiezuo = 0x7f080a25;
        /**
         * yf_image_beijing, zf_btn_daanniu and zy_btn_zhucekuang end the list; 0x7f080b14 is the
         * highest id in it, and 0x7f080006 the lowest.
         */
        public static final int yf_image_beijing = 0x7f080a86;
        public static final int zf_btn_daanniu = 0x7f080af0;
        public static final int zy_btn_zhucekuang = 0x7f080b14;

        static {
            // Assigned exactly once here; 0x7f08030d sits between ic_tip (0x7f08030c) and
            // icon_rect (0x7f080310), keeping the sorted order.
            icon = 0x7f08030d;
        }
    }
}
