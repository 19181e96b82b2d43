package app.viewmodel

/**
 *@description 登录相关的协程函数
 */
suspend fun LoginViewModel.loginInternationalCodeCoroutine() = apiService.value.internationalCode()
