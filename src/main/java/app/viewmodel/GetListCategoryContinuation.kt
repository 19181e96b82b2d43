package app.viewmodel

/**
 * 获取分类列表
 */
internal class GetListCategoryContinuation(
    private val model: StenographyCardModel,
) {
    /**
     * Takes no filter and returns every category.
     */
    suspend operator fun invoke() = model.mService.getListCategory()
}
