/*
 * Holds a flat table of named int constants, each a public static final field, with no methods and
 * no state that changes at run time. Names run in ASCII order, where an underscore sorts before
 * letters and digits sort before letters. The values rise strictly with the names, from 2131230785
 * to 2131231693, so every value is distinct, and a name's position shows whether its value is
 * larger than another's. The values are not contiguous: many unlisted numbers lie between
 * neighbours, so callers must reach an id through its field rather than by adding offsets, except
 * inside the gap-free runs noted below.
 */
package base;

/**
 * The class is final, so it cannot be subclassed. It declares no constructor, so Java supplies a
 * public no-argument one, but an instance carries nothing because every member is static. Each
 * field is a constant variable initialised by a literal, so javac copies its value into any class
 * that reads it. A changed number here therefore reaches already-compiled callers only when they
 * are rebuilt as well.
 */
public final class DrawableIds {
  /**
   * This is the lowest value in the table. The abc_ run below climbs one at a time through
   * abc_vector_test at 2131230863, which makes 79 consecutive values. Within this run, a field's
   * value equals 2131230785 plus its position counted from zero; for example, the 36th entry,
   * abc_list_pressed_holo_light, is 2131230785 + 41 = 2131230826.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230785;
  public static final int abc_action_bar_item_background_material = 2131230786;
  public static final int abc_btn_borderless_material = 2131230787;
  public static final int abc_btn_check_material = 2131230788;
  public static final int abc_btn_check_material_anim = 2131230789;
  /**
   * Numeric suffixes such as _000 and _015 are not offsets: these two fields differ by exactly 1
   * (2131230790 and 2131230791). Likewise, _00001 and _00012 further down are adjacent values, so
   * no value can be derived from the digits in these names.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 2131230790;
  public static final int abc_btn_check_to_on_mtrl_015 = 2131230791;
  public static final int abc_btn_colored_material = 2131230792;
  public static final int abc_btn_default_mtrl_shape = 2131230793;
  public static final int abc_btn_radio_material = 2131230794;
  public static final int abc_btn_radio_material_anim = 2131230795;
  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230796;
  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230797;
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
  public static final int abc_vector_test = 2131230863;
  /**
   * The sequence jumps from 2131230863 to 2131230886 here, skipping 22 numbers that no field in
   * this table holds. A value in that gap must not be assumed to match any name listed here.
   */
  public static final int avd_hide_password = 2131230886;
  public static final int avd_show_password = 2131230887;
  /**
   * The btn_ entries fill 2131230898 through 2131230905 without gaps. They follow
   * avd_show_password at 2131230887 after ten unlisted numbers, so the two runs cannot be walked
   * as one range.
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
   * The design_ run takes five consecutive values, 2131230937 to 2131230941, after a skip of 31
   * numbers past btn_radio_on_to_off_mtrl_animation.
   */
  public static final int design_fab_background = 2131230937;
  public static final int design_ic_visibility = 2131230938;
  public static final int design_ic_visibility_off = 2131230939;
  public static final int design_password_eye = 2131230940;
  public static final int design_snackbar_background = 2131230941;
  /**
   * The drag_grey_ fields form the one run where a name's digits do predict its value. Suffixes
   * 00001 through 00021 occupy 2131230944 through 2131230964 with no gaps, so suffix k maps to
   * 2131230943 + k; for example, 00007 gives 2131230950. Zero padding keeps name order and numeric
   * order the same, and no field exists for a suffix outside 1 to 21.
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
  public static final int drag_grey_00021 = 2131230964;
  /**
   * This field follows drag_grey_00021 after one skipped number, 2131230965. A loop over the
   * drag_grey_ run must therefore stop at 2131230964 rather than run on to the next listed value.
   */
  public static final int fragmentation_help = 2131230966;
  public static final int fragmentation_ic_expandable = 2131230967;
  public static final int fragmentation_ic_right = 2131230968;
  public static final int fragmentation_ic_stack = 2131230969;
  /**
   * From here the ic_ entries are sparse. For example, 2131231061 to 2131231189 leaps 128 numbers,
   * so neighbouring names say nothing about how far apart their values are.
   */
  public static final int ic_arrow_back_black_24 = 2131230995;
  public static final int ic_clear_black_24 = 2131231060;
  public static final int ic_clock_black_24dp = 2131231061;
  public static final int ic_keyboard_black_24dp = 2131231189;
  /**
   * ic_m3_ sorts before ic_mtrl_ and ic_mustard_ because the digit 3 precedes the letters in
   * ASCII. This matches their rising values 2131231212, 2131231233 and 2131231238.
   */
  public static final int ic_m3_chip_check = 2131231212;
  public static final int ic_m3_chip_checked_circle = 2131231213;
  public static final int ic_m3_chip_close = 2131231214;
  public static final int ic_mtrl_checked_circle = 2131231233;
  public static final int ic_mtrl_chip_checked_black = 2131231234;
  public static final int ic_mtrl_chip_checked_circle = 2131231235;
  public static final int ic_mtrl_chip_close_circle = 2131231236;
  public static final int ic_mustard_progress_white = 2131231238;
  public static final int ic_search_black_24 = 2131231291;
  /**
   * The same ASCII rule places m3_ before material_ and mtrl_. Inside the m3_ group, 2131231416 is
   * skipped between m3_avd_show_password and m3_password_eye, so even a short prefix group can
   * have a hole.
   */
  public static final int m3_avd_hide_password = 2131231414;
  public static final int m3_avd_show_password = 2131231415;
  public static final int m3_password_eye = 2131231417;
  public static final int m3_popupmenu_background_overlay = 2131231418;
  public static final int m3_radiobutton_ripple = 2131231419;
  public static final int m3_selection_control_ripple = 2131231420;
  public static final int m3_tabs_background = 2131231421;
  public static final int m3_tabs_line_indicator = 2131231422;
  public static final int m3_tabs_rounded_line_indicator = 2131231423;
  public static final int m3_tabs_transparent_background = 2131231424;
  /**
   * The material_ entries run without gaps from 2131231425 to 2131231434, continuing directly
   * after m3_tabs_transparent_background at 2131231424. Their left, next, previous and right names
   * are in alphabetical order, not in any order their names might suggest.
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
   * The mtrl_ run is 37 consecutive values, 2131231448 through 2131231484. Here a field's value
   * equals 2131231448 plus its position from zero; for example, mtrl_dialog_background, at
   * position 11, is 2131231459.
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
   * The ten mtrl_switch_thumb fields sit at 2131231472 through 2131231481 in alphabetical order of
   * their suffixes, so checked_pressed comes before pressed_checked even though the names share
   * the same words.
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
   * Two unlisted numbers, 2131231485 and 2131231486, separate this field from
   * mtrl_tabs_default_indicator.
   */
  public static final int navigation_empty_icon = 2131231487;
  public static final int notification_action_background = 2131231488;
  public static final int notification_bg = 2131231489;
  public static final int notification_bg_low = 2131231490;
  public static final int notification_bg_low_normal = 2131231491;
  public static final int notification_bg_low_pressed = 2131231492;
  public static final int notification_bg_normal = 2131231493;
  public static final int notification_bg_normal_pressed = 2131231494;
  public static final int notification_icon_background = 2131231495;
  /**
   * 2131231496 is skipped between notification_icon_background and this field. The notification_
   * names therefore look like one unbroken block but do not form a contiguous range.
   */
  public static final int notification_template_icon_bg = 2131231497;
  public static final int notification_template_icon_low_bg = 2131231498;
  public static final int notification_tile_bg = 2131231499;
  /**
   * notify_ follows every notification_ name because i sorts before y at the sixth character, and
   * its value 2131231500 continues the rise.
   */
  public static final int notify_panel_notification_icon_bg = 2131231500;
  /**
   * The gaps widen again here: 9 numbers precede this field and 50 follow it before shadow_bottom
   * at 2131231561.
   */
  public static final int rounded_bottom_sheet_bg = 2131231510;
  public static final int shadow_bottom = 2131231561;
  public static final int shadow_left = 2131231562;
  public static final int shadow_right = 2131231563;
  /**
   * test_level_drawable and the two tooltip_frame_ fields are consecutive, 2131231571 to
   * 2131231573.
   */
  public static final int test_level_drawable = 2131231571;
  public static final int tooltip_frame_dark = 2131231572;
  public static final int tooltip_frame_light = 2131231573;
  /**
   * The uum_ group opens with three consecutive values, 2131231647 to 2131231649. It then thins
   * out to 2131231669, 2131231684, 2131231692 and 2131231693, so only its first three and last two
   * entries are adjacent.
   */
  public static final int uum_base_empty = 2131231647;
  public static final int uum_base_network_error = 2131231648;
  public static final int uum_base_retry_button_bg = 2131231649;
  public static final int uum_empty_extra_bg = 2131231669;
  public static final int uum_loading_bg = 2131231684;
  public static final int uum_progress_dialog_bg = 2131231692;
  /**
   * This is the highest value in the table, 908 above the lowest. Every value is positive and fits
   * in an int with 16251954 to spare. Because the values rise in declaration order, an array of
   * them copied in this order is already sorted and can be searched with Arrays.binarySearch.
   */
  public static final int uum_progress_drawable_white = 2131231693;
}
