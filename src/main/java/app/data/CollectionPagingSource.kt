/*
 * Loads collection items for one category page by page, fetching each page number through the view
 * model and turning any exception into a load error instead of throwing it.
 */
package app.data

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.viewmodel.StenographyCardViewModel
import com.blankj.utilcode.util.LogUtils

class CollectionPagingSource(
    private val viewModel: StenographyCardViewModel,
    private val categoryType: String
) : PagingSource<Int, Any>() {
    /**
     * Rebuilds the key from the page nearest the anchor: prevKey 2 gives 3, or, with no prevKey,
     * nextKey 4 gives 3.
     */
    override fun getRefreshKey(state: PagingState<Int, Any>): Int? {
        return state.anchorPosition?.let {
            state.closestPageToPosition(it)
        }?.let { closestPage ->
            closestPage.prevKey?.plus(1) ?: closestPage.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
        return try {
            val page = params.key ?: 1
            LogUtils.d("page->$page")
            val collectionFeedArr = viewModel.getCollection(page, categoryType)
            // Page 1 has no previous key, and an empty page stops further loading.
            LoadResult.Page(data = collectionFeedArr,
                prevKey = if (page == 1) null else page - 1,
                nextKey = if (collectionFeedArr.isNotEmpty()) page + 1 else null)
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
