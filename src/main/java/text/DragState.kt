/*
 * Mutable holder for one text drag: it keeps the paragraph input, the start offset, layout
 * results, coordinates and the current offset.
 */
package text

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.text.TextLayoutResult

class DragState(
    var input: ParagraphInput,
    val startOffset: Long,
) {
    /**
     * Default onResult that ignores the result, so onResult can be called before a real callback
     * is assigned.
     */
    private object NoopCallback : (TextLayoutResult) -> Unit {
        override fun invoke(result: TextLayoutResult) {
        }
    }

    var onResult: (TextLayoutResult) -> Unit = NoopCallback
    var paragraphs: LayoutCoordinates? = null
    var layoutResult: TextLayoutResult? = null
    var offset: Offset = Offset.Zero

    init {
        Color.Unspecified
    }

    /**
     * With neverEqualPolicy every write counts as a change, so writing Unit again still notifies
     * everything that reads this state.
     */
    val overlayState: MutableState<Unit> = mutableStateOf(Unit, neverEqualPolicy())
}
