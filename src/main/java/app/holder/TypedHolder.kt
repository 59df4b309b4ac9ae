/*
 * Holds an integer kind and two untyped slots, first and second, whose meaning is fixed by the
 * constructor that built the instance. Each interface method casts those slots to the types it
 * expects, so a method called on an instance built for another purpose fails at the cast. The kind
 * picks between two receiver types in dismiss, show and onShareTargetSelected, and turns on the
 * custom format in toString. The companion object adds static animated-image decoding and a
 * daily-log upload. That upload reads its RPC service from LogSender.rpcHolder, whose first slot
 * is filled by the Context constructor.
 */
package app.holder

import app.ui.adapter.DispatchTask
import app.ui.adapter.TaggedDispatcher
import app.image.grid.ImageActionListener
import toast.ToastUtils
import sizing.ShareInvitePresenter
import sizing.SizeSnapshot
import app.dispatch.FragmentWebChromeClient
import adapter.AdapterItemView
import selector.SelectorConfig
import selector.SelectorConfigManager
import progress.ProgressHelper
import callbacks.ListCallback
import localdata.LocalDataEntry
import host.ActivityHolder
import app.tag.TaggedValue
import app.callback.DialogController
import http.HttpResponseBody
import app.util.EventUtils
import tasks.ListenWordTask
import app.util.StringUtil2
import app.share.poster.PosterTask
import app.norlalio.ShareTargetListener
import input.InputCallback
import assess.AssessCallback
import converter.ResponseConverter
import app.click.ClickGuard
import config.ConfigLoader
import logging.LogSender
import messaging.MessageSender
import options.EncodeOptions
import resource.AnimatedDrawableResource
import decode.HeaderDecodeListener
import stats.StatsReporter
import animation.AnimState
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.ImageDecoder
import android.graphics.drawable.AnimatedImageDrawable
import android.os.Bundle
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.PermissionRequest
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.FileProvider
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.alipay.android.phone.mrpc.core.ab_2
import com.alipay.android.phone.mrpc.core.h_2
import com.alipay.tscenter.biz.rpc.deviceFp.BugTrackMessageService
import com.alipay.tscenter.biz.rpc.report.general.DataReportService
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult
import com.bumptech.glide.manager.m_2
import com.example.core.base.BaseActivity
import com.example.core.network.bean.BaseResponse
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.internal.I_2
import com.google.android.material.internal.J_2
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.luck.picture.lib.PictureSelectorFragment
import com.luck.picture.lib.PictureSelectorSystemFragment
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.tellario.vision.R
import com.tellario.vision.databean.FeedBackBean
import com.tellario.vision.databean.SharePlatformBean
import com.tellario.vision.ui.article.fragment.ArticleCourseFragment
import com.tellario.vision.ui.article.fragment.ArticleReadFragment
import com.tellario.vision.ui.dialog.ShareAppDialog
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXFileObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import common.Logger
import common.FileHash
import common.ZipUtil
import common.FileUtil
import org.json.JSONException
import org.json.JSONObject
import app.share2.WeChatShareHelper
import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.lang.ref.SoftReference
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.HashMap
import java.util.regex.Matcher

class TypedHolder : InputCallback, ShareInvitePresenter, DialogController, AssessCallback, ImageActionListener, ResponseConverter, OnApplyWindowInsetsListener, ShareTargetListener {
    /**
     * Distinguishes roles that share this class; the constructors shown set 0, 9, 10, 12, 17 and
     * 26, and the methods test 7, 20 and 28.
     */
    @JvmField val kind: Int
    @JvmField var first: Any? = null
    @JvmField var second: Any? = null

