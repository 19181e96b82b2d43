/*
 * Keeps one process-wide list of activities, each held at most once, so other code can find and
 * finish an open QuestionActivity. Callers add an activity when it starts and must remove it when
 * it ends, because the list holds strong references.
 */
package app.data

import android.app.Activity
import com.zaldaren.cpa.ui.page.QuestionActivity

class ActivityStack private constructor() {

    /**
     * Kept in insertion order, which decides which QuestionActivity is finished first.
     */
    private val activities = ArrayList<Activity>()

    companion object {
        @JvmField
        val instance: ActivityStack = SingletonHolder.INSTANCE

        @JvmStatic
        fun getInstance() = instance
    }
    private object SingletonHolder {
        val INSTANCE = ActivityStack()
    }

    fun addActivity(activity: Activity) {
        if (!activities.contains(activity)) {
            activities.add(activity)
        }
    }

    fun removeActivity(activity: Activity) {
        if (activities.contains(activity)) {
            activities.remove(activity)
        }
    }

    /**
     * 关闭第一个尚未结束的 QuestionActivity
     */
    fun finishQuestionActivity() {
        for (activity in activities) {
            // The class must match exactly, so subclasses of QuestionActivity are not finished
            // here.
            if (activity.javaClass == QuestionActivity::class.java
                && !activity.isFinishing
            ) {
                activity.finish()
                break
            }
        }
    }
}
