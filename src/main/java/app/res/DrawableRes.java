/*
 * Maps 854 fixed names to int values so that other code can read them as DrawableRes.name; the
 * class has no methods and no mutable state. Of these, 848 are compile-time constants that the
 * Java compiler copies into every class that reads them. The six other fields are blank finals
 * that the static block at the end fills in, so reading one of those loads the field at run time
 * and first initializes this class. Names are in character-code order, and values rise strictly
 * down the list from 2131230785 to 2131231760 with no repeats. The six block-assigned values fit
 * into that same rising sequence.
 */
package app.res;

/**
 * Only public static final int fields live here, so no caller needs an instance, and since the
 * class is final nothing can extend it. No two fields share a number, and a new field must keep it
 * that way: if two names held the same int, the int alone could not tell them apart.
 */
public final class DrawableRes {
    /**
     * Starts an unbroken run of 79 abc_ fields, ending at abc_vector_test, where each value is one
     * more than the one above. The check is 2131230863 - 2131230785 = 78, which is exactly the
     * number of steps between 79 adjacent values.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230785;
    public static final int abc_action_bar_item_background_material = 2131230786;
    public static final int abc_btn_borderless_material = 2131230787;
    public static final int abc_btn_check_material = 2131230788;
    /**
     * A field's place in the list does not set its value; each number is the literal on its own
     * declaration. Moving a field, or inserting one between these, changes no other field's value
     * and can break the rising order only if the new literal is out of step.
     */
    public static final int abc_btn_check_material_anim = 2131230789;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230790;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230791;
    public static final int abc_btn_colored_material = 2131230792;
    public static final int abc_btn_default_mtrl_shape = 2131230793;
    public static final int abc_btn_radio_material = 2131230794;
    public static final int abc_btn_radio_material_anim = 2131230795;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230796;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230797;
    /**
     * These two fields end in 00001 and 00012, yet they hold adjacent values, 2131230798 and
     * 2131230799. Digits inside a name therefore say nothing about the distance between values,
     * and only the literal counts.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230798;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230799;
    public static final int abc_cab_background_internal_bg = 2131230800;
    public static final int abc_cab_background_top_material = 2131230801;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230802;
    public static final int abc_control_background_material = 2131230803;
    public static final int abc_dialog_material_background = 2131230804;
    public static final int abc_edit_text_material = 2131230805;
    public static final int abc_ic_ab_back_material = 2131230806;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230807;
    public static final int abc_ic_clear_material = 2131230808;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230809;
    public static final int abc_ic_go_search_api_material = 2131230810;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230811;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230812;
    public static final int abc_ic_menu_overflow_material = 2131230813;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230814;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230815;
    /**
     * The menu fields above and this one, from abc_ic_menu_copy_mtrl_am_alpha at 2131230811 to
     * abc_ic_menu_share_mtrl_alpha at 2131230816, take six adjacent numbers because their names
     * sort next to each other.
     */
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230816;
    public static final int abc_ic_search_api_material = 2131230817;
    public static final int abc_ic_voice_search_api_material = 2131230818;
    public static final int abc_item_background_holo_dark = 2131230819;
    public static final int abc_item_background_holo_light = 2131230820;
    public static final int abc_list_divider_material = 2131230821;
    public static final int abc_list_divider_mtrl_alpha = 2131230822;
    public static final int abc_list_focused_holo = 2131230823;
    public static final int abc_list_longpressed_holo = 2131230824;
    public static final int abc_list_pressed_holo_dark = 2131230825;
    public static final int abc_list_pressed_holo_light = 2131230826;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230827;
    public static final int abc_list_selector_background_transition_holo_light = 2131230828;
    public static final int abc_list_selector_disabled_holo_dark = 2131230829;
    public static final int abc_list_selector_disabled_holo_light = 2131230830;
    public static final int abc_list_selector_holo_dark = 2131230831;
    public static final int abc_list_selector_holo_light = 2131230832;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230833;
    public static final int abc_popup_background_mtrl_mult = 2131230834;
    public static final int abc_ratingbar_indicator_material = 2131230835;
    public static final int abc_ratingbar_material = 2131230836;
    public static final int abc_ratingbar_small_material = 2131230837;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230838;
    /**
     * As with the switch pair, suffixes _000 and _005 map to neighbours 2131230839 and 2131230840,
     * so a frame number in a name cannot be added to a base value to reach another field.
     */
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230839;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230840;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230841;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230842;
    public static final int abc_seekbar_thumb_material = 2131230843;
    public static final int abc_seekbar_tick_mark_material = 2131230844;
    public static final int abc_seekbar_track_material = 2131230845;
    public static final int abc_spinner_mtrl_am_alpha = 2131230846;
    public static final int abc_spinner_textfield_background_material = 2131230847;
    public static final int abc_star_black_48dp = 2131230848;
    public static final int abc_star_half_black_48dp = 2131230849;
    public static final int abc_switch_thumb_material = 2131230850;
    public static final int abc_switch_track_mtrl_alpha = 2131230851;
    public static final int abc_tab_indicator_material = 2131230852;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230853;
    public static final int abc_text_cursor_material = 2131230854;
    public static final int abc_text_select_handle_left_mtrl = 2131230855;
    public static final int abc_text_select_handle_middle_mtrl = 2131230856;
    public static final int abc_text_select_handle_right_mtrl = 2131230857;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230858;
    public static final int abc_textfield_default_mtrl_alpha = 2131230859;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230860;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230861;
    public static final int abc_textfield_search_material = 2131230862;
    /**
     * Closes the unbroken abc_ run at 2131230863. The next field holds 2131230880, so the sixteen
     * numbers 2131230864 through 2131230879 belong to no field of this class, and code that steps
     * upward by one from here would land on unnamed values.
     */
    public static final int abc_vector_test = 2131230863;
    public static final int aircam_mini_926_large = 2131230880;
    /**
     * Holds 2131230883, so 2131230881 and 2131230882 are skipped after aircam_mini_926_large. The
     * next field jumps again, to 2131230886, leaving 2131230885 unnamed.
     */
    public static final int app_launcher_background = 2131230883;
    public static final int app_launcher_foreground = 2131230884;
    /**
     * These take 2131230886 and 2131230887. The m3_avd_ fields with the same endings hold
     * 2131231414 and 2131231415, so the shared wording does not make the two pairs
     * interchangeable.
     */
    public static final int avd_hide_password = 2131230886;
    public static final int avd_show_password = 2131230887;
    public static final int bg_button = 2131230888;
    /**
     * Holds 2131230892 after bg_button at 2131230888, leaving three numbers, 2131230889 to
     * 2131230891, without a name.
     */
    public static final int bg_custom_toast = 2131230892;
    public static final int bg_round_item = 2131230893;
    /**
     * Holds 2131230895, skipping 2131230894, after which the values stay adjacent down to
     * console_batmobile_large.
     */
    public static final int bg_white_radius = 2131230895;
    public static final int black_radius_bg = 2131230896;
    public static final int bottom_radius_bg = 2131230897;
    /**
     * Begins a stretch of 34 fields at 2131230898 that runs to 2131230931 with no holes, covering
     * the btn_ checkbox and radio entries, building_select_, camera_, the common_ fields and
     * console_batmobile_large.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230898;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230899;
    public static final int btn_checkbox_unchecked_mtrl = 2131230900;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230901;
    public static final int btn_radio_off_mtrl = 2131230902;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230903;
    public static final int btn_radio_on_mtrl = 2131230904;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230905;
    public static final int building_select_gray_bg = 2131230906;
    public static final int building_select_gray_white_bg = 2131230907;
    public static final int camera_black_mamba_large = 2131230908;
    public static final int camera_black_panther_large = 2131230909;
    public static final int camera_black_widow_large = 2131230910;
    public static final int camera_koknesis_large = 2131230911;
    public static final int common_full_open_on_phone = 2131230912;
    /**
     * From here the eighteen common_ fields after common_full_open_on_phone run from 2131230913 to
     * 2131230930. The nine icon variants take 2131230913 to 2131230921, and the nine text variants
     * take 2131230922 to 2131230930.
     */
    public static final int common_google_signin_btn_icon_dark = 2131230913;
    public static final int common_google_signin_btn_icon_dark_focused = 2131230914;
    public static final int common_google_signin_btn_icon_dark_normal = 2131230915;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131230916;
    public static final int common_google_signin_btn_icon_disabled = 2131230917;
    public static final int common_google_signin_btn_icon_light = 2131230918;
    public static final int common_google_signin_btn_icon_light_focused = 2131230919;
    public static final int common_google_signin_btn_icon_light_normal = 2131230920;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131230921;
    public static final int common_google_signin_btn_text_dark = 2131230922;
    public static final int common_google_signin_btn_text_dark_focused = 2131230923;
    public static final int common_google_signin_btn_text_dark_normal = 2131230924;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131230925;
    public static final int common_google_signin_btn_text_disabled = 2131230926;
    public static final int common_google_signin_btn_text_light = 2131230927;
    public static final int common_google_signin_btn_text_light_focused = 2131230928;
    public static final int common_google_signin_btn_text_light_normal = 2131230929;
    public static final int common_google_signin_btn_text_light_normal_background = 2131230930;
    public static final int console_batmobile_large = 2131230931;
    /**
     * Holds 2131230937 after console_batmobile_large at 2131230931, so the five numbers 2131230932
     * to 2131230936 are unnamed.
     */
    public static final int design_fab_background = 2131230937;
    public static final int design_ic_visibility = 2131230938;
    public static final int design_ic_visibility_off = 2131230939;
    public static final int design_password_eye = 2131230940;
    public static final int design_snackbar_background = 2131230941;
    public static final int device_bonsai_large = 2131230942;
    public static final int dialog_round_bg = 2131230943;
    /**
     * The 21 drag_grey_ fields run without a hole, so within this run the value equals 2131230943
     * plus the frame number. For example, drag_grey_00010 is 2131230943 + 10 = 2131230953. This
     * holds only for this run, as the abc_ pairs above show.
     */
    public static final int drag_grey_00001 = 2131230944;
    public static final int drag_grey_00002 = 2131230945;
    public static final int drag_grey_00003 = 2131230946;
    public static final int drag_grey_00004 = 2131230947;
    public static final int drag_grey_00005 = 2131230948;
    public static final int drag_grey_00006 = 2131230949;
    public static final int drag_grey_00007 = 2131230950;
    public static final int drag_grey_00008 = 2131230951;
    public static final int drag_grey_00009 = 2131230952;
    public static final int drag_grey_00010 = 2131230953;
    public static final int drag_grey_00011 = 2131230954;
    public static final int drag_grey_00012 = 2131230955;
    public static final int drag_grey_00013 = 2131230956;
    public static final int drag_grey_00014 = 2131230957;
    public static final int drag_grey_00015 = 2131230958;
    public static final int drag_grey_00016 = 2131230959;
    public static final int drag_grey_00017 = 2131230960;
    public static final int drag_grey_00018 = 2131230961;
    public static final int drag_grey_00019 = 2131230962;
    public static final int drag_grey_00020 = 2131230963;
    /**
     * The last frame is 2131230943 + 21 = 2131230964. Applying the same formula to a 22nd frame
     * would give 2131230965, which is eah_8_cc4_large, so any arithmetic over these frames has to
     * stop at 21.
     */
    public static final int drag_grey_00021 = 2131230964;
    public static final int eah_8_cc4_large = 2131230965;
    public static final int fragmentation_help = 2131230966;
    public static final int fragmentation_ic_expandable = 2131230967;
    public static final int fragmentation_ic_right = 2131230968;
    public static final int fragmentation_ic_stack = 2131230969;
    /**
     * Eight g6_ fields take 2131230970 to 2131230977, and the two fields after them take
     * 2131230978 and 2131230979, so the run from eah_8_cc4_large onward still has no holes.
     */
    public static final int g6_bullet_443_large = 2131230970;
    public static final int g6_dome_126_large = 2131230971;
    public static final int g6_entry_lite_36f_large = 2131230972;
    public static final int g6_entry_lite_w_373_large = 2131230973;
    public static final int g6_instant_db2_large = 2131230974;
    public static final int g6_ptz_b_2ed_large = 2131230975;
    public static final int g6_ptz_dc3_large = 2131230976;
    public static final int g6_turret_3bd_large = 2131230977;
    public static final int googleg_disabled_color_18 = 2131230978;
    public static final int googleg_standard_color_18 = 2131230979;
    /**
     * Opens the ic_ run at 2131230980. It stays unbroken through ic_clock_black_24dp at
     * 2131231061, giving 82 fields, since 2131231061 - 2131230980 = 81 steps.
     */
    public static final int ic_ad = 2131230980;
    public static final int ic_ae = 2131230981;
    public static final int ic_af = 2131230982;
    public static final int ic_ag = 2131230983;
    public static final int ic_ai = 2131230984;
    public static final int ic_al = 2131230985;
    /**
     * The four ic_alert_ fields sort between ic_al and ic_am because names compare character by
     * character, and '_' after "al" is checked before any further letter. Their values, 2131230986
     * to 2131230989, follow that placement.
     */
    public static final int ic_alert_blue_info = 2131230986;
    public static final int ic_alert_green_hook = 2131230987;
    public static final int ic_alert_red = 2131230988;
    public static final int ic_alert_yellow = 2131230989;
    public static final int ic_am = 2131230990;
    public static final int ic_an = 2131230991;
    public static final int ic_ao = 2131230992;
    public static final int ic_aq = 2131230993;
    public static final int ic_ar = 2131230994;
    public static final int ic_arrow_back_black_24 = 2131230995;
    public static final int ic_as = 2131230996;
    public static final int ic_at = 2131230997;
    public static final int ic_au = 2131230998;
    public static final int ic_aw = 2131230999;
    public static final int ic_ax = 2131231000;
    public static final int ic_az = 2131231001;
    public static final int ic_ba = 2131231002;
    public static final int ic_bb = 2131231003;
    public static final int ic_bd = 2131231004;
    public static final int ic_be = 2131231005;
    public static final int ic_bf = 2131231006;
    public static final int ic_bg = 2131231007;
    public static final int ic_bh = 2131231008;
    public static final int ic_bi = 2131231009;
    public static final int ic_bj = 2131231010;
    public static final int ic_bm = 2131231011;
    public static final int ic_bn = 2131231012;
    public static final int ic_bo = 2131231013;
    public static final int ic_bq = 2131231014;
    public static final int ic_br = 2131231015;
    public static final int ic_bs = 2131231016;
    public static final int ic_bt = 2131231017;
    public static final int ic_bw = 2131231018;
    public static final int ic_by = 2131231019;
    public static final int ic_bz = 2131231020;
    public static final int ic_ca = 2131231021;
    /**
     * Six ic_call_ fields take 2131231022 to 2131231027. Each _low variant holds the value right
     * after its base name, for example ic_call_decline at 2131231026 and ic_call_decline_low at
     * 2131231027.
     */
    public static final int ic_call_answer = 2131231022;
    public static final int ic_call_answer_low = 2131231023;
    public static final int ic_call_answer_video = 2131231024;
    public static final int ic_call_answer_video_low = 2131231025;
    public static final int ic_call_decline = 2131231026;
    public static final int ic_call_decline_low = 2131231027;
    /**
     * The 24 ic_camera_ fields run from 2131231028 to 2131231051 with no holes, and ic_cc follows
     * at 2131231052.
     */
    public static final int ic_camera_ai_360 = 2131231028;
    public static final int ic_camera_ai_bullet = 2131231029;
    public static final int ic_camera_g4_instant = 2131231030;
    public static final int ic_camera_uvc = 2131231031;
    public static final int ic_camera_uvc_ai_dslr = 2131231032;
    public static final int ic_camera_uvc_ai_dslr_waterproof = 2131231033;
    public static final int ic_camera_uvc_ai_theta = 2131231034;
    public static final int ic_camera_uvc_dome = 2131231035;
    public static final int ic_camera_uvc_g3_bullet = 2131231036;
    public static final int ic_camera_uvc_g3_dome = 2131231037;
    public static final int ic_camera_uvc_g3_flex = 2131231038;
    public static final int ic_camera_uvc_g3_instant = 2131231039;
    public static final int ic_camera_uvc_g3_micro = 2131231040;
    public static final int ic_camera_uvc_g3_pro = 2131231041;
    public static final int ic_camera_uvc_g4_bullet = 2131231042;
    public static final int ic_camera_uvc_g4_dome = 2131231043;
    public static final int ic_camera_uvc_g4_doorbell = 2131231044;
    public static final int ic_camera_uvc_g4_doorbell_pro = 2131231045;
    public static final int ic_camera_uvc_g4_pro = 2131231046;
    public static final int ic_camera_uvc_g4_ptz = 2131231047;
    public static final int ic_camera_uvc_g5_bullet = 2131231048;
    public static final int ic_camera_uvc_g5_dome = 2131231049;
    public static final int ic_camera_uvc_g5_flex = 2131231050;
    public static final int ic_camera_uvc_pro = 2131231051;
    public static final int ic_cc = 2131231052;
    public static final int ic_cd = 2131231053;
    public static final int ic_cf = 2131231054;
    public static final int ic_ch = 2131231055;
    public static final int ic_check_blue = 2131231056;
    public static final int ic_ci = 2131231057;
    public static final int ic_ck = 2131231058;
    public static final int ic_cl = 2131231059;
    public static final int ic_clear_black_24 = 2131231060;
    /**
     * Ends the first unbroken ic_ stretch at 2131231061. The next field, ic_cm, holds 2131231063,
     * so 2131231062 is unnamed.
     */
    public static final int ic_clock_black_24dp = 2131231061;
    public static final int ic_cm = 2131231063;
    public static final int ic_cn = 2131231064;
    public static final int ic_co = 2131231065;
    public static final int ic_cr = 2131231066;
    public static final int ic_cu = 2131231067;
    public static final int ic_cv = 2131231068;
    public static final int ic_cw = 2131231069;
    public static final int ic_cx = 2131231070;
    public static final int ic_cy = 2131231071;
    public static final int ic_cz = 2131231072;
    /**
     * The 18 ic_da_agent_ fields take 2131231073 to 2131231090. A name with _98dp or _big holds
     * the value just after its shorter form, for example ic_da_agent_ck at 2131231073 and
     * ic_da_agent_ck_98dp at 2131231074.
     */
    public static final int ic_da_agent_ck = 2131231073;
    public static final int ic_da_agent_ck_98dp = 2131231074;
    public static final int ic_da_agent_ckp = 2131231075;
    public static final int ic_da_agent_ckp_98dp = 2131231076;
    public static final int ic_da_agent_uah_door_128dp = 2131231077;
    public static final int ic_da_agent_uck = 2131231078;
    public static final int ic_da_agent_uck_big = 2131231079;
    public static final int ic_da_agent_udm = 2131231080;
    public static final int ic_da_agent_udm_98dp = 2131231081;
    public static final int ic_da_agent_udm_ent = 2131231082;
    public static final int ic_da_agent_udm_se = 2131231083;
    public static final int ic_da_agent_udmpro = 2131231084;
    public static final int ic_da_agent_udmpro_98dp = 2131231085;
    public static final int ic_da_agent_udmpro_se = 2131231086;
    public static final int ic_da_agent_udw = 2131231087;
    public static final int ic_da_agent_uel = 2131231088;
    public static final int ic_da_agent_unasstu = 2131231089;
    public static final int ic_da_agent_usg = 2131231090;
    /**
     * Sizes sort as text, not as numbers: _128dp, _20dp and _40dp take 2131231091, 2131231092 and
     * 2131231093 because '1' sorts before '2' and '4'. The same order repeats for the lite and pro
     * groups below.
     */
    public static final int ic_da_hub_128dp = 2131231091;
    public static final int ic_da_hub_20dp = 2131231092;
    public static final int ic_da_hub_40dp = 2131231093;
    public static final int ic_da_lite_128dp = 2131231094;
    public static final int ic_da_lite_20dp = 2131231095;
    public static final int ic_da_lite_40dp = 2131231096;
    /**
     * ic_da_pro2_120dp at 2131231098 comes before the ic_da_pro_ group at 2131231099, because the
     * character '2' sorts before '_'.
     */
    public static final int ic_da_mini_120dp = 2131231097;
    public static final int ic_da_pro2_120dp = 2131231098;
    public static final int ic_da_pro_128dp = 2131231099;
    public static final int ic_da_pro_20dp = 2131231100;
    public static final int ic_da_pro_40dp = 2131231101;
    public static final int ic_da_uck_g2 = 2131231102;
    public static final int ic_da_unaspro = 2131231103;
    public static final int ic_da_unaspro_big = 2131231104;
    public static final int ic_da_unknown = 2131231105;
    public static final int ic_da_unvr_4 = 2131231106;
    public static final int ic_da_unvr_pro = 2131231107;
    /**
     * ic_da_unvr_pro ends the ic_da_ group at 2131231107, and ic_de continues at 2131231108 with
     * no hole.
     */
    public static final int ic_de = 2131231108;
    public static final int ic_default_avatar = 2131231109;
    public static final int ic_default_device = 2131231110;
    public static final int ic_default_iot_device_100dp = 2131231111;
    public static final int ic_default_iot_device_50dp = 2131231112;
    public static final int ic_dialog_close = 2131231113;
    public static final int ic_dialog_default = 2131231114;
    public static final int ic_dj = 2131231115;
    public static final int ic_dk = 2131231116;
    public static final int ic_do = 2131231117;
    /**
     * Nine ic_door_state_ fields hold 2131231118 to 2131231126. Each name is used exactly as
     * spelled, so a lookup by name has to match that spelling.
     */
    public static final int ic_door_state_double_driveway_entry = 2131231118;
    public static final int ic_door_state_double_driveway_exit = 2131231119;
    public static final int ic_door_state_elevator = 2131231120;
    public static final int ic_door_state_locked = 2131231121;
    public static final int ic_door_state_opened = 2131231122;
    public static final int ic_door_state_unauthoried_opened = 2131231123;
    public static final int ic_door_state_unlock_success = 2131231124;
    public static final int ic_door_state_unlocked = 2131231125;
    public static final int ic_door_state_unlocking = 2131231126;
    public static final int ic_doors_building = 2131231127;
    public static final int ic_dz = 2131231128;
    public static final int ic_ec = 2131231129;
    public static final int ic_ee = 2131231130;
    public static final int ic_eg = 2131231131;
    /**
     * Four ic_emer_ fields take 2131231132 to 2131231135, and ic_er follows at 2131231136.
     */
    public static final int ic_emer_evacuation = 2131231132;
    public static final int ic_emer_lockdown = 2131231133;
    public static final int ic_emer_lockdown_entry = 2131231134;
    public static final int ic_emer_lockdown_exit = 2131231135;
    public static final int ic_er = 2131231136;
    public static final int ic_es = 2131231137;
    public static final int ic_et = 2131231138;
    public static final int ic_eu = 2131231139;
    public static final int ic_fi = 2131231140;
    public static final int ic_fj = 2131231141;
    public static final int ic_fk = 2131231142;
    public static final int ic_fm = 2131231143;
    public static final int ic_fo = 2131231144;
    public static final int ic_fr = 2131231145;
    public static final int ic_ga = 2131231146;
    public static final int ic_gb = 2131231147;
    public static final int ic_gd = 2131231148;
    public static final int ic_ge = 2131231149;
    public static final int ic_gg = 2131231150;
    public static final int ic_gh = 2131231151;
    public static final int ic_gi = 2131231152;
    public static final int ic_gl = 2131231153;
    public static final int ic_gm = 2131231154;
    public static final int ic_gn = 2131231155;
    public static final int ic_gp = 2131231156;
    public static final int ic_gq = 2131231157;
    public static final int ic_gr = 2131231158;
    /**
     * Four ic_group_ fields take 2131231159 to 2131231162 between ic_gr and ic_gs.
     */
    public static final int ic_group_company = 2131231159;
    public static final int ic_group_group = 2131231160;
    public static final int ic_group_site = 2131231161;
    public static final int ic_group_unassigned = 2131231162;
    public static final int ic_gs = 2131231163;
    public static final int ic_gt = 2131231164;
    public static final int ic_gu = 2131231165;
    public static final int ic_gw = 2131231166;
    public static final int ic_gy = 2131231167;
    public static final int ic_hk = 2131231168;
    public static final int ic_hn = 2131231169;
    public static final int ic_hr = 2131231170;
    public static final int ic_ht = 2131231171;
    public static final int ic_hu = 2131231172;
    public static final int ic_id = 2131231173;
    public static final int ic_ie = 2131231174;
    public static final int ic_il = 2131231175;
    public static final int ic_im = 2131231176;
    /**
     * Holds 2131231178 after ic_im at 2131231176, so 2131231177 is unnamed.
     */
    public static final int ic_in = 2131231178;
    public static final int ic_io = 2131231179;
    public static final int ic_iq = 2131231180;
    public static final int ic_ir = 2131231181;
    public static final int ic_is = 2131231182;
    public static final int ic_it = 2131231183;
    public static final int ic_je = 2131231184;
    public static final int ic_jm = 2131231185;
    public static final int ic_jo = 2131231186;
    public static final int ic_jp = 2131231187;
    public static final int ic_ke = 2131231188;
    public static final int ic_keyboard_black_24dp = 2131231189;
    public static final int ic_kg = 2131231190;
    public static final int ic_kh = 2131231191;
    public static final int ic_ki = 2131231192;
    public static final int ic_km = 2131231193;
    public static final int ic_kn = 2131231194;
    public static final int ic_kp = 2131231195;
    public static final int ic_kr = 2131231196;
    public static final int ic_kw = 2131231197;
    public static final int ic_ky = 2131231198;
    public static final int ic_kz = 2131231199;
    public static final int ic_la = 2131231200;
    public static final int ic_lb = 2131231201;
    public static final int ic_lc = 2131231202;
    public static final int ic_li = 2131231203;
    public static final int ic_lk = 2131231204;
    /**
     * Holds 2131231206 after ic_lk at 2131231204, leaving 2131231205 unnamed.
     */
    public static final int ic_lr = 2131231206;
    public static final int ic_ls = 2131231207;
    public static final int ic_lt = 2131231208;
    public static final int ic_lu = 2131231209;
    public static final int ic_lv = 2131231210;
    public static final int ic_ly = 2131231211;
    /**
     * The three ic_m3_chip_ fields at 2131231212 to 2131231214 sit between ic_ly and ic_ma because
     * the digit '3' sorts before every letter.
     */
    public static final int ic_m3_chip_check = 2131231212;
    public static final int ic_m3_chip_checked_circle = 2131231213;
    public static final int ic_m3_chip_close = 2131231214;
    public static final int ic_ma = 2131231215;
    public static final int ic_mc = 2131231216;
    public static final int ic_md = 2131231217;
    public static final int ic_me = 2131231218;
    /**
     * Holds 2131231220 after ic_me at 2131231218, skipping 2131231219.
     */
    public static final int ic_mg = 2131231220;
    public static final int ic_mh = 2131231221;
    public static final int ic_mk = 2131231222;
    public static final int ic_ml = 2131231223;
    public static final int ic_mm = 2131231224;
    public static final int ic_mn = 2131231225;
    public static final int ic_mo = 2131231226;
    public static final int ic_more = 2131231227;
    public static final int ic_mp = 2131231228;
    public static final int ic_mq = 2131231229;
    public static final int ic_mr = 2131231230;
    public static final int ic_ms = 2131231231;
    public static final int ic_mt = 2131231232;
    /**
     * Four ic_mtrl_ fields fill 2131231233 to 2131231236 between ic_mt at 2131231232 and ic_mu at
     * 2131231237.
     */
    public static final int ic_mtrl_checked_circle = 2131231233;
    public static final int ic_mtrl_chip_checked_black = 2131231234;
    public static final int ic_mtrl_chip_checked_circle = 2131231235;
    public static final int ic_mtrl_chip_close_circle = 2131231236;
    public static final int ic_mu = 2131231237;
    public static final int ic_mustard_progress_white = 2131231238;
    public static final int ic_mv = 2131231239;
    public static final int ic_mw = 2131231240;
    public static final int ic_mx = 2131231241;
    public static final int ic_my = 2131231242;
    public static final int ic_mz = 2131231243;
    public static final int ic_na = 2131231244;
    public static final int ic_nc = 2131231245;
    public static final int ic_ne = 2131231246;
    public static final int ic_nf = 2131231247;
    public static final int ic_ng = 2131231248;
    public static final int ic_ni = 2131231249;
    public static final int ic_nl = 2131231250;
    public static final int ic_no = 2131231251;
    public static final int ic_no_bg_splash_23 = 2131231252;
    public static final int ic_notification_logo = 2131231253;
    public static final int ic_np = 2131231254;
    public static final int ic_nr = 2131231255;
    public static final int ic_nu = 2131231256;
    public static final int ic_nz = 2131231257;
    public static final int ic_om = 2131231258;
    public static final int ic_pa = 2131231259;
    /**
     * The three ic_password_toggle fields take 2131231260 to 2131231262. The bare name comes first
     * because a shorter prefix sorts before its longer forms.
     */
    public static final int ic_password_toggle = 2131231260;
    public static final int ic_password_toggle_off = 2131231261;
    public static final int ic_password_toggle_on = 2131231262;
    public static final int ic_pe = 2131231263;
    public static final int ic_pf = 2131231264;
    public static final int ic_pg = 2131231265;
    public static final int ic_ph = 2131231266;
    public static final int ic_pk = 2131231267;
    public static final int ic_pl = 2131231268;
    /**
     * Holds 2131231270 after ic_pl at 2131231268, leaving 2131231269 unnamed.
     */
    public static final int ic_pm = 2131231270;
    public static final int ic_pn = 2131231271;
    public static final int ic_pr = 2131231272;
    public static final int ic_ps = 2131231273;
    public static final int ic_pt = 2131231274;
    public static final int ic_pw = 2131231275;
    public static final int ic_py = 2131231276;
    public static final int ic_qa = 2131231277;
    /**
     * Holds 2131231279 after ic_qa at 2131231277. ic_retry_btn_png then skips 2131231280 to take
     * 2131231281.
     */
    public static final int ic_re = 2131231279;
    public static final int ic_retry_btn_png = 2131231281;
    public static final int ic_ro = 2131231282;
    public static final int ic_rs = 2131231283;
    public static final int ic_ru = 2131231284;
    public static final int ic_rw = 2131231285;
    public static final int ic_sa = 2131231286;
    public static final int ic_sb = 2131231287;
    public static final int ic_sc = 2131231288;
    public static final int ic_sd = 2131231289;
    public static final int ic_se = 2131231290;
    public static final int ic_search_black_24 = 2131231291;
    public static final int ic_search_light = 2131231292;
    public static final int ic_sg = 2131231293;
    public static final int ic_sh = 2131231294;
    public static final int ic_si = 2131231295;
    /**
     * Six ic_site_ fields take 2131231296 to 2131231301.
     */
    public static final int ic_site_building_blue = 2131231296;
    public static final int ic_site_building_gray = 2131231297;
    public static final int ic_site_switch_close_black_bg = 2131231298;
    public static final int ic_site_switch_close_white = 2131231299;
    public static final int ic_site_switch_pick_up = 2131231300;
    public static final int ic_site_switch_pick_up_black_bg = 2131231301;
    public static final int ic_sj = 2131231302;
    public static final int ic_sk = 2131231303;
    public static final int ic_sl = 2131231304;
    public static final int ic_sm = 2131231305;
    public static final int ic_sn = 2131231306;
    public static final int ic_so = 2131231307;
    public static final int ic_sr = 2131231308;
    public static final int ic_ss = 2131231309;
    public static final int ic_st = 2131231310;
    public static final int ic_sv = 2131231311;
    public static final int ic_sx = 2131231312;
    public static final int ic_sy = 2131231313;
    public static final int ic_sz = 2131231314;
    public static final int ic_tc = 2131231315;
    public static final int ic_td = 2131231316;
    public static final int ic_tf = 2131231317;
    public static final int ic_tg = 2131231318;
    public static final int ic_th = 2131231319;
    public static final int ic_tj = 2131231320;
    public static final int ic_tk = 2131231321;
    public static final int ic_tl = 2131231322;
    public static final int ic_tm = 2131231323;
    public static final int ic_tn = 2131231324;
    public static final int ic_to = 2131231325;
    public static final int ic_tp = 2131231326;
    public static final int ic_tr = 2131231327;
    public static final int ic_tt = 2131231328;
    public static final int ic_tv = 2131231329;
    public static final int ic_tw = 2131231330;
    public static final int ic_tz = 2131231331;
    public static final int ic_ua = 2131231332;
    /**
     * These two follow ic_ua at 2131231332 with 2131231333 and 2131231334, because ic_ua is a
     * prefix of both names.
     */
    public static final int ic_ua_intercom_big = 2131231333;
    public static final int ic_ua_intercom_small = 2131231334;
    public static final int ic_ug = 2131231335;
    public static final int ic_us = 2131231336;
    public static final int ic_uum_ic_setting = 2131231337;
    public static final int ic_uum_ic_vidicon = 2131231338;
    /**
     * Holds 2131231344 after ic_uum_ic_vidicon at 2131231338, so the five numbers 2131231339 to
     * 2131231343 are unnamed.
     */
    public static final int ic_uy = 2131231344;
    public static final int ic_uz = 2131231345;
    public static final int ic_va = 2131231346;
    public static final int ic_vc = 2131231347;
    public static final int ic_ve = 2131231348;
    public static final int ic_vg = 2131231349;
    public static final int ic_vi = 2131231350;
    public static final int ic_vn = 2131231351;
    public static final int ic_vu = 2131231352;
    public static final int ic_wa = 2131231353;
    public static final int ic_wf = 2131231354;
    public static final int ic_ws = 2131231355;
    public static final int ic_ye = 2131231356;
    public static final int ic_yt = 2131231357;
    public static final int ic_za = 2131231358;
    public static final int ic_zm = 2131231359;
    public static final int ic_zr = 2131231360;
    /**
     * Ends the ic_ fields at 2131231361. The icon_ fields begin at 2131231366, leaving 2131231362
     * to 2131231365 unnamed.
     */
    public static final int ic_zw = 2131231361;
    public static final int icon_arrow_gray = 2131231366;
    public static final int icon_arrow_gray_v2 = 2131231367;
    public static final int icon_arrow_white = 2131231368;
    public static final int icon_blue_warn = 2131231369;
    public static final int icon_camera_green = 2131231370;
    /**
     * A blank final that the static block sets to 2131231371. Because it is not a constant
     * variable, it cannot serve as a case label in a switch, and reading it from another class
     * loads the field at run time.
     */
    public static final int icon_card_read_successfully;
    /**
     * Also set in the static block, to 2131231372, which keeps the values adjacent between
     * icon_camera_green at 2131231370 and icon_checked_point_round at 2131231373.
     */
    public static final int icon_card_sensor_area;
    public static final int icon_checked_point_round = 2131231373;
    public static final int icon_close_full_v2 = 2131231374;
    public static final int icon_close_white = 2131231375;
    /**
     * A blank final set to 2131231378. The numbers 2131231376 and 2131231377 before it and
     * 2131231379 and 2131231380 after it are unnamed.
     */
    public static final int icon_default_someone_avatar;
    public static final int icon_door_state_action_close = 2131231381;
    public static final int icon_door_state_action_open = 2131231382;
    public static final int icon_door_state_action_stop = 2131231383;
    /**
     * Holds 2131231389 after icon_door_state_action_stop at 2131231383, so five numbers,
     * 2131231384 to 2131231388, are skipped.
     */
    public static final int icon_gray_warn = 2131231389;
    public static final int icon_item_delete = 2131231390;
    /**
     * Holds 2131231395 after icon_item_delete at 2131231390, skipping 2131231391 to 2131231394.
     */
    public static final int icon_search_20dp = 2131231395;
    public static final int icon_toast_fail = 2131231396;
    public static final int icon_toast_success = 2131231397;
    /**
     * A blank final set to 2131231398 in the static block. It completes the three adjacent
     * icon_toast_ values from 2131231396 to 2131231398, but unlike the other two it is not inlined
     * into callers.
     */
    public static final int icon_toast_warn;
    public static final int icon_un_checked_point_round = 2131231399;
    public static final int icon_visitor_type = 2131231400;
    /**
     * Four identification_ fields take 2131231401 to 2131231404, and indeterminate_static follows
     * at 2131231405.
     */
    public static final int identification_assign_bottom_bg = 2131231401;
    public static final int identification_assign_top_bg = 2131231402;
    public static final int identification_read_card_info_round_bg = 2131231403;
    public static final int identification_search_bg = 2131231404;
    public static final int indeterminate_static = 2131231405;
    /**
     * Opens the m3_ fields at 2131231414, after eight unnamed numbers from 2131231406 to
     * 2131231413. From here the values stay adjacent through mtrl_tabs_default_indicator.
     */
    public static final int m3_avd_hide_password = 2131231414;
    public static final int m3_avd_show_password = 2131231415;
    public static final int m3_bottom_sheet_drag_handle = 2131231416;
    public static final int m3_password_eye = 2131231417;
    public static final int m3_popupmenu_background_overlay = 2131231418;
    public static final int m3_radiobutton_ripple = 2131231419;
    public static final int m3_selection_control_ripple = 2131231420;
    public static final int m3_tabs_background = 2131231421;
    public static final int m3_tabs_line_indicator = 2131231422;
    public static final int m3_tabs_rounded_line_indicator = 2131231423;
    public static final int m3_tabs_transparent_background = 2131231424;
    /**
     * Ten material_ fields take 2131231425 to 2131231434, and the md_ fields continue at
     * 2131231435 with no hole.
     */
    public static final int material_cursor_drawable = 2131231425;
    public static final int material_ic_calendar_black_24dp = 2131231426;
    public static final int material_ic_clear_black_24dp = 2131231427;
    public static final int material_ic_edit_black_24dp = 2131231428;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231429;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231430;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231431;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231432;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231433;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231434;
    public static final int md_btn_selected = 2131231435;
    public static final int md_btn_selected_dark = 2131231436;
    public static final int md_btn_selector = 2131231437;
    public static final int md_btn_selector_dark = 2131231438;
    public static final int md_btn_selector_ripple = 2131231439;
    public static final int md_btn_selector_ripple_dark = 2131231440;
    public static final int md_btn_shape = 2131231441;
    public static final int md_item_selected = 2131231442;
    public static final int md_item_selected_dark = 2131231443;
    public static final int md_nav_back = 2131231444;
    public static final int md_selector = 2131231445;
    public static final int md_selector_dark = 2131231446;
    public static final int md_transparent = 2131231447;
    /**
     * The 37 mtrl_ fields run from 2131231448 to 2131231484 with no holes, since 2131231484 -
     * 2131231448 = 36 steps.
     */
    public static final int mtrl_bottomsheet_drag_handle = 2131231448;
    public static final int mtrl_checkbox_button = 2131231449;
    public static final int mtrl_checkbox_button_checked_unchecked = 2131231450;
    public static final int mtrl_checkbox_button_icon = 2131231451;
    public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131231452;
    public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131231453;
    public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131231454;
    public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131231455;
    public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131231456;
    public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131231457;
    public static final int mtrl_checkbox_button_unchecked_checked = 2131231458;
    public static final int mtrl_dialog_background = 2131231459;
    public static final int mtrl_dropdown_arrow = 2131231460;
    public static final int mtrl_ic_arrow_drop_down = 2131231461;
    public static final int mtrl_ic_arrow_drop_up = 2131231462;
    public static final int mtrl_ic_cancel = 2131231463;
    public static final int mtrl_ic_check_mark = 2131231464;
    public static final int mtrl_ic_checkbox_checked = 2131231465;
    public static final int mtrl_ic_checkbox_unchecked = 2131231466;
    public static final int mtrl_ic_error = 2131231467;
    public static final int mtrl_ic_indeterminate = 2131231468;
    public static final int mtrl_navigation_bar_item_background = 2131231469;
    public static final int mtrl_popupmenu_background = 2131231470;
    public static final int mtrl_popupmenu_background_overlay = 2131231471;
    /**
     * Ten mtrl_switch_thumb fields take 2131231472 to 2131231481. mtrl_switch_track and its
     * decoration follow at 2131231482 and 2131231483.
     */
    public static final int mtrl_switch_thumb = 2131231472;
    public static final int mtrl_switch_thumb_checked = 2131231473;
    public static final int mtrl_switch_thumb_checked_pressed = 2131231474;
    public static final int mtrl_switch_thumb_checked_unchecked = 2131231475;
    public static final int mtrl_switch_thumb_pressed = 2131231476;
    public static final int mtrl_switch_thumb_pressed_checked = 2131231477;
    public static final int mtrl_switch_thumb_pressed_unchecked = 2131231478;
    public static final int mtrl_switch_thumb_unchecked = 2131231479;
    public static final int mtrl_switch_thumb_unchecked_checked = 2131231480;
    public static final int mtrl_switch_thumb_unchecked_pressed = 2131231481;
    public static final int mtrl_switch_track = 2131231482;
    public static final int mtrl_switch_track_decoration = 2131231483;
    public static final int mtrl_tabs_default_indicator = 2131231484;
    /**
     * Holds 2131231487 after mtrl_tabs_default_indicator at 2131231484, skipping two numbers.
     */
    public static final int navigation_empty_icon = 2131231487;
    /**
     * Twelve notification_ fields take 2131231488 to 2131231499, and
     * notify_panel_notification_icon_bg follows at 2131231500.
     */
    public static final int notification_action_background = 2131231488;
    public static final int notification_bg = 2131231489;
    public static final int notification_bg_low = 2131231490;
    public static final int notification_bg_low_normal = 2131231491;
    public static final int notification_bg_low_pressed = 2131231492;
    public static final int notification_bg_normal = 2131231493;
    public static final int notification_bg_normal_pressed = 2131231494;
    public static final int notification_icon_background = 2131231495;
    public static final int notification_oversize_large_icon_bg = 2131231496;
    public static final int notification_template_icon_bg = 2131231497;
    public static final int notification_template_icon_low_bg = 2131231498;
    public static final int notification_tile_bg = 2131231499;
    public static final int notify_panel_notification_icon_bg = 2131231500;
    public static final int nvr_f21_large = 2131231501;
    /**
     * Five permissionx_ fields take 2131231502 to 2131231506.
     */
    public static final int permissionx_default_dialog_bg = 2131231502;
    public static final int permissionx_ic_alert = 2131231503;
    public static final int permissionx_ic_location = 2131231504;
    public static final int permissionx_ic_setting = 2131231505;
    public static final int permissionx_ic_storage = 2131231506;
    public static final int proc_shapeshifter_large = 2131231507;
    /**
     * Holds 2131231510, and the next field jumps to 2131231553. That leaves 42 numbers, 2131231511
     * to 2131231552, unnamed, the widest such span in the class.
     */
    public static final int rounded_bottom_sheet_bg = 2131231510;
    public static final int rtc_unlock_lockdown = 2131231553;
    /**
     * These take 2131231555 and 2131231556, skipping 2131231554 after rtc_unlock_lockdown.
     */
    public static final int selectable_dark = 2131231555;
    public static final int selectable_light = 2131231556;
    /**
     * The three shadow_ fields take 2131231561 to 2131231563, after 2131231557 to 2131231560 are
     * skipped.
     */
    public static final int shadow_bottom = 2131231561;
    public static final int shadow_left = 2131231562;
    public static final int shadow_right = 2131231563;
    public static final int shape_blue_button_bg = 2131231564;
    public static final int sheet_shadow = 2131231565;
    /**
     * Holds 2131231569 after sheet_shadow at 2131231565, so 2131231566 to 2131231568 are unnamed.
     */
    public static final int tabs_background = 2131231569;
    public static final int tabs_item_background = 2131231570;
    public static final int test_level_drawable = 2131231571;
    public static final int tooltip_frame_dark = 2131231572;
    public static final int tooltip_frame_light = 2131231573;
    public static final int top_radius_bg = 2131231574;
    public static final int transparent = 2131231575;
    /**
     * Opens a stretch of 83 adjacent values, from 2131231576 to 2131231658. It covers the 26 ua_
     * fields and continues through the uah, uck, ud, uf, un, up, us and first uum_ names.
     */
    public static final int ua_card_f08_large = 2131231576;
    public static final int ua_elevator_d4e_large = 2131231577;
    public static final int ua_g2_7c0_large = 2131231578;
    public static final int ua_g2_black_14f_large = 2131231579;
    public static final int ua_g2_flex_e94_large = 2131231580;
    public static final int ua_g2_pro_0b8_large = 2131231581;
    public static final int ua_g2_pro_black_961_large = 2131231582;
    public static final int ua_g3_2e4_large = 2131231583;
    public static final int ua_g3_b_9eb_large = 2131231584;
    public static final int ua_g3_flex_029_large = 2131231585;
    public static final int ua_g3_flex_b_29a_large = 2131231586;
    public static final int ua_g3_intercom_415_large = 2131231587;
    public static final int ua_g3_pro_042_large = 2131231588;
    public static final int ua_g3_pro_b_347_large = 2131231589;
    public static final int ua_hub_door_d4e_large = 2131231590;
    public static final int ua_hub_door_mini_13b_large = 2131231591;
    public static final int ua_hub_gate_201_large = 2131231592;
    public static final int ua_hub_retrofit_4_405_large = 2131231593;
    public static final int ua_intercom_ea7_large = 2131231594;
    public static final int ua_intercom_viewer_b_ea8_large = 2131231595;
    public static final int ua_intercom_viewer_ee9_large = 2131231596;
    public static final int ua_lite_0ad_large = 2131231597;
    public static final int ua_pocket_168_large = 2131231598;
    public static final int ua_reader_retrofit_b_0b3_large = 2131231599;
    public static final int ua_retrofit_reader_62b_large = 2131231600;
    public static final int ua_ultra_99c_large = 2131231601;
    public static final int uacc_ai_pro_enhancer_eff_large = 2131231602;
    public static final int uah_83f_large = 2131231603;
    public static final int uck_v3_62e_large = 2131231604;
    public static final int uckent_260_large = 2131231605;
    public static final int uckg2_24f_large = 2131231606;
    public static final int uckp_ff1_large = 2131231607;
    public static final int ucp_50f_large = 2131231608;
    public static final int uda_4b8_large = 2131231609;
    /**
     * udm_393_large at 2131231610 precedes the udma fields because '_' sorts before 'a'.
     */
    public static final int udm_393_large = 2131231610;
    public static final int udma67a_ae6_large = 2131231611;
    public static final int udma69b_7c8_large = 2131231612;
    public static final int udma6a8_cb7_large = 2131231613;
    public static final int udma6b9_e8d_large = 2131231614;
    public static final int udment_dd2_large = 2131231615;
    public static final int udmpro_d87_large = 2131231616;
    public static final int udmpromax_055_large = 2131231617;
    public static final int udmprose_f02_large = 2131231618;
    public static final int udr_f36_large = 2131231619;
    public static final int udrult_556_large = 2131231620;
    public static final int udw_1df_large = 2131231621;
    public static final int ufp_lock_cfe_large = 2131231622;
    public static final int ufp_sfl_9cd_large = 2131231623;
    public static final int unvr4_a6f_large = 2131231624;
    public static final int unvrins_846_large = 2131231625;
    public static final int unvrpro_9d6_large = 2131231626;
    public static final int up_ai_sg_c90_large = 2131231627;
    public static final int up_chime_9d3_large = 2131231628;
    public static final int up_chime_poe_4d3_large = 2131231629;
    public static final int up_horn_speaker_69f_large = 2131231630;
    public static final int up_horn_speaker_b_a4c_large = 2131231631;
    public static final int up_sense_b59_large = 2131231632;
    public static final int up_viewport_587_large = 2131231633;
    public static final int upsleu_314_large = 2131231634;
    public static final int upslus_022_large = 2131231635;
    public static final int user_ic_role_custom = 2131231636;
    public static final int user_ic_role_system = 2131231637;
    public static final int usl_entry_eu_ef5_large = 2131231638;
    public static final int usl_entry_us_6c5_large = 2131231639;
    public static final int usl_environmental_eu_676_large = 2131231640;
    public static final int usl_environmental_us_74c_large = 2131231641;
    public static final int uslsp_2bd_large = 2131231642;
    /**
     * The 59 uum_ fields span 2131231643 to 2131231704. Three numbers inside that span are
     * unnamed: 2131231660, 2131231672 and 2131231695.
     */
    public static final int uum_arrow = 2131231643;
    public static final int uum_arrow_expand = 2131231644;
    public static final int uum_arrow_expand_black_bg = 2131231645;
    public static final int uum_arrow_left = 2131231646;
    public static final int uum_base_empty = 2131231647;
    public static final int uum_base_network_error = 2131231648;
    public static final int uum_base_retry_button_bg = 2131231649;
    public static final int uum_bg_click_selector = 2131231650;
    public static final int uum_bg_outer_border = 2131231651;
    public static final int uum_bg_outer_bottom = 2131231652;
    public static final int uum_bg_outer_card = 2131231653;
    public static final int uum_bg_outer_card_active = 2131231654;
    public static final int uum_bg_outer_card_selector = 2131231655;
    public static final int uum_bg_outer_center = 2131231656;
    public static final int uum_bg_outer_no_border_round = 2131231657;
    public static final int uum_bg_outer_top = 2131231658;
    public static final int uum_bg_title_search = 2131231659;
    /**
     * Holds 2131231661 after uum_bg_title_search at 2131231659, leaving 2131231660 unnamed.
     */
    public static final int uum_blue_button_bg = 2131231661;
    public static final int uum_blue_radius_button_bg = 2131231662;
    public static final int uum_check_black_bg = 2131231663;
    public static final int uum_check_point_round_bg = 2131231664;
    public static final int uum_check_white = 2131231665;
    public static final int uum_copy = 2131231666;
    public static final int uum_drak_blue_radius_button_bg = 2131231667;
    public static final int uum_edit_bg_selector = 2131231668;
    public static final int uum_empty_extra_bg = 2131231669;
    /**
     * Blank finals set in the static block to 2131231670 and 2131231671, right after
     * uum_empty_extra_bg at 2131231669. The next value, 2131231673, leaves 2131231672 unnamed.
     */
    public static final int uum_empty_user;
    public static final int uum_empty_visitor;
    public static final int uum_ic_arrow_down = 2131231673;
    public static final int uum_ic_arrow_down_active = 2131231674;
    public static final int uum_ic_arrow_right = 2131231675;
    public static final int uum_ic_arrow_up = 2131231676;
    public static final int uum_ic_close = 2131231677;
    public static final int uum_ic_hook_blue = 2131231678;
    public static final int uum_ic_point_blue = 2131231679;
    public static final int uum_ic_title_return = 2131231680;
    public static final int uum_ic_title_search = 2131231681;
    public static final int uum_light_blue_radius_button_bg = 2131231682;
    public static final int uum_list_selector = 2131231683;
    public static final int uum_loading_bg = 2131231684;
    public static final int uum_loading_finish = 2131231685;
    /**
     * Six uum_nfc_card_ fields take 2131231686 to 2131231691. The _big and _small names within
     * each pair hold adjacent values.
     */
    public static final int uum_nfc_card_pocket = 2131231686;
    public static final int uum_nfc_card_pocket_normal = 2131231687;
    public static final int uum_nfc_card_third_big = 2131231688;
    public static final int uum_nfc_card_third_small = 2131231689;
    public static final int uum_nfc_card_ua_big = 2131231690;
    public static final int uum_nfc_card_ua_small = 2131231691;
    public static final int uum_progress_dialog_bg = 2131231692;
    public static final int uum_progress_drawable_white = 2131231693;
    public static final int uum_shape_dialog_bg = 2131231694;
    /**
     * Holds 2131231696 after uum_shape_dialog_bg at 2131231694, skipping 2131231695.
     */
    public static final int uum_text_cursor_black = 2131231696;
    public static final int uum_toolbar_add = 2131231697;
    public static final int uum_toolbar_back = 2131231698;
    public static final int uum_toolbar_check = 2131231699;
    public static final int uum_toolbar_close = 2131231700;
    public static final int uum_toolbar_grey = 2131231701;
    public static final int uum_toolbar_white_back = 2131231702;
    public static final int uum_unifi_logo = 2131231703;
    public static final int uum_webview_load_progress = 2131231704;
    /**
     * The 55 uvc_ fields run from 2131231705 to 2131231759 with no holes.
     */
    public static final int uvc_6b6_large = 2131231705;
    public static final int uvc_ai_360_1fe_large = 2131231706;
    public static final int uvc_ai_360_white_d65_large = 2131231707;
    public static final int uvc_ai_bullet_ed9_large = 2131231708;
    public static final int uvc_ai_dome_19a_large = 2131231709;
    public static final int uvc_ai_dslr_9e1_large = 2131231710;
    public static final int uvc_ai_lpr_488_large = 2131231711;
    public static final int uvc_ai_pro_ece_large = 2131231712;
    public static final int uvc_ai_pro_white_47f_large = 2131231713;
    public static final int uvc_ai_ptz_083_large = 2131231714;
    public static final int uvc_ai_ptz_black_92b_large = 2131231715;
    public static final int uvc_ai_ptz_precision_b_5c9_large = 2131231716;
    public static final int uvc_ai_ptz_precision_w_a43_large = 2131231717;
    public static final int uvc_ai_theta_d1b_large = 2131231718;
    public static final int uvc_ai_turret_c7b_large = 2131231719;
    public static final int uvc_dome_97f_large = 2131231720;
    public static final int uvc_g3_587_large = 2131231721;
    public static final int uvc_g3_af_157_large = 2131231722;
    public static final int uvc_g3_dome_ec2_large = 2131231723;
    public static final int uvc_g3_flex_719_large = 2131231724;
    public static final int uvc_g3_ins_b8c_large = 2131231725;
    public static final int uvc_g3_micro_d42_large = 2131231726;
    public static final int uvc_g3_mini_51f_large = 2131231727;
    public static final int uvc_g3_pro_0be_large = 2131231728;
    public static final int uvc_g4_bullet_498_large = 2131231729;
    public static final int uvc_g4_dome_bd8_large = 2131231730;
    public static final int uvc_g4_doorbell_025_large = 2131231731;
    public static final int uvc_g4_doorbell_pro_087_large = 2131231732;
    public static final int uvc_g4_doorbell_pro_poe_6b1_large = 2131231733;
    public static final int uvc_g4_doorbell_pro_poe_white_ebf_large = 2131231734;
    public static final int uvc_g4_doorbell_pro_white_961_large = 2131231735;
    public static final int uvc_g4_ins_889_large = 2131231736;
    public static final int uvc_g4_pro_2a8_large = 2131231737;
    public static final int uvc_g4_ptz_48a_large = 2131231738;
    public static final int uvc_g5_bullet_497_large = 2131231739;
    public static final int uvc_g5_dome_494_large = 2131231740;
    public static final int uvc_g5_dome_ultra_64e_large = 2131231741;
    public static final int uvc_g5_dome_ultra_b_214_large = 2131231742;
    public static final int uvc_g5_flex_a9c_large = 2131231743;
    public static final int uvc_g5_pro_20e_large = 2131231744;
    public static final int uvc_g5_ptz_f08_large = 2131231745;
    /**
     * Has no _large ending, unlike its neighbours, and holds 2131231746. It sorts first because
     * its name is a prefix of the two uvc_g5_turret_ultra_ names that follow.
     */
    public static final int uvc_g5_turret_ultra = 2131231746;
    public static final int uvc_g5_turret_ultra_b_6ea_large = 2131231747;
    public static final int uvc_g5_turret_ultra_f40_large = 2131231748;
    public static final int uvc_g6_180_700_large = 2131231749;
    public static final int uvc_g6_180_b_b5a_large = 2131231750;
    public static final int uvc_g6_360_517_large = 2131231751;
    public static final int uvc_g6_360_b_7d0_large = 2131231752;
    public static final int uvc_g6_dome_b_b30_large = 2131231753;
    public static final int uvc_g6_entry_089_large = 2131231754;
    public static final int uvc_g6_entry_pro_684_large = 2131231755;
    public static final int uvc_g6_pro_bullet_fd2_large = 2131231756;
    public static final int uvc_g6_turret_b_59d_large = 2131231757;
    public static final int uvc_micro_b96_large = 2131231758;
    public static final int uvc_pro_0be_large = 2131231759;
    /**
     * Holds the largest value, 2131231760. That is 975 above the smallest value, 2131230785, and
     * 854 fields cover 122 fewer numbers than the 976 in that range. The value stays 16251887
     * below the int maximum, so signed comparison orders these values as plain numbers.
     */
    public static final int ux_0e1_large = 2131231760;

    // Assigned at class initialization rather than as compile-time constants
    static {
        // Runs once, when the class is initialized. The compiler requires each of the six blank
        // finals to receive exactly one assignment here, so removing a line or adding a second one
        // for the same field stops compilation. A value written here keeps the field out of
        // compile-time inlining, so callers read the current value instead of a copy made when
        // they were compiled.
        icon_card_read_successfully = 2131231371;
        icon_card_sensor_area = 2131231372;
        icon_default_someone_avatar = 2131231378;
        icon_toast_warn = 2131231398;
        // These two assignments give 2131231670 and 2131231671, the same adjacent slots shown for
        // uum_empty_user and uum_empty_visitor in the declarations.
        uum_empty_user = 2131231670;
        uum_empty_visitor = 2131231671;
    }
}
