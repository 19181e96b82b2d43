/*
 * Effect result that unregisters the saved-state provider entry when AndroidView's
 * DisposableEffect is disposed.
 */
package app.ui.interop

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.saveable.SaveableStateRegistry

internal class ViewDisposable(private val handle: SaveableStateRegistry.Entry) : DisposableEffectResult {
  override fun dispose() = handle.unregister()
}
