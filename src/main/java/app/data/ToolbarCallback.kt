/*
 * Adapts a toolbar callback to a layout callback, ignoring the layout and passing the stored
 * toolbar.
 */
package app.data

import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar

class ToolbarCallback(private val toolbar: Toolbar, private val callback: (Toolbar) -> Unit) :
    (LinearLayout) -> Unit {
    override fun invoke(layout: LinearLayout) {
        callback.invoke(toolbar)
    }
}
