/*
 * Holds integer identifiers for named drawables as static final int fields of one final class, so
 * other code can refer to each drawable by a field name instead of a raw number. Nothing here
 * computes or changes the ids; callers only read the fields. Most fields get their value in the
 * declaration and are therefore compile-time constants that javac copies into each class that uses
 * them, while three are blank finals set by the static block at the end and are read from this
 * class at run time. Values rise strictly in declaration order, which follows ASCII name order,
 * but with gaps between runs.
 */
package app.res2;

/**
 * Final, so no subclass can hide these fields with same-named ones; every member is static, so
 * callers read DrawableIds.name without creating an instance.
 */
public final class DrawableIds {
  /**
   * Lowest value in the class, 2131230785; the highest is uum_webview_load_progress at 2131231704,
   * so every id here lies within a span of 919 and fits well below Integer.MAX_VALUE, 2147483647.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230785;

  public static final int abc_action_bar_item_background_material = 2131230786;

  public static final int abc_btn_borderless_material = 2131230787;

  public static final int abc_btn_check_material = 2131230788;

  public static final int abc_btn_check_material_anim = 2131230789;

  /**
   * Suffix digits are part of the name and do not track the value: _000 is 2131230790 and _015 is
   * 2131230791, consecutive even though the suffixes differ by 15.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 2131230790;

  public static final int abc_btn_check_to_on_mtrl_015 = 2131230791;

  public static final int abc_btn_colored_material = 2131230792;

  public static final int abc_btn_default_mtrl_shape = 2131230793;

  public static final int abc_btn_radio_material = 2131230794;

  public static final int abc_btn_radio_material_anim = 2131230795;

  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230796;

  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230797;

  /**
   * Same rule as the check pair above: suffixes 00001 and 00012 map to the adjacent values
   * 2131230798 and 2131230799, so no id can be derived from the digits in a name.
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
   * The scrubber pair _000 and _005 likewise holds the adjacent values 2131230839 and 2131230840.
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
   * Last of the abc_ run at 2131230863; the next field, avd_hide_password, is 2131230886, a jump
   * of 23, so stepping by one from here reaches values that no field in this class holds.
   */
  public static final int abc_vector_test = 2131230863;

  public static final int avd_hide_password = 2131230886;

  /**
   * Distinct from m3_avd_show_password (2131231415) further down; the two names differ only by
   * their prefix, and choosing the wrong one still compiles.
   */
  public static final int avd_show_password = 2131230887;

  /**
   * The eight btn_ fields take the consecutive values 2131230898 to 2131230905, ordered by name
   * rather than by state, so checked and unchecked entries alternate with their transition
   * entries.
   */
  public static final int btn_checkbox_checked_mtrl = 2131230898;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230899;

  public static final int btn_checkbox_unchecked_mtrl = 2131230900;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230901;

  public static final int btn_radio_off_mtrl = 2131230902;

  public static final int btn_radio_off_to_on_mtrl_animation = 2131230903;

  public static final int btn_radio_on_mtrl = 2131230904;

  public static final int btn_radio_on_to_off_mtrl_animation = 2131230905;

  /**
   * The five design_ fields are consecutive, 2131230937 to 2131230941, and start 32 above the last
   * btn_ value.
   */
  public static final int design_fab_background = 2131230937;

  public static final int design_ic_visibility = 2131230938;

  public static final int design_ic_visibility_off = 2131230939;

  public static final int design_password_eye = 2131230940;

  public static final int design_snackbar_background = 2131230941;

  /**
   * drag_grey_00001 to drag_grey_00021 form an unbroken numbered series in which frame n has value
   * 2131230943 + n; for example drag_grey_00010 is 2131230943 + 10 = 2131230953. Computing a frame
   * id this way stays correct only while every value in the run remains consecutive.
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

  /**
   * Midpoint check for the series rule: 00010 gives 2131230953, exactly nine above 00001.
   */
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
   * Last frame, 2131230964, which is 20 above frame 1 as 21 frames require; 2131230965 is held by
   * no field here, while 2131230966 already belongs to fragmentation_help.
   */
  public static final int drag_grey_00021 = 2131230964;

  /**
   * The four fragmentation_ fields are consecutive, 2131230966 to 2131230969.
   */
  public static final int fragmentation_help = 2131230966;

  public static final int fragmentation_ic_expandable = 2131230967;

  public static final int fragmentation_ic_right = 2131230968;

