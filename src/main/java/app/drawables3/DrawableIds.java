/*
 * Holds named int constants, each a drawable resource id, grouped by name prefix (abc_, btn_, ic_,
 * notification_, notify_, test_, tooltip_) and declared in alphabetical order. The class has no
 * methods or instance state. Callers read a field by name and pass the number on. Across the whole
 * listing the values rise strictly with declaration order, so sorting by name and sorting by value
 * give the same order, and no two fields share a value. Each field is static final with a literal
 * initializer, which makes it a compile-time constant that Java copies into every class that reads
 * it, so callers compiled earlier keep the old number until they are recompiled.
 */
package app.drawables3;

/**
 * Drawable resource ids.
 */
@SuppressWarnings("all")
public final class DrawableIds {
  /**
   * The abc_ run starts here at 2131230785 and goes up by exactly one per field through
   * abc_vector_test at 2131230863. That is 79 fields over a span of 79 values, so inside this run
   * an id minus 2131230785 gives the field's position, counting from zero. The property holds only
   * inside this run and stops at the next prefix.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230785;

  /**
   * These values sit near the top of the int range: 2147483647 minus 2131230786 leaves 16252861.
   * Adding two ids, as in 2131230785 + 2131230786 = 4262461571, therefore overflows int, so a sum
   * or midpoint of ids has to be taken in long.
   */
  public static final int abc_action_bar_item_background_material = 2131230786;

  public static final int abc_btn_borderless_material = 2131230787;

  /**
   * Because every field is a constant expression, each can serve as a case label in a switch, and
   * since all values are distinct no two such labels can clash.
   */
  public static final int abc_btn_check_material = 2131230788;

  public static final int abc_btn_check_material_anim = 2131230789;

  /**
   * Suffixes such as _000 and _015 sort as text. Here that agrees with numeric order only because
   * they are zero-padded to the same width, and the value still rises by one, from 2131230790 to
   * 2131230791.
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
   * The five-digit suffixes _00001 and _00012 follow the same padding rule. A new name with a
   * shorter or longer suffix could sort out of step with its value and break the ascending order
   * of the listing.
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
   * abc_vector_test closes the abc_ run at 2131230863. btn_checkbox_checked_mtrl below is
   * 2131230898, 35 higher, so one group's ids cannot be derived from another's by adding an
   * offset.
   */
  public static final int abc_vector_test = 2131230863;

  /**
   * The btn_ run is contiguous again, with eight fields from 2131230898 to 2131230905. Each plain
   * state name is followed one value higher by the longer name that extends it and ends in
   * _animation, because the longer name sorts right after its prefix.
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
   * The ic_ group, each name being ic_ plus two lowercase letters, starts here at 2131230980 and
   * ends with ic_zw at 2131231361. That is 245 fields spread over 382 values, so the run has gaps,
   * and an id cannot be turned into an index by subtracting this first value.
   */
  public static final int ic_ad = 2131230980;

  public static final int ic_ae = 2131230981;

  public static final int ic_af = 2131230982;

  public static final int ic_ag = 2131230983;

  public static final int ic_ai = 2131230984;

  public static final int ic_al = 2131230985;

  /**
   * The value jumps by five, from 2131230985 for ic_al to 2131230990 here. Just below, ic_as jumps
   * by two from ic_ar at 2131230994. Counting positions from the start of the group gives the
   * wrong field after the first such gap.
   */
  public static final int ic_am = 2131230990;

  public static final int ic_an = 2131230991;

  public static final int ic_ao = 2131230992;

  public static final int ic_aq = 2131230993;

  public static final int ic_ar = 2131230994;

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
   * This is the widest step inside the ic_ run: ic_ca at 2131231021 to ic_cc at 2131231052, a
   * difference of 31. ic_cc still directly follows ic_ca in both name order and value order, so
   * the shared ordering holds even across wide gaps.
   */
  public static final int ic_cc = 2131231052;

