package listener

/**
 * Receives the value picked in a picker popup (ScorePickerPopup: the total score).
 */
interface ValueChangedListener {
    /**
     * Receives the picked value itself as a Double, such as the total score.
     */
    fun onValueChanged(newValue: Double)
}
