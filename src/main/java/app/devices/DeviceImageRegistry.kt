/*
 * Builds a fixed table that maps each listed DeviceModel to a DeviceImage, where each DeviceImage
 * wraps one large drawable resource id, and hands that table to callers. The singleton's init
 * block runs three private registration methods in sequence. Each method writes its share of
 * entries into one shared HashMap, so the table is complete before the object is handed to any
 * caller. After that, getImages returns that same map, not a copy, so the map is the one piece of
 * state every caller reads. No lookup logic lives here: callers index the returned map themselves
 * and get null for any model that was never registered.
 */
package app.devices

import app.drawables.DrawableIds as ImageResources
import java.util.HashMap

/**
 * Kotlin objects are created once, on first access, inside JVM class initialization. Concurrent
 * first callers therefore wait for all three batches to finish and never see a partly filled map.
 */
object DeviceImageRegistry {
    /**
     * Keyed by DeviceModel, so each model holds at most one image, and a second assignment for the
     * same key replaces the first without warning. HashMap iteration order comes from hashing, not
     * from the order of the put calls below, so the grouping of the batches does not change what
     * callers see when they iterate.
     */
    private val images = HashMap<DeviceModel, DeviceImage>()

    /**
     * This block must stay below the images declaration. Kotlin runs property initializers and
     * init blocks in textual order, so moving it above would make the batch methods write into a
     * field that is still null and fail with a NullPointerException during object creation.
     */
    init {
        // The batches share nothing but the map. Their order matters only if one model were
        // assigned in two of them, in which case the later batch's image would win.
        registerFirstBatch()
        registerSecondBatch()
        registerThirdBatch()
    }

