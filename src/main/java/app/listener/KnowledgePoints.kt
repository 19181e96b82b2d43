/*
 * Builds a Compose summary card for knowledge points: a study-progress count and a mastered count
 * against a total, a button that starts random practice, a tappable row that opens saved knowledge
 * points, and a header for the matching exercises. KnowledgePointsContent gets its data from the
 * view model's carInfo LiveData and copies each emitted value into Compose state, so a new value
 * causes the screen to recompose. Taps go to small Function0 action objects, which show a bottom
 * dialog or start another activity. StyledText wraps a platform TextView to draw bold, single-line
 * labels in a colour given as a hex string.
 */
package app.listener

import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.widget.TextView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.valvizo.rememberClickModifier as clickableModifier
import app.viewmodel.StenographyCardViewModel
import com.zaldaren.cpa.R
import com.zaldaren.cpa.network.resp.GetInfoByCarIdResp

/**
 * The default view model is looked up through LocalContext, so the composable must be hosted where
 * that context is a ViewModelStoreOwner, such as an activity; any other context fails the cast.
 * Passing a view model in explicitly avoids the lookup.
 */
@Composable
fun KnowledgePointsContent(
    viewModel: StenographyCardViewModel = ViewModelProvider(LocalContext.current as ViewModelStoreOwner)[StenographyCardViewModel::class.java],

) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // The state starts with an empty response object rather than null, so the carInfo!! reads
    // below have an object to read before the LiveData delivers its first value.
    val carInfoState = remember { mutableStateOf<GetInfoByCarIdResp?>(GetInfoByCarIdResp()) }
    // Keyed on viewModel and lifecycleOwner, the effect registers the observer again if either one
    // changes. onDispose removes the old observer when this composable leaves the screen, so
    // observers do not pile up on the LiveData.
    DisposableEffect(viewModel, lifecycleOwner) {
        // Writing to the state object is what makes Compose recompose. LiveData only calls the
        // observer while lifecycleOwner is at least started, and it sends an already set value to
        // the new observer right away.
        val observer = Observer<GetInfoByCarIdResp> { carInfoState.value = it }
        viewModel.carInfo.observe(lifecycleOwner, observer)
        onDispose { viewModel.carInfo.removeObserver(observer) }
    }
    // Reading through the delegate during composition subscribes this composable to carInfoState,
    // so each assignment in the observer redraws the texts that use carInfo.
    val carInfo by carInfoState

    Column(
        Modifier
            .fillMaxWidth()
    ) {

        // Modifier order matters here: the first padding comes before clip and background, so it
        // acts as an outer margin around a white card with rounded corners. The last padding comes
        // after the background, so it insets the content inside the card.
        Column(
            Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp))
                .background(androidx.compose.ui.graphics.Color.White)
                .padding(20.dp, 16.dp, 20.dp, 20.dp)
        ) {
            Row(
                Modifier
                    .fillMaxWidth()
            ) {
                // 当前学习的
                Column {
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(id = R.mipmap.icon_jindu11),
                            contentDescription = "",
                            modifier = Modifier
                                .size(18.dp)
                        )
                        StyledText(
                            text = "当前学习进度",
                            color = "#9395A4",
                            modifier = Modifier.padding(start = 4.dp),
                            fontSize = 12f
                        )
                    }
                    Row(
                        Modifier.padding(top = 12.dp)
                    ) {
                        // alignByBaseline on both Texts lines up the 20sp count and the 12sp
                        // "/total" on one text baseline instead of aligning their tops. A null
                        // count is shown as "0".
                        Text(
                            modifier = Modifier.alignByBaseline(),
                            text = carInfo!!.learningKnowledgePoints ?: "0",
                            fontSize = 20.sp,
                            fontFamily = FontFamily(Font(R.font.number_font))
                        )
                        Text(
                            modifier = Modifier.padding(start = 4.dp).alignByBaseline(),
                            text = "/" + carInfo!!.knowledgePointsTotal,
                            fontSize = 12.sp,
                            color = colorResource(
                                id = R.color.text_gray
                            )
                        )
                    }
                }

                // 掌握的知识点

                Column(
                    modifier = Modifier.padding(start = 76.dp)
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(id = R.mipmap.icon_zhangwo22),
                            contentDescription = "",
                            modifier = Modifier
                                .size(18.dp)
                        )
                        StyledText(
                            text = "已掌握知识点",
                            color = "#9395A4",
                            modifier = Modifier.padding(start = 4.dp),
                            fontSize = 12f
                        )
                        // BottomDialogAction is passed to clickableModifier, which starts this
                        // icon's modifier chain, so the padding and size are applied after it. A
                        // new action object is created on every recomposition.
                        Image(
                            modifier = clickableModifier(BottomDialogAction(context))
                                .padding(start = 8.dp)
                                .size(16.dp),
                            painter = painterResource(id = R.mipmap.icon_gantan11),
                            contentDescription = ""
                        )
                    }
                    Row(
                        Modifier.padding(top = 12.dp)
                    ) {
                        // This is the same baseline-aligned pair as the progress count, here for
                        // mastered points, again with "0" when the value is null.
                        Text(
                            modifier = Modifier.alignByBaseline(),
                            text = carInfo!!.masteredKnowledgePoints ?: "0",
                            fontSize = 20.sp,
                            fontFamily = FontFamily(Font(R.font.number_font))
                        )
                        Text(
                            modifier = Modifier.padding(start = 4.dp).alignByBaseline(),
                            text = "/" + carInfo!!.knowledgePointsTotal,
                            fontSize = 12.sp,
                            color = colorResource(
                                id = R.color.text_gray
                            )
                        )
                    }
                }
            }

            // StartQuestionAction implements Function0<Unit>, so the object itself serves as the
            // () -> Unit onClick handler without a lambda wrapper.
            Button(
                onClick = StartQuestionAction(context, viewModel),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 20.dp),
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = colorResource(id = R.color.c_141623)
                )
            ) {
                Text(
                    text = "开始智能随机刷题",
                    style = TextStyle(
                        fontWeight = FontWeight.SemiBold,
                        fontSize = 18.sp,
                    )
                )
            }
        }

        // clickableModifier comes first in the chain, so it wraps the outer padding, clip and
        // background that follow. The whole row, margin included, carries OpenCollectionAction.
        Row(
            clickableModifier(OpenCollectionAction(context))
                .fillMaxWidth()
                .padding(start = 16.dp, top = 12.dp, end = 16.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(colorResource(id = R.color.white))
                .padding(20.dp, 22.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.mipmap.icon_shoucang112),
                contentDescription = "",
                modifier = Modifier
                    .size(20.dp)
            )

            Spacer(modifier = Modifier.width(8.dp))

            StyledText(text = "收藏知识点", color = "#141623")
            Spacer(modifier = Modifier.width(4.dp))

            // collectKnowledgePoints is passed straight to text, with no "0" fallback like the
            // counts above.
            Text(
                text = carInfo!!.collectKnowledgePoints,
                fontSize = 12.sp,
                color = colorResource(id = R.color.text_gray),
                fontWeight = FontWeight.Medium
            )

            // In a Row, weight(1f) gives this Spacer all the width left after the other children
            // are measured. That pushes "去复习" and the arrow icon to the right edge.
            Spacer(modifier = Modifier.fillMaxWidth().weight(1f))

            Text(
                text = "去复习",
                fontSize = 12.sp,
                color = colorResource(id = R.color.text_gray),
                fontWeight = FontWeight.Medium
            )
            // 更多
            Image(
                painter = painterResource(id = R.mipmap.icon_speak_advance_selected7),
                contentDescription = "",
                modifier = Modifier
                    .size(16.dp)
            )


        }

        // The fixed 44dp height together with Arrangement.Center centres the single header label
        // vertically in that band.
        Column(
            Modifier
                .padding(top = 20.dp)
                .fillMaxWidth()
                .height(44.dp),
            verticalArrangement = Arrangement.Center
        ) {
            StyledText(text = "配套练习题", color = "#141623", modifier = Modifier.padding(start = 16.dp))

        }

    }
}


