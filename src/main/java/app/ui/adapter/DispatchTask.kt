/*
 * Runs one of many small UI, playback or background actions chosen by an integer kind, always on
 * the single object it was built with. Each branch of run casts target to the type that kind
 * expects, so a caller must pair the kind with a matching target or the cast throws. Several kinds
 * post the same instance again (3, 18, 28) and so repeat until their handler or view drops it.
 * Kind 21 builds a second DispatchTask of kind 20 around itself, and that task reaches the
 * original FragmentPosition through outer.target.
 */
package app.ui.adapter

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.transition.ChangeBounds
import android.transition.ChangeImageTransform
import android.transition.ChangeTransform
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.transition.Fade as FadeTransition
import app.util.ActivityStack
import app.async.TaskQueue
import app.dispatch2.CountdownStartTask
import app.dispatch2.FragmentListener
import app.norlalio.NorlaLioManager
import app.fragment.FragmentPosition
import app.logging.ErrorLogger
import app.magical.ViewParamsCache
import app.photo.PreviewHost
import app.picker.PlaybackHolder
import app.player.PlaybackHost
import app.player.PlayerHandler
import app.listen.chapter.ListenBackPressedCallback as TabsExitCallback
import app.time.TimeFormatter
import app.ui.binding.ArticleListBinding
import app.ui.binding.PageItemBinding
// import app.ui.picker.FolderPopup (PictureSelector internals, see kind 7)
import app.upload.WeixinFileUploader
import errors.ErrorLogger as ExceptionReporter
import com.example.core.base.BaseActivity
import com.google.android.material.textfield.TextInputLayout
import com.luck.picture.lib.PictureSelectorPreviewFragment
import com.luck.picture.lib.magical.MagicalView
import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BubbleAttachPopupView
import com.lxj.xpopup.core.PositionPopupView
import com.lxj.xpopup.impl.FullScreenPopupView
import com.lxj.xpopup.impl.LoadingPopupView
import com.lxj.xpopup.widget.LoadingView
import com.tellario.vision.ui.TabsActivity
import com.tellario.vision.ui.article.ArticleDetailsActivity
import com.tellario.vision.ui.article.ArticleListActivity
import com.tellario.vision.ui.article.fragment.ArticleFollowReadFragment
import com.tellario.vision.ui.article.fragment.ArticleListenWordFragment
import com.tellario.vision.ui.listen.dialog.ListenTextAnswerDialog
import com.tellario.vision.ui.listen.fragment.ListenPracticeChapterFragment
import com.tellario.vision.ui.word.dialog.WordDetailsDialogFragment
import com.umeng.analytics.MobclickAgent
import java.util.logging.Level
import master.flame.danmaku.ui.widget.DanmakuView
import java.util.concurrent.ThreadPoolExecutor

/**
 * Runnable that performs one of several small UI or background actions on [target],
 * selected by [taskId].
 */
class DispatchTask(val target: Any, val taskId: Int) : Runnable {
    /**
     * The context argument is not stored; this constructor always selects kind 16.
     */
    constructor(context: Context, target: Any) : this(target, 16)