    companion object {
        @JvmField var instance: TypedHolder? = null
        @JvmField var reportResult: DataReportResult? = null

        @JvmStatic
        @Throws(IOException::class)
        fun decodeAnimated(source: ImageDecoder.Source, width: Int, height: Int, encodeOptions: EncodeOptions): AnimatedDrawableResource {
            val drawable = ImageDecoder.decodeDrawable(source, HeaderDecodeListener(width, height, encodeOptions))
            if (drawable is AnimatedImageDrawable) return AnimatedDrawableResource(drawable, 1)
            throw IOException("Received unexpected drawable type for animated image, failing: $drawable")
        }

        @JvmStatic
        fun uploadLogs(holder: TypedHolder) {
            // Locks on the holder so two uploads over the same directory cannot send or delete the
            // same files at once.
            synchronized(holder) {
                val logDir = holder.first as File? ?: return
                // Returns quietly when no directory is set, the path is missing or not a
                // directory, or it holds no entries.
                if (!logDir.exists() || !logDir.isDirectory || logDir.list().isEmpty()) return

                val nameList = ArrayList<String>()
                for (name in logDir.list()) nameList.add(name)
                // Names sort in text order, so with date-stamped names the last entry is the
                // newest log.
                Collections.sort(nameList)

                var size = nameList.size
                var sendTarget = nameList[size - 1]

                // 判断是否是今天的日志，如果是则排除
                if (sendTarget == SimpleDateFormat("yyyyMMdd").format(Calendar.getInstance().time) + ".log") {
                    if (nameList.size < 2) return
                    sendTarget = nameList[size - 2]
                    size--
                }

                val error = ToastUtils.readText(logDir.absolutePath, sendTarget)
                // On a JSON error the payload becomes empty, which the isEmpty check below treats
                // as a failed upload.
                val jsonPayload = try { JSONObject().apply { put("type", "id"); put("error", error) }.toString() } catch (e: Exception) { "" }

                holder.second as LogSender
                // The cast result is discarded; the service is taken from the static
                // LogSender.rpcHolder, not from this holder.
                val targetClient: TypedHolder = LogSender.rpcHolder

                val success = if (!ConfigLoader.isEmpty(jsonPayload)) {
                    val service = targetClient.first as BugTrackMessageService?
                    if (service != null) {
                        // A thrown error or an empty reply counts as failure, and so does a reply
                        // whose "success" field is missing or not true.
                        val resultJson = try { service.logCollect(ConfigLoader.encode(jsonPayload)) } catch (e: Throwable) { null }
                        if (!ConfigLoader.isEmpty(resultJson)) {
                            try {
                                val json = JSONObject(resultJson!!)
                                json.get("success") as Boolean
                            } catch (e: JSONException) { false }
                        } else false
                    } else false
                } else false

                // 上传失败时保留最近一份日志
                if (!success) size--
                for (i in 0 until size) {
                    val file = File(logDir, nameList[i])
                    file.delete()
                }
            }
        }
    }

    constructor(kind: Int) { this.kind = kind }
    constructor(kind: Int, first: Any?, second: Any?) { this.kind = kind; this.first = first; this.second = second }
    /**
     * Takes second before first in the argument list but still stores each under its own name; the
     * Boolean only tells this overload apart from the one above.
     */
    constructor(kind: Int, second: Any?, first: Any?, swapped: Boolean) { this.kind = kind; this.first = first; this.second = second }

    /**
     * Builds kind 0 as an RPC holder: h_2 and the configured ab_2 produce two service objects.
     * They land in first and second, and uploadLogs later casts first to BugTrackMessageService.
     */
    constructor(context: Context, str: String) {
        this.kind = 0
        this.first = null
        this.second = null
        val rpcConfig = ab_2()
        rpcConfig.a(str)
        val rpcFactory = h_2(context)
        this.first = rpcFactory.a(BugTrackMessageService::class.java, rpcConfig)
        this.second = rpcFactory.a(DataReportService::class.java, rpcConfig)
    }

    constructor(frameLayout: FrameLayout) {
        this.kind = 17
        this.second = frameLayout
        // Keeps the view's own params object, so setHeightPx and setWidthPx change it in place
        // before assigning it back.
        val layoutParams = frameLayout.layoutParams as ViewGroup.MarginLayoutParams?
        first = layoutParams
        // Only LinearLayout params carry gravity, so other parent types keep their alignment.
        if (layoutParams is LinearLayout.LayoutParams) layoutParams.gravity = Gravity.START
    }

    constructor(requestManager: m_2) {
        this.kind = 26
        // Starts kind 26 with an empty map in first, next to the given m_2 in second.
        this.first = HashMap<Any?, Any?>()
        this.second = requestManager
    }

    constructor(scheduler: TaggedDispatcher) {
        this.kind = 12
        this.second = scheduler
        val config = SelectorConfig()
        first = config
        // Registers the new config with the shared manager before it is filled in, so the manager
        // holds the same instance that openPictureSelector later changes.
        SelectorConfigManager.getInstance().configs.add(config)
        config.mode = 1
        config.extraOption = config.extraOption
    }

