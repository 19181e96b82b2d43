/*
 * Shows a paged, vertically scrolling list of knowledge-point cards for one category type. The
 * paging flow comes from a view model built for categoryType and is collected into
 * LazyPagingItems. Each item is drawn by a KnowledgeItemContent that is bound to the current
 * context.
 */
package app.listeners

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.items
import app.viewmodel.StenographyCardViewModel as StenographyCardModel
import com.zaldaren.cpa.bean.KnowledgePointsBean

@Composable
fun CategoryList(
    categoryType: String,
    // When the caller omits the modifier, the default modifier is used.
    modifier: Modifier = Modifier.fillMaxSize()
) {
    val context = LocalContext.current
    // remember is keyed on categoryType, so the same view model and flow survive recomposition,
    // and a different category type builds new ones.
    val pagingItems = remember(categoryType) { StenographyCardModel(categoryType).cardFlow }.collectAsLazyPagingItems()
    val horizontalPadding = 16.dp
    // Insets are 16 dp left and right, 21 dp at the top and 90 dp at the bottom, and items sit 12
    // dp apart.
    val contentPadding = PaddingValues(horizontalPadding, 21.dp, horizontalPadding, 90.dp)
    LazyColumn(Modifier.fillMaxSize(), contentPadding = contentPadding, verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // The collection pages hold KnowledgePointsBean items.
        items(pagingItems as LazyPagingItems<KnowledgePointsBean>) { KnowledgeItemContent(context)(this, it) }
    }
}
