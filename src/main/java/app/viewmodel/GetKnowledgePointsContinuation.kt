package app.viewmodel

/**
 * 获取知识点列表
 */
internal class GetKnowledgePointsContinuation(
    private val model: StenographyCardModel,
    private val keyword: String,
    private val categoryId: Int,
) {
    /**
     * Passes keyword and categoryId through unchanged.
     */
    suspend operator fun invoke() = model.mService.getKnowledgePoints(keyword, categoryId)
}