    constructor(matcher: Matcher, input: String) {
        this.kind = 9
        this.first = matcher
    }

    constructor(webChromeClient: FragmentWebChromeClient, permissionRequest: PermissionRequest?, arrayList: ArrayList<*>) {
        this.kind = 10
        this.first = permissionRequest
        this.second = arrayList
    }

    /**
     * Grants every resource listed in second only when no permission was denied; one denial
     * rejects the whole web request.
     */
    override fun onPermissionResult(denied: ArrayList<String>) {
        val permRequest = first as PermissionRequest
        if (denied.isEmpty()) permRequest.grant(((second as ArrayList<String>).toTypedArray()))
        else permRequest.deny()
    }

    override fun dismiss() {
        when (this.kind) {
            // Kind 7 wraps the in-app selector fragment; every other kind is treated as the
            // system-picker fragment.
            7 -> (second as PictureSelectorFragment).a0()
            else -> (second as PictureSelectorSystemFragment).Z()
        }
    }

    override fun parseResponse(any: Any?): Any? {
        val responseBody = any as HttpResponseBody
        // Reads the whole body as a string first, because it is parsed twice: once as a generic
        // envelope and once by the typed adapter.
        val string = responseBody.string()
        val gson = first as Gson
        val fromJson = gson.fromJson(string, BaseResponse::class.java)
        // Code 6 posts the envelope's result, serialized back to JSON, as TaggedValue kind 4; this
        // happens before the success check, so it fires even for a failed request.
        if (fromJson.getCode() == 6) EventUtils.postEvent(TaggedValue(4, gson.toJson(fromJson.getResult())))
        if (!fromJson.isRequestSucceed()) {
            responseBody.close()
            // A failed envelope closes the body and raises its message as a RuntimeException, so
            // the typed adapter never runs.
            throw RuntimeException(fromJson.getMsg())
        }
        val contentType = responseBody.contentType()
        // Uses the charset named in the content type, or UTF-8 when there is none, to turn the
        // cached string back into a byte stream for the adapter.
        val forName = contentType?.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8
        val newJsonReader = gson.newJsonReader(InputStreamReader(ByteArrayInputStream(string.toByteArray(forName)), forName))
        val read = try {
            (second as TypeAdapter<*>).read(newJsonReader)
        } catch (th: Throwable) {
            // The body is closed on adapter failure too; an error from close is attached to the
            // original error instead of hiding it.
            try { responseBody.close() } catch (th2: Throwable) { th.addSuppressed(th2) }
            throw th
        }
        responseBody.close()
        return read
    }

    override fun onEdit(index: Int) {}

    override fun createLayoutParams(): ViewGroup.LayoutParams {
        val q = (second as ExtendedFloatingActionButton).layoutParams.height
        // Width -1 is MATCH_PARENT; a FAB height of 0 maps to -2, WRAP_CONTENT, and any other
        // height is copied.
        return ViewGroup.LayoutParams(-1, if (q == 0) -2 else q)
    }

    override fun show() {
        when (this.kind) {
            7 -> (second as PictureSelectorFragment).F(first as Array<String>)
            else -> (second as PictureSelectorSystemFragment).F(first as Array<String>)
        }
    }

    override fun getHeight(): Int {
        val sizeView = (first as SizeSnapshot).view
        val extendedFab = second as ExtendedFloatingActionButton
        val heightSetting = extendedFab.layoutParams.height
        if (heightSetting != -1) {
            // A fixed height is returned as set. A height of 0 or WRAP_CONTENT falls back to the
            // snapshot view's measured height.
            return if (heightSetting == 0 || heightSetting == -2) sizeView.measuredHeight else heightSetting
        }
        if (extendedFab.parent !is View) return sizeView.measuredHeight
        val parent = extendedFab.parent as View
        val parentLayoutParams = parent.layoutParams
        // A MATCH_PARENT FAB inside a WRAP_CONTENT parent has no fixed space to fill, so the
        // measured height is used.
        if (parentLayoutParams != null && parentLayoutParams.height == -2) return sizeView.measuredHeight
        val verticalPadding = parent.paddingTop + parent.paddingBottom
        val viewLayoutParams = extendedFab.layoutParams
        // Fills the parent's inner space, for example a 200px parent with 8px padding top and
        // bottom and 4px margins gives 200 - 8 - 16 = 176.
        return parent.height - (if (viewLayoutParams is ViewGroup.MarginLayoutParams) viewLayoutParams.topMargin + viewLayoutParams.bottomMargin else 0) - verticalPadding
    }

