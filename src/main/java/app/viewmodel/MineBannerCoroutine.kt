package app.viewmodel

import app.config.BuildConfig

suspend fun MineBannerCoroutine(viewModel: MineViewModel) = run {
    var url: String
    // Release builds use the production host; every other build type uses the other base.
    if (BuildConfig.BUILD_TYPE == "release") {
        url = "https://api.quiz-app.example/"
    } else {
        url = "https://www.baidu.com"
    }
    url += "app/banner/3"
    viewModel.mService.getConvert(url)
}