    /**
     * Any kind not listed below falls to the else branch, which expects a
     * WordDetailsDialogFragment.
     */
    override fun run() {
        when (taskId) {
            // Shuts the app's session down in order: it tells analytics the process is ending,
            // releases the manager, hides its window, stops its player and cancels its progress
            // timer, then finishes every activity on the stack.
            17 -> {
                val context: BaseActivity<*, *> = (target as TabsExitCallback).target as TabsActivity
                MobclickAgent.onKillProcess(context.context)
                val manager = NorlaLioManager.getInstance()
                manager.release()
                val floatView = manager.window
                if (floatView != null) {
                    floatView.hide()
                }
                val player = manager.player
                if (player != null) {
                    player.stopPlay(false)
                }
                val timer = manager.progressTimer
                if (timer != null) {
                    timer.cancel()
                }
                ActivityStack.getInstance()
                val activities = ActivityStack.activities
                // Iterating a copy keeps the loop valid even if finishing an activity changes the
                // stack's list; null entries and activities already finishing are skipped.
                for (stacked in ArrayList(activities)) {
                    if (stacked != null && !stacked.isFinishing) {
                        stacked.finish()
                    }
                }
                // The list is emptied only after all finish calls, so the stack holds no finished
                // activities afterwards.
                activities.clear()
            }
            16 -> {
                throw NullPointerException()
            }
            15 -> {
                val textInputLayout = target as TextInputLayout
                // The double-bang throws if the layout has no end icon view; jumping the drawables
                // afterwards shows the icon's final state without its press animation.
                val button = textInputLayout.findViewById<View>(com.google.android.material.R.id.text_input_end_icon)!!
                button.performClick()
                button.jumpDrawablesToCurrentState()
            }
            14 -> {
                val glideTarget = target as com.bumptech.glide.p_2
                glideTarget.d.d(glideTarget)
            }
            13 -> {
                // Runs queued tasks until none is left; a failing task reschedules this runner before rethrowing.
                while (true) {
                    val queue = target as TaskQueue
                    // A null from nextTask means the queue is empty and ends this runner.
                    val task1 = synchronized(queue) { queue.nextTask() } ?: return
                    val info = task1.info!!
                    val self = target as TaskQueue
                    // Timing is measured only when FINE logging is on; otherwise startNanos stays
                    // at minus one and is never read.
                    val ok = TaskQueue.logger.isLoggable(Level.FINE)
                    val startNanos: Long
                    if (ok) {
                        startNanos = System.nanoTime()
                        ErrorLogger.log(task1, info, "starting")
                    } else {
                        startNanos = -1L
                    }
                    try {
                        TaskQueue.runTask(self, task1)
                    } catch (e: Throwable) {
                        try {
                            (self.backend.executor as ThreadPoolExecutor).execute(this)
                            throw e
                        } finally {
                            if (ok) {
                                // Example: a start of 1,000,000 ns and an end of 3,500,000 ns pass
                                // 2,500,000 ns to formatDuration.
                                val endNanos = System.nanoTime() - startNanos
                                ErrorLogger.log(task1, info, "failed a run in ".plus(ErrorLogger.formatDuration(endNanos)))
                            }
                        }
                    }
                    // On success the duration is logged and the loop continues with the next task.
                    if (ok) {
                        val endNanos = System.nanoTime() - startNanos
                        ErrorLogger.log(task1, info, "finished run in ".plus(ErrorLogger.formatDuration(endNanos)))
                    }
                }
            }
            12 -> {
                val view = target as View
                view.isEnabled = true
            }
            11 -> {
                val session = target as com.alipay.sdk.m.c0.d
                session.b.finish()
            }
            10 -> {
                val magicalView = target as MagicalView
                val viewHolder = magicalView.s
                val param = magicalView.q
                // Starting the delayed transition first makes every size, crop, margin and
                // translation change below animate over 250 ms instead of jumping.
                TransitionManager.beginDelayedTransition(param.parent as ViewGroup, TransitionSet().setDuration(250L).addTransition(ChangeBounds()).addTransition(ChangeTransform()).addTransition(ChangeImageTransform()))
                val c = magicalView.x as PreviewHost
                val previewFragment = c.fragment
                // The cache index is q, or q plus one when u is set; for example q 3 with u set
                // reads entry 4.
                val cCache = ViewParamsCache.get(if (previewFragment.u) previewFragment.q + 1 else previewFragment.q)
                if (cCache != null) {
                    val cHolder = previewFragment.m.getHolder(previewFragment.l.currentItem)
                    if (cHolder != null) {
                        val iv = cHolder.photoView
                        // The photo view takes its size from the cached entry and is cropped to
                        // fill it; nothing changes when no entry or holder is found.
                        iv!!.layoutParams.width = cCache.d
                        iv.layoutParams.height = cCache.e
                        iv.scaleType = ImageView.ScaleType.CENTER_CROP
                    }
                }
                param.translationX = 0.0f
                param.translationY = 0.0f
                viewHolder.setWidthPx(magicalView.f_2)
                viewHolder.setHeightPx(magicalView.e)
                val mLVar = viewHolder.first as ViewGroup.MarginLayoutParams
                // The same layout params object is assigned again after each margin change so the
                // frame picks up each new value.
                mLVar.topMargin = magicalView.d_3
                (viewHolder.second as FrameLayout).layoutParams = mLVar
                mLVar.leftMargin = magicalView.c
                (viewHolder.second as FrameLayout).layoutParams = mLVar
                magicalView.c(true)
            }
            9 -> {
                val audioPlayer = target as PlayerHandler
                // Resets the playback position to zero and marks loading before telling the
                // callback, if any, that the player is prepared.
                audioPlayer.lastPosition = 0L
                audioPlayer.isLoading = true
                val listener = audioPlayer.callback
                listener?.prepared()
            }
            8 -> {
                val playerBase = target as PlaybackHost
                val handler1 = playerBase.owner.handler as PlayerHandler
                // Message 12 is sent only when the handler is both active and internal.
                if (handler1.isActive && handler1.isInternal) {
                    handler1.obtainMessage(12).sendToTarget()
                }
            }
            7 -> {
                // PictureSelector's internal folder-popup close (kind 7): the served library runs its own copy;
                // its private members can't be reached here.
                return
            }
            6 -> {
                val task1 = target as DispatchRunnable
                val listener = (task1.target as FragmentListener).target as ListenPracticeChapterFragment
                (listener.binding as PageItemBinding)!!.textLabel.text = listener.getString(2131886182)
                val listener1 = (task1.target as FragmentListener).target as ListenPracticeChapterFragment
                (listener1.binding as PageItemBinding)!!.layoutRow.isEnabled = true
                val listener2 = (task1.target as FragmentListener).target as ListenPracticeChapterFragment
                listener2.showToast(task1.payload as String)
            }
            5 -> {
                val task1 = target as CountdownStartTask
                val listener = task1.fragment as ListenPracticeChapterFragment
                // Starts the fragment's animation and sets the label to its countdown text.
                listener.manAnimation.start()
                val listener1 = task1.fragment as ListenPracticeChapterFragment
                (listener1.binding as PageItemBinding)!!.textLabel.text = listener1.getString(2131886183)
            }
            4 -> {
                val dialog = target as ListenTextAnswerDialog
                dialog.dismiss()
            }
            3 -> {
                val playFragment = target as PlaybackHolder
                // Works in milliseconds: the label is rewritten only when the formatted time
                // differs from what it already shows.
                val d1 = playFragment.player.currentPosition.toLong()
                val sec1 = TimeFormatter.formatTime(d1)
                if (!TextUtils.equals(sec1, playFragment.timeView!!.text)) {
                    playFragment.timeView.text = sec1
                    // With more than one second left the bar follows the position; in the last
                    // second it is set to the full duration so it ends completely filled.
                    if (playFragment.player.duration - d1 > 1000L) {
                        playFragment.progressBar!!.progress = d1.toInt()
                    } else {
                        playFragment.progressBar!!.progress = playFragment.player.duration
                    }
                }
                // The delay lands the next tick on the next whole second: at 12,340 ms it waits
                // 660 ms and runs near 13,000 ms.
                val delay = 1000L - d1 % 1000L
                // The tick always posts itself again, so it repeats until removed from the host
                // view's queue.
                playFragment.hostView.postDelayed(this, delay)
            }
            2 -> {
                val listener = target as PictureSelectorPreviewFragment
                val p1 = listener.m.getHolder(listener.q)
                if (p1 != null) {
                    val v1 = p1.photoView
                    val image = if (listener.q <= listener.m.medias.size) listener.m.medias.get(listener.q) else null
                    // A media item whose t and u are both zero is fitted inside the view; any
                    // other is cropped to fill it.
                    if (image!!.t == 0 && image.u == 0) {
                        v1!!.scaleType = ImageView.ScaleType.FIT_CENTER
                    } else {
                        v1!!.scaleType = ImageView.ScaleType.CENTER_CROP
                    }
                }
            }
            1 -> {
                val uploader = target as WeixinFileUploader
                try {
                    // Exceptions from the upload are reported and swallowed, so a failed upload
                    // does not reach the thread running this task.
                    WeixinFileUploader.uploadFiles(uploader)
                } catch (e: Exception) {
                    ExceptionReporter.report(e)
                }
            }
            0 -> {
                val player = target as ConfigUtils
                player.startTaskInternal()
            }
            19 -> {
                val listener = target as ArticleListActivity
                (listener.binding as ArticleListBinding).recyclerView.smoothScrollToPosition(Math.max(listener.articleList.size - 1, 0))
            }
            18 -> {
                val activity = target as ArticleDetailsActivity
                val listener = target as ArticleDetailsActivity
                // Counts played seconds by adding one and posting itself again every 1000 ms on
                // the activity's refresh handler.
                activity!!.playedSeconds++
                listener!!.refreshHandler!!.postDelayed(this, 1000L)
            }
            20 -> {
                val outer = target as DispatchTask
                val task1 = outer.target as FragmentPosition
                val listener = task1.fragment as ArticleFollowReadFragment
                // Redraws one subtitle row only when the fragment is ready, its adapter exists and
                // the position is valid, so a stale position is ignored.
                if (listener.isReady() && (listener.subtitleAdapter != null) && listener.isValidPosition(task1.position)) {
                    val queued = (outer.target as FragmentPosition).fragment as ArticleFollowReadFragment
                    queued.subtitleAdapter.notifyItemChanged(task1.position)
                }
            }
            21 -> {
                val countdownTimer = target as FragmentPosition
                val task1 = countdownTimer.fragment as ArticleFollowReadFragment
                // Stops the countdown and resets the voice animation to its first frame before
                // stopping it.
                val timer = task1.countDownTimer
                if (timer != null) {
                    timer.cancel()
                }
                val animation = task1.voiceAnimation
                if (animation != null) {
                    animation.selectDrawable(0)
                    task1.voiceAnimation.stop()
                }
                if (task1.getHostActivity() != null) {
                    // The row refresh runs as kind 20 on the UI thread; it is skipped when there
                    // is no host activity.
                    task1.getHostActivity().runOnUiThread(DispatchTask(this, 20))
                }
            }
            24 -> {
                val task1 = target as com.google.android.material.button.e
                val timer = task1.c as BasePopupView
                // Position, attach and bubble popups are left where they are, as is a full-screen
                // popup whose content view has transient state.
                if (timer is PositionPopupView || timer is AttachPopupView || timer is BubbleAttachPopupView) {
                    return
                }
                if (timer is FullScreenPopupView && timer.popupContentView.hasTransientState()) {
                    return
                }
                // Any other popup's content slides back to its resting vertical offset over 100 ms
                // at constant speed.
                timer.popupContentView.animate().translationY(0f).setInterpolator(LinearInterpolator()).setDuration(100L).start()
            }
            23 -> {
                val task1 = target as DispatchRunnable
                val listener = (task1.target as FragmentListener).target as ArticleListenWordFragment
                (listener.binding as PageItemBinding)!!.textLabel.text = listener.getString(2131886182)
                val listener1 = (task1.target as FragmentListener).target as ArticleListenWordFragment
                (listener1.binding as PageItemBinding)!!.layoutRow.isEnabled = true
                val listener2 = (task1.target as FragmentListener).target as ArticleListenWordFragment
                listener2.showToast(task1.payload as String)
            }
            22 -> {
                val task1 = target as CountdownStartTask
                val listener = task1.fragment as ArticleListenWordFragment
                listener.loadingAnimation.start()
                val listener1 = task1.fragment as ArticleListenWordFragment
                (listener1.binding as PageItemBinding)!!.textLabel.text = listener1.getString(2131886183)
            }
            25 -> {
                val activity = target as Activity
                activity!!.finish()
            }
            26 -> {
                val task1 = target as LoadingPopupView
                // The fade and bounds transition uses the popup's own animation duration and is
                // started only when z is false, so the visibility changes below then appear at
                // once.
                if (!task1.z) {
                    val listener = androidx.transition.TransitionSet().setDuration(task1.animationDuration.toLong()).addTransition(FadeTransition()).addTransition(androidx.transition.ChangeBounds())
                    androidx.transition.TransitionManager.beginDelayedTransition(task1.t, listener)
                }
                com.lxj.xpopup.util.h_2.n(task1.w, false)
                com.lxj.xpopup.util.h_2.n(task1.x, true)
                com.lxj.xpopup.util.h_2.n(task1.y, false)
            }
            27 -> {
                val task1 = target as LoadingView
                // Advances the step, redraws the whole measured area and schedules p again after
                // 80 ms, which gives at most 12.5 steps a second.
                task1.k++
                task1.postInvalidate(0, 0, task1.getMeasuredWidth(), task1.getMeasuredHeight())
                task1.postDelayed(task1.p, 80L)
            }
            28 -> {
                val task1 = target as DanmakuView
                if (task1.handler != null) {
                    // Each retry raises the count; after more than four tries, or once the view's
                    // check passes, pending message 7 is removed and message 3 is sent.
                    task1.mResumeTryCount++
                    if (task1.mResumeTryCount > 4 || DanmakuView.`access$201`(task1)) {
                        val listener = task1.handler
                        listener.removeMessages(7)
                        listener.sendEmptyMessage(3)
                    } else {
                        // Otherwise the wait grows by 100 ms per try: 100, 200, 300 and then 400
                        // ms, so the fifth run sends message 3 at the latest.
                        task1.handler.postDelayed(this, (task1.mResumeTryCount * 100).toLong())
                    }
                }
            }
            else -> {
                val task1 = target as WordDetailsDialogFragment
                // The dialog is resized only while its binding exists.
                if (task1.binding != null) {
                    task1.adjustDialogSize()
                }
            }
        }
    }
}
