/*
 * Shows only the root view of SimpleRootBinding, and its initView does no setup.
 */
package com.zaldaren.cpa.ui.page

import android.os.Bundle
import android.view.View
import app.ui.binding.SimpleRootBinding
import com.zaldaren.cpa.base.BaseActivity

class MockTestActivity : BaseActivity() {
    private val binding by lazy { SimpleRootBinding.inflate(layoutInflater) }
    override fun layoutView(): View {
        return binding.root
    }

    override fun initView(savedInstanceState: Bundle?) {

    }
}
