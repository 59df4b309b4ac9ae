package app.article.dialog

import app.shape.Measurable
import app.shape.Normalizer
import app.shape.Ratio
import app.shape.Scaler
import app.loading.LoadingView
import app.http.CallFactory
import app.http.FragmentCallback
import app.http.HttpCall
import app.rx.ErrorMapper
import app.rx.ResponseConsumer
import app.async.CallableTask
import app.callback.PermissionHelper
import app.download.DownloadUtil
import app.network.ErrorMessageMapper
import app.share.poster.PosterTask
import app.share2.ViewPagerTouchUtil
import app.share2.WeChatShareHelper
import toast.ToastUtils
import app.ui.adapter.TaggedDispatcher
import app.ui.binding.ArcProgressBinding
import app.ui.binding.ArticleListBinding
import app.ui.binding.TabPagerBinding3
import app.util.StringUtil2
import app.listener.ItemSelectedListener
import app.observable.ObservableTask
import progress.ProgressHelper
import webview.bridge.ScrubSession
import com.example.core.base.BaseActivity
import com.example.core.base.BaseDialogFragment
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.internal.af
import app.gson.ConstructorConstructor
import com.google.gson.internal.ObjectConstructor
import com.tellario.vision.AppApplication
import com.tellario.vision.R
import com.tellario.vision.databean.ArticleLevelBean
import com.tellario.vision.databean.WordClassifyBean
import com.tellario.vision.ui.article.ArticleListActivity
import com.tellario.vision.ui.article.ArticleSpeakClassmateUserActivity
import com.tellario.vision.ui.article.dialog.ArticleAnalysisNoteDialog
import com.tellario.vision.ui.article.dialog.ArticleNoteEditDialog
import com.tellario.vision.ui.fragment.WordsFragment
import com.tellario.vision.ui.word.WordBookSearchActivity
import com.tellario.vision.ui.word.WordListActivity
import com.tellario.vision.ui.word.WordReviewActivity
import android.graphics.RectF
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.core.os.CancellationSignal
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.fragment.app.OperationCanceller
import androidx.webkit.JavaScriptReplyProxy
import androidx.webkit.WebMessageCompat
import androidx.webkit.WebViewCompat
import java.io.File
import java.lang.reflect.Constructor
import kotlin.math.min