    override fun getPaddingEnd(): Int = (second as ExtendedFloatingActionButton).paddingEnd
    override fun getPaddingStart(): Int = (second as ExtendedFloatingActionButton).paddingStart

    override fun getWidth(): Int {
        val sizeSnapshot = first as SizeSnapshot
        val extendedFab: View = second as ExtendedFloatingActionButton
        // Unlike getHeight, the FAB's own width setting is not checked; only the parent decides
        // whether the snapshot width or the filled width is used.
        if (extendedFab.parent !is View) return sizeSnapshot.width
        val parent = extendedFab.parent as View
        val parentLayoutParams = parent.layoutParams
        if (parentLayoutParams != null && parentLayoutParams.width == -2) return sizeSnapshot.width
        val horizontalPadding = parent.paddingLeft + parent.paddingRight
        val viewLayoutParams = extendedFab.layoutParams
        // Same arithmetic as getHeight, using left and right margins and padding.
        return parent.width - (if (viewLayoutParams is ViewGroup.MarginLayoutParams) {
            viewLayoutParams.leftMargin + viewLayoutParams.rightMargin
        } else 0) - horizontalPadding
    }

    /**
     * First is a PosterTask whose payload is the expected SHA-256 text, and second is the entry
     * that gives the extract and target directories.
     */
    fun checkAndUnzipLocalData() {
        Logger.i("LocalWebPayManager", "checkAndUpdateLocalData downloadListener onSuccess")
        val localDataEntry = second as LocalDataEntry
        val localDataBean = first as PosterTask?
        if (localDataBean != null) {
            val dataSHA256 = localDataBean.payload as String
            Logger.i("LocalWebPayManager", "unzipAndCheckSHA256 dataSHA256:$dataSHA256")
            try {
                val listFiles = File(localDataEntry.extractDir).listFiles()
                var file: File? = null
                for (i in listFiles.indices) {
                    // When several archives are present the last one listed wins; the listing
                    // order is not sorted.
                    if (listFiles[i].name.endsWith(".zip")) file = listFiles[i]
                }
                val fileSHA256 = FileHash.sha256(file)
                Logger.i("LocalWebPayManager", "unzipAndCheckSHA256 fileSha256:$fileSHA256")
                // Unzips only when the hashes match; on a mismatch the directories are left as
                // they are.
                if (TextUtils.equals(fileSHA256, dataSHA256)) {
                    Logger.i("LocalWebPayManager", "unzipAndCheckSHA256 unzip")
                    ZipUtil.unzip(file!!.absolutePath, localDataEntry.extractDir)
                    val targetFile = File(localDataEntry.targetDir)
                    val extractFile = File(localDataEntry.extractDir)
                    // The old target is deleted before the rename, so the new extract replaces it.
                    if (targetFile.exists()) FileUtil.delete(localDataEntry.targetDir)
                    Logger.i("LocalWebPayManager", "unzipAndCheckSHA256 resultReNameTo:" + extractFile.renameTo(targetFile))
                }
            } catch (th: Throwable) {
                // Any error, including a missing directory listing, is logged and reported under
                // the entry's tag instead of thrown.
                Logger.w(th)
                StatsReporter.report(localDataEntry.tag, "biz", "LocalWebPayManager.unzipAndCheckSHA256Error", th)
            }
        }
        (second as LocalDataEntry).busy = false
    }

    /**
     * Replies through the MessageSender in first, echoing the string in second under "random"; a
     * JSON build error drops the reply silently.
     */
    fun sendResult(jSONObject: JSONObject, str: String?, success: Boolean) {
        try {
            (first as MessageSender).send(JSONObject().put("success", success).put("random", second as String?).put("code", jSONObject).put("status", str))
        } catch (e: JSONException) {}
    }

