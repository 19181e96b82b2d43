/*
 * Sends a note image body through the service, discarding the response.
 */
package app.viewmodel

import okhttp3.RequestBody

class SaveImageCoroutine(
    private val viewModel: QuestionViewModel,
    private val body: RequestBody
) {

    suspend operator fun invoke() {
        viewModel.mService.saveNoteImage(body)
    }

}