    /**
     * Registers 50 entries, from AIRCAM_MINI_926 through UDMA6A8_cb7, ordered by enum name. Each
     * drawable name is the enum name lower-cased with _large appended: for example, UA_G3_PRO_042
     * pairs with ua_g3_pro_042_large. Adding a model therefore needs both an enum constant and a
     * matching drawable before a line can go here.
     */
    private fun registerFirstBatch() {
        // The DeviceImage built here is stored in the map itself, so every later lookup for this
        // model gets this one instance.
        images[DeviceModel.AIRCAM_MINI_926] = DeviceImage(ImageResources.aircam_mini_926_large)
        images[DeviceModel.CAMERA_BLACK_MAMBA] = DeviceImage(ImageResources.camera_black_mamba_large)
        images[DeviceModel.CAMERA_BLACK_PANTHER] = DeviceImage(ImageResources.camera_black_panther_large)
        images[DeviceModel.CAMERA_KOKNESIS] = DeviceImage(ImageResources.camera_koknesis_large)
        images[DeviceModel.CONSOLE_BATMOBILE] = DeviceImage(ImageResources.console_batmobile_large)
        images[DeviceModel.DEVICE_BONSAI] = DeviceImage(ImageResources.device_bonsai_large)
        images[DeviceModel.EAH_8_cc4] = DeviceImage(ImageResources.eah_8_cc4_large)
        images[DeviceModel.G6_BULLET_443] = DeviceImage(ImageResources.g6_bullet_443_large)
        images[DeviceModel.G6_DOME_126] = DeviceImage(ImageResources.g6_dome_126_large)
        images[DeviceModel.G6_ENTRY_LITE_36f] = DeviceImage(ImageResources.g6_entry_lite_36f_large)
        images[DeviceModel.G6_ENTRY_LITE_W_373] = DeviceImage(ImageResources.g6_entry_lite_w_373_large)
        images[DeviceModel.G6_INSTANT_db2] = DeviceImage(ImageResources.g6_instant_db2_large)
        images[DeviceModel.G6_PTZ_B_2ed] = DeviceImage(ImageResources.g6_ptz_b_2ed_large)
        images[DeviceModel.G6_PTZ_dc3] = DeviceImage(ImageResources.g6_ptz_dc3_large)
        images[DeviceModel.G6_TURRET_3bd] = DeviceImage(ImageResources.g6_turret_3bd_large)
        images[DeviceModel.NVR_f21] = DeviceImage(ImageResources.nvr_f21_large)
        images[DeviceModel.PROC_SHAPESHIFTER] = DeviceImage(ImageResources.proc_shapeshifter_large)
        images[DeviceModel.UACC_AI_PRO_ENHANCER_eff] = DeviceImage(ImageResources.uacc_ai_pro_enhancer_eff_large)
        images[DeviceModel.UAH_83f] = DeviceImage(ImageResources.uah_83f_large)
        images[DeviceModel.UA_CARD_f08] = DeviceImage(ImageResources.ua_card_f08_large)
        images[DeviceModel.UA_ELEVATOR_d4e] = DeviceImage(ImageResources.ua_elevator_d4e_large)
        images[DeviceModel.UA_G2_7c0] = DeviceImage(ImageResources.ua_g2_7c0_large)
        images[DeviceModel.UA_G2_BLACK_14f] = DeviceImage(ImageResources.ua_g2_black_14f_large)
        images[DeviceModel.UA_G2_PRO_0b8] = DeviceImage(ImageResources.ua_g2_pro_0b8_large)
        images[DeviceModel.UA_G2_PRO_BLACK_961] = DeviceImage(ImageResources.ua_g2_pro_black_961_large)
        images[DeviceModel.UA_G3_2e4] = DeviceImage(ImageResources.ua_g3_2e4_large)
        images[DeviceModel.UA_G3_B_9eb] = DeviceImage(ImageResources.ua_g3_b_9eb_large)
        images[DeviceModel.UA_G3_FLEX_029] = DeviceImage(ImageResources.ua_g3_flex_029_large)
        images[DeviceModel.UA_G3_FLEX_B_29a] = DeviceImage(ImageResources.ua_g3_flex_b_29a_large)
        images[DeviceModel.UA_G3_INTERCOM_415] = DeviceImage(ImageResources.ua_g3_intercom_415_large)
        images[DeviceModel.UA_G3_PRO_042] = DeviceImage(ImageResources.ua_g3_pro_042_large)
        images[DeviceModel.UA_G3_PRO_B_347] = DeviceImage(ImageResources.ua_g3_pro_b_347_large)
        images[DeviceModel.UA_HUB_DOOR_MINI_13b] = DeviceImage(ImageResources.ua_hub_door_mini_13b_large)
        images[DeviceModel.UA_HUB_DOOR_d4e] = DeviceImage(ImageResources.ua_hub_door_d4e_large)
        images[DeviceModel.UA_HUB_GATE_201] = DeviceImage(ImageResources.ua_hub_gate_201_large)
        images[DeviceModel.UA_HUB_RETROFIT_4_405] = DeviceImage(ImageResources.ua_hub_retrofit_4_405_large)
        images[DeviceModel.UA_INTERCOM_VIEWER_B_ea8] = DeviceImage(ImageResources.ua_intercom_viewer_b_ea8_large)
        images[DeviceModel.UA_INTERCOM_VIEWER_ee9] = DeviceImage(ImageResources.ua_intercom_viewer_ee9_large)
        images[DeviceModel.UA_INTERCOM_ea7] = DeviceImage(ImageResources.ua_intercom_ea7_large)
        images[DeviceModel.UA_LITE_0ad] = DeviceImage(ImageResources.ua_lite_0ad_large)
        images[DeviceModel.UA_POCKET_168] = DeviceImage(ImageResources.ua_pocket_168_large)
        images[DeviceModel.UA_ULTRA_99c] = DeviceImage(ImageResources.ua_ultra_99c_large)
        images[DeviceModel.UCKENT_260] = DeviceImage(ImageResources.uckent_260_large)
        images[DeviceModel.UCKG2_24f] = DeviceImage(ImageResources.uckg2_24f_large)
        images[DeviceModel.UCKP_ff1] = DeviceImage(ImageResources.uckp_ff1_large)
        images[DeviceModel.UCK_V3_62e] = DeviceImage(ImageResources.uck_v3_62e_large)
        images[DeviceModel.UDA_4b8] = DeviceImage(ImageResources.uda_4b8_large)
        images[DeviceModel.UDMA67A_ae6] = DeviceImage(ImageResources.udma67a_ae6_large)
        images[DeviceModel.UDMA69B_7c8] = DeviceImage(ImageResources.udma69b_7c8_large)
        images[DeviceModel.UDMA6A8_cb7] = DeviceImage(ImageResources.udma6a8_cb7_large)
    }


