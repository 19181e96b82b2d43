/*
 * Shows one knowledge-point card that flips between a front and a back face and plays that card's
 * audio clip through a player the fragment owns. onCreateView reads the card from the arguments,
 * and initView and initData then use it, so onCreateView must run first. The play mode and speed
 * are stored on the parent activity (pageSize and pageScale) and are applied again in every
 * onResume. A click on the play button can also be triggered from onResume. The player and the
 * pending flip task are released in both onDestroyView and onDestroy, and any exception there is
 * ignored.
 */
package com.zaldaren.cpa.ui.fragments

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar

import app.dialog.DispatchClickListener
import app.data.setBackgroundWithRadius
import app.listeners.AnimationEndListener
import app.listeners.AnimationStartListener
import app.listeners.StenPlayerListener
import app.ui.binding.FragmentStenQuestionBinding
import app.ui.click.IndexedClickListener

import analysis.ui.ActivityClickListener
import analysis.ui.ClickDispatcher
import analysis.ui.ClickDispatcher2

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.zaldaren.cpa.R
import com.zaldaren.cpa.base.BaseFragment
import com.zaldaren.cpa.bean.KnowledgePointsBean
import com.zaldaren.cpa.ui.page.StenCardQuestionActivity

import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultAllocator
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util

import com.blankj.utilcode.util.SizeUtils

import tasks.FlipRunnable

class StenCardQuestionFragment() : BaseFragment() {