  public static final int ic_cd = 2131231053;

  public static final int ic_cf = 2131231054;

  public static final int ic_ch = 2131231055;

  public static final int ic_ci = 2131231057;

  public static final int ic_ck = 2131231058;

  public static final int ic_cl = 2131231059;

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
   * ic_de at 2131231108 sits 36 above ic_cz at 2131231072, and ic_dj follows 7 higher at
   * 2131231115. Neighbouring names therefore say nothing about how far apart their values are.
   */
  public static final int ic_de = 2131231108;

  public static final int ic_dj = 2131231115;

  public static final int ic_dk = 2131231116;

  public static final int ic_do = 2131231117;

  /**
   * ic_dz at 2131231128 is 11 above ic_do at 2131231117. Between them the value ordering still
   * matches the alphabetical ordering of the two-letter suffixes.
   */
  public static final int ic_dz = 2131231128;

  public static final int ic_ec = 2131231129;

  public static final int ic_ee = 2131231130;

  public static final int ic_eg = 2131231131;

  /**
   * ic_er at 2131231136 is 5 above ic_eg at 2131231131. After it the values run by one again
   * through ic_gr at 2131231158.
   */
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
   * ic_gs at 2131231163 sits 5 above ic_gr at 2131231158. From here the ic_ values mostly step by
   * one, with small gaps such as the two after ic_ke at 2131231188.
   */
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

  public static final int ic_mu = 2131231237;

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

  public static final int ic_sg = 2131231293;

  public static final int ic_sh = 2131231294;

  public static final int ic_si = 2131231295;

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
   * ic_ug at 2131231335 is 3 above ic_ua at 2131231332. The next field, ic_us, is only one higher.
   */
  public static final int ic_ug = 2131231335;

  public static final int ic_us = 2131231336;

  /**
   * ic_uy at 2131231344 is 8 above ic_us at 2131231336, the last notable gap in the ic_ run before
   * it steps by one to its end.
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
   * ic_zw holds the largest ic_ value. notification_action_background below begins 127 higher, at
   * 2131231488.
   */
  public static final int ic_zw = 2131231361;

  /**
   * The notification_ and notify_ fields run from 2131231488 to 2131231500. That is twelve fields
   * over thirteen values, with the single one-value gap coming right after
   * notification_icon_background at 2131231495.
   */
  public static final int notification_action_background = 2131231488;

  public static final int notification_bg = 2131231489;

  public static final int notification_bg_low = 2131231490;

  public static final int notification_bg_low_normal = 2131231491;

  public static final int notification_bg_low_pressed = 2131231492;

  public static final int notification_bg_normal = 2131231493;

  public static final int notification_bg_normal_pressed = 2131231494;

  public static final int notification_icon_background = 2131231495;

  /**
   * notification_template_icon_bg is 2131231497, two above notification_icon_background at
   * 2131231495. Within this run, this is the only step larger than one.
   */
  public static final int notification_template_icon_bg = 2131231497;

  public static final int notification_template_icon_low_bg = 2131231498;

  public static final int notification_tile_bg = 2131231499;

  /**
   * notify_panel_notification_icon_bg sorts after every notification_ name because at the sixth
   * letter 'i' comes before 'y'. That matches its value, 2131231500, being the highest in this
   * run.
   */
  public static final int notify_panel_notification_icon_bg = 2131231500;

  /**
   * test_level_drawable starts the last run at 2131231571, 71 above the notify_ field. With the
   * two tooltip_ fields it forms three consecutive values ending at 2131231573.
   */
  public static final int test_level_drawable = 2131231571;

  public static final int tooltip_frame_dark = 2131231572;

  /**
   * tooltip_frame_light holds the largest value in the class, 2131231573. A field added after it
   * keeps the shared name and value order only if its name sorts after tooltip_frame_light and its
   * value is larger than 2131231573.
   */
  public static final int tooltip_frame_light = 2131231573;
}
