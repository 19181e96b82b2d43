package app.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Row holder whose whole row is contentView.
 */
open class ItemHolder(val contentView: View) : RecyclerView.ViewHolder(contentView)