/*
* 文本渲染
* */
@Composable
fun StyledText(text: String, color: String, modifier: Modifier = Modifier, fontSize: Float = 14f) {
    // factory creates the TextView once; update runs after creation and again on every
    // recomposition with the current arguments. The properties are therefore set again in update,
    // so a change in text, colour or size reaches the existing view.
    AndroidView(
        modifier = modifier,
        factory = { context ->

            TextView(context).apply {
                this.text = text
                // COMPLEX_UNIT_SP makes fontSize a scaled-pixel value, so 12f gives 12sp and
                // follows the user's font-scale setting, like Compose sp.
                this.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize)
                // A null typeface with Typeface.BOLD makes the platform take the default family in
                // its bold style.
                this.setTypeface(null, Typeface.BOLD)
                // Color.parseColor accepts "#RRGGBB" or "#AARRGGBB" and throws
                // IllegalArgumentException on anything else. For example, "#9395A4" gives an
                // opaque colour because it has no alpha byte.
                setTextColor(Color.parseColor(color))
                // The label is kept to one line, and text that does not fit is cut off with an
                // ellipsis at the end.
                maxLines = 1
                this.ellipsize = TextUtils.TruncateAt.END
            }
        },
        update = { textView ->
            textView.apply {
                this.text = text
                this.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize)
                this.setTypeface(null, Typeface.BOLD)
                setTextColor(Color.parseColor(color))
                maxLines = 1
                this.ellipsize = TextUtils.TruncateAt.END
            }

        }
    )

}
