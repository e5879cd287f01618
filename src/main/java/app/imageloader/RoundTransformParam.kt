package app.imageloader

// --- 变换相关的数据类 ---
data class RoundTransformParam(
    val leftTopRadius: Int = 8,
    val rightTopRadius: Int = 8,
    val leftBottomRadius: Int = 8,
    val rightBottomRadius: Int = 8,
    val radius: Int = 8,
    val useDefaultRadius: Boolean = true
)
