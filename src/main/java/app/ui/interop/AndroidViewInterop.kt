// ViewFactoryHolder, LayoutNode, Ref and UiApplier are internal to Compose UI.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.interop

import android.content.Context
import android.os.Parcelable
import android.util.SparseArray
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposeNode
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.currentCompositeKeyHash
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCompositionContext
import androidx.compose.runtime.saveable.LocalSaveableStateRegistry
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollDispatcher
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.materialize
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.Ref
import androidx.compose.ui.node.UiApplier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.viewinterop.ViewFactoryHolder

/** Default update block for [AndroidView]; does nothing. */
val DefaultUpdate: View.() -> Unit = NoOpViewLambda

/**
 * Composes an Android [View] obtained from the specified [factory].
 *
 * @param factory The block creating the [View] to be composed.
 * @param modifier The modifier to be applied to the layout.
 * @param update The update block handed to the view holder.
 */
@Composable
fun <T : View> AndroidView(
  factory: (Context) -> T,
  modifier: Modifier = Modifier,
  update: (T) -> Unit = DefaultUpdate
) {
  val context = LocalContext.current
  // Connection that consumes nothing.
  val connection = remember { object : NestedScrollConnection {} }
  val parentReference = remember { NestedScrollDispatcher() }
  // The dispatcher goes into this modifier chain only; the pinned Compose holder takes none.
  val materialized = currentComposer.materialize(
    modifier.then(Modifier.nestedScroll(connection, parentReference)).semantics(true, SemanticsLambda)
  )
  val density = LocalDensity.current
  val layoutDirection = LocalLayoutDirection.current
  val parentContext = rememberCompositionContext()
  val registry = LocalSaveableStateRegistry.current
  // The composite key hash identifies this call site across recompositions and recreation, so
  // state saved under it is found again on restore.
  val key = currentCompositeKeyHash.toString()
  // The node factory fills this ref; the update setters and the save provider read it with !!, so
  // they depend on the factory having run first.
  val viewFactoryHolder = remember { Ref<ViewFactoryHolder<T>>() }


  ComposeNode<LayoutNode, UiApplier>(
    factory =
    {
      ViewFactoryHolder<T>(context, parentContext).run {
        this.factory = factory
        @Suppress("UNCHECKED_CAST")
        val savedState = registry?.consumeRestored(key) as? SparseArray<Parcelable>
        // The saved hierarchy state is restored right after creation, before any update setter
        // runs, so the view starts from its saved state.
        savedState?.let { typedView?.restoreHierarchyState(it) }
        viewFactoryHolder.value = this
        layoutNode
      }
    },
    update = {
      set(materialized) { viewFactoryHolder.value!!.modifier = it }
      set(density) { viewFactoryHolder.value!!.density = it }
      set(update) { viewFactoryHolder.value!!.updateBlock = it }
      set(layoutDirection) {
        // The when covers both Compose directions and maps each to the matching View constant.
        viewFactoryHolder.value!!.layoutDirection = when (it) {
          LayoutDirection.Ltr -> View.LAYOUT_DIRECTION_LTR
          LayoutDirection.Rtl -> View.LAYOUT_DIRECTION_RTL
        }
      }
    },
  )

  // Without a saveable registry, the view's hierarchy state is neither restored nor saved.
  if (registry != null) {
    // Keyed on registry and key, so a change to either unregisters the old provider and registers
    // a new one.
    DisposableEffect(registry, key) {
      @Suppress("UNCHECKED_CAST")
      val entry = registry.registerProvider(
        key,
        SaveViewStateLambda(viewFactoryHolder as Ref<ViewFactoryHolder<View>>)
      )
      ViewDisposable(entry)
    }
  }
}
