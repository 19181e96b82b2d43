/*
 * Builds the exam-analysis screen as Jetpack Compose UI: ValviZoScreen reads an ApiExamDataBean
 * from the view model and renders it as four stat cards plus a list of frequently missed objective
 * questions. Data flows one way: the screen asks the view model to fetch, a LiveData observer
 * copies each emitted bean into local Compose state, and that state drives recomposition of the
 * cards and the list. ChartIcon and StatCard are stateless pieces used by the screen. ActionButton
 * is a clickable label-and-icon row that hands the click to its caller.
 */
package app.valvizo

import android.app.Activity
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.zaldaren.cpa.R
import com.zaldaren.cpa.bean.ApiExamDataBean
import java.util.concurrent.TimeUnit
import app.viewmodel.AIZhuJuanViewModel as AiZhuJuanViewModel

@Composable
fun ValviZoScreen(
    viewModel: AiZhuJuanViewModel = ViewModelProvider(LocalContext.current as ViewModelStoreOwner)[AiZhuJuanViewModel::class.java]
) {
    // The context must be an Activity, because the back action finishes it directly.
    val context = LocalContext.current as Activity
    val lifecycleOwner = LocalLifecycleOwner.current
    // remember keeps the bean across recompositions. Its zeroed fields let the cards show "0",
    // "0", "0.0" and "0" before the first emission instead of blank text.
    val summaryState = remember { mutableStateOf<ApiExamDataBean?>(ApiExamDataBean().apply {
        total = 0
        timeAgv = 0L
        passesNumber = 0
        fractionAgv = 0.0
    }) }
    // Keyed on viewModel and lifecycleOwner. If either one changes, onDispose removes the old
    // observer before a new one is registered, so only one observer stays attached.
    DisposableEffect(viewModel, lifecycleOwner) {
        // Each emitted value replaces the whole state, which recomposes everything that reads
        // summaryData. The cast requires every emitted value to be an ApiExamDataBean.
        val observer = Observer<Any> { summaryState.value = it as ApiExamDataBean }
        viewModel.summaryLiveDataLazy.value.observe(lifecycleOwner, observer)
        onDispose { viewModel.summaryLiveDataLazy.value.removeObserver(observer) }
    }
    val summaryData by summaryState
    // The Unit key runs the fetch once when the screen enters composition, not on each
    // recomposition. Its outcome reaches the UI only through the observer above.
    LaunchedEffect(Unit) {
        viewModel.fetchExamData()
    }
    Column {
        val scrollState = rememberScrollState()
        TopBar(
            "模考分析",
            onBack = {
                context.finish()
            }
        )
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
        ) {
            // 考试分析模块
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 8.dp, end = 16.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .background(Color.White)
            ) {
                Row(
                    modifier = Modifier.padding(start = 16.dp, top = 16.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    ChartIcon()
                    Text(
                        text = "考试整体数据",
                        color = colorResource(id = R.color.c_141623),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.W500,
                        modifier = Modifier.padding(start = 4.dp)
                    )
                    Spacer(modifier = Modifier.weight(1f))
                }
                // 统计卡片
                Row(modifier = Modifier.padding(start = 16.dp, top = 20.dp)) {
                    // Calling toString on a nullable field goes through Kotlin's Any?.toString, so
                    // a null field or a null bean renders as the text "null".
                    StatCard(
                        text = summaryData?.total.toString(),
                        painter = painterResource(id = R.mipmap.icon_mine_target2),
                        title = "考试人数",
                        unit = "人"
                    )
                    StatCard(
                        modifier = Modifier
                            .padding(start = 11.dp),
                        text = summaryData?.passesNumber.toString(),
                        painter = painterResource(id = R.mipmap.icon_mine_target22),
                        title = "及格人数",
                        unit = "人"
                    )
                }
                Row(modifier = Modifier
                    .padding(start = 16.dp, top = 12.dp)
                    .padding(bottom = 16.dp)) {
                    StatCard(
                        text = summaryData?.fractionAgv.toString(),
                        painter = painterResource(id = R.mipmap.icon_mine_target33),
                        title = "平均成绩",
                        unit = "分"
                    )
                    // toMinutes truncates rather than rounds: a timeAgv of 150000 ms gives 2, and
                    // 59999 ms gives 0. A null bean falls back to 0.
                    StatCard(
                        modifier = Modifier
                            .padding(start = 11.dp),
                        text = TimeUnit.MILLISECONDS.toMinutes(summaryData?.timeAgv ?: 0).toString(),
                        painter = painterResource(id = R.mipmap.icon_mine_target44),
                        title = "平均答题时长",
                        unit = "min"
                    )
                }
            }
            Column(
                modifier = Modifier
                    .padding(16.dp, 12.dp, 16.dp, 36.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(16.dp))
                    .background(Color.White)
            ) {
                Row(
                    modifier = Modifier.padding(start = 16.dp, top = 18.dp, end = 16.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(4.dp))
                            .background(Color(0xFFFF717B))
                            .padding(4.dp, 2.dp, 4.dp, 2.dp)
                    ) {
                        Text(
                            text = "TOP10",
                            color = Color.White,
                            fontSize = 10.sp,
                            fontWeight = FontWeight.W500
                        )
                    }
                    Text(
                        text = "高频错题-客观题",
                        color = colorResource(id = R.color.c_141623),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.W500,
                        modifier = Modifier.padding(start = 8.dp)
                    )
                }
                // A LazyColumn nested inside a verticalScroll parent must have a bounded height.
                // Compose throws when a vertically scrollable child is measured with infinite
                // height, so the fixed height is required here.
                LazyColumn(
                    modifier = Modifier
                        .padding(top = 20.dp)
                        .fillMaxWidth()
                        .height(480.dp + 8.dp),
                    contentPadding = PaddingValues(horizontal = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // A null bean or a null list falls back to an empty list, so the card shows
                    // only its header.
                    val list = summaryData?.list ?: ArrayList()
                    items(list) { item ->
                        FxItem(item, context, viewModel)
                    }
                }
            }
        }
    }
}

