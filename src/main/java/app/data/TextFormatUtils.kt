/*
 * Builds display text for the app: HTML-styled progress and score strings, the fixed list of home
 * subject tiles, and a minutes-and-seconds label.
 */
package app.data

import android.text.Spanned
import androidx.core.text.HtmlCompat
import com.zaldaren.cpa.R
import com.zaldaren.cpa.bean.ModelBeanDto
import java.text.SimpleDateFormat

object TextFormatUtils {

    private val THREAD_SAFE_DATE_FORMAT by lazy {
        SimpleDateFormat("mm:ss.SSS")
    }

    private val MINUTE_SECOND_FORMAT by lazy {
        SimpleDateFormat("mm:ss")
    }

    // 构建答案进度
    fun buildAnswerProgress(
        answerCount: Int,
        questionCount: Int,
        questionType: String,
    ): Spanned {
        // The count color changes only on zero: 0 of 10 uses the first color and 3 of 10 the
        // second, shown as type, count, slash and total.
        val countColor = if (answerCount == 0) "#141623" else "#10CB7D"
        return HtmlCompat.fromHtml(
            "$questionType<font color=$countColor>$answerCount</font>/$questionCount 题", HtmlCompat.FROM_HTML_MODE_LEGACY
        )
    }

    // 构建得分文本
    fun buildScoreText(scoreType: String, score: Double): Spanned {
        // The score uses Double's default text, so 85.0 appears as 85.0分.
        return HtmlCompat.fromHtml(
            "$scoreType<font color='#FFA30C'>${score}分</font>",
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
    }

    @JvmStatic
    fun buildHomeModels(): ArrayList<ModelBeanDto> {
        // A new list is built on each call, so callers can change selFlag without affecting later
        // calls; only the first entry starts with selFlag 1.
        val data = ArrayList<ModelBeanDto>()

        val modelBeanDto1 = ModelBeanDto(
            "会计", 1014, R.mipmap.icon_home_accounting
        )
        modelBeanDto1.selFlag = 1
        data.add(modelBeanDto1)

        val modelBeanDto2 = ModelBeanDto(
            "审计", 1010, R.mipmap.icon_home_audit
        )
        data.add(modelBeanDto2)

        val modelBeanDto3 = ModelBeanDto(
            "经济法", 1012, R.mipmap.icon_home_economiclaw
        )
        data.add(modelBeanDto3)

        val modelBeanDto4 = ModelBeanDto(
            "税法", 1011, R.mipmap.icon_home_taxlaw
        )
        data.add(modelBeanDto4)

        val modelBeanDto5 = ModelBeanDto(
            "财管", 1013, R.mipmap.icon_home_management
        )
        data.add(modelBeanDto5)

        val modelBeanDto6 = ModelBeanDto(
            "战略", 1015, R.mipmap.icon_home_strategy
        )
        data.add(modelBeanDto6)

        return data
    }

    fun formatMinutesSeconds(totalSeconds: Long): String {
        // 取模运算（剩余时间）
        val minutes = (totalSeconds % 3600) / 60
        val seconds = totalSeconds % 60

        // 格式化
        return String.format("%02d'%02d\"", minutes, seconds)
    }

}
