/*
 * Empty semantics block that AndroidView passes with mergeDescendants set to true.
 */
package app.ui.interop

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object SemanticsLambda : (SemanticsPropertyReceiver) -> Unit {
  override fun invoke(receiver: SemanticsPropertyReceiver) = Unit
}
