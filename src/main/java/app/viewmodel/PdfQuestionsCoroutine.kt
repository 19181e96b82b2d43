/*
 * Requests the PDF list from the service; launchPdfList routes the result into lazyLiveData.
 */
package app.viewmodel

suspend fun PdfListViewModel.pdfQuestionsCoroutine() = mService.pdfList()