    /**
     * Registers the next 50 entries, continuing in name order from UDMA6B9_e8d through
     * UVC_G3_MICRO_d42. Names that differ only by a variant part, such as UP_HORN_SPEAKER_69f and
     * UP_HORN_SPEAKER_B_a4c, are separate keys with separate drawables. Nothing here maps a
     * variant to its base model's image.
     */
    private fun registerSecondBatch() {
        images[DeviceModel.UDMA6B9_e8d] = DeviceImage(ImageResources.udma6b9_e8d_large)
        images[DeviceModel.UDMENT_dd2] = DeviceImage(ImageResources.udment_dd2_large)
        images[DeviceModel.UDMPROMAX_055] = DeviceImage(ImageResources.udmpromax_055_large)
        images[DeviceModel.UDMPROSE_f02] = DeviceImage(ImageResources.udmprose_f02_large)
        images[DeviceModel.UDMPRO_d87] = DeviceImage(ImageResources.udmpro_d87_large)
        images[DeviceModel.UDM_393] = DeviceImage(ImageResources.udm_393_large)
        images[DeviceModel.UDRULT_556] = DeviceImage(ImageResources.udrult_556_large)
        images[DeviceModel.UDR_f36] = DeviceImage(ImageResources.udr_f36_large)
        images[DeviceModel.UDW_1df] = DeviceImage(ImageResources.udw_1df_large)
        images[DeviceModel.UFP_LOCK_cfe] = DeviceImage(ImageResources.ufp_lock_cfe_large)
        images[DeviceModel.UFP_SFL_9cd] = DeviceImage(ImageResources.ufp_sfl_9cd_large)
        images[DeviceModel.UNVR4_a6f] = DeviceImage(ImageResources.unvr4_a6f_large)
        images[DeviceModel.UNVRINS_846] = DeviceImage(ImageResources.unvrins_846_large)
        images[DeviceModel.UNVRPRO_9d6] = DeviceImage(ImageResources.unvrpro_9d6_large)
        images[DeviceModel.UPSLEU_314] = DeviceImage(ImageResources.upsleu_314_large)
        images[DeviceModel.UPSLUS_022] = DeviceImage(ImageResources.upslus_022_large)
        images[DeviceModel.UP_AI_SG_c90] = DeviceImage(ImageResources.up_ai_sg_c90_large)
        images[DeviceModel.UP_CHIME_9d3] = DeviceImage(ImageResources.up_chime_9d3_large)
        images[DeviceModel.UP_CHIME_POE_4d3] = DeviceImage(ImageResources.up_chime_poe_4d3_large)
        images[DeviceModel.UP_HORN_SPEAKER_69f] = DeviceImage(ImageResources.up_horn_speaker_69f_large)
        images[DeviceModel.UP_HORN_SPEAKER_B_a4c] = DeviceImage(ImageResources.up_horn_speaker_b_a4c_large)
        images[DeviceModel.UP_SENSE_b59] = DeviceImage(ImageResources.up_sense_b59_large)
        images[DeviceModel.UP_VIEWPORT_587] = DeviceImage(ImageResources.up_viewport_587_large)
        images[DeviceModel.USLSP_2bd] = DeviceImage(ImageResources.uslsp_2bd_large)
        images[DeviceModel.USL_ENTRY_EU_ef5] = DeviceImage(ImageResources.usl_entry_eu_ef5_large)
        images[DeviceModel.USL_ENTRY_US_6c5] = DeviceImage(ImageResources.usl_entry_us_6c5_large)
        images[DeviceModel.USL_ENVIRONMENTAL_EU_676] = DeviceImage(ImageResources.usl_environmental_eu_676_large)
        images[DeviceModel.USL_ENVIRONMENTAL_US_74c] = DeviceImage(ImageResources.usl_environmental_us_74c_large)
        images[DeviceModel.UVC_6b6] = DeviceImage(ImageResources.uvc_6b6_large)
        images[DeviceModel.UVC_AI_360_1fe] = DeviceImage(ImageResources.uvc_ai_360_1fe_large)
        images[DeviceModel.UVC_AI_360_WHITE_d65] = DeviceImage(ImageResources.uvc_ai_360_white_d65_large)
        images[DeviceModel.UVC_AI_BULLET_ed9] = DeviceImage(ImageResources.uvc_ai_bullet_ed9_large)
        images[DeviceModel.UVC_AI_DOME_19a] = DeviceImage(ImageResources.uvc_ai_dome_19a_large)
        images[DeviceModel.UVC_AI_DSLR_9e1] = DeviceImage(ImageResources.uvc_ai_dslr_9e1_large)
        images[DeviceModel.UVC_AI_LPR_488] = DeviceImage(ImageResources.uvc_ai_lpr_488_large)
        images[DeviceModel.UVC_AI_PRO_WHITE_47f] = DeviceImage(ImageResources.uvc_ai_pro_white_47f_large)
        images[DeviceModel.UVC_AI_PRO_ece] = DeviceImage(ImageResources.uvc_ai_pro_ece_large)
        images[DeviceModel.UVC_AI_PTZ_083] = DeviceImage(ImageResources.uvc_ai_ptz_083_large)
        images[DeviceModel.UVC_AI_PTZ_BLACK_92b] = DeviceImage(ImageResources.uvc_ai_ptz_black_92b_large)
        images[DeviceModel.UVC_AI_PTZ_PRECISION_B_5c9] = DeviceImage(ImageResources.uvc_ai_ptz_precision_b_5c9_large)
        images[DeviceModel.UVC_AI_PTZ_PRECISION_W_a43] = DeviceImage(ImageResources.uvc_ai_ptz_precision_w_a43_large)
        images[DeviceModel.UVC_AI_THETA_d1b] = DeviceImage(ImageResources.uvc_ai_theta_d1b_large)
        images[DeviceModel.UVC_AI_TURRET_c7b] = DeviceImage(ImageResources.uvc_ai_turret_c7b_large)
        images[DeviceModel.UVC_DOME_97f] = DeviceImage(ImageResources.uvc_dome_97f_large)
        images[DeviceModel.UVC_G3_587] = DeviceImage(ImageResources.uvc_g3_587_large)
        images[DeviceModel.UVC_G3_AF_157] = DeviceImage(ImageResources.uvc_g3_af_157_large)
        images[DeviceModel.UVC_G3_DOME_ec2] = DeviceImage(ImageResources.uvc_g3_dome_ec2_large)
        images[DeviceModel.UVC_G3_FLEX_719] = DeviceImage(ImageResources.uvc_g3_flex_719_large)
        images[DeviceModel.UVC_G3_INS_b8c] = DeviceImage(ImageResources.uvc_g3_ins_b8c_large)
        images[DeviceModel.UVC_G3_MICRO_d42] = DeviceImage(ImageResources.uvc_g3_micro_d42_large)
    }