    override fun onShareItemClick(adapter: AdapterItemView, view: View?, position: Int) {
        val id = (first as ArrayList<*>)[position] as SharePlatformBean
        val shareDialog = second as ShareAppDialog
        val context = shareDialog.context
        // In a package ending in ".debug" only platform 3, copy link, is allowed; the other
        // choices show a toast and return without closing the dialog.
        if (shareDialog.context.getPackageName().endsWith(".debug") && id.getId() != 3) {
            ToastUtils.showToast("当前内容不支持进行微信分享")
            return
        }
        val platformId = id.getId()
        when (platformId) {
            // Platforms 1 and 2 share the same web page and differ only in the 0 or 1 passed to
            // shareWebpage.
            1 -> WeChatShareHelper.shareWebpage(context, shareDialog.shareTitle, shareDialog.shareContent, 0, shareDialog.shareUrl)
            2 -> WeChatShareHelper.shareWebpage(context, shareDialog.shareTitle, shareDialog.shareContent, 1, shareDialog.shareUrl)
            3 -> {
                (context.getSystemService("clipboard") as ClipboardManager).setPrimaryClip(ClipData.newPlainText("copy content", shareDialog.shareUrl))
                ToastUtils.showToast(context.getString(R.string.copy_success))
            }
        }
        // Unknown platform ids do nothing except close the dialog.
        shareDialog.dismiss()
    }

    fun parseJson(): JSONObject? {
        val str = second as String?
        if (TextUtils.isEmpty(str)) return null
        // A missing, empty or malformed string gives null; parse errors are logged, not thrown.
        return try { JSONObject(str) } catch (e: Exception) { Logger.w(e)
            null
        }
    }

    override fun onShareTargetSelected(choice: Int) {
        when (this.kind) {
            // Kind 28 serves the course fragment, and all other kinds the reading fragment; only
            // the reading branch records the path in filePath.
            28 -> {
                val fragment = second as ArticleCourseFragment
                if (choice == 1) {
                    val obj = File(first as String)
                    val uri = if (!obj.exists()) null else {
                        // Exposes the file through the app's FileProvider and grants the receiving
                        // package read access (flag 1 is FLAG_GRANT_READ_URI_PERMISSION). A
                        // missing file sends a request with a null path.
                        val uriForFile = FileProvider.getUriForFile(fragment.mContext, "com.tellario.vision.provider", obj)
                        fragment.mContext.grantUriPermission("com.tencent.mm", uriForFile, 1)
                        uriForFile.toString()
                    }
                    val wXFileObject = WXFileObject()
                    wXFileObject.filePath = uri
                    wXFileObject.fileData = null
                    val wXMediaMessage = WXMediaMessage()
                    wXMediaMessage.mediaObject = wXFileObject
                    wXMediaMessage.title = obj.name
                    val req = SendMessageToWX.Req()
                    // The current time in milliseconds serves as the request's transaction id.
                    req.transaction = System.currentTimeMillis().toString()
                    req.scene = 0
                    req.message = wXMediaMessage
                    fragment.wxApi.sendReq(req)
                    ProgressHelper.dismiss()
                } else {
                    // Any choice other than 1 only tells the user where the file was saved.
                    fragment.showToast("文件已保存至设备Download/SNHQSY")
                }
            }
            else -> {
                val fragment2 = second as ArticleReadFragment
                if (choice == 1) {
                    val str = first as String
                    fragment2.filePath = str
                    val obj2 = File(str)
                    val uri2 = if (!obj2.exists()) null else {
                        val uriForFile2 = FileProvider.getUriForFile(fragment2.mContext, "com.tellario.vision.provider", obj2)
                        fragment2.mContext.grantUriPermission("com.tencent.mm", uriForFile2, 1)
                        uriForFile2.toString()
                    }
                    val wXFileObject2 = WXFileObject()
                    wXFileObject2.filePath = uri2
                    wXFileObject2.fileData = null
                    val wXMediaMessage2 = WXMediaMessage()
                    wXMediaMessage2.mediaObject = wXFileObject2
                    wXMediaMessage2.title = obj2.name
                    val req2 = SendMessageToWX.Req()
                    req2.transaction = System.currentTimeMillis().toString()
                    req2.scene = 0
                    req2.message = wXMediaMessage2
                    fragment2.wxApi.sendReq(req2)
                    ProgressHelper.dismiss()
                } else {
                    fragment2.showToast("文件已保存至设备Download/SNHQSY")
                }
            }
        }
    }

