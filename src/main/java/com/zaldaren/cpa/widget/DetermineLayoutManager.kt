/*
 * Vertical list layout manager that reports it can never scroll vertically, so the list does not
 * scroll itself.
 */
package com.zaldaren.cpa.widget

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class DetermineLayoutManager(context: Context?) : LinearLayoutManager(context) {

    override fun canScrollVertically(): Boolean {
        return false
    }
}
