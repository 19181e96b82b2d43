package app.viewmodel

/**
 * 卡片详情信息请求类
 */
class CardInfoFetcher(
    private val viewModel: StenographyCardViewModel,
    private val carId: String
) {
    /**
     * Returns the raw response, so the caller must check its code.
     */
    suspend fun fetch() = viewModel.mService.getInfoByCarId(carId)
}