// Shared callback; `kind` selects which behaviour is applied to `target`.
class DelegatingCallback(@JvmField val target: Any, @JvmField val kind: Int) :
    OnApplyWindowInsetsListener, ErrorMapper, CallFactory, Normalizer,
    Scaler, af, ObjectConstructor<Any>, ItemSelectedListener,
    AccessibilityViewCommand, ResponseConsumer<Any>,
    WebViewCompat.WebMessageListener, CancellationSignal.OnCancelListener {

    /**
     * Receives an error as a Throwable. A Z4.d is unpacked and each of its contained throwables is
     * logged by kind. Any other throwable is printed and passed to ErrorMessageMapper. The call
     * throws ClassCastException if target is not an AppApplication or p0 is not a Throwable.
     */
    override fun accept(p0: Any) {
        val app = target as AppApplication
        val exception = p0 as Throwable
        if (exception is Z4.d) {
            // Each element of b is cast to Throwable before use. Every element gets a stack trace,
            // but only JSON syntax, IO and class-cast failures also get a tagged RxError log line.
            val iterator = exception.b.iterator()
            while (iterator.hasNext()) {
                val next = iterator.next() as Throwable
                next.printStackTrace()
                if (next is com.google.gson.JsonSyntaxException) {
                    android.util.Log.e("RxError", "JSON解析异常：", next)
                } else if (next is java.io.IOException) {
                    android.util.Log.e("RxError", "网络IO异常：", next)
                } else if (next is ClassCastException) {
                    android.util.Log.e("RxError", "类型转换异常：", next)
                }
            }
        } else {
            exception.printStackTrace()
            // Errors other than Z4.d go through the shared mapper with a PermissionHelper(29)
            // receiver, and what happens to the mapped message is decided there.
            ErrorMessageMapper.mapError(exception, PermissionHelper(29))
        }
    }

    /**
     * Expresses a measurable value as a Ratio of the target rectangle's shorter side, and a value
     * that is already a Ratio is returned unchanged. Example: a 200×100 rect and a measure of 50
     * give Ratio(0.5). A null p0 throws at the non-null assertion. A rect with zero width or
     * height makes the divisor 0, giving an infinite or NaN result.
     */
    override fun normalize(p0: Measurable?): Measurable? {
        val rect = target as RectF
        if (p0 is Ratio) {
            return p0
        }
        val measuredValue = p0!!.measure(rect)
        val shortEdge = min(rect.width(), rect.height())
        return Ratio(measuredValue / shortEdge)
    }

    /**
     * Routes a selected index by kind: 12 for article levels, 14 for the search category, 15 for
     * the word category, and any other kind for the review day list. Each branch ignores indices
     * outside its list and reloads only when the selection differs from the current one.
     */
    override fun onItemSelected(p0: Int) {
        when (kind) {
            12 -> {
                val act = target as ArticleListActivity
                val list = act.levelList
                // Negative or too-large indices are rejected before the list is read, so list
                // access cannot throw.
                if (p0 < 0 || p0 >= list.size) return

                // A null entry also ends handling without any change.
                val bean = list[p0] as ArticleLevelBean? ?: return

                // An entry with id -10 swaps to the special layout instead of loading a level. The
                // swap only happens while that layout is hidden, so selecting it again does
                // nothing.
                if (bean.id == -10) {
                    if ((act.binding as ArticleListBinding).specialLayout.visibility == View.GONE) {
                        (act.binding as ArticleListBinding).contentLayout.visibility = View.GONE
                        (act.binding as ArticleListBinding).listLayout.visibility = View.GONE
                        (act.binding as ArticleListBinding).specialLayout.visibility = View.VISIBLE
                    }
                } else if (act.levelId == bean.id) {
                    // Reselecting the current level only restores the content and list views, and
                    // only if they are hidden. No reload is done.
                    if ((act.binding as ArticleListBinding).listLayout.visibility == View.GONE) {
                        (act.binding as ArticleListBinding).specialLayout.visibility = View.GONE
                        (act.binding as ArticleListBinding).contentLayout.visibility = View.VISIBLE
                        (act.binding as ArticleListBinding).listLayout.visibility = View.VISIBLE
                    }
                } else {
                    // For a new level, progress is shown and levelId and selectedPosition are
                    // updated before loadBookHome is called, and the layouts are switched to the
                    // list afterwards.
                    ProgressHelper.show(act)
                    act.levelId = bean.id
                    act.selectedPosition = 0
                    act.loadBookHome()

                    (act.binding as ArticleListBinding).specialLayout.visibility = View.GONE
                    (act.binding as ArticleListBinding).contentLayout.visibility = View.VISIBLE
                    (act.binding as ArticleListBinding).listLayout.visibility = View.VISIBLE
                }
            }


            14 -> {
                val act = target as WordBookSearchActivity
                val list = act.extraItems
                if (p0 < 0 || p0 >= list.size) return
                val bean = list[p0] as WordClassifyBean? ?: return
                val id = bean.id
                // Only a change of oneCatId triggers a load. page is reset to 1 before
                // loadSearchResults is called, so the new category starts from its first page.
                if (act.oneCatId != id) {
                    ProgressHelper.show(act)
                    act.oneCatId = id
                    act.page = 1
                    act.loadSearchResults()
                }
            }

            15 -> {
                val wordListActivity = target as WordListActivity
                val classifyList = wordListActivity.categoryList
                if (p0 < 0 || p0 >= classifyList.size) {
                    return
                }
                val bean = classifyList[p0] as WordClassifyBean? ?: return
                // id is reused here. After the comparison it is set to -1 and passed to
                // setExpandedPosition, while fourCatId takes the bean's real id.
                var id = bean.id
                if (wordListActivity.fourCatId != id) {
                    ProgressHelper.show(wordListActivity)
                    id = -1
                    wordListActivity.fourCatId = bean.id
                    (classifyList[p0] as WordClassifyBean).cat_name
                    (classifyList[p0] as WordClassifyBean).three_cat_name
                    wordListActivity.adapter.setExpandedPosition(id)
                    wordListActivity.loadWordList()
                }
            }
            else -> {
                // Every kind other than 12, 14 and 15 lands here, so the target must be a
                // WordReviewActivity or the cast throws.
                val reviewActivity = target as WordReviewActivity
                val wordListActivity = reviewActivity.wordList

                // While isPlayingVoice is set, any selection is refused with a toast and no state
                // changes.
                if (reviewActivity.isPlayingVoice) {
                    ToastUtils.show("请先退出管理！")
                    return
                }
                if (p0 < 0 || p0 >= wordListActivity.size) {
                    return
                }
                // Blank entries and the day already selected are ignored. Otherwise the new day is
                // stored before loadWordList is called.
                val str = wordListActivity[p0] as String?

                if (StringUtil2.isBlank(str) || str.equals(reviewActivity.day)) {
                } else {
                    ProgressHelper.show(reviewActivity)
                    reviewActivity.day = str
                    reviewActivity.loadWordList()
                }
            }

        }
    }

    /**
     * Supplies an instance for the object-constructor lookup. Kind 10 treats target as a
     * reflective Constructor and passes it to ConstructorConstructor.t, and every other kind
     * treats it as a Class for ConstructorConstructor.f.
     */
    override fun construct(): Any? {
        when (kind) {
            10 -> {
                val cons = target as Constructor<*>
                return ConstructorConstructor.t(cons)
            }
            else -> {
                val type1 = target as Class<*>
                return ConstructorConstructor.f(type1)
            }
        }
    }

    /**
     * The call is ignored and target is always returned, so one FragmentCallback instance serves
     * every HttpCall passed in.
     */
    override fun create(call: HttpCall): FragmentCallback {
        return target as FragmentCallback
    }

    /**
     * Hides the loading view, then builds a failure result. The message is collected through
     * ErrorMessageMapper and wrapped in a RuntimeException inside an ObservableTask.
     */
    override fun mapError(p0: Throwable?): Any {
        (target as LoadingView).hideLoading()
        // The one-element array lets TaggedDispatcher write the message back out of the mapper
        // callback. If the slot is still null afterwards, a fixed fallback text is used.
        val logMsg = arrayOfNulls<String>(1)
        val mapper = TaggedDispatcher(logMsg, 26)
        ErrorMessageMapper.mapError(p0, mapper)
        val msg = if (logMsg[0] == null) "未知错误" else logMsg[0]!!
        val emit = CallableTask(java.lang.RuntimeException(msg), 0)
        val f1 = ObservableTask<Any>(emit, 0)
        return f1
    }

    /**
     * Applies system inset handling by kind. Every branch returns CONSUMED, marking the insets as
     * fully used by this view.
     */
    override fun onApplyWindowInsets(p0: View, p1: WindowInsetsCompat): WindowInsetsCompat {
        when (kind) {
            0 -> {
                val d = target as ArticleAnalysisNoteDialog
                val sysInsets = p1.getInsets(WindowInsetsCompat.Type.systemBars())
                val imeInsets = p1.getInsets(WindowInsetsCompat.Type.ime())
                // In landscape the larger of the system-bar and keyboard bottom insets is
                // reserved, while portrait uses only the system-bar inset. Example: system bars 48
                // and keyboard 600 reserve 600 in landscape but 48 in portrait.
                d.reservedHeight = if (d.resources.configuration.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE) {
                    maxOf(sysInsets.bottom, imeInsets.bottom)
                } else {
                    sysInsets.bottom
                }
                // Padding is rebuilt from the stored base values plus the reserved height rather
                // than added to the current padding, so repeated inset passes do not stack.
                p0.setPadding(d.paddingLeft2, d.paddingTop2, d.paddingRight2, d.paddingBottom2 + d.reservedHeight)
                // adjustContentHeight is called only after reservedHeight holds the new value.
                d.adjustContentHeight()
                return WindowInsetsCompat.CONSUMED
            }
            1 -> {
                val d = target as ArticleNoteEditDialog
                val sysInsets = p1.getInsets(WindowInsetsCompat.Type.systemBars())
                val imeInsets = p1.getInsets(WindowInsetsCompat.Type.ime())
                // Kind 1 applies the same landscape and portrait rule to the note edit dialog,
                // storing the result in bottomInset.
                d.bottomInset = if (d.resources.configuration.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE) {
                    maxOf(sysInsets.bottom, imeInsets.bottom)
                } else {
                    sysInsets.bottom
                }
                p0.setPadding(d.paddingLeft3, d.paddingTop3, d.paddingRight3, d.paddingBottom3 + d.bottomInset)
                // updateDialogHeight runs after both bottomInset and the padding are updated.
                d.updateDialogHeight()
                return WindowInsetsCompat.CONSUMED
            }
            2 -> {
                val activity = target as BaseActivity<*, *>

                val insets = p1.getInsets(WindowInsetsCompat.Type.systemBars())
                // The bottom inset becomes view padding, while the top inset sizes the status_bar
                // view if the activity layout has one. The branch returns normally when that view
                // is absent.
                p0.setPadding(0, 0, 0, insets.bottom)
                val statusBarHeight = insets.top

                val statusBarView = activity.findViewById<View>(R.id.status_bar)
                if (statusBarView != null) {
                    // The cast requires the status_bar view's layout params to be
                    // MarginLayoutParams; any other type throws. Reassigning the params afterwards
                    // triggers a new layout pass.
                    val lp = statusBarView.layoutParams as ViewGroup.MarginLayoutParams
                    lp.height = statusBarHeight
                    statusBarView.layoutParams = lp
                }
                return WindowInsetsCompat.CONSUMED
            }
            3 -> {
                val baseDialogFragment= target as BaseDialogFragment<*, *>
                val insets = p1.getInsets(WindowInsetsCompat.Type.systemBars())

                // Uses the fragment's base padding plus the system-bar bottom inset, with the same
                // non-stacking pattern. The top inset is not applied here.
                p0.setPadding(
                    baseDialogFragment.paddingLeft,
                    baseDialogFragment.paddingTop,
                    baseDialogFragment.paddingRight,
                    baseDialogFragment.paddingBottom + insets.bottom,
                )
                return WindowInsetsCompat.CONSUMED
            }
            else -> {
                // For any remaining kind, the bottom inset becomes padding and the divider's
                // height is set to the top inset. The params are reassigned through also so the
                // new height triggers a layout pass, and they must be LinearLayout params.
                val activity = target as ArticleSpeakClassmateUserActivity

                val insets = p1.getInsets(WindowInsetsCompat.Type.systemBars())
                p0.setPadding(0, 0, 0, insets.bottom)
                (activity.binding as TabPagerBinding3).divider.layoutParams = (activity.binding as TabPagerBinding3).divider.layoutParams.also {
                    (it as LinearLayout.LayoutParams).height = insets.top
                }
                return WindowInsetsCompat.CONSUMED
            }

        }
    }

    override fun onCancel() {
        // Cancelling the signal forwards target to OperationCanceller.cancel.
        OperationCanceller.cancel(target)
    }

    /**
     * Handles JSON messages posted from the web page. A message is acted on only if it comes from
     * the main frame, from an origin the session accepts, and while the session is open and the
     * words page is active. Malformed JSON or a missing params object is dropped silently.
     */
    override fun onPostMessage(p0: WebView, p1: WebMessageCompat, p2: Uri, p3: Boolean, p4: JavaScriptReplyProxy) {
        val scrubSession = target as ScrubSession
        if (p3 && scrubSession.isSameOrigin(p2) && !scrubSession.closed) {
            val data = p1.data
            if (data != null && scrubSession.isWordsPageActive()) {
                val messageJson = try {
                    org.json.JSONObject(data)
                } catch (exception: org.json.JSONException) {
                    return
                }

                val params = messageJson.optJSONObject("params") ?: return
                // The method field selects one of three handlers, and unknown methods are ignored.
                when (messageJson.optString("method")) {
                    "report_h5_media_pause_result" -> {
                        val requestId = params.optString("requestId")
                        // Only a reply whose requestId matches the pending one is considered, so
                        // stale or foreign replies change nothing.
                        if (requestId.equals(scrubSession.pendingRequestId)) {
                            // status maps to a code: partial is 0, handled is 1 and
                            // requires-native-fallback is 2. Any other status stays -1 and is
                            // ignored.
                            var paused = -1
                            when (params.optString("status")) {
                                "partial" -> paused = 0
                                "handled" -> paused = 1
                                "requires-native-fallback" -> paused = 2

                            }
                            when (paused) {
                                1 -> {
                                    // A handled status clears the pending request only if the page
                                    // also reports failed 0, pendingFrames 0 and paused true.
                                    // Missing fields default to -1 or false, so an incomplete
                                    // report leaves the request pending.
                                    if (
                                        params.optInt("failed", -1) == 0
                                        && params.optInt("pendingFrames", -1) == 0
                                        && params.optBoolean("paused")
                                    ) {
                                        scrubSession.clearPending()
                                    }
                                }
                                // Partial and fallback statuses are reported as failures, carrying
                                // the raw status string.
                                2 , 0 -> scrubSession.reportFailure(requestId, params.optString("status"))
                                else -> {}
                            }
                        }
                    }
                    "report_audio_scrub_state" -> {
                        // Scrub-state updates are ignored while the session is ready or a pause
                        // request is pending.
                        if (scrubSession.ready || scrubSession.pendingRequestId != null) {

                        } else {
                            val route = params.optString("route")
                            val pendingBySurface = scrubSession.pendingRequests
                            // A change of route discards the per-control flags of the previous
                            // route before the new route is recorded.
                            if (!scrubSession.pendingResult.equals(route)) {
                                pendingBySurface.clear()
                                scrubSession.pendingResult = route
                            }
                            val key = params.optString("controlKey", "audio-progress")
                            // A control counts as active when it is visible and either dragging or
                            // on the audio scrubber, and the key defaults to audio-progress.
                            // Example: flags {audio-progress: false, other: true} make the
                            // combined value true.
                            pendingBySurface.put(key, params.optBoolean("visible") && (params.optBoolean("isDragging") || params.optBoolean("isOnAudioScrubber")))
                            var synchronisze = pendingBySurface.values.any { it == true }

                            val pl = scrubSession.playerHolder.fragment
                            val voice = pl.binding

                            if (voice != null) {
                                // The combined flag goes to requestInterceptLock for the player's
                                // parent page. This happens only when the player fragment
                                // currently has a binding.
                                ViewPagerTouchUtil.requestInterceptLock((voice as ArcProgressBinding).parentPage, synchronisze)
                            }

                        }


                    }
                    "share_pdf_to_wechat" -> {
                        // Share requests are ignored while the session is ready.
                        if (scrubSession.ready) {

                        } else {
                            val requestId = params.optString("requestId")
                            val uri = params.optString("url").let { Uri.parse(it) }
                            val string = uri.scheme

                            // A request needs a non-empty id, the session scene, the text share
                            // type and an http or https URL with a non-empty host and no user
                            // info. Anything else is dropped without a reply.
                            if (
                                !requestId.isEmpty()
                                && "WXSceneSession".equals(params.optString("scene"))
                                && "text".equals(params.optString("shareType"))
                                && ("https".equals(string) || "http".equals(string))
                                && uri.host != null
                                && !uri.host!!.isEmpty()
                                && uri.userInfo == null

                                ) {
                                val uiHolder = scrubSession.uiHolder.fragment
                                val homeFragment = uiHolder as WordsFragment

                                val activeShareRequestIds = homeFragment.subscriptions
                                val home =homeFragment

                                // The fragment must be added, bound, resumed and visible, with no
                                // share in progress and this requestId not seen before. A
                                // duplicate or concurrent request therefore starts nothing.
                                if (home.isAdded && home.binding != null && home.isResumed() && !home.isHidden() && home.shareId == null && !activeShareRequestIds.contains(requestId)) {

                                    val api = WeChatShareHelper.api
                                    // A missing API or an app that is not installed only shows a
                                    // toast. The request id is not recorded in either case.
                                    if (api == null) {
                                        home.showToast("微信未初始化，请复制链接分享")
                                    } else if (!api.isWXAppInstalled()) {
                                        home.showToast("未安装微信，请复制链接分享")
                                    } else {
                                        // The id is recorded in both the set and shareId before
                                        // the download starts, so later requests are refused by
                                        // the check above until these are cleared.
                                        activeShareRequestIds.add(requestId)
                                        home.shareId = requestId
                                        home.showLoading()
                                        // The PDF is saved under the cache directory in
                                        // words_pdf_share, with a millisecond timestamp in its
                                        // name. The DownloadUtil is kept in shareTask, and
                                        // PosterTask receives the fragment, request id and uri for
                                        // completion.
                                        val outDir = File(home.requireContext().getCacheDir(), "words_pdf_share")
                                        val fileName = "单词学习PDF-" + System.currentTimeMillis() + ".pdf"
                                        DownloadUtil().also {
                                            home.shareTask = it
                                            it.startDownload(uri.toString(), outDir.absolutePath, fileName,
                                                true, PosterTask(homeFragment, requestId, uri, 5, false))
                                        }
                                    }
                                }
                            }
                        }

                    }
                }



            }

        }
    }

    /**
     * An accessibility command on the drag handle delegates to its b() and returns that value as
     * the command's result.
     */
    override fun perform(p0: View, p1: AccessibilityViewCommand.CommandArguments?): Boolean {
        val dragHandleView = target as BottomSheetDragHandleView
        return dragHandleView.b()

    }
}
