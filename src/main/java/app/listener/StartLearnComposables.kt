/*
 * Supplies content for a button row: the start-learning label in white, with 16 dp of start
 * padding.
 */
package app.listener

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object StartLearnComposables {
    // 按钮内容："开始学习"
    val buttonContent: @Composable RowScope.() -> Unit = {
        StyledText("开始学习", "#FFFFFF", Modifier.padding(start = 16.dp))
    }
}
