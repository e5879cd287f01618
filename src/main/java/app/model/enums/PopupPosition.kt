/*
 * Lists popup placements: DEFAULT, four sides, three AUTO_ options and seven RESULT_ options.
 */
package app.model.enums

enum class PopupPosition {
    DEFAULT,

    LEFT,

    RIGHT,

    TOP,

    BOTTOM,

    AUTO_HORIZONTAL,

    AUTO_VERTICAL,

    AUTO_SIDE,

    RESULT_LEFT,

    RESULT_RIGHT,

    RESULT_TOP,

    RESULT_BOTTOM,

    RESULT_HORIZONTAL,

    RESULT_VERTICAL,

    RESULT_SIDE
}
