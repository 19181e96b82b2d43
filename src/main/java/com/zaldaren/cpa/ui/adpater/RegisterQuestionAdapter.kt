/*
 * Shows a list of option rows, each a single text view with its title and a check mark at its end.
 * Rows are read straight from items, and the mark follows each item's checked flag at bind time.
 * Every bind gives the row a fresh click listener holding this adapter and the row's position.
 */
package com.zaldaren.cpa.ui.adpater

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import analysis.ui.SwitchClickListener
import com.zaldaren.cpa.R
import com.zaldaren.cpa.ui.view.newTextView

/**
 * Options of one sign-up question. A tap goes to SwitchClickListener type 1: with checkedAll each
 * row toggles on its own (multi-select), otherwise only the tapped row stays checked.
 */
class RegisterQuestionAdapter : RecyclerView.Adapter<RegisterQuestionAdapter.OptionHolder>() {
    /**
     * One option: its title and whether it is checked.
     */
    class QuestionBean2(val title: String) {
        var checked = false
    }

    class OptionHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    val items = ArrayList<QuestionBean2>()
    var checkedAll = false

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionHolder {
        val density = parent.resources.displayMetrics.density
        // 16 dp in pixels, used for all four paddings and the gap to the mark; at density 3 it is
        // 48.
        val pad = (16 * density).toInt()
        val view = newTextView(parent.context, "", 16f).apply {
            gravity = Gravity.CENTER_VERTICAL
            setPadding(pad, pad, pad, pad)
            compoundDrawablePadding = pad
            layoutParams = RecyclerView.LayoutParams(-1, -2)
        }
        return OptionHolder(view)
    }

    override fun onBindViewHolder(holder: OptionHolder, position: Int) {
        val item = items[position]
        holder.textView.text = item.title
        holder.textView.setCompoundDrawablesWithIntrinsicBounds(
            0, 0, if (item.checked) R.drawable.check_true else R.drawable.check_false, 0
        )
        // The position is captured when bound, so a row moved without rebinding would report its
        // old position.
        holder.textView.setOnClickListener(SwitchClickListener(this, position, 1))
    }
}
