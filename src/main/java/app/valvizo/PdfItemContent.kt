/*
 * Draws one row of the cached PDF list: a PDF icon, the file name on a single line and a trailing
 * icon, inside a white rounded card. The whole row is clickable without a ripple. A click runs
 * OpenPdfAction, which starts the viewer for this entry.
 */
package app.valvizo

import android.app.Activity

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zaldaren.cpa.R
import com.zaldaren.cpa.bean.PdfBean

/**
 * One row of the cached PDF list; a click opens the PDF.
 */
@Composable
fun PdfItemContent(
    pdfs: List<PdfBean>, activity: Activity, index: Int,
) {
    // index must be inside pdfs. CacheScreen only passes indices below the list size; any other
    // index throws IndexOutOfBoundsException.
    val pdfBean = pdfs[index]
    val interactionSource = remember {
        MutableInteractionSource()
    }
    // clickable comes before clip, so the touch area is the full rectangular row, including the
    // corners outside the 16dp rounding. The 16dp padding is applied last, so it sits inside the
    // white background.
    Row(
        modifier = Modifier
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = OpenPdfAction(activity, pdfBean)
            )
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(Color.White)
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = R.mipmap.icon_daochu_pdf),
            contentDescription = "",
            modifier = Modifier.width(34.dp).height(27.dp)
        )
        // weight(1f) gives the name all the width left after both icons and the 12dp gap; a longer
        // name is cut to one line and ends with an ellipsis.
        Text(
            text = pdfBean.name,
            modifier = Modifier.weight(1f).padding(start = 12.dp),
            color = colorResource(id = R.color.c_141623),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        Image(
            painter = painterResource(id = R.mipmap.icon_speaka),
            contentDescription = "",
            modifier = Modifier.size(16.dp)
        )
    }
}
