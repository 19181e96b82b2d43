package app.viewmodel

/**
 *
 * 获取考试数据
 */
suspend fun FetchExamDataBlock(viewModel: AIZhuJuanViewModel) =
    viewModel.mService.apiExamData(viewModel.pageNumber, viewModel.pageSize)
