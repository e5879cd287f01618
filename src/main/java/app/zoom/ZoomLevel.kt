/*
 * Fixed zoom steps, each carrying its multiplier from 0.15 to 8.
 */
package app.zoom

enum class ZoomLevel(val multiplier: Float) {
    X0_15(0.15f),
    X0_25(0.25f),
    X0_5(0.5f),
    X1(1f),
    X1_5(1.5f),
    X2(2f),
    X4(4f),
    X8(8f),
    ;
}
