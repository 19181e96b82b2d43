/*
 * Each call to invoke builds a new CityPhoneAdapter over the beans list of the CityPhoneCodeDlg it
 * holds, as a zero-argument function.
 */
package app.dialog

import com.zaldaren.cpa.ui.dialog.CityPhoneCodeDlg
import kotlin.jvm.internal.Lambda

class CityPhoneAdapterProvider(@JvmField val dialog: CityPhoneCodeDlg) : Lambda<Any>(0), Function0<Any> {

    override operator fun invoke(): Any {
        val beans = dialog.beans
        val cityPhoneAdapter = CityPhoneAdapter(beans)
        return cityPhoneAdapter
    }
}
