package app.viewmodel

import com.zaldaren.cpa.R
import com.zaldaren.cpa.bean.ModelBeanDto
import kotlin.jvm.internal.Ref

// Picks the home icon for a subject name and adds the entry to the list;
// unknown names keep the previously chosen icon.
class ModelBeanCollector(
    private val iconHolder: Ref.IntRef,
    private val modelList: ArrayList<ModelBeanDto>
) : (String, Int) -> Unit {
    override fun invoke(s: String, i: Int) {
        // Only these three names set the icon. Any other name reuses the icon already in the
        // shared iconHolder.
        when (s) {
            "中级经济法" -> {
                iconHolder.element = R.mipmap.icon_home_economiclaw
            }
            "中级财务管理" -> {
                iconHolder.element = R.mipmap.icon_home_management
            }
            "中级会计实务" -> {
                iconHolder.element = R.mipmap.icon_home_accounting

            }

        }
        // This is built after the icon choice, so the entry takes the icon just set or the one
        // left over.
        val modelBeanDto = ModelBeanDto(
            s,
            i,
            iconHolder.element
        )
        modelList.add(modelBeanDto)
    }

}
