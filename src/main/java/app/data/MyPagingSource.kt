/*
 * Loads numbered pages of shorthand cards for one category through the view model, for use by the
 * Paging library.
 */
package app.data

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.viewmodel.StenographyCardViewModel
import com.blankj.utilcode.util.LogUtils

class MyPagingSource(
    private val viewModel: StenographyCardViewModel,
    private val categoryType: String
) : PagingSource<Int, Any>() {
    /**
     * Example: if the closest page has prevKey 2, the refresh restarts at page 3.
     */
    override fun getRefreshKey(state: PagingState<Int, Any>): Int? {
        // 根据离锚点最近页的前后 key 计算刷新 key
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1) ?:
            state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
        try {
            // A null key means the first load, which starts at page 1.
            val page = params.key ?: 1
            LogUtils.d("page->$page")
            val data = viewModel.getShorthandCardList(page, categoryType)
            // Example: page 3 with items gives prevKey 2 and nextKey 4; page 1 has no previous
            // page, and an empty result ends paging.
            return LoadResult.Page(
                data,
                if (page == 1) null else page - 1,
                if (data.isNotEmpty()) page + 1 else null
            )
        } catch (e: Exception) {
            // Any failure, including one from the view model, becomes an error result instead of
            // being thrown.
            return LoadResult.Error(e)
        }
    }

}
