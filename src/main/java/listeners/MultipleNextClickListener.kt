package listeners

import android.content.Intent
import android.view.View
import app.listeners.MineClickListener
import com.zaldaren.cpa.ui.fragments.MineFragment
import com.zaldaren.cpa.ui.page.MyHelpActivity

/**
 * Mine page clicks, by kind: 0 "意见反馈" opens the feedback page; 1, the practice card's title,
 * opens the subject picker, as the card's drop-down arrow does.
 */
class MultipleNextClickListener(private val fragment: MineFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Only kind 0 opens feedback. Any other kind uses MineClickListener's kind 2, so the title
        // and the arrow behave alike.
        if (kind == 0) {
            fragment.startActivity(Intent(fragment.requireContext(), MyHelpActivity::class.java))
        } else {
            MineClickListener(fragment, 2).onClick(v)
        }
    }
}
