/*
 * Suspending WeChatHelper extension whose whole body is one addTutor call.
 */
package analysis.ui

import app.data.WeChatHelper

suspend fun WeChatHelper.AnalysisBindCoroutine() {
    addTutor()
}
