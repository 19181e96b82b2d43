/*
 * Sends a JSON request body built from params to the service download call.
 */
package app.viewmodel

import app.util.toJsonRequestBody as toMapRequestBody

suspend fun ErrorBookViewModel.download(params: HashMap<String, Any>) = mService.download(params.toMapRequestBody())
