/*
 * Bundles the text, style, line and overflow settings, density and font loader for one paragraph
 * layout, plus slots for its result.
 */
package text

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class ParagraphInput(
    val text: AnnotatedString,
    val fontResolver: TextStyle,
    val maxLines: Int,
    val softWrap: Boolean,
    val overflow: Int,
    val density: Density,
    val fontLoader: Font.ResourceLoader,
) {
    init {
        // check throws IllegalStateException when maxLines is zero or negative, so an instance
        // always allows at least one line.
        check(maxLines > 0)
    }
    var layoutResult: MultiParagraph? = null
    var layoutDirection: LayoutDirection? = null
    /**
     * The list is always empty.
     */
    val placeholders: List<AnnotatedString.Range<Placeholder>> = emptyList()
}
