/*
 * Base TextWatcher whose onTextChanged and beforeTextChanged are empty and final, so subclasses
 * implement only afterTextChanged.
 */
package app.ui.handlers

import android.text.TextWatcher

abstract class SimpleTextWatcher : TextWatcher {
    final override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    final override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }
}
