package app.viewmodel

/**
 *
 * 分析数据加载
 */
suspend fun FenXiLoadDataBlock(viewModel: AnalysisViewModel) = viewModel.mService.appType()
