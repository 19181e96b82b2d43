/*
 * Sends a verification-code request for a phone number and code type, posting a JSON body through
 * the login view model's API service and discarding the response.
 */
package app.viewmodel

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * 发送验证码请求类
 */
class VerificationCodeRequester(
    private val phone: String,
    private val codeType: String,
    private val loginViewModel: LoginViewModel,
    // The continuation slot of the suspend-lambda form the callers use; not used.
    completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    suspend fun fetch() {
        // Phone 139 and codeType 1 give {"phone":"139","codeType":"1"}; both values go in as
        // strings, unescaped.
        val jsonData = "{\"phone\":\"$phone\",\"codeType\":\"$codeType\"}"
        val body = jsonData.toRequestBody("application/json".toMediaType())
        loginViewModel.apiService.requestVerificationCode(body)
    }

    override suspend fun invoke(scope: CoroutineScope) { fetch() }
}
