package app.html

import android.content.Context
import android.text.Editable
import android.text.Html
import org.xml.sax.XMLReader

/**
 * Handles the rich-text tags that Html.fromHtml leaves to a TagHandler: table rows, cells and
 * horizontal rules from the question editor end with a line break or a space, so they do not run
 * together; any other unknown tag is dropped with its text kept.
 */
class CustomTagHandler(private val context: Context) : Html.TagHandler {
    override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader) {
        // Breaks and spaces are added when a tag closes, so they follow the row's or cell's text.
        if (opening) return
        when (tag.lowercase()) {
            "tr", "table", "hr" -> if (output.isNotEmpty() && output.last() != '\n') output.append('\n')
            "td", "th" -> output.append(' ')
        }
    }
}
