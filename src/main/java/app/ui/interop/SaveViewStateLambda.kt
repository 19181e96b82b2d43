// ViewFactoryHolder and Ref are internal to Compose UI.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.interop

import android.os.Parcelable
import android.util.SparseArray
import android.view.View
import androidx.compose.ui.node.Ref
import androidx.compose.ui.viewinterop.ViewFactoryHolder

/**
 * Saver that AndroidView registers under its composite key hash; it reads the holder through the
 * Ref that the node factory fills.
 */
internal class SaveViewStateLambda(
  private val viewHolderRef: Ref<ViewFactoryHolder<View>>
) : () -> Any {
  override fun invoke(): Any {
    // Returns an empty array when typedView is null.
    return SparseArray<Parcelable>()
      .apply { viewHolderRef.value!!.typedView?.saveHierarchyState(this) }
  }
}