    override fun onSelect(index: Int) {}

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val insetsListener = first as I_2
        val padding = second as J_2
        // Passes h a fresh J_2 copied field by field, so it gets its own instance rather than the
        // one stored in second.
        return insetsListener.h(v, insets, J_2().apply {
            b = padding.b
            c = padding.c
            d = padding.d
            e = padding.e
        })
    }

    override fun onDelete(position: Int) {
        val imageArr = (first as FeedBackBean).getImage_arr()
        val arrayList = ArrayList<String>()
        // The !! throws when the feedback has no image list. Blank entries are skipped and the
        // rest are turned into cloud URLs.
        for (index in imageArr!!.indices) {
            if (!StringUtil2.isBlank(imageArr[index] as String)) arrayList.add(StringUtil2.toCloudUrl(imageArr[index] as String))
        }
        // Opens the preview at the tapped position. That position indexes the filtered list, so
        // blanks before it shift which image is shown.
        ListenWordTask.openPreview(position, (second as ActivityHolder).activity as BaseActivity<*, *>?, arrayList)
    }

    fun openPictureSelector(itemListener: ListCallback?) {
        val selectorConfig = first as SelectorConfig
        // Taps that come too close together are ignored, so the selector screen is not opened
        // twice.
        if (!ClickGuard.isFastClick()) {
            // The activity is held softly; once collected, the call fails with
            // NullPointerException instead of launching.
            val activity = ((second as TaggedDispatcher).activityRef as SoftReference<*>).get() as Activity?
            if (activity == null) throw NullPointerException("Activity cannot be null")
            selectorConfig.hasResultCallback = true
            selectorConfig.resultCallback = itemListener
            // Mode 3 is the one case allowed to run without an image engine; the kind 12
            // constructor sets mode 1, so an engine is required unless mode is changed.
            if (selectorConfig.imageEngine == null && selectorConfig.mode != 3) throw NullPointerException("imageEngine is null,Please implement ImageEngine")
            activity.startActivity(Intent(activity, PictureSelectorSupporterActivity::class.java))
            activity.overridePendingTransition(selectorConfig.selectorStyle.getWindowAnimationStyle().enterAnimation, R.anim.ps_anim_fade_out)
        }
    }

    fun syncCheckedState() {
        val selectorConfig = first as SelectorConfig
        // Single selection holds exactly when selectionMode is 1.
        selectorConfig.isSingleSelection = selectorConfig.selectionMode == 1
    }

    fun startAnimation() {
        val animState = second as AnimState
        // Gives frameInterval = max(33, 40) = 40 ms, idleInterval = 100 ms and minInterval =
        // max(16, 15) = 16 ms, all set before the task runs.
        animState.frameInterval = Math.max(33L, (16L * 2.5f).toLong())
        animState.idleInterval = (animState.frameInterval * 2.5f).toLong()
        animState.minInterval = Math.max(16L, 15L)
        (first as DispatchTask).run()
    }

    @Throws(RemoteException::class)
    fun sendMessage(what: Int, bundle: Bundle?, messenger: Messenger?) {
        val obtain = Message.obtain()
        obtain.what = what
        // arg1 is always 1, and replyTo lets the receiving side answer through the given
        // messenger; RemoteException from send reaches the caller.
        obtain.arg1 = 1
        obtain.setData(bundle)
        obtain.replyTo = messenger
        (first as Messenger).send(obtain)
    }

    override fun toString(): String {
        // Only kind 20 uses the custom format, printing first as the envelope and second as the
        // body.
        return if (this.kind != 20) super.toString() else "<Letter envelop=${first as String?} body=${second as String?}>"
    }

    fun setHeightPx(size: Float) {
        val layoutParams = first as ViewGroup.MarginLayoutParams
        // Rounds to the nearest pixel, so 12.5f becomes 13. Assigning the params back to the view
        // makes it lay out again.
        layoutParams.height = Math.round(size)
        (second as FrameLayout).layoutParams = layoutParams
    }

    fun setWidthPx(size: Float) {
        val layoutParams = first as ViewGroup.MarginLayoutParams
        // Same as setHeightPx but for width, on the same shared params object.
        layoutParams.width = Math.round(size)
        (second as FrameLayout).layoutParams = layoutParams
    }

}
