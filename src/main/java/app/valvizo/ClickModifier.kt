/*
 * Builds a Modifier that runs onClick on a click without showing a ripple or any other indication.
 */
package app.valvizo

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/**
 * Clickable modifier without a ripple indication.
 */
@Composable
fun rememberClickModifier(onClick: () -> Unit): Modifier {
    // Remembered so the same interaction source is kept across recompositions.
    val interactionSource = remember {
        MutableInteractionSource()
    }
    return Modifier.clickable(
        indication = null, interactionSource = interactionSource, onClick = onClick
    )
}
