/*
 * Holds a flat table of named int constants, one per image, with no methods and no mutable state.
 * Most fields get their value at the declaration, which makes them constant variables: javac
 * copies the number into any class that reads them, and such a read does not initialize this
 * class. The other fields are blank finals that the static block at the end assigns. Those are
 * read from this class at run time, after it has been initialized, and they cannot be used as
 * switch case labels. Inline and block-assigned values interleave, so the two kinds together form
 * unbroken numeric runs.
 */
package app.drawables;

/**
 * The class is final and declares no constructor, so the compiler supplies a public no-argument
 * one. Every member is static, so nothing here depends on an instance.
 */
public final class DrawableIds {

  /**
   * The values in this group rise with file order but jump between sub-runs: 2131230880, then
   * 2131230908 to 2131230911, then 2131230931, 2131230942 and 2131230965, then 2131230970 to
   * 2131230977.
   */
  public static final int aircam_mini_926_large = 2131230880;
  public static final int camera_black_mamba_large = 2131230908;
  public static final int camera_black_panther_large = 2131230909;
  public static final int camera_black_widow_large = 2131230910;
  public static final int camera_koknesis_large = 2131230911;

  public static final int console_batmobile_large = 2131230931;

  public static final int device_bonsai_large = 2131230942;

  public static final int eah_8_cc4_large = 2131230965;
  public static final int g6_bullet_443_large = 2131230970;
  public static final int g6_dome_126_large = 2131230971;
  public static final int g6_entry_lite_36f_large = 2131230972;
  public static final int g6_entry_lite_w_373_large = 2131230973;
  public static final int g6_instant_db2_large = 2131230974;
  public static final int g6_ptz_b_2ed_large = 2131230975;
  public static final int g6_ptz_dc3_large = 2131230976;
  public static final int g6_turret_3bd_large = 2131230977;

  /**
   * Declared without a value, so Java requires the static block below to assign it exactly once.
   * The block gives it 2131231073, one less than the 98dp field on the next line.
   */
  public static final int ic_da_agent_ck;
  /**
   * This field has an inline value, so it is a compile-time constant. A switch may use
   * ic_da_agent_ck_98dp as a case label, but the blank final ic_da_agent_ck above would not
   * compile there.
   */
  public static final int ic_da_agent_ck_98dp = 2131231074;
  public static final int ic_da_agent_ckp;
  public static final int ic_da_agent_ckp_98dp = 2131231076;
  public static final int ic_da_agent_uah_door_128dp;
  public static final int ic_da_agent_uck;
  public static final int ic_da_agent_uck_big = 2131231079;
  public static final int ic_da_agent_udm;
  public static final int ic_da_agent_udm_98dp = 2131231081;
  public static final int ic_da_agent_udm_ent;
  public static final int ic_da_agent_udm_se = 2131231083;
  public static final int ic_da_agent_udmpro;
  public static final int ic_da_agent_udmpro_98dp = 2131231085;
  public static final int ic_da_agent_udmpro_se;
  public static final int ic_da_agent_udw;
  public static final int ic_da_agent_uel = 2131231088;
  public static final int ic_da_agent_unasstu;
  public static final int ic_da_agent_usg = 2131231090;

  /**
   * The three hub sizes take consecutive values: 2131231091 for 128dp, 2131231092 for 20dp and
   * 2131231093 for 40dp. Only the first two are written here; the 40dp value is set in the static
   * block.
   */
  public static final int ic_da_hub_128dp = 2131231091;
  public static final int ic_da_hub_20dp = 2131231092;
  public static final int ic_da_hub_40dp;

  /**
   * This follows the same pattern as the hub fields: 2131231094 and 2131231095 are written inline,
   * and ic_da_lite_40dp gets 2131231096 from the static block.
   */
  public static final int ic_da_lite_128dp = 2131231094;
  public static final int ic_da_lite_20dp = 2131231095;
  public static final int ic_da_lite_40dp;
  public static final int ic_da_mini_120dp;

  public static final int ic_da_pro2_120dp;

  public static final int ic_da_pro_128dp = 2131231099;
  public static final int ic_da_pro_20dp = 2131231100;
  public static final int ic_da_pro_40dp;