    /**
     * Registers the last 38 entries. The first 33 run in name order from UVC_G3_MINI_51f through
     * UX_0e1, and five more, CAMERA_BLACK_WIDOW through UCP_50f, are appended after that sequence.
     * Their position has no effect on lookups, because a HashMap neither keeps nor depends on
     * insertion order.
     */
    private fun registerThirdBatch() {
        images[DeviceModel.UVC_G3_MINI_51f] = DeviceImage(ImageResources.uvc_g3_mini_51f_large)
        images[DeviceModel.UVC_G3_PRO_0be] = DeviceImage(ImageResources.uvc_g3_pro_0be_large)
        images[DeviceModel.UVC_G4_BULLET_498] = DeviceImage(ImageResources.uvc_g4_bullet_498_large)
        images[DeviceModel.UVC_G4_DOME_bd8] = DeviceImage(ImageResources.uvc_g4_dome_bd8_large)
        images[DeviceModel.UVC_G4_DOORBELL_025] = DeviceImage(ImageResources.uvc_g4_doorbell_025_large)
        images[DeviceModel.UVC_G4_DOORBELL_PRO_087] = DeviceImage(ImageResources.uvc_g4_doorbell_pro_087_large)
        images[DeviceModel.UVC_G4_DOORBELL_PRO_POE_6b1] = DeviceImage(ImageResources.uvc_g4_doorbell_pro_poe_6b1_large)
        images[DeviceModel.UVC_G4_DOORBELL_PRO_POE_WHITE_ebf] = DeviceImage(ImageResources.uvc_g4_doorbell_pro_poe_white_ebf_large)
        images[DeviceModel.UVC_G4_DOORBELL_PRO_WHITE_961] = DeviceImage(ImageResources.uvc_g4_doorbell_pro_white_961_large)
        images[DeviceModel.UVC_G4_INS_889] = DeviceImage(ImageResources.uvc_g4_ins_889_large)
        images[DeviceModel.UVC_G4_PRO_2a8] = DeviceImage(ImageResources.uvc_g4_pro_2a8_large)
        images[DeviceModel.UVC_G4_PTZ_48a] = DeviceImage(ImageResources.uvc_g4_ptz_48a_large)
        images[DeviceModel.UVC_G5_BULLET_497] = DeviceImage(ImageResources.uvc_g5_bullet_497_large)
        images[DeviceModel.UVC_G5_DOME_494] = DeviceImage(ImageResources.uvc_g5_dome_494_large)
        images[DeviceModel.UVC_G5_DOME_ULTRA_64e] = DeviceImage(ImageResources.uvc_g5_dome_ultra_64e_large)
        images[DeviceModel.UVC_G5_DOME_ULTRA_B_214] = DeviceImage(ImageResources.uvc_g5_dome_ultra_b_214_large)
        images[DeviceModel.UVC_G5_FLEX_a9c] = DeviceImage(ImageResources.uvc_g5_flex_a9c_large)
        images[DeviceModel.UVC_G5_PRO_20e] = DeviceImage(ImageResources.uvc_g5_pro_20e_large)
        images[DeviceModel.UVC_G5_PTZ_f08] = DeviceImage(ImageResources.uvc_g5_ptz_f08_large)
        images[DeviceModel.UVC_G5_TURRET_ULTRA_B_6ea] = DeviceImage(ImageResources.uvc_g5_turret_ultra_b_6ea_large)
        images[DeviceModel.UVC_G5_TURRET_ULTRA_f40] = DeviceImage(ImageResources.uvc_g5_turret_ultra_f40_large)
        images[DeviceModel.UVC_G6_180_700] = DeviceImage(ImageResources.uvc_g6_180_700_large)
        images[DeviceModel.UVC_G6_180_B_b5a] = DeviceImage(ImageResources.uvc_g6_180_b_b5a_large)
        images[DeviceModel.UVC_G6_360_517] = DeviceImage(ImageResources.uvc_g6_360_517_large)
        images[DeviceModel.UVC_G6_360_B_7d0] = DeviceImage(ImageResources.uvc_g6_360_b_7d0_large)
        images[DeviceModel.UVC_G6_DOME_B_b30] = DeviceImage(ImageResources.uvc_g6_dome_b_b30_large)
        images[DeviceModel.UVC_G6_ENTRY_089] = DeviceImage(ImageResources.uvc_g6_entry_089_large)
        images[DeviceModel.UVC_G6_ENTRY_PRO_684] = DeviceImage(ImageResources.uvc_g6_entry_pro_684_large)
        images[DeviceModel.UVC_G6_PRO_BULLET_fd2] = DeviceImage(ImageResources.uvc_g6_pro_bullet_fd2_large)
        images[DeviceModel.UVC_G6_TURRET_B_59d] = DeviceImage(ImageResources.uvc_g6_turret_b_59d_large)
        images[DeviceModel.UVC_MICRO_b96] = DeviceImage(ImageResources.uvc_micro_b96_large)
        // Shares its trailing part with UVC_G3_PRO_0be above, but the enum keys and drawables
        // differ. Both entries stay in the map, and neither overwrites the other.
        images[DeviceModel.UVC_PRO_0be] = DeviceImage(ImageResources.uvc_pro_0be_large)
        images[DeviceModel.UX_0e1] = DeviceImage(ImageResources.ux_0e1_large)
        // Out of name order. It lands in the same map as every other entry, so callers reach it
        // the same way.
        images[DeviceModel.CAMERA_BLACK_WIDOW] = DeviceImage(ImageResources.camera_black_widow_large)
        images[DeviceModel.UA_G2_FLEX_e94] = DeviceImage(ImageResources.ua_g2_flex_e94_large)
        images[DeviceModel.UA_READER_RETROFIT_B_0b3] = DeviceImage(ImageResources.ua_reader_retrofit_b_0b3_large)
        images[DeviceModel.UA_RETROFIT_READER_62b] = DeviceImage(ImageResources.ua_retrofit_reader_62b_large)
        images[DeviceModel.UCP_50f] = DeviceImage(ImageResources.ucp_50f_large)
    }

    /**
     * Returns the object's own map, not a copy. Any put, remove or clear by a caller changes what
     * every later caller sees and can drop entries registered above. The return type is HashMap,
     * not a read-only Map, so the compiler allows those changes. A lookup for an unregistered
     * model returns null, so callers must handle that case. With batches of 50, 50 and 38
     * assignments, the map holds 138 entries as long as no key is repeated across them.
     */
    fun getImages(): HashMap<DeviceModel, DeviceImage> {
        return images
    }
}
