/*
 * Draws one row of the shorthand card list: a white rounded 66 dp box that opens the card's detail
 * screen when clicked. The row holds a badge, the title, a learned-versus-total knowledge point
 * count and a trailing icon. The title takes all the width left by the fixed-size badge, counts
 * and icon, so a long title is squeezed rather than pushing the counts off the row.
 */
package app.listeners

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.listener.StyledText
import app.valvizo.rememberClickModifier
import com.zaldaren.cpa.R
import com.zaldaren.cpa.bean.ShorthandCardBean

// Placeholder items of the paged list (null) draw nothing.
@Composable
fun StenographyCardListItem(context: Context, bean: ShorthandCardBean?) {
    if (bean != null) {
        // Modifier order matters here. The click handler comes first, and the clip and background
        // come before the padding, so the whole rounded card, including its padding, is tappable
        // and painted white.
        Box(
            modifier = rememberClickModifier(StenographyCardLauncher(context, bean))
                .fillMaxWidth()
                .height(66.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(Color.White)
                .padding(horizontal = 16.dp, vertical = 0.dp)
        ) {
            Row(
                modifier = Modifier.align(Alignment.CenterStart),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    modifier = Modifier
                        .width(36.dp)
                        .height(18.dp)
                        .clip(RoundedCornerShape(5.dp))
                        .background(Color.Black)
                ) {
                    // The badge color is given as an ARGB hex string with a 10f text size, and the
                    // text is centered in the 36 by 18 dp black box.
                    StyledText("限免", "#FFFED59A", Modifier.align(Alignment.Center), 10.0f)
                }
                StyledText(bean.title, "#141623", Modifier.weight(1f).padding(start = 8.dp))
                val learningKnowledgePoints = bean.learningKnowledgePoints
                // The learned count switches to the accent color once at least one point is
                // learned, while zero stays gray. For example, 0/12 is all gray, but in 3/12 the 3
                // is highlighted.
                Text(
                    text = bean.learningKnowledgePoints.toString(),
                    color = colorResource(
                        if (learningKnowledgePoints > 0) R.color.c_5478FF else R.color.text_gray
                    ),
                    fontSize = 12.sp
                )
                Text(
                    text = "/" + bean.knowledgePointsTotal,
                    color = colorResource(R.color.text_gray),
                    fontSize = 12.sp
                )
                Image(
                    painter = painterResource(R.mipmap.icon_speak_advance_selected7),
                    contentDescription = "",
                    modifier = Modifier.size(16.dp)
                )
            }
        }
    }
}
