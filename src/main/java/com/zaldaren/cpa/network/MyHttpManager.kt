/*
 * A request that HttpRequest.executeAsync runs with a freshly created ApiService.
 */
package com.zaldaren.cpa.network

interface MyHttpManager {
    suspend fun execute(service: ApiService) : Unit
}
