/*
 * Draws one knowledge-point card in a lazy list. The card is a white, rounded, padded box whose
 * modifier is built from an OpenStenCardAction for the item. Inside are a title row with a small
 * colored mark and an optional gray subtitle. CategoryList creates it with a Context and calls it
 * with the item scope and the item.
 */
package app.listeners

import android.content.Context
import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.listener.StyledText
import app.valvizo.rememberClickModifier
import com.zaldaren.cpa.R
import com.zaldaren.cpa.bean.KnowledgePointsBean

/**
 * It implements a composable function type, so an instance can be invoked directly inside items
 * {}. The context is used only to build the click action.
 */
class KnowledgeItemContent(
    val context: Context
) : @Composable (LazyItemScope, KnowledgePointsBean?) -> Unit {

    @Composable
    override fun invoke(
        itemScope: LazyItemScope,
        item: KnowledgePointsBean?
    ) {
        // A null item, which paging supplies for placeholders, renders nothing.
        if (item != null) {
            // Order matters here: clip comes before background so the white fill gets 20 dp
            // rounded corners, and padding comes last so the 16 dp gap lies inside the white area.
            val cardModifier = rememberClickModifier(OpenStenCardAction(context, item)).fillMaxWidth()
                .clip(RoundedCornerShape(20.dp)).background(Color.White).padding(16.dp)

            // Outer box
            Box(cardModifier) {
                // Column
                Column(Modifier.fillMaxWidth()) {
                    // Title row
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // Colored mark in front of the title
                        // The mark is 4 wide and 8 tall with corner radius 2.
                        Box(Modifier.width(4.dp).height(8.dp).clip(RoundedCornerShape(2.dp))
                            .background(colorResource(R.color.c_00cccf)))
                        // weight(1f) gives the title all of the row width that is left after the 4
                        // dp mark.
                        StyledText(item.title, "#FF141623", Modifier.weight(1f).padding(start = 4.dp), 14.0f)
                    }
                    // Optional subtitle
                    // The subtitle is drawn only when complexTitle is neither null nor empty.
                    if (!TextUtils.isEmpty(item.complexTitle)) {
                        Text(item.complexTitle, Modifier.padding(top = 8.dp),
                            color = colorResource(R.color.text_gray), fontSize = 12.sp)
                    }
                }
            }
        }
    }
}
