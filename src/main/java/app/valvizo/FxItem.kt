package app.valvizo

import android.app.Activity
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.viewmodel.AIZhuJuanViewModel as AiZhuJuanViewModel
import com.zaldaren.cpa.R
import com.zaldaren.cpa.bean.FxBean

/**
 * One row of the frequent-wrong-question list: the question's wrong-answer count and a button
 * that opens its analysis. Rows are 40 dp high, so ten rows and their gaps fill the list's 488 dp.
 */
@Composable
fun FxItem(item: FxBean, context: Activity, viewModel: AiZhuJuanViewModel) {
    Row(modifier = Modifier.fillMaxWidth().height(40.dp), verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) gives the count all the width the button leaves, which keeps the button at
        // the row's end.
        Text(
            text = "错误笔数：" + item.errorNum.toInt(),
            modifier = Modifier.weight(1f),
            color = colorResource(id = R.color.c_141623),
            fontSize = 14.sp
        )
        // The action holds this row's item, so each button opens its own question's analysis.
        ActionButton("查看解析", 0.dp, OpenNoteDetailAction(context, viewModel, item))
    }
}