  public static final int fragmentation_ic_stack = 2131230969;

  /**
   * From ic_ad onward a long run of ic_ names with two-letter suffixes is sorted together with
   * longer ic_ names such as ic_alert_blue_info, so two names that look adjacent need not have
   * adjacent values.
   */
  public static final int ic_ad = 2131230980;

  public static final int ic_ae = 2131230981;

  public static final int ic_af = 2131230982;

  public static final int ic_ag = 2131230983;

  public static final int ic_ai = 2131230984;

  public static final int ic_al = 2131230985;

  /**
   * The four ic_alert_ fields take 2131230986 to 2131230989, sitting between ic_al (2131230985)
   * and ic_am (2131230990) because they sort there by name.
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

  /**
   * ic_arrow_back_black_24 sits between ic_ar and ic_as for the same sorting reason, taking
   * 2131230995.
   */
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
   * The run breaks here: ic_ca is 2131231021 and ic_cc is 2131231052, a jump of 31.
   */
  public static final int ic_cc = 2131231052;

  public static final int ic_cd = 2131231053;

  public static final int ic_cf = 2131231054;

  public static final int ic_ch = 2131231055;

  /**
   * Another small gap: ic_ch is 2131231055 and ic_ci is 2131231057, skipping 2131231056.
   */
  public static final int ic_ci = 2131231057;

  public static final int ic_ck = 2131231058;

  public static final int ic_cl = 2131231059;

  /**
   * ic_clear_black_24 and ic_clock_black_24dp (2131231060, 2131231061) fall between ic_cl and
   * ic_cm, and ic_cm skips 2131231062.
   */
  public static final int ic_clear_black_24 = 2131231060;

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
   * ic_de is 2131231108, 36 above ic_cz at 2131231072, one of the larger breaks in the ic_ run.
   */
  public static final int ic_de = 2131231108;

  public static final int ic_dj = 2131231115;

  public static final int ic_dk = 2131231116;

  public static final int ic_do = 2131231117;

  public static final int ic_dz = 2131231128;

  public static final int ic_ec = 2131231129;

  public static final int ic_ee = 2131231130;

  public static final int ic_eg = 2131231131;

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
   * The four ic_group_ fields hold 2131231159 to 2131231162 and sit between ic_gr and ic_gs in
   * name order.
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

  /**
   * ic_keyboard_black_24dp (2131231189) lies between ic_ke and ic_kg with no gap on either side.
   */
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

  public static final int ic_lr = 2131231206;

  public static final int ic_ls = 2131231207;

  public static final int ic_lt = 2131231208;

  public static final int ic_lu = 2131231209;

  public static final int ic_lv = 2131231210;

  public static final int ic_ly = 2131231211;

  /**
   * The three ic_m3_chip_ fields, 2131231212 to 2131231214, sort before ic_ma because the digit 3
   * precedes any lowercase letter in ASCII.
   */
  public static final int ic_m3_chip_check = 2131231212;

  public static final int ic_m3_chip_checked_circle = 2131231213;

  public static final int ic_m3_chip_close = 2131231214;

  public static final int ic_ma = 2131231215;

  public static final int ic_mc = 2131231216;

  public static final int ic_md = 2131231217;

  public static final int ic_me = 2131231218;

  public static final int ic_mg = 2131231220;

  public static final int ic_mh = 2131231221;

  public static final int ic_mk = 2131231222;

  public static final int ic_ml = 2131231223;

  public static final int ic_mm = 2131231224;

  public static final int ic_mn = 2131231225;

  public static final int ic_mo = 2131231226;

  public static final int ic_mp = 2131231228;

  public static final int ic_mq = 2131231229;

  public static final int ic_mr = 2131231230;

  public static final int ic_ms = 2131231231;

  public static final int ic_mt = 2131231232;

  /**
   * The four ic_mtrl_ fields, 2131231233 to 2131231236, sit between ic_mt and ic_mu;
   * ic_mtrl_checked_circle and ic_mtrl_chip_checked_circle are separate ids that differ only by
   * _chip.
   */
  public static final int ic_mtrl_checked_circle = 2131231233;

  public static final int ic_mtrl_chip_checked_black = 2131231234;

  public static final int ic_mtrl_chip_checked_circle = 2131231235;

  public static final int ic_mtrl_chip_close_circle = 2131231236;

  public static final int ic_mu = 2131231237;

  /**
   * ic_mustard_progress_white (2131231238) is between ic_mu (2131231237) and ic_mv (2131231239)
   * because s precedes v.
   */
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

