package util

import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import com.zaldaren.cpa.bean.UserInfoBean

/**
 * The signed-in user, kept as JSON of [UserInfoBean] under "user" in the MMKV store "base"
 * (logging out writes "" there).
 */
object ViewBindings {

    /** The stored user, or an empty one when nothing is stored. */
    @JvmStatic
    fun getUserInfo(): UserInfoBean {
        val json = MMKV.mmkvWithID("base").decodeString("user")
        // "" is what logging out writes, so it reads as no user, the same as when nothing is
        // stored.
        if (json.isNullOrEmpty()) {
            return UserInfoBean()
        }
        return Gson().fromJson(json, UserInfoBean::class.java)
    }

    @JvmStatic
    fun saveUserInfo(userInfo: UserInfoBean) {
        // Replaces the whole stored user; no fields are merged.
        MMKV.mmkvWithID("base").encode("user", Gson().toJson(userInfo))
    }

    /** A stored user with a userId counts as signed in. */
    @JvmStatic
    fun isLoggedIn(): Boolean = getUserInfo().userId.isNotEmpty()
}
