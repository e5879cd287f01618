package camera

/** The picture shapes a camera model can stream in. */
enum class CameraAspectRatio { ASPECT_RATIO_16_9, ASPECT_RATIO_4_3, ASPECT_RATIO_3_4, ASPECT_RATIO_1_1 }
