/*
 * Shows one category's shorthand cards as a paged vertical list. A model is created for the
 * category type, its paging flow is collected into lazy items, and each item is drawn by the card
 * row composable with 12 dp gaps between rows.
 */
package app.listeners

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.items
import app.viewmodel.StenographyCardViewModel as StenographyCardModel
import com.zaldaren.cpa.bean.ShorthandCardBean

@Composable
fun renderCategoryList(categoryType: String, modifier: Modifier = Modifier.fillMaxSize()) {
    val context = LocalContext.current
    // The model is remembered per category type, so the paged flow is kept across recompositions;
    // keep that in mind before adding state here.
    val viewModel = remember(categoryType) { StenographyCardModel(categoryType) }
    val items = viewModel.categoryFlow.collectAsLazyPagingItems()

    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(16.dp, 21.dp, 16.dp, 90.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // The cast to the nullable bean type keeps placeholder nulls, so they reach the row
        // unfiltered and each position still gets a slot in the list.
        items(items) { item ->
            StenographyCardListItem(context, item as ShorthandCardBean?)
        }
    }
}
