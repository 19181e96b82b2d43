/*
 * Shows one drawable image in a scroll view, loaded with Glide in initView. The binding is created
 * lazily on first access, so onCreateView and initView share the same inflated views.
 */
package com.zaldaren.cpa.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.widget.NestedScrollView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import app.data.dpToPixels
import app.ui.binding.ScrollImageBinding
import com.zaldaren.cpa.R
import com.zaldaren.cpa.base.BaseFragment
import androidx.viewbinding.ViewBindings

class BaokaoStep2Fragment : BaseFragment() {
    val bindingLazy = lazy {
        val view = layoutInflater.inflate(R.layout.fragment_baokao_step2, null, false)
        // If the ivAn ID is missing, this throws NullPointerException naming that resource.
        val ivAn = ViewBindings.findChildViewById<ImageView>(view, R.id.ivAn)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ivAn))
        ScrollImageBinding(view as NestedScrollView, ivAn)
    }

    private val binding
        get() = bindingLazy.value

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun initView(rootView: View) {
        // Asks Glide for a 375dp-wide target with Target.SIZE_ORIGINAL height, so the decoded
        // height is not capped by the view's measured size. Passing this as Glide's scope ties the
        // load to the fragment's lifecycle.
        Glide.with(this).load(R.drawable.icon_gudie_baoming2).override(dpToPixels(375), Target.SIZE_ORIGINAL).into(binding.image)
    }

    override fun layoutId() = R.layout.fragment_baokao_step2


    override fun initLister() {

    }

    override fun initData() {
        // No data initialization needed for this layout
    }
}