  /**
   * These lines close the ic_da_ run, which began at 2131231073 with ic_da_agent_ck. The run
   * continues one by one through 2131231102 to 2131231107 at ic_da_unvr_pro, with ic_da_unaspro
   * filling 2131231103 from the static block.
   */
  public static final int ic_da_uck_g2 = 2131231102;
  public static final int ic_da_unaspro;
  public static final int ic_da_unaspro_big = 2131231104;
  public static final int ic_da_unknown = 2131231105;
  public static final int ic_da_unvr_4 = 2131231106;
  public static final int ic_da_unvr_pro = 2131231107;

  /**
   * The three default icons take 2131231110, 2131231111 and 2131231112. The first two are assigned
   * in the static block.
   */
  public static final int ic_default_device;
  public static final int ic_default_iot_device_100dp;
  public static final int ic_default_iot_device_50dp = 2131231112;

  /**
   * These camera icons are declared after the ic_da_ and ic_default_ fields but hold lower values,
   * 24 consecutive numbers from 2131231028 to 2131231051. Position in the file is therefore no
   * guide to a field's value.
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

  /**
   * The big intercom icon is 2131231333. The small one, 2131231334, is assigned in the static
   * block.
   */
  public static final int ic_ua_intercom_big = 2131231333;
  public static final int ic_ua_intercom_small;

  /**
   * These three fields stand alone, at 2131231501, 2131231507 and 2131231553, with gaps on both
   * sides.
   */
  public static final int nvr_f21_large = 2131231501;

  public static final int proc_shapeshifter_large = 2131231507;
  public static final int rtc_unlock_lockdown = 2131231553;

  /**
   * The ua_ run covers 2131231576 to 2131231601 with one value per line. It continues without a
   * gap into the uacc_ through udmprose_ fields, ending at 2131231618.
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
  public static final int udm_393_large = 2131231610;
  public static final int udma67a_ae6_large = 2131231611;
  public static final int udma69b_7c8_large = 2131231612;
  public static final int udma6a8_cb7_large = 2131231613;
  public static final int udma6b9_e8d_large = 2131231614;
  public static final int udment_dd2_large = 2131231615;
  public static final int udmpro_d87_large = 2131231616;
  public static final int udmpromax_055_large = 2131231617;
  public static final int udmprose_f02_large = 2131231618;

  /**
   * This block carries the same count on from 2131231619 and ends at upslus_022_large with
   * 2131231635.
   */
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
  /**
   * The usl_ fields restart at 2131231638, skipping the two values after 2131231635, and run to
   * uslsp_2bd_large at 2131231642.
   */
  public static final int usl_entry_eu_ef5_large = 2131231638;
  public static final int usl_entry_us_6c5_large = 2131231639;
  public static final int usl_environmental_eu_676_large = 2131231640;
  public static final int usl_environmental_us_74c_large = 2131231641;
  public static final int uslsp_2bd_large = 2131231642;

  /**
   * The last run goes from 2131231705 here to ux_0e1_large at 2131231760, adding one per line.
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
   * This field has no _large suffix, yet its value 2131231746 sits inside the run between
   * 2131231745 and 2131231747. Go by the value, not the name, when matching it to its neighbours.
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
  public static final int ux_0e1_large = 2131231760;

  static {
    // Runs once, when the class is initialized, for example on the first read of any field
    // assigned here. Each listed field must be assigned exactly once, or the class does not
    // compile. Each value fills the gap its inline neighbours leave, such as 2131231073 before the
    // 98dp value 2131231074.
    ic_da_agent_ck = 2131231073;
    ic_da_agent_ckp = 2131231075;
    ic_da_agent_uah_door_128dp = 2131231077;
    ic_da_agent_uck = 2131231078;
    ic_da_agent_udm = 2131231080;
    ic_da_agent_udm_ent = 2131231082;
    ic_da_agent_udmpro = 2131231084;
    ic_da_agent_udmpro_se = 2131231086;
    ic_da_agent_udw = 2131231087;
    ic_da_agent_unasstu = 2131231089;
    ic_da_hub_40dp = 2131231093;
    ic_da_lite_40dp = 2131231096;
    ic_da_mini_120dp = 2131231097;
    ic_da_pro2_120dp = 2131231098;
    ic_da_pro_40dp = 2131231101;
    ic_da_unaspro = 2131231103;
    // These two assignments fill 2131231110 and 2131231111, completing the default-icon run that
    // ends with the inline 2131231112.
    ic_default_device = 2131231110;
    ic_default_iot_device_100dp = 2131231111;
    // This assignment fills 2131231334 beside the inline big-intercom value 2131231333. It is the
    // only block-assigned field outside the ic_da_ and ic_default_ groups.
    ic_ua_intercom_small = 2131231334;
  }
}
