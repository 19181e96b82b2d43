package app.json

import com.google.gson.Gson

/** Gson behind one shared instance; used for the saved practice progress. */
class JsonUtils private constructor() {

    /**
     * One Gson serves every caller. Gson instances are thread-safe, so sharing it needs no
     * locking.
     */
    private val gson = Gson()

    fun toJson(obj: Any?): String = gson.toJson(obj)

    /** null when [json] is empty or cannot be parsed as [clazz]. */
    fun <T> fromJson(clazz: Class<T>, json: String?): T? = try {
        // A null or empty json gives null from Gson itself; parse errors are caught below.
        gson.fromJson(json, clazz)
    } catch (e: Exception) {
        null
    }

    companion object {
        private val instance = JsonUtils()

        @JvmStatic
        fun getInstance() = instance
    }
}