  /**
   * ic_np is 2131231254, three above ic_no at 2131231251.
   */
  public static final int ic_np = 2131231254;

  public static final int ic_nr = 2131231255;

  public static final int ic_nu = 2131231256;

  public static final int ic_nz = 2131231257;

  public static final int ic_om = 2131231258;

  public static final int ic_pa = 2131231259;

  public static final int ic_pe = 2131231263;

  public static final int ic_pf = 2131231264;

  public static final int ic_pg = 2131231265;

  public static final int ic_ph = 2131231266;

  public static final int ic_pk = 2131231267;

  public static final int ic_pl = 2131231268;

  public static final int ic_pm = 2131231270;

  public static final int ic_pn = 2131231271;

  public static final int ic_pr = 2131231272;

  public static final int ic_ps = 2131231273;

  public static final int ic_pt = 2131231274;

  public static final int ic_pw = 2131231275;

  public static final int ic_py = 2131231276;

  public static final int ic_qa = 2131231277;

  public static final int ic_re = 2131231279;

  public static final int ic_ro = 2131231282;

  public static final int ic_rs = 2131231283;

  public static final int ic_ru = 2131231284;

  public static final int ic_rw = 2131231285;

  public static final int ic_sa = 2131231286;

  public static final int ic_sb = 2131231287;

  public static final int ic_sc = 2131231288;

  public static final int ic_sd = 2131231289;

  public static final int ic_se = 2131231290;

  /**
   * ic_search_black_24 takes 2131231291 between ic_se (2131231290) and ic_sg (2131231293), which
   * leaves 2131231292 unassigned here.
   */
  public static final int ic_search_black_24 = 2131231291;

  public static final int ic_sg = 2131231293;

  public static final int ic_sh = 2131231294;

  public static final int ic_si = 2131231295;

  /**
   * ic_sj is 2131231302, seven above ic_si at 2131231295.
   */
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

  public static final int ic_ug = 2131231335;

  public static final int ic_us = 2131231336;

  /**
   * ic_uy is 2131231344, eight above ic_us at 2131231336.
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
   * End of the ic_ run at 2131231361; the next field, m3_avd_hide_password, is 53 higher at
   * 2131231414.
   */
  public static final int ic_zw = 2131231361;

  public static final int m3_avd_hide_password = 2131231414;

  public static final int m3_avd_show_password = 2131231415;

  /**
   * m3_password_eye is 2131231417, skipping 2131231416 after m3_avd_show_password.
   */
  public static final int m3_password_eye = 2131231417;

  public static final int m3_popupmenu_background_overlay = 2131231418;

  public static final int m3_radiobutton_ripple = 2131231419;

  public static final int m3_selection_control_ripple = 2131231420;

  public static final int m3_tabs_background = 2131231421;

  public static final int m3_tabs_line_indicator = 2131231422;

  public static final int m3_tabs_rounded_line_indicator = 2131231423;

  public static final int m3_tabs_transparent_background = 2131231424;

  /**
   * The ten material_ fields are consecutive, 2131231425 to 2131231434, and sort after the m3_
   * names because 3 precedes a.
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

  /**
   * The mtrl_ fields from here to mtrl_tabs_default_indicator form one unbroken run of 37 values,
   * 2131231448 to 2131231484, so each entry equals 2131231448 plus its position counted from zero.
   */
  public static final int mtrl_bottomsheet_drag_handle = 2131231448;

  public static final int mtrl_checkbox_button = 2131231449;

  /**
   * mtrl_checkbox_button_checked_unchecked (2131231450) and
   * mtrl_checkbox_button_icon_checked_unchecked (2131231453) differ only by _icon_; the compiler
   * cannot catch a swap, so compare names in full when editing.
   */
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
   * The ten mtrl_switch_thumb_ fields take 2131231472 to 2131231481; word order in a name matters,
   * so checked_pressed (2131231474) and pressed_checked (2131231477) are different ids.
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
   * navigation_empty_icon is 2131231487, three above the end of the mtrl_ run.
   */
  public static final int navigation_empty_icon = 2131231487;

  /**
   * The notification_ fields run from 2131231488 to 2131231495, then resume at 2131231497, so
   * 2131231496 is not held by any field here.
   */
  public static final int notification_action_background = 2131231488;

  public static final int notification_bg = 2131231489;

  public static final int notification_bg_low = 2131231490;

