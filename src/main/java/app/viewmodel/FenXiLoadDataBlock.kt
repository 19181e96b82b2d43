package app.viewmodel

/**
 *
 * 分析数据加载
 */
suspend fun FenXiLoadDataBlock(viewModel: FenXiViewModel) = viewModel.mService.appType()
