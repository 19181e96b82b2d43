/*
 * Singleton view callback that ignores its view, used as DefaultUpdate.
 */
package app.ui.interop

import android.view.View

internal object NoOpViewLambda : (View) -> Unit {
  override fun invoke(view: View) = Unit
}
