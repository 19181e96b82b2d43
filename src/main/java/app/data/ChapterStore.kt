package app.data

import android.content.Context
import android.content.SharedPreferences

/**
 * A small key-value store on the SharedPreferences file [name] ("umeng" holds the privacy consent
 * flag "uminit"; "question_record" holds saved practice progress). Values are read back with the
 * type of the default that is passed in.
 */
class ChapterStore(context: Context?, name: String) {

    /**
     * A null context throws NullPointerException here, at construction.
     */
    private val prefs: SharedPreferences = context!!.getSharedPreferences(name, Context.MODE_PRIVATE)

    fun put(key: String, value: Any) {
        val editor = prefs.edit()
        // Values of any type other than these five are stored as their toString() text.
        when (value) {
            is String -> editor.putString(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            is Boolean -> editor.putBoolean(key, value)
            else -> editor.putString(key, value.toString())
        }
        // apply() writes to disk in the background; a read straight after already sees the new
        // value.
        editor.apply()
    }

    /** The stored value for [key], or [default] when absent; typed like [default]. */
    fun get(default: Any, key: String): Any = when (default) {
        is String -> prefs.getString(key, default) ?: default
        is Int -> prefs.getInt(key, default)
        is Long -> prefs.getLong(key, default)
        is Float -> prefs.getFloat(key, default)
        is Boolean -> prefs.getBoolean(key, default)
        else -> prefs.getString(key, default.toString()) ?: default
    }

    /**
     * Same as get. A key stored with a type other than [default]'s makes the prefs getter throw
     * ClassCastException.
     */
    fun read(default: Any, key: String): Any = get(default, key)

    fun getString(default: String, key: String): String = prefs.getString(key, default) ?: default

    fun putString(key: String, value: String) = put(key, value)

    fun remove(key: String) {
        prefs.edit().remove(key).apply()
    }

    /**
     * "Start over" on a chapter: drops the saved progress stored under [name] (the value of
     * "save_file_name_<subjectId>_<tag>_<chapterId>"), so the chapter opens fresh.
     */
    fun saveChapterName(name: String) = remove(name)

    /**
     * Like saveChapterName, this removes the key and stores nothing.
     */
    fun setLastChapterName(name: String) = remove(name)
}