@Composable
fun ChartIcon() {
    // With an 18dp by 12dp canvas, the circle centers sit at 6dp and 12dp across. Each 6dp radius
    // makes a 12dp circle that exactly fills the height, and the two circles overlap by 6dp.
    Canvas(
        modifier = Modifier
            // 设置图标尺寸
            .width(18.dp)
            .height(12.dp)
    ) {
        // 绘制右侧圆点
        drawCircle(
            color = Color(0xFFFFD186),
            radius = 6.dp.toPx(),
            center = Offset(
                x = size.width / 3 * 2,
                y = size.height / 2
            )
        )
        // 绘制左侧圆点
        drawCircle(
            color = Color(0xFFFFA30C),
            radius = 6.dp.toPx(),
            center = Offset(
                x = size.width / 3,
                y = size.height / 2
            )
        )
    }
}

@Composable
fun StatCard(
    modifier: Modifier = Modifier,
    text: String,
    painter: Painter,
    title: String,
    unit: String = "人"
) {
    // The caller's modifier comes first, so padding passed in (such as the 11dp start padding)
    // sits outside the grey background. The card stays 150dp wide plus that padding.
    Box(
        modifier = modifier
            .width(150.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(Color(0xFFF9F9F9))
            .padding(start = 16.dp, top = 16.dp, bottom = 19.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Image(
                painter = painter,
                contentDescription = "",
                modifier = Modifier
                    .width(16.dp)
                    .height(16.dp)
            )
            Text(
                modifier = Modifier.padding(start = 4.dp),
                text = title,
                color = Color(0xFF9395A4),
                fontWeight = FontWeight.W500,
                fontSize = 12.sp
            )
        }
        // Box stacks its children at the top start, so this 41dp top padding is what places the
        // value row below the icon and title row instead of on top of it.
        Row(modifier = Modifier.padding(top = 41.dp)) {
            // 数值与单位按基线对齐
            Text(
                modifier = Modifier.alignBy(FirstBaseline),
                text = text,
                color = Color(0xFF141623),
                fontSize = 18.sp,
                fontFamily = FontFamily(Font(R.font.number_font))
            )
            // Both texts align by FirstBaseline, so the 12sp unit sits on the same baseline as the
            // 18sp value rather than being centered against it.
            Text(
                modifier = Modifier
                    .alignBy(FirstBaseline)
                    .padding(start = 4.dp),
                text = unit,
                color = Color(0xFF9395A4),
                fontWeight = FontWeight.W500,
                fontSize = 12.sp
            )
        }
    }
}

@Composable
fun ActionButton(
    lable: String,
    spacerWidth: Dp = 16.dp,
    myClick: () -> Unit
) {
    // The clickable modifier is on the whole Row, so the label, the icon and the trailing spacer
    // all trigger myClick.
    Row(
        modifier = Modifier
            .clickable(
                onClick = { myClick() }
            )
    ) {
        Text(
            text = lable,
            modifier = Modifier.padding(start = 15.dp),
            color = colorResource(id = R.color.c_00cccf),
            fontWeight = FontWeight.W500,
            fontSize = 12.sp
        )
        Image(
            painter = painterResource(id = R.mipmap.icon_mk),
            contentDescription = "",
            modifier = Modifier.size(16.dp),
        )
        // The trailing spacerWidth adds empty clickable space after the icon. It defaults to 16dp
        // and lets callers adjust the gap to whatever follows the button.
        Spacer(modifier = Modifier.width(spacerWidth))
    }
}
