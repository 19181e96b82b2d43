/*
 * Compose title row with a back icon on the left, the title centred in the space between, and an
 * empty 32 dp box on the right. onBack defaults to NoOpAction, so the icon does nothing unless a
 * handler is passed.
 */
package app.ui.handlers

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zaldaren.cpa.R

@Composable
fun TitleBar(
        title: String,
        onBack: () -> Unit = NoOpAction
) {
    // Remembered so the same source survives recomposition; with indication = null the tap shows
    // no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    Row(modifier = Modifier
            .fillMaxWidth()
            .padding(top = 30.dp),
            verticalAlignment = Alignment.CenterVertically) {
        // Size and clickable come before padding, so the 16 dp start padding falls inside the 38
        // dp box and the whole box stays tappable.
        Image(painter = painterResource(id = R.mipmap.icon_nva_back2)
                , contentDescription = ""
                , modifier = Modifier
                .width(38.dp)
                .height(38.dp)
                .clickable(interactionSource = interactionSource, indication = null, onClick = onBack)
                .padding(start = 16.dp))

        // weight(1f) gives the text all the width left after the icon and the spacer.
        Text(text = title, color = colorResource(id = R.color.c_141623),
                modifier = Modifier.weight(1f), fontSize = 16.sp, fontWeight = FontWeight.W500,
                textAlign = TextAlign.Center)

        // Offsets the back icon so the title sits near the middle; it is 6 dp narrower than the
        // icon.
        Spacer(modifier = Modifier.size(32.dp))
    }
}
