/*
 * Shows a screen built from a RegisterMaterialsView. initView starts a LiwuCoroutine through the
 * view model with registerLiveData as its target, wires the skip and button clicks, and observes
 * that LiveData. Each response loads an image, binds two chat lists and starts their auto-scroll,
 * then starts a LiwuCountDownTimer.
 */
package com.zaldaren.cpa.ui.page

import analysis.ui.DanmuAdapter as ChatAdapter
import analysis.ui.ClickDispatcher
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import app.data.WeChatHelper
import app.data.dpToPixels
import app.listeners.ObserverDispatcher
import app.ui.click.IndexedClickListener
import app.viewmodel.LiwuCoroutine
import app.viewmodel.LiwuViewModel as RegisterViewModel
import com.zaldaren.cpa.network.resp.RegisterResponse
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target.SIZE_ORIGINAL
import com.zaldaren.cpa.base.BaseActivity
import com.zaldaren.cpa.ui.view.RegisterMaterialsView

class LiwuActivity : BaseActivity() {
    private val viewModel: RegisterViewModel by viewModels()
    val materialsView by lazy { RegisterMaterialsView(this) }
    val presenter by lazy { WeChatHelper(this) }

    override fun layoutView(): View = materialsView


    override fun initView(savedInstanceState: Bundle?) {
        viewModel.launch(LiwuCoroutine(viewModel, null), viewModel.registerLiveData, false)

        materialsView.skip.setOnClickListener(IndexedClickListener(this, 16))
        materialsView.button.setOnClickListener(ClickDispatcher(this, 15))

        // The observer is tied to this activity's lifecycle. Every emitted value is cast to
        // RegisterResponse, so any other type throws a ClassCastException.
        viewModel.registerLiveData.observe(this, ObserverDispatcher(5) {
            it as RegisterResponse
            Glide.with(this).load(it.img).override(dpToPixels(375), SIZE_ORIGINAL).into(materialsView.image.imageView)

            materialsView.image.chatList1.adapter = ChatAdapter(it.chats1)
            materialsView.image.chatList2.adapter = ChatAdapter(it.chats2)
            // Scrolling starts only after both adapters are set, so the lists have data to move
            // through.
            materialsView.image.chatList1.startAutoScroll()
            materialsView.image.chatList2.startAutoScroll()

            // A new timer is started on every emission, not once per screen.
            LiwuCountDownTimer(this).start()
        })
    }
}
