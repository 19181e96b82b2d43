/*
 * Starts CollectionListActivity from the stored context; as a Function0 it can be passed wherever
 * a no-argument click callback is expected.
 */
package app.listener

import android.content.Context
import android.content.Intent
import com.zaldaren.cpa.ui.page.CollectionListActivity

// 收藏知识点
class OpenCollectionAction(private val context: Context) : Function0<Unit> {
    override fun invoke() {
        val intent = Intent(
            context, CollectionListActivity::class.java
        )
        context.startActivity(intent)
    }
}