    private val delayMillis: Long = 100L
    /**
     * Runs on the main looper, so the delayed flip task runs on the UI thread.
     */
    private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }

    // 使用延迟初始化的方式获取父Activity
    val cardActivity: StenCardQuestionActivity by lazy {
        // This cast throws if the fragment is attached to any other activity.
        requireActivity() as StenCardQuestionActivity
    }

    // 延迟创建当前Fragment的player
    val player: SimpleExoPlayer by lazy {
        // 创建独立的player实例
        val context = requireActivity()
        val trackSelector = DefaultTrackSelector()

        // Buffer limits: playback waits for at least 2.5 s of media, the player tries to hold 15 s
        // and never more than 50 s, and memory is allocated in 64 KB segments. Because time
        // thresholds come before size thresholds, the player keeps loading until the minimum
        // duration is reached, even if memory is already full.
        SimpleExoPlayer.Builder(context, DefaultRenderersFactory(context)).setTrackSelector(trackSelector).setLoadControl(
            DefaultLoadControl.Builder().setAllocator(
                DefaultAllocator(true, 64 * 1024)).setBufferDurationsMs(
                15_000,
                50_000,
                2500,
                DefaultLoadControl.DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS).setPrioritizeTimeOverSizeThresholds(
                true
            ).build()).build()
    }
    val binding: FragmentStenQuestionBinding by lazy {
        FragmentStenQuestionBinding.inflate(layoutInflater)
    }
    var playbackPosition: Long = 0L // 保存播放位置
    var isAutoFlipping = false // 自动翻转状态标志
    lateinit var knowledgePoints: KnowledgePointsBean
    lateinit var flipRunnable: FlipRunnable
    lateinit var rightOutAnimator: AnimatorSet
    lateinit var leftInAnimator: AnimatorSet

    // 保存并暂停播放
    fun savePlaybackState() {
        try {
            // The position is recorded only while playing, so pausing twice does not overwrite the
            // first saved position.
            if(player.playWhenReady){
                playbackPosition = player.getCurrentPosition()
                player.playWhenReady = false
            }
        } catch (e: Exception) {
        }
    }

    // 更新播放模式的文字、图标和循环方式
    fun updatePlayModeUi(){
        // pageSize holds the play mode, not a page count. 1 means sequential with no repeat, 2
        // loops the clip (repeat all on a single source), and 3 plays to the end with no repeat.
        // Any other value falls back to sequential.
        val playCurrentCount = cardActivity.pageSize
        if (playCurrentCount == 1) {
            binding.tvMode.text = "顺序";
            player.repeatMode = 0;
            binding.ivLoop.setImageResource(R.mipmap.ic_shunxu)
        } else if (playCurrentCount == 2) {
            binding.tvMode.text = "循坏";
            player.repeatMode = 2;
            binding.ivLoop.setImageResource(R.mipmap.ic_xunhuan)
        } else if (playCurrentCount == 3) {
            binding.tvMode.text = "播完";
            binding.ivLoop.setImageResource(R.mipmap.ic_bowan)
            player.repeatMode = 0
        }else{
            binding.tvMode.text = "顺序";
            player.repeatMode = 0;
            binding.ivLoop.setImageResource(R.mipmap.ic_shunxu)
        }
    }
    fun updateSpeedUi() {
        try {
            // Exact float comparison: only 0.75, 1.0, 1.5 and 2.0 get their own icon. Any other
            // value, for example 1.25f, shows the 1.0x icon and text. The speed itself is applied
            // in onResume.
            val speed = cardActivity.pageScale
            if (speed == 1.0f){
                binding.ivBeisu.setImageResource(R.mipmap.ic_beisu_1)
                binding.tvSpeedTip.setText("倍速1.0x")
            }else if (speed == 1.5f){
                binding.ivBeisu.setImageResource(R.mipmap.ic_beisu_15)
                binding.tvSpeedTip.setText("倍速1.5x")
            }else if (speed == 2f){
                binding.ivBeisu.setImageResource(R.mipmap.ic_beisu_20)
                binding.tvSpeedTip.setText("倍速2.0x")
            }else if (speed == 0.75f){
                binding.ivBeisu.setImageResource(R.mipmap.icon_beisu_075)
                binding.tvSpeedTip.setText("倍速0.75x")
            }else{
                binding.ivBeisu.setImageResource(R.mipmap.ic_beisu_1)
                binding.tvSpeedTip.setText("倍速1.0x")
            }
        } catch (e: Exception) {
        }

    }

    override fun initData() {
        val url = knowledgePoints.audioAddress
        // With an empty address the player is never prepared and no listener is attached, so the
        // play controls have nothing to play.
        if (TextUtils.isEmpty(url)){
            showToast("音频为空")
            return
        }
        var dataSourceFactory: DefaultDataSourceFactory
        dataSourceFactory = DefaultDataSourceFactory(
            requireActivity(),
            Util.getUserAgent(context!!, context!!.getResources().getString(R.string.app_name))
        )

        val subLoadSource = ProgressiveMediaSource.Factory(
            dataSourceFactory,
            DefaultExtractorsFactory()
        ).createMediaSource(Uri.parse(url))

        player.prepare(subLoadSource)
        player.addListener(StenPlayerListener(this))
    }

    override fun initLister() {
        binding.mCardMainContainer.setOnClickListener(IndexedClickListener(this, 4))
        binding.zhishidian.setOnClickListener( ClickDispatcher(this, 6))
        binding.llLoop.setOnClickListener( DispatchClickListener(this, 6))
        binding.seekBar.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                // Progress is used as a position in milliseconds. Progress set from code (fromUser
                // false) does not seek, so code that moves the bar does not start a seek.
                if (fromUser){
                    player.seekTo(player.currentWindowIndex, progress.toLong())
                }
            }

            override fun onStartTrackingTouch(p0: SeekBar?) {
            }

            override fun onStopTrackingTouch(p0: SeekBar?) {
            }

        })
        binding.ivPlayAudio.setOnClickListener( ClickDispatcher2(this, 9))
        binding.llSpeed.setOnClickListener(ActivityClickListener(this, 3))
    }

    /**
     * 初始化View
     *
     * @param rootView
     */
    override fun initView(rootView: View) {
        // 初始化动画
        rightOutAnimator = AnimatorInflater.loadAnimator(requireActivity(), R.anim.anim_right_out) as AnimatorSet
        leftInAnimator = AnimatorInflater.loadAnimator(requireActivity(), R.anim.anim_left_in) as AnimatorSet

        // 添加动画监听器
        rightOutAnimator.addListener(AnimationStartListener(this))
        leftInAnimator.addListener(AnimationEndListener(this))

        // 设置相机距离
        val scale: Float = resources.displayMetrics.density * 16000
        // A larger camera distance makes the flip rotation look less distorted. For example, at
        // density 3.0 the distance is 48000.
        binding.cardFront.setCameraDistance(scale)
        binding.cardBack.setCameraDistance(scale)
        // 设置标题的背景
        binding.tvTitle.setBackgroundWithRadius("#FFF8F8F8", SizeUtils.dp2px(13f).toFloat())
        binding.tvTitle2.setBackgroundWithRadius("#FFF8F8F8", SizeUtils.dp2px(13f).toFloat())

        // 延时执行任务
        flipRunnable = FlipRunnable(this, 4)
        // The first flip starts 100 ms after the view is set up. onDestroy and onDestroyView
        // remove this task.
        handler.postDelayed(flipRunnable, delayMillis)

        // 设置上方文本
        binding.title.setText(knowledgePoints.title)
        // Both faces show the same title text.
        binding.tvTitle.setText(knowledgePoints.secondaryTitle + " " + knowledgePoints.indextTip)
        binding.tvTitle2.setText(knowledgePoints.secondaryTitle + " " + knowledgePoints.indextTip)
        binding.complexTitle.setText(knowledgePoints.complexTitle)
        binding.content.setText(Html.fromHtml(knowledgePoints.content))
        binding.questionCount.setText("共 " + knowledgePoints.questionCount + " 题")
    }

    override fun layoutId(): Int {
        return R.layout.fragment_sten_question
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The non-null assertion throws if the arguments or the card are missing. The binding is
        // inflated without the container, and its root is returned in place of layoutId's layout.
        knowledgePoints = arguments?.getParcelable("mKnowledgePointsBean")!!
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // The player is lazy, so if no code has used it yet, this line creates it just before
            // it is released.
            playbackPosition = player.getCurrentPosition()
            // 停止并清理播放器
            player.release()
            handler.removeCallbacks(flipRunnable)
        } catch (e: Exception) {
        }
    }

    // 在Fragment销毁时释放资源
    override fun onDestroyView() {
        super.onDestroyView()
        try {
            // 停止并清理播放器
            player.release()
            handler.removeCallbacks(flipRunnable)
        } catch (e: Exception) {
        }
    }


    // 恢复播放模式和倍速设置
    override fun onResume() {
        super.onResume()
        // The current page is read from the activity's pager.
        val index = cardActivity.binding.vpCardQuestion.currentItem
        updatePlayModeUi()
        updateSpeedUi()
        try {
            player.setPlaybackParameters(PlaybackParameters(cardActivity.pageScale))
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        // 不在第一页时
        if(index!=0){
            if(cardActivity.pageSize==1){ // 顺序播放
                if(cardActivity.userScrolling){
                    binding.ivPlayAudio.performClick()
                }
            }
        }
    }
}
