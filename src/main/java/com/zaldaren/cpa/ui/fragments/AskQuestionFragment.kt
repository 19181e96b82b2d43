/*
 * Lists question items from AskQuestionViewModel in a RecyclerView and shows an empty-state panel
 * instead when the list is empty. onCreateView reads the modelType and isNot arguments. onResume
 * then asks for data once per view, either by modelType or by the current user id and isNot. The
 * loadingLiveData observer switches the list and empty views and pushes the list into the adapter.
 * Tapping a row opens AskQuestionInfoActivity with that item as the "clickBean" extra.
 */
package com.zaldaren.cpa.ui.fragments

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CardListBinding
import app.ui.binding.CardPairBinding
import app.viewmodel.AskQuestionViewModel as StatusViewModel2
import analysis.ui.LiveDataObserver
import com.zaldaren.cpa.R
import com.zaldaren.cpa.base.BaseVmFragment
import com.zaldaren.cpa.network.req.AnswerQuestionAddReq
import com.zaldaren.cpa.ui.page.AskQuestionInfoActivity
import androidx.viewbinding.ViewBindings
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

class AskQuestionFragment : BaseVmFragment<StatusViewModel2>() {
    var modelType: String? = null
    var isNot: String? = null
    /**
     * Stops repeat requests on every resume. It is reset in onDestroyView, so a recreated view
     * fetches again.
     */
    var isDataRequested = false
    val textColorLazy = lazy {
        requireContext().getColor(R.color.c_141623)
    }
    internal val adapterLazy = lazy {
        AskQuestionAdapter(this)
    }
    /**
     * Inflates the layout and binds views by hand on first access. If a required ID is missing it
     * throws NullPointerException naming that resource. Because the value is lazy, one fragment
     * instance keeps the same root across later onCreateView calls.
     */
    val bindingLazy = lazy {
        val view = layoutInflater.inflate(R.layout.fragment_ask_question, null, false)
        val emptyView = ViewBindings.findChildViewById<View>(view, R.id.myEmptyview)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.myEmptyview))
        val emptyLayout = emptyView as ConstraintLayout
        val contentView = ViewBindings.findChildViewById<View>(emptyView, R.id.content) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + emptyView.resources.getResourceName(R.id.content))
        // The icon is looked up only to check that it exists; the result is discarded.
        ViewBindings.findChildViewById<View>(emptyView, R.id.icon) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + emptyView.resources.getResourceName(R.id.icon))
        val cardHeader = CardPairBinding(emptyLayout, emptyLayout, contentView)
        val recyclerView = ViewBindings.findChildViewById<View>(view, R.id.rv_ask) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.rv_ask))
        CardListBinding(view as LinearLayout, cardHeader, recyclerView)
    }
    val binding
        get() = bindingLazy.value

    override fun initData() {}

    override fun initLister() {
        mViewModel.loadingLiveData.observe(viewLifecycleOwner, LiveDataObserver(1) { value ->
            val list = value as ArrayList<AnswerQuestionAddReq>
            // Exactly one of the list and the empty panel is visible. setList runs in both cases,
            // so an empty result also clears old rows.
            if (list.size == 0) {
                binding.itemList.visibility = View.GONE
                binding.cardHeader.detailLayout.visibility = View.VISIBLE
            } else {
                binding.itemList.visibility = View.VISIBLE
                binding.cardHeader.detailLayout.visibility = View.GONE
            }
            adapterLazy.value.setList(list)
        })
    }
    override fun initView(rootView: View) {

        // The empty-state title depends on isNot being exactly "1". Null or any other value picks
        // the second text.
        if (isNot == "1") {
            binding.cardHeader.titleText.setText("暂无提问")
        } else {
            binding.cardHeader.titleText.setText("暂无已回答")
        }

        binding.itemList.apply {
            adapter = adapterLazy.value.apply {
                setOnItemClickListener(object : OnItemClickListener {
                    override fun onItemClick(
                        adapter: BaseQuickAdapter<*, *>,
                        view: View,
                        position: Int
                    ) {
                        // Reads the adapter's current data at click time so the position matches
                        // the list last passed to setList.
                        val list = adapterLazy.value.data
                        val clickBean = list[position]
                        val intent = Intent(activity, AskQuestionInfoActivity::class.java);
                        intent.putExtra("clickBean", clickBean);
                        startActivity(intent);
                    }
                })
            }
            // Adds 16dp on the left and below each row.
            addItemDecoration(SpacingDecoration())
        }
    }

    override fun layoutId() = R.layout.fragment_ask_question

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Both arguments are null when the fragment was created without arguments. With null
        // modelType, onResume takes the user-id branch.
        modelType = arguments?.getString(ARG_MODEL_TYPE);
        isNot = arguments?.getString(ARG_IS_NOT)
        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        isDataRequested = false
    }

    override fun onResume() {
        super.onResume()
        // Hidden fragments don't fetch. onHiddenChanged is not overridden, so showing a hidden
        // fragment fetches only at its next onResume.
        if (!isDataRequested && !isHidden) {
            // TextUtils.isEmpty treats both null and "" as empty, so both of them take the user-id
            // request.
            if (!TextUtils.isEmpty(modelType)) {
                mViewModel.launchRequest2(modelType);
            } else {
                mViewModel.launchRequest2(userId = util.ViewBindings.getUserInfo().userId, isNot = isNot);
            }

            // The flag is set right after launching, whatever the outcome. A failed request is not
            // retried until the view is recreated.
            isDataRequested = true
        }
    }


    companion object Factory {
        const val ARG_MODEL_TYPE = "modelType";
        const val ARG_IS_NOT = "isNot";


        /**
         * Both values are stored even when null, and they are read back in onCreateView.
         */
        fun newInstance(modelType: String? = null, isNot: String? = null) = AskQuestionFragment().apply {
            val mArgs = Bundle();
            mArgs.putString(ARG_MODEL_TYPE, modelType);
            mArgs.putString(ARG_IS_NOT, isNot);
            arguments = mArgs
        }
    }
}
