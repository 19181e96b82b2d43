package app.viewmodel

import app.data.AppConstants

suspend fun MineBannerCoroutine(viewModel: MineViewModel) = run {
    var url: String
    // A set AppConstants.serverUrl wins; release builds use the production host; every other
    // build type uses the other base.
    if (AppConstants.serverUrl != null) {
        url = AppConstants.serverUrl!!
    } else if (AppConstants.buildType == "release") {
        url = "https://api.quiz-app.example/"
    } else {
        url = "https://www.baidu.com"
    }
    url += "app/banner/3"
    viewModel.mService.getConvert(url)
}
