/*
 * Lets the user edit their nickname and submit it through the view model. A text watcher keeps the
 * toolbar's right action disabled and dimmed while the input is empty. Tapping the action copies
 * the input into nickname, rejects it if any special character appears, then rejects lengths
 * outside 2–10, and only otherwise sends an UpdateUserReq. The result arrives through the
 * userLiveData observer registered in initLister.
 */
package com.zaldaren.cpa.ui.page

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.View
import app.data.setOnClick
import app.ui.binding.NicknameModifyBinding
import app.viewmodel.UserModifyViewModel as NicknameModifyViewModel
import app.ui.handlers.SimpleTextWatcher
import com.zaldaren.cpa.R
import com.zaldaren.cpa.base.ActivityResultObserver
import com.zaldaren.cpa.base.BaseVmActivity
import com.zaldaren.cpa.base.ErrorResultBean
import com.zaldaren.cpa.network.resp.UpdateUserReq
import java.util.regex.Pattern

class NicknameModifyActivity : BaseVmActivity<NicknameModifyViewModel>() {
    companion object { const val defaultCode = 0 }
    @JvmField var nickname: String = ""
    val viewBinding: NicknameModifyBinding by lazy {
        NicknameModifyBinding.bind(
            layoutInflater.inflate(
                R.layout.activity_nickname_modify,
                null,
                false
            )
        )
    }

    override fun errorData(errorBean: ErrorResultBean?) {
        super.errorData(errorBean)

    }

    override fun layoutView(): View {
        return viewBinding.root
    }

    override fun initLister() {
        // Registered before any click can trigger fetchUpdateUser, so the update result has a
        // listener by the time it is posted.
        mViewModel.userLiveData.observe(this, ActivityResultObserver(this, 4))
        viewBinding.apply {
            shInputNickName.addTextChangedListener(object : SimpleTextWatcher() {
                override fun afterTextChanged(editable: Editable) {
                    // Only an empty field disables the action. A field of just spaces enables it,
                    // but the pattern below then rejects it, so " " gives the special-character
                    // toast.
                    val isEmpty = TextUtils.isEmpty(editable)
                    niknameModifytoolbar.toolbarRight.apply {
                        setTextColor(getColor(if (isEmpty) R.color.c_80FFA30C else R.color.c_00cccf))
                        isEnabled = !isEmpty

                    }
                }
            })
            niknameModifytoolbar.toolbarRight.setOnClick {
                nickname = shInputNickName.text.toString()
                // The character class covers ASCII and full-width punctuation plus space and
                // underscore, with newline, carriage return and tab as alternatives. find()
                // rejects on the first match anywhere in the string.
                val pat = Pattern.compile("[ _`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]|\n|\r|\t")

                val m = pat.matcher(nickname)
                if (m.find()) {
                    showToast(getString(R.string.specialchar))
                } else {
                    // Length counts UTF-16 chars, so "张三" (2) passes while a single letter fails.
                    if (nickname.length < 2 || nickname.length > 10) {
                        showToast("昵称长度2-10个字符")
                    } else {
                        mViewModel.fetchUpdateUser(UpdateUserReq().apply {
                            this.nickName = nickname

                        })
                    }


                }
            }
        }


    }

    override fun initView(savedInstanceState: Bundle?) {
        viewBinding.apply {
            niknameModifytoolbar.llToobarBack.setOnClick { onBackPressed() }

        }


    }


}
