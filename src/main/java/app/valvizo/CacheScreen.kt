/*
 * Shows the downloaded PDF list. CacheScreen copies each list emitted by the view model's
 * lazyLiveData into Compose state and draws a TopBar above a LazyColumn with one PdfItemContent
 * per entry. TopBar is a white header row whose back icon runs onBack, which here finishes the
 * hosting activity. Until the first list arrives the state stays null, so the list shows no rows.
 */
package app.valvizo

import android.app.Activity

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.zaldaren.cpa.R
import com.zaldaren.cpa.bean.PdfBean

import app.viewmodel.PdfListViewModel

/**
 * 下载缓存页面
 */
@Composable
fun CacheScreen(viewModel: PdfListViewModel = ViewModelProvider(LocalContext.current as ViewModelStoreOwner)[PdfListViewModel::class.java]) {
    // The composition's context must be an Activity, and for the default view model also a
    // ViewModelStoreOwner; otherwise these casts throw ClassCastException.
    val activity = LocalContext.current as Activity
    val lifecycleOwner = LocalLifecycleOwner.current
    // Null means no list has arrived yet; remember keeps this state across recompositions so the
    // observer's writes cause a redraw.
    val pdfsState = remember { mutableStateOf<List<PdfBean>?>(null) }
    // Keyed on the view model and the lifecycle owner: if either changes, onDispose removes the
    // old observer before a new one is registered, so observers do not pile up.
    DisposableEffect(viewModel, lifecycleOwner) {
        val observer = Observer<List<PdfBean>> { pdfsState.value = it }
        // Because observation is tied to the lifecycle owner, updates arrive only while it is at
        // least started, and a value the LiveData already holds is delivered on registration.
        viewModel.lazyLiveData.observe(lifecycleOwner, observer)
        onDispose { viewModel.lazyLiveData.removeObserver(observer) }
    }
    val pdfs by pdfsState
    Column(modifier = Modifier) {
        TopBar(title = "下载缓存", onBack = { activity.finish() })
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Falls back to an empty list while pdfs is null, so the LazyColumn draws no rows.
            val list = pdfs ?: ArrayList()
            items(list.size) { index ->
                PdfItemContent(list, activity, index)
            }
        }
    }
}

@Composable
fun TopBar(
    title: String,
    onBack: () -> Unit = {},
) {
    val interactionSource = remember {
        MutableInteractionSource()
    }
    Row(
        modifier = Modifier.background(Color.White).fillMaxWidth().padding(top = 38.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Modifier order matters here. The 38dp square is the touch target, and padding(start =
        // 16dp) comes after clickable, so only 38 - 16 = 22dp of width is left for the icon.
        // indication = null removes the ripple.
        Image(
            painter = painterResource(id = R.mipmap.icon_nva_back2),
            contentDescription = "",
            modifier = Modifier.width(38.dp).height(38.dp)
                .clickable(interactionSource = interactionSource, indication = null, onClick = onBack)
                .padding(start = 16.dp)
        )
        // weight(1f) gives the title all the width between the icon and the spacer, and the text
        // is centred in that span.
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = colorResource(id = R.color.c_141623),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.size(32.dp))
    }
}