  public static final int notification_bg_low_normal = 2131231491;

  public static final int notification_bg_low_pressed = 2131231492;

  public static final int notification_bg_normal = 2131231493;

  public static final int notification_bg_normal_pressed = 2131231494;

  public static final int notification_icon_background = 2131231495;

  public static final int notification_template_icon_bg = 2131231497;

  public static final int notification_template_icon_low_bg = 2131231498;

  public static final int notification_tile_bg = 2131231499;

  /**
   * notify_panel_notification_icon_bg sorts after every notification_ name because i precedes y,
   * taking 2131231500.
   */
  public static final int notify_panel_notification_icon_bg = 2131231500;

  public static final int rounded_bottom_sheet_bg = 2131231510;

  /**
   * The three shadow_ fields and shape_blue_button_bg take the consecutive values 2131231561 to
   * 2131231564, 51 above rounded_bottom_sheet_bg.
   */
  public static final int shadow_bottom = 2131231561;

  public static final int shadow_left = 2131231562;

  public static final int shadow_right = 2131231563;

  public static final int shape_blue_button_bg = 2131231564;

  /**
   * test_level_drawable and the two tooltip_frame_ fields are consecutive, 2131231571 to
   * 2131231573.
   */
  public static final int test_level_drawable = 2131231571;

  public static final int tooltip_frame_dark = 2131231572;

  public static final int tooltip_frame_light = 2131231573;

  /**
   * The two user_ic_role_ fields hold 2131231636 and 2131231637.
   */
  public static final int user_ic_role_custom = 2131231636;

  public static final int user_ic_role_system = 2131231637;

  /**
   * The uum_ fields start at 2131231647 and continue to the last field of the class, but with
   * gaps, for example between uum_bg_title_search (2131231659) and uum_copy (2131231666).
   */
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

  /**
   * uum_bg_outer_top is 2131231658, skipping 2131231657 after uum_bg_outer_center.
   */
  public static final int uum_bg_outer_top = 2131231658;

  public static final int uum_bg_title_search = 2131231659;

  public static final int uum_copy = 2131231666;

  public static final int uum_edit_bg_selector = 2131231668;

  public static final int uum_empty_extra_bg = 2131231669;

  /**
   * Blank final with no initializer, so it is not a constant expression: it cannot serve as a
   * switch case label or an annotation element value. Its value, 2131231673, still falls in name
   * order between uum_empty_extra_bg (2131231669) and uum_ic_arrow_down_active (2131231674).
   */
  public static final int uum_ic_arrow_down;

  public static final int uum_ic_arrow_down_active = 2131231674;

  /**
   * Also a blank static final; javac requires the static block to assign it exactly once, so
   * dropping or duplicating that assignment is a compile error. Its value, 2131231675, sits
   * between 2131231674 and 2131231676.
   */
  public static final int uum_ic_arrow_right;

  public static final int uum_ic_arrow_up = 2131231676;

  public static final int uum_ic_close = 2131231677;

  public static final int uum_ic_hook_blue = 2131231678;

  public static final int uum_ic_point_blue = 2131231679;

  /**
   * Third blank final, set to 2131231680, keeping the uum_ic_ run from 2131231673 to 2131231681
   * unbroken.
   */
  public static final int uum_ic_title_return;

  public static final int uum_ic_title_search = 2131231681;

  /**
   * uum_loading_bg jumps to 2131231684, three above uum_ic_title_search.
   */
  public static final int uum_loading_bg = 2131231684;

  public static final int uum_progress_dialog_bg = 2131231692;

  public static final int uum_progress_drawable_white = 2131231693;

  public static final int uum_shape_dialog_bg = 2131231694;

  public static final int uum_toolbar_add = 2131231697;

  /**
   * Highest value in the class, 2131231704.
   */
  public static final int uum_webview_load_progress = 2131231704;

  // Assigned at class init, so these ids are not inlined as compile-time constants.
  static {
    // This block runs once, on the first read of any of these three fields; reading one of the
    // inlined constants alone does not start initialization of this class, because such reads
    // never reach it at run time.
    uum_ic_arrow_down = 2131231673;
    // None of the three assignments reads another field, so their order inside the block does not
    // change any result.
    uum_ic_arrow_right = 2131231675;
    // A new number here reaches callers without recompiling them, whereas a changed value on any
    // inlined field above stays old in callers compiled before the change until they are rebuilt.
    uum_ic_title_return = 2131231680;
  }
}
