package app.viewmodel

/**
 * Binder for use case clickCollect.
 *
 * @property viewModel target view model.
 * @property targetId int
 * @property categoryId int
 * @property collectFlag int
 */
class ClickCollectCoroutine(
    private val viewModel: MyCollIinfoViewModel,
    private val targetId: Int,
    private val categoryId: Int,
    private val collectFlag: Int,
) {
    /**
     * The three ints are passed in this order, so callers must not swap targetId and categoryId.
     */
    suspend operator fun invoke() = viewModel.mService.clickCollect(targetId, categoryId, collectFlag)
}
