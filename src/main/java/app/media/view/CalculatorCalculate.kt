package app.media.view

/**
 * Horizontal placement of a mode item from its bounds in the bar: [point] is its centre x. An item
 * with empty bounds has no position yet and counts as centred.
 */
class CalculatorCalculate(width: Float, left: Float, right: Float, val isEmpty: Boolean) {
    val point: Float = (left + right) / 2
    val isCentered: Boolean = isEmpty || width == 0f
}
