package util

import android.content.pm.PackageManager
import android.os.Build
import com.zaldaren.cpa.App

object AppUtils {

    /** Brand, model and Android version of this device, e.g. "Xiaomi M2012K11AC Android 12". */
    @JvmStatic
    fun getDeviceInfo(): String = "${Build.BRAND} ${Build.MODEL} Android ${Build.VERSION.RELEASE}"

    /** The install channel from the manifest meta-data "CHANNEL"; "" when there is none. */
    @JvmStatic
    fun getChannel(): String {
        val app = App.instance
        return try {
            // GET_META_DATA is required; without it metaData is null and the channel always reads
            // "".
            app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA)
                .metaData?.getString("CHANNEL") ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    }

    /** Where the app was installed from, reported to the server with the device id. */
    @JvmStatic
    fun getSource(): String = getChannel()
}
