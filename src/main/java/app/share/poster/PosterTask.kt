/*
 * Serves as one callback object for many unrelated jobs: permission results, download completion,
 * bitmap and share callbacks, view-binding roots, floating-action-button sizing, and probing and
 * decoding image headers over a byte buffer, stream or file descriptor. The integer kind is fixed
 * at construction and picks the branch each method takes. The three untyped slots payload, extra
 * and holder carry that branch's inputs, so every method casts them to the types its kind expects,
 * and a slot read under the wrong kind fails with a ClassCastException. Because of this, each
 * constructor fills the slots in its own order. One flow chains instances: onBitmapReady, when
 * storage permission is missing, builds a kind-2 or kind-13 task holding the bitmap and text, and
 * that task's onResult finishes the save once the permission outcome arrives.
 */
package app.share.poster

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.PermissionRequest
import android.widget.FrameLayout
import androidx.core.content.FileProvider
import androidx.viewbinding.ViewBinding
import app.gif.GifDrawable as AnimatedDrawable
import L0.b_2 as BufferInputStream
import L0.d as BufferUtils
import support.Checks
import java.io.InputStream as SourceInputStream
import capture.BitmapCallback
import cc.shinichi.library.view.photoview.PhotoView
import cc.shinichi.library.view.subsampling.SubsamplingScaleImageView
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.data.p_2
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.hjq.shape.layout.ShapeLinearLayout
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.impl.ConfirmPopupView
import com.tellario.vision.R
import com.tellario.vision.databean.ReadFollowBean
import com.tellario.vision.ui.dialog.PermissionExplainDialog
import com.tellario.vision.ui.fragment.HomeFragment
import com.tellario.vision.ui.fragment.ShopFragment
import com.tellario.vision.ui.fragment.WordsFragment
import com.tellario.vision.ui.mine.read.DrameTroDetailsActivity
import com.tellario.vision.ui.mine.share.fragment.ShapeInvitePosterFragment
import com.tencent.mm.opensdk.modelmsg.WXFileObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.yalantis.ucrop.view.TransformImageView
import common.ToastUtils
import crop.ImageExifInfo
import bitmap.BitmapResource as BitmapHolder
import bitmap.DecodeHelper
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream as RewindableStream
import dialog.CancelAction
import app.download.DownloadCallback
import com.bumptech.glide.request.ResourceCallback as JobCallback
import fab.MeasuredSize
import fab.SizeProvider
import fab.SizeProvider as SizeSource
import loader.LoadTracker
import progress.ProgressHelper
import q0.f as HeaderReader
import options.EncodeOptions as LoadOptions
import permission.PermissionCallback
import permission.PermissionRequester
import pool.BitmapPool as BitmapCache
import pool.ByteArrayPool
import app.popup.PopupConfig
import preview.PreviewPagerAdapter
import relink.LibraryHelper
import resource.Resource as ResourceHolder
import engine.ResourceJob
import s0.s_2 as ResourceListener
import share.ShareOperationListener as ShareCallback
import storage.StoragePermission
import app.util.StringUtil2
import app.share2.PictureSaver
import app.share2.WeChatShareHelper
import app.dispatch.FragmentWebChromeClient
import app.dispatch.HomeFragmentHandler
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.HashSet
import java.util.Locale

/**
 * Shared callback and helper object; which fields it uses and how it behaves depends on [kind].
 */
class PosterTask(@JvmField val kind: Int) : ResourceEncoder, SizeProvider, PermissionCallback, DownloadCallback,
    BitmapCallback, ShareCallback, ViewBinding {

    /**
     * First untyped slot. Depending on kind it holds the share text, the download URL or display
     * name, a ByteBuffer, the stream wrapper p_2, the ByteArrayPool (kind 24), a WebView
     * PermissionRequest or a SizeSource; getRoot returns it as the binding's root view.
     */
    @JvmField
    var payload: Any? = null

    /**
     * Second slot. It holds values such as the cover URL string, the fallback share Uri, the
     * header-parser list (kinds 22 and 24), the pool (kind 23), the JpegBitmapEncoder used by
     * encode, or the MeasuredSize used when a button dimension is WRAP_CONTENT or unset.
     */
    @JvmField
    var extra: Any? = null

    /**
     * Third slot, usually the owner whose members the callbacks touch: a fragment, activity,
     * button or TransformImageView. For kinds 23 and 24 it holds the parser list or the p_2 built
     * around the file descriptor instead.
     */
    @JvmField
    var holder: Any? = null

    /**
     * Fills the slots by name, so the positional order payload, callback, extra, holder matters to
     * callers; only the three slots and kind are stored.
     */
    constructor(payload: Any?, callback: KeyEvent.Callback?, extra: Any?, holder: Any?, kind: Int) : this(kind) {
        this.payload = payload
        this.extra = extra
        this.holder = holder
    }

    /**
     * In this constructor holder comes after kind, unlike the other generic constructors, so
     * swapping positional arguments would put the owner into the wrong slot.
     */
    constructor(payload: Any?, extra: Any?, kind: Int, holder: Any?) : this(kind) {
        this.payload = payload
        this.extra = extra
        this.holder = holder
    }

    /**
     * onBitmapReady uses this constructor to build its kind-2 and kind-13 permission callbacks:
     * holder is the fragment, payload the bitmap and extra the share text that onResult later
     * reads.
     */
    constructor(holder: Any?, payload: Any?, extra: Any?, kind: Int, flag: Boolean) : this(kind) {
        this.holder = holder
        this.payload = payload
        this.extra = extra
    }

    /**
     * Kind 8 keeps the URL in payload and the headers in holder, which is what toString prints;
     * the body goes into extra.
     */
    constructor(body: ByteArray?, url: String?, headers: Map<*, *>?) : this(8) {
        payload = url
        extra = body
        holder = headers
    }

    /**
     * Kind 10 starts with an empty HashSet in payload, a LibraryHelper built with 17 in extra and
     * a fresh LoadTracker in holder.
     */
    constructor() : this(10) {
        val helper = LibraryHelper(17)
        val tracker = LoadTracker()
        payload = HashSet<Any?>()
        extra = helper
        holder = tracker
    }

    /**
     * Kind 23 wraps the input stream and pool in p_2, whose field c is later read as a
     * RewindableStream by decodeBitmap, getImageType and hasMultiPicture; the parsers go to holder
     * and the pool to extra, after both are passed to Checks.checkNotNull.
     */
    constructor(source: SourceInputStream, parsers: ArrayList<*>, pool: ByteArrayPool) : this(23) {
        Checks.checkNotNull(pool, "Argument must not be null")
        extra = pool
        Checks.checkNotNull(parsers, "Argument must not be null")
        holder = parsers
        payload = p_2(source, pool)
    }

    /**
     * Kind 24 lays the slots out differently from kind 23: the pool goes in payload, the parsers
     * in extra and the p_2 built from the descriptor in holder. The else branches of decodeBitmap,
     * getImageType and hasMultiPicture read the slots in this layout.
     */
    constructor(descriptor: ParcelFileDescriptor, parsers: ArrayList<*>, pool: ByteArrayPool) : this(24) {
        Checks.checkNotNull(pool, "Argument must not be null")
        payload = pool
        Checks.checkNotNull(parsers, "Argument must not be null")
        extra = parsers
        holder = p_2(descriptor)
    }

    /**
     * Kind 17 stores the job in holder, the callback in extra and the listener in payload.
     */
    constructor(job: ResourceJob, callback: JobCallback, listener: ResourceListener) : this(17) {
        holder = job
        extra = callback
        payload = listener
    }

    private fun setSlot(whichSlot: Int) {
    }

    private fun setMode(glMode: Int) {
    }

    private fun releaseResources() {
    }

    private fun resetState() {
    }

    /**
     * Receives the permission outcome list; every branch treats an empty list as success and a
     * non-empty one as refusal.
     */
    override fun onResult(list: ArrayList<*>) {
        when (kind) {
            2 -> {
                // Kind 2 is the callback that onBitmapReady builds for HomeFragment, so payload is
                // the bitmap to save and extra the text to copy.
                val fragment = holder as HomeFragment
                if (!list.isEmpty()) {
                    val context = fragment.mContext
                    val config = PopupConfig()
                    val confirmAction = HomeFragmentHandler(fragment, 4)
                    val cancelAction = CancelAction(2)
                    // On refusal a ConfirmPopupView is built from the context, two fixed strings
                    // and the hint layout. Two strings, the cancel and confirm actions and the
                    // config are then assigned to its fields before q() is called on it, and after
                    // that c() is called on any existing permissionDialog.
                    val view: ConfirmPopupView = androidx.constraintlayout.core.motion.key.b_2.f(
                        context,
                        "\u50a8\u5b58\u7a7a\u95f4\u6743\u9650",
                        "\u4e3a\u4e86\u5b8c\u6210\u5c06\u56fe\u7247\u4fdd\u5b58\u81f3\u624b\u673a\u4e2d\u7684\u529f\u80fd\uff0c\u9700\u6388\u6743\u50a8\u5b58\u7a7a\u95f4\u6743\u9650\u624d\u53ef\u4ee5\u6b63\u5e38\u4f7f\u7528",
                        R.layout.layout_new_bind_dialog_hint,
                        null
                    )
                    view.A = "\u53d6\u6d88"
                    view.B = "\u6388\u4e88\u6743\u9650"
                    view.w = cancelAction
                    view.x = confirmAction
                    view.b = config
                    view.q()
                    fragment.permissionDialog?.c()
                } else {
                    // When everything is granted, c() is called on the same dialog, then the
                    // bitmap is saved, the text is copied and a toast confirms both.
                    fragment.permissionDialog?.c()
                    PictureSaver.startSave(fragment.requireContext(), payload as Bitmap?)
                    StringUtil2.copyToClipboard(fragment.mContext, extra as String?)
                    fragment.showToast("\u5185\u5bb9\u5df2\u590d\u5236\u5230\u7c98\u8d34\u677f\u4e14\u56fe\u7247\u5df2\u4fdd\u5b58\u6210\u529f")
                }
            }

            4 -> {
                // Kind 4 answers a WebView permission request held in payload. The
                // suppressPauseScript flag on the owning ShopFragment is cleared first, whatever
                // the outcome.
                val request = payload as PermissionRequest
                ((holder as FragmentWebChromeClient).owner as ShopFragment).suppressPauseScript = false
                // When nothing was refused, exactly the resource strings stored in extra are
                // granted; any refusal denies the whole request.
                if (list.isEmpty()) {
                    @Suppress("UNCHECKED_CAST")
                    request.grant((extra as ArrayList<String>).toTypedArray())
                } else {
                    request.deny()
                }
            }

            else -> {
                // Any other kind, such as the kind 13 built by onBitmapReady, runs the same flow
                // for ShapeInvitePosterFragment with its own confirm action; unlike kind 2, no
                // toast follows a successful save.
                val fragment = holder as ShapeInvitePosterFragment
                if (!list.isEmpty()) {
                    val context = fragment.mContext
                    val config = PopupConfig()
                    val confirmAction = com.google.android.material.button.e(fragment, 23)
                    val cancelAction = CancelAction(19)
                    val view: ConfirmPopupView = androidx.constraintlayout.core.motion.key.b_2.f(
                        context,
                        "\u50a8\u5b58\u7a7a\u95f4\u6743\u9650",
                        "\u4e3a\u4e86\u5b8c\u6210\u5c06\u56fe\u7247\u4fdd\u5b58\u81f3\u624b\u673a\u4e2d\u7684\u529f\u80fd\uff0c\u9700\u6388\u6743\u50a8\u5b58\u7a7a\u95f4\u6743\u9650\u624d\u53ef\u4ee5\u6b63\u5e38\u4f7f\u7528",
                        R.layout.layout_new_bind_dialog_hint,
                        null
                    )
                    view.A = "\u53d6\u6d88"
                    view.B = "\u6388\u4e88\u6743\u9650"
                    view.w = cancelAction
                    view.x = confirmAction
                    view.b = config
                    view.q()
                    fragment.permissionDialog?.c()
                } else {
                    fragment.permissionDialog?.c()
                    PictureSaver.startSave(fragment.requireContext(), payload as Bitmap?)
                    StringUtil2.copyToClipboard(fragment.mContext, extra as String?)
                }
            }
        }
    }

    /**
     * Download failure handler, called with the failure message and the error, if any.
     */
    override fun onFailure(message: String?, error: Exception?) {
        when (kind) {
            5 -> {
                // Kind 5 clears the fragment's shareTask and the progress indicator first, then
                // acts only if the failed URL is still the fragment's current shareId; a stale
                // download is otherwise dropped silently.
                val fragment = holder as WordsFragment
                fragment.shareTask = null
                ProgressHelper.dismiss()
                val url = payload as String
                if (url == fragment.shareId) {
                    // If the fragment is attached, has a binding, is resumed and is not hidden,
                    // sharing falls back to a link that uses the Uri in extra, with false as the
                    // last argument; otherwise only the pending share for this URL is cleared.
                    if (fragment.isAdded && fragment.binding != null && fragment.isResumed && !fragment.isHidden) {
                        Log.w(
                            "WordsFragment",
                            "PDF \u4e0b\u8f7d\u5931\u8d25\uff0c\u964d\u7ea7\u4e3a\u94fe\u63a5\u5206\u4eab: " + message,
                            error
                        )
                        WordsFragment.shareLinkToWechat(fragment, extra as Uri?, url, false)
                    } else {
                        fragment.clearSharePending(url)
                    }
                }
            }

            else -> {
                // Other kinds only dismiss progress and toast the failure message appended to a
                // fixed prefix.
                ProgressHelper.dismiss()
                val text = "\u4e0b\u8f7d\u5931\u8d25\uff1a" + message
                ToastUtils.showToast(text)
            }
        }
    }

    /**
     * Handles a rendered poster bitmap by saving it and copying its text, asking for storage
     * permission first where the API level needs it.
     */
    override fun onBitmapReady(bitmap: Bitmap?) {
        when (kind) {
            3 -> {
                // For kind 3, payload is the share text and extra a second string that must also
                // be non-blank; a blank string or a null bitmap ends in an error toast instead.
                val fragment = holder as HomeFragment
                val text = payload as String?
                if (!StringUtil2.isBlank(text) && !StringUtil2.isBlank(extra as String?) && bitmap != null) {
                    // From API 30 on, the bitmap is saved without the storage-permission check
                    // below.
                    if (Build.VERSION.SDK_INT >= 30) {
                        PictureSaver.startSave(fragment.mContext, bitmap)
                    } else {
                        val context = fragment.mContext
                        // Below API 30 without storage permission, the explanation dialog is
                        // created once and reused. It is shown with a fresh PopupConfig, and the
                        // permission request gets a kind-2 PosterTask carrying the bitmap and
                        // text, so onResult can finish the save.
                        if (!StoragePermission.getInstance().isGranted(context)) {
                            if (fragment.permissionDialog == null) {
                                fragment.permissionDialog = PermissionExplainDialog(
                                    fragment.mContext,
                                    "\u4e3a\u4e86\u5b8c\u6210\u5c06\u56fe\u7247\u4fdd\u5b58\u81f3\u624b\u673a\u4e2d\u7684\u529f\u80fd\uff0c\u8bf7\u6388\u6743\u6253\u5f00\u50a8\u5b58\u6743\u9650"
                                )
                            }
                            val config = PopupConfig()
                            config.dismissOnTouch = false
                            config.blurBackground = true
                            config.gravity = 1
                            config.animationType = 12
                            config.animationDuration = 200
                            val dialog: BasePopupView = fragment.permissionDialog!!
                            dialog.b = config
                            dialog.q()
                            val requester = PermissionRequester(fragment)
                            requester.permissions(StoragePermission.getInstance())
                            requester.request(PosterTask(fragment, bitmap, text, 2, false))
                        } else {
                            // With permission already granted, the bitmap is saved and the text
                            // copied at once, with no toast.
                            PictureSaver.startSave(fragment.mContext, bitmap)
                            StringUtil2.copyToClipboard(fragment.mContext, text)
                        }
                    }
                } else {
                    fragment.showToast("\u6570\u636e\u5f02\u5e38\uff0c\u8bf7\u8fd4\u56de\u5237\u65b0\u540e\u91cd\u8bd5")
                }
            }

            else -> {
                // Same flow for ShapeInvitePosterFragment, except that the permission callback is
                // kind 13, which onResult handles in its else branch.
                val fragment = holder as ShapeInvitePosterFragment
                val text = payload as String?
                if (!StringUtil2.isBlank(text) && !StringUtil2.isBlank(extra as String?) && bitmap != null) {
                    if (Build.VERSION.SDK_INT >= 30) {
                        PictureSaver.startSave(fragment.mContext, bitmap)
                    } else {
                        val context = fragment.mContext
                        if (!StoragePermission.getInstance().isGranted(context)) {
                            if (fragment.permissionDialog == null) {
                                fragment.permissionDialog = PermissionExplainDialog(
                                    fragment.mContext,
                                    "\u4e3a\u4e86\u5b8c\u6210\u5c06\u56fe\u7247\u4fdd\u5b58\u81f3\u624b\u673a\u4e2d\u7684\u529f\u80fd\uff0c\u8bf7\u6388\u6743\u6253\u5f00\u50a8\u5b58\u6743\u9650"
                                )
                            }
                            val config = PopupConfig()
                            config.dismissOnTouch = false
                            config.blurBackground = true
                            config.gravity = 1
                            config.animationType = 12
                            config.animationDuration = 200
                            val dialog: BasePopupView = fragment.permissionDialog!!
                            dialog.b = config
                            dialog.q()
                            val requester = PermissionRequester(fragment)
                            requester.permissions(StoragePermission.getInstance())
                            requester.request(PosterTask(fragment, bitmap, text, 13, false))
                        } else {
                            PictureSaver.startSave(fragment.mContext, bitmap)
                            StringUtil2.copyToClipboard(fragment.mContext, text)
                        }
                    }
                } else {
                    fragment.showToast("\u6570\u636e\u5f02\u5e38\uff0c\u8bf7\u8fd4\u56de\u5237\u65b0\u540e\u91cd\u8bd5")
                }
            }
        }
    }

    /**
     * Converts the button's current params into plain ViewGroup.LayoutParams. For example, width 0
     * and height 96 yield (-2, 96), while -1 (MATCH_PARENT) and -2 pass through unchanged.
     */
    override fun getLayoutParams(): ViewGroup.LayoutParams {
        val button = holder as ExtendedFloatingActionButton
        val width = button.layoutParams.width
        val height = button.layoutParams.height
        // 0 means "not set", which falls back to WRAP_CONTENT (-2)
        return ViewGroup.LayoutParams(if (width == 0) -2 else width, if (height != 0) height else -2)
    }

    /**
     * Download success handler, given the file size and the local path of the downloaded file.
     */
    override fun onSuccess(size: Long, path: String) {
        when (kind) {
            5 -> {
                // Kind 5 clears shareTask and progress, then decides what to do with the file at
                // path.
                val fragment = holder as WordsFragment
                fragment.shareTask = null
                ProgressHelper.dismiss()
                val file = File(path)
                val url = payload as String
                // If the download's URL is no longer the current shareId, only its cache file is
                // deleted.
                if (url != fragment.shareId) {
                    WordsFragment.deleteShareCache(file)
                } else if (fragment.isAdded && fragment.binding != null && fragment.isResumed && !fragment.isHidden) {
                    var shared = false
                    // Only a real, non-empty file is offered as a file share; otherwise shared
                    // stays false and the link fallback below runs.
                    if (file.isFile && file.length() > 0L && url == fragment.shareId) {
                        try {
                            // The file is exposed through a FileProvider content Uri whose
                            // authority is the package name plus ".provider". The flag 1 is
                            // Intent.FLAG_GRANT_READ_URI_PERMISSION, which gives the WeChat
                            // package read access to that Uri.
                            val uriForFile = FileProvider.getUriForFile(
                                fragment.requireContext(),
                                fragment.requireContext().packageName + ".provider",
                                file
                            )
                            fragment.requireContext().grantUriPermission("com.tencent.mm", uriForFile, 1)
                            val fileObject = WXFileObject()
                            fileObject.filePath = uriForFile.toString()
                            val message = WXMediaMessage(fileObject)
                            message.title = file.name
                            // The file is recorded in shareCacheFile before sending. If
                            // sendToWechat returns false, the file is deleted and the field
                            // cleared right here.
                            fragment.shareCacheFile = file
                            val sent = fragment.sendToWechat(message, url, url)
                            if (!sent) {
                                val pendingFile = fragment.shareCacheFile
                                if (pendingFile != null) {
                                    WordsFragment.deleteShareCache(pendingFile)
                                    fragment.shareCacheFile = null
                                }
                            }
                            shared = sent
                        } catch (e: RuntimeException) {
                            Log.w(
                                "WordsFragment",
                                "PDF \u6587\u4ef6\u5206\u4eab\u51c6\u5907\u5931\u8d25\uff0c\u964d\u7ea7\u4e3a\u94fe\u63a5\u5206\u4eab",
                                e
                            )
                            WordsFragment.deleteShareCache(file)
                        }
                    }
                    // Whenever the file could not be sent, the share falls back to a link, this
                    // time passing true.
                    if (!shared) {
                        WordsFragment.shareLinkToWechat(fragment, extra as Uri?, url, true)
                    }
                } else {
                    // If the fragment is not visible, the file is deleted and the pending share
                    // cleared.
                    WordsFragment.deleteShareCache(file)
                    fragment.clearSharePending(url)
                }
            }

            else -> {
                // Other kinds copy the downloaded file into shared media storage for
                // DrameTroDetailsActivity, with payload as the display name and extra as the MIME
                // type.
                val activity = holder as DrameTroDetailsActivity
                val displayName = payload as String?
                val mimeType = extra as String?
                try {
                    val values = ContentValues()
                    values.put("_display_name", displayName)
                    values.put("mime_type", mimeType)
                    val followBean: ReadFollowBean? = activity.followBean
                    val collection: Uri
                    // A followBean with style 1 selects the video collection under the Movies
                    // directory. Any other style, or a null bean, selects the audio collection
                    // under Music; both use the same fixed subfolder.
                    if (followBean != null && followBean.style == 1) {
                        values.put(
                            "relative_path",
                            Environment.DIRECTORY_MOVIES + "/\u5c11\u5e74\u73af\u7403\u89c6\u91ce/"
                        )
                        collection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    } else {
                        values.put(
                            "relative_path",
                            Environment.DIRECTORY_MUSIC + "/\u5c11\u5e74\u73af\u7403\u89c6\u91ce/"
                        )
                        collection = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    }
                    val target = activity.contentResolver.insert(collection, values)
                    // A null row Uri from insert ends the save with a failure toast before any
                    // bytes are copied.
                    if (target == null) {
                        ProgressHelper.dismiss()
                        ToastUtils.showToast("\u4fdd\u5b58\u5931\u8d25")
                        return
                    }
                    // The use blocks close both streams even on the early return. The copy runs in
                    // 8 KiB chunks until read returns -1.
                    FileInputStream(path).use { input ->
                        activity.contentResolver.openOutputStream(target).use { output ->
                            if (output == null) {
                                ProgressHelper.dismiss()
                                ToastUtils.showToast("\u4fdd\u5b58\u5931\u8d25")
                                return
                            }
                            val buffer = ByteArray(8192)
                            while (true) {
                                val read = input.read(buffer)
                                if (read == -1) {
                                    break
                                }
                                output.write(buffer, 0, read)
                            }
                        }
                    }
                    // The source file at path is deleted only after a complete copy, and the
                    // success toast text follows the same style check as the collection choice.
                    File(path).delete()
                    ProgressHelper.dismiss()
                    val bean: ReadFollowBean? = activity.followBean
                    ToastUtils.showToast(
                        if (bean != null && bean.style == 1)
                            "\u5df2\u4fdd\u5b58\u5230\u672c\u5730\u76f8\u518c"
                        else
                            "\u5df2\u4fdd\u5b58\u5230\u97f3\u9891\u6587\u4ef6\u5185"
                    )
                } catch (e: Exception) {
                    // Any exception, including an IO error mid-copy, dismisses progress and toasts
                    // the message; the source file is then left in place.
                    ProgressHelper.dismiss()
                    ToastUtils.showToast("\u4fdd\u5b58\u5931\u8d25\uff1a" + e.message)
                }
            }
        }
    }

    /**
     * Resolves the button height. A value of -1 (MATCH_PARENT) asks the SizeSource in payload, an
     * explicit pixel size is returned as is, and 0 or -2 (WRAP_CONTENT) falls back to the measured
     * height of extra's view; for example, 120 returns 120.
     */
    override fun getHeight(): Int {
        val height = (holder as ExtendedFloatingActionButton).layoutParams.height
        if (height == -1) {
            return (payload as SizeSource).getHeight()
        }
        if (height != 0 && height != -2) {
            return height
        }
        return (extra as MeasuredSize).view.measuredHeight
    }

    override fun getPaddingEnd(): Int {
        return (holder as ExtendedFloatingActionButton).paddingEnd
    }

    override fun getPaddingStart(): Int {
        return (holder as ExtendedFloatingActionButton).paddingStart
    }

    /**
     * The ViewBinding root comes from payload: kind 20 casts it to FrameLayout, and kind 19 and
     * every other kind cast it to ShapeLinearLayout.
     */
    override fun getRoot(): View {
        return when (kind) {
            19 -> payload as ShapeLinearLayout
            20 -> payload as FrameLayout
            else -> payload as ShapeLinearLayout
        }
    }

    /**
     * Mirrors getHeight for the width, except that the unset or WRAP_CONTENT case asks the
     * MeasuredSize itself through getWidth.
     */
    override fun getWidth(): Int {
        val width = (holder as ExtendedFloatingActionButton).layoutParams.width
        if (width == -1) {
            return (payload as SizeSource).getWidth()
        }
        if (width != 0 && width != -2) {
            return width
        }
        return (extra as MeasuredSize).getWidth()
    }

    /**
     * Share-button callback; type selects the sharing route and bitmap is the rendered poster.
     */
    override fun onShare(type: Int, bitmap: Bitmap?) {
        when (kind) {
            3 -> {
                // Kind 3 needs non-blank text in payload and a non-blank cover URL in extra. Type
                // 1 shares the bitmap as an image with first argument 1, copies the text and
                // toasts; a null bitmap only shows the error toast.
                val coverUrl = extra as String?
                val fragment = holder as HomeFragment
                val text = payload as String?
                if (!StringUtil2.isBlank(text) && !StringUtil2.isBlank(coverUrl)) {
                    if (type == 1) {
                        if (bitmap == null) {
                            fragment.showToast("\u6570\u636e\u5f02\u5e38\uff0c\u8bf7\u8fd4\u56de\u5237\u65b0\u540e\u91cd\u8bd5")
                        } else {
                            WeChatShareHelper.shareImage(1, bitmap)
                            StringUtil2.copyToClipboard(fragment.mContext, text)
                            fragment.showToast("\u5df2\u590d\u5236\u5206\u4eab\u6587\u672c")
                        }
                    } else {
                        // Any other type shares a mini program. Payload doubles as the title, the
                        // page path and the web URL both start from an invite_code query prefix,
                        // and the cover URL is passed through toCloudUrl for the thumbnail.
                        val title = payload as String?
                        val pagePath = androidx.constraintlayout.core.motion.key.b_2.n(
                            StringBuilder("pages/index/index?invite_code=")
                        )
                        val webUrl = androidx.constraintlayout.core.motion.key.b_2.n(
                            StringBuilder("https://app.example/pc_xu?invite_code=")
                        )
                        if (!StringUtil2.isBlank(coverUrl)) {
                            WeChatShareHelper.shareMiniProgramWithThumbnail(
                                fragment.mContext,
                                0,
                                title,
                                fragment.getString(2131886127),
                                webUrl,
                                pagePath,
                                StringUtil2.toCloudUrl(coverUrl)
                            )
                        } else {
                            val context = fragment.mContext
                            val description = fragment.getString(2131886127)
                            if (WeChatShareHelper.canShareMiniProgram(webUrl)) {
                                val thumbnail = BitmapFactory.decodeResource(context.resources, 2131230853)
                                if (thumbnail == null) {
                                    ToastUtils.showToast("\u5206\u4eab\u7f29\u7565\u56fe\u65e0\u6548")
                                } else {
                                    WeChatShareHelper.shareMiniProgram(
                                        0,
                                        title,
                                        description,
                                        webUrl,
                                        pagePath,
                                        thumbnail
                                    )
                                }
                            }
                        }
                    }
                } else {
                    fragment.showToast("\u6570\u636e\u5f02\u5e38\uff0c\u8bf7\u8fd4\u56de\u5237\u65b0\u540e\u91cd\u8bd5")
                }
            }

            else -> {
                // Other kinds need the text, extra and the bitmap. Type 1 shares with argument 1
                // and every other type with 0, and the text is copied either way.
                val fragment = holder as ShapeInvitePosterFragment
                val text = payload as String?
                if (!StringUtil2.isBlank(text) && !StringUtil2.isBlank(extra as String?) && bitmap != null) {
                    if (type == 1) {
                        WeChatShareHelper.shareImage(1, bitmap)
                    } else {
                        WeChatShareHelper.shareImage(0, bitmap)
                    }
                    StringUtil2.copyToClipboard(fragment.mContext, text)
                } else {
                    fragment.showToast("\u6570\u636e\u5f02\u5e38\uff0c\u8bf7\u8fd4\u56de\u5237\u65b0\u540e\u91cd\u8bd5")
                }
            }
        }
    }

    /**
     * Decodes with the given options from whichever source this kind holds; the options object is
     * also read back by the API 34 branch.
     */
    fun decodeBitmap(options: BitmapFactory.Options): Bitmap? {
        when (kind) {
            22 -> {
                // Kind 22 rewinds the ByteBuffer in payload through BufferUtils.rewind, so
                // decoding starts at its beginning, and reads it through a BufferInputStream.
                val buffer = BufferUtils.rewind(payload as ByteBuffer)
                return DecodeHelper.decode(BufferInputStream(buffer), options, this)
            }

            23 -> {
                // Kind 23 resets the RewindableStream inside payload's p_2 before decoding, so
                // bytes read by earlier header probes are read again.
                val stream = (payload as p_2).c as RewindableStream
                stream.reset()
                return DecodeHelper.decode(stream, options, this)
            }

            else -> {
                // In the kind-24 layout, decoding reads straight from the file descriptor returned
                // by holder's p_2 through f().
                val fileDescriptor = (holder as p_2).f().fileDescriptor
                // On API 34, when the options ask for a HARDWARE bitmap and DecodeHelper says
                // software decoding is needed, the image is decoded in ARGB_8888 and then copied
                // into a hardware bitmap.
                if (Build.VERSION.SDK_INT == 34 && DecodeHelper.isHardwareConfig(options) &&
                    DecodeHelper.shouldDecodeInSoftware(this)
                ) {
                    // Checks that the requested config is HARDWARE, since every exit path below
                    // restores exactly that value.
                    Checks.checkArgument("", options.inPreferredConfig == Bitmap.Config.HARDWARE)
                    // Decode in ARGB_8888 first, then copy the result into a hardware bitmap
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888
                    val decoded: Bitmap?
                    try {
                        decoded = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options)
                    } catch (e: Throwable) {
                        // Each failure path puts HARDWARE back before rethrowing, so the caller's
                        // options object is left as it was passed in.
                        options.inPreferredConfig = Bitmap.Config.HARDWARE
                        throw e
                    }
                    var bitmap: Bitmap? = null
                    // A null decode skips the copy and returns null; otherwise the software bitmap
                    // is recycled once the hardware copy exists or the copy has thrown.
                    if (decoded != null) {
                        try {
                            bitmap = DecodeHelper.copyToHardware(decoded)
                        } catch (e: Throwable) {
                            decoded.recycle()
                            options.inPreferredConfig = Bitmap.Config.HARDWARE
                            throw e
                        }
                        decoded.recycle()
                    }
                    options.inPreferredConfig = Bitmap.Config.HARDWARE
                    return bitmap
                }
                return BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options)
            }
        }
    }

    /**
     * Asks the header parsers for the image type over this kind's source.
     */
    @Suppress("UNCHECKED_CAST")
    @Throws(IOException::class)
    fun getImageType(): ImageHeaderParser.ImageType {
        when (kind) {
            // Kind 22 hands the parsers in extra and the rewound ByteBuffer to a library routine.
            22 -> return com.bumptech.glide.d.v(
                extra as List<HeaderReader>,
                BufferUtils.rewind(payload as ByteBuffer)
            )

            23 -> {
                // Kind 23 resets the shared stream first, then passes the parsers, the stream and
                // the pool from extra.
                val parsers = holder as List<HeaderReader>
                val stream = (payload as p_2).c as RewindableStream
                stream.reset()
                return com.bumptech.glide.d.u(parsers, stream, extra as ByteArrayPool)
            }

            else -> {
                // In the kind-24 layout, each parser gets a fresh pool-backed RewindableStream
                // over the descriptor, so one parser's reads never shift the next one's start. The
                // first result other than UNKNOWN wins, and an empty parser list returns UNKNOWN.
                val parsers = extra as List<HeaderReader>
                val rewinder = holder as p_2
                val pool = payload as ByteArrayPool
                val size = parsers.size
                for (i in 0 until size) {
                    val parser = parsers[i]
                    var stream: RewindableStream? = null
                    val type: ImageHeaderParser.ImageType
                    try {
                        // The stream stays null if opening fails, hence the safe call in the catch
                        // block. Either way the stream is released and rewinder.f() is called
                        // again before the loop continues or the error propagates.
                        stream = RewindableStream(FileInputStream(rewinder.f().fileDescriptor), pool.glidePool())
                        type = parser.getType(stream)
                    } catch (e: Throwable) {
                        stream?.release()
                        rewinder.f()
                        throw e
                    }
                    stream!!.release()
                    rewinder.f()
                    if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                        return type
                    }
                }
                return ImageHeaderParser.ImageType.UNKNOWN
            }
        }
    }

    /**
     * Locates the GIF native library in the app's private "lib" directory (Context.getDir with
     * mode 0, MODE_PRIVATE). System.mapLibraryName turns the base name into the platform file
     * name, which on Android is lib<name>.so.
     */
    fun getLibraryFile(context: Context): File {
        val libraryName = System.mapLibraryName("pl_droidsonroids_gif")
        return File(context.getDir("lib", 0), libraryName)
    }

    override fun onProgress(progress: Int) {
    }

    /**
     * Kind 5 also clears the fragment's shareTask so a new share can start; every kind dismisses
     * the progress indicator.
     */
    override fun onCancel() {
        when (kind) {
            5 -> {
                val fragment = holder as WordsFragment
                fragment.shareTask = null
                ProgressHelper.dismiss()
            }

            else -> {
                ProgressHelper.dismiss()
            }
        }
    }

    /**
     * Reports whether any parser finds more than one picture, stopping at the first true.
     */
    @Suppress("UNCHECKED_CAST")
    @Throws(IOException::class)
    fun hasMultiPicture(): Boolean {
        when (kind) {
            22 -> {
                val parsers = extra as List<HeaderReader>
                val buffer = BufferUtils.rewind(payload as ByteBuffer)
                val pool = holder as ByteArrayPool
                // A null result from rewind returns false. The buffer's position is set back to 0
                // after every parser, even when one throws, so each parser reads from the start.
                if (buffer != null) {
                    val size = parsers.size
                    for (i in 0 until size) {
                        val parser = parsers[i]
                        val result: Boolean
                        try {
                            result = parser.d(buffer, pool)
                        } finally {
                            (buffer as Buffer).position(0)
                        }
                        if (result) {
                            return true
                        }
                    }
                    return false
                }
                return false
            }

            23 -> {
                val parsers = holder as List<HeaderReader>
                val stream = (payload as p_2).c as RewindableStream
                stream.reset()
                val pool = extra as ByteArrayPool
                // The mark allows up to 5,242,880 bytes (5 MiB) to be read before reset, and reset
                // runs after every parser so each one sees the stream from the same point.
                stream.mark(5242880)
                val size = parsers.size
                var found = false
                for (i in 0 until size) {
                    val parser = parsers[i]
                    val result: Boolean
                    try {
                        result = parser.e(stream, pool)
                    } finally {
                        stream.reset()
                    }
                    if (result) {
                        found = true
                        break
                    }
                }
                return found
            }

            else -> {
                // Uses the same fresh-stream-per-parser pattern as getImageType, calling e()
                // instead of getType.
                val parsers = extra as List<HeaderReader>
                val rewinder = holder as p_2
                val pool = payload as ByteArrayPool
                val size = parsers.size
                for (i in 0 until size) {
                    val parser = parsers[i]
                    var stream: RewindableStream? = null
                    val result: Boolean
                    try {
                        stream = RewindableStream(FileInputStream(rewinder.f().fileDescriptor), pool.glidePool())
                        result = parser.e(stream, pool)
                    } catch (e: Throwable) {
                        stream?.release()
                        rewinder.f()
                        throw e
                    }
                    stream!!.release()
                    rewinder.f()
                    if (result) {
                        return true
                    }
                }
                return false
            }
        }
    }

    /**
     * Chooses an encoder by the drawable inside the resource. A BitmapDrawable's bitmap is wrapped
     * with the pool in payload and passed to the JpegBitmapEncoder in extra, a resource holding an
     * AnimatedDrawable goes whole to the ByteBufferEncoder in holder, and anything else, including
     * null, yields null.
     */
    override fun encode(resource: ResourceHolder, options: LoadOptions): ResourceHolder? {
        val drawable = resource.get() as Drawable?
        if (drawable is BitmapDrawable) {
            return (extra as JpegBitmapEncoder).encode(
                BitmapHolder.obtain(drawable.bitmap, payload as BitmapCache?),
                options
            )
        }
        if (drawable is AnimatedDrawable) {
            return (holder as ByteBufferEncoder).encode(resource, options)
        }
        return null
    }

    /**
     * Delivers a loaded bitmap to the TransformImageView in holder together with the input and
     * output Uris.
     */
    fun onBitmapLoaded(bitmap: Bitmap?) {
        val outputUri = extra as Uri?
        val inputUri = payload as Uri?
        val view = holder as TransformImageView
        // A null bitmap passes both Uris to the view's f() instead.
        if (bitmap == null) {
            view.f(inputUri, outputUri)
            return
        }
        // The view receives a mutable copy in the same config rather than the loaded bitmap
        // itself.
        view.setBitmapLoadedResult(bitmap.copy(bitmap.config!!, true), ImageExifInfo(0, 0, 0), inputUri, outputUri)
    }

    /**
     * Kind 7 prints holder as the strategy, payload as the hash and extra as the source URL; kind
     * 8 prints the URL and headers but not the body.
     */
    override fun toString(): String {
        return when (kind) {
            7 -> "updateStrategy: " + (holder as String?) + " sha256:" + (payload as String?) +
                " sourceUrl:" + (extra as String?)

            8 -> String.format("<UrlConnectionConfigure url=%s headers=%s>", payload as String?, holder as Map<*, *>?)
            else -> super.toString()
        }
    }

    /**
     * Drag feedback for the preview: each view that is visible (visibility 0, View.VISIBLE)
     * shrinks by the same factor used for the activity's alpha.
     */
    fun onDrag(distance: Float) {
        val largeImageView: View = holder as SubsamplingScaleImageView
        val photoView: View = extra as PhotoView
        // Taking the absolute value makes upward and downward drags scale alike. For example,
        // dragging 500 px on a 2000 px screen gives 1 - 0.25 = 0.75.
        val abs = Math.abs(distance)
        val activity = (payload as PreviewPagerAdapter).activity
        val applicationContext = activity.applicationContext
        // Shrink the image as it is dragged further relative to the screen height
        val scale = 1.0f - abs / ToastUtils.getScreenHeight(applicationContext)
        activity?.setAlpha(scale)
        if (photoView.visibility == 0) {
            photoView.scaleY = scale
            photoView.scaleX = scale
        }
        if (largeImageView.visibility == 0) {
            largeImageView.scaleY = scale
            largeImageView.scaleX = scale
        }
    }

    companion object {
        /**
         * Returns true for whitespace and for the listed ASCII punctuation, quotes and brackets;
         * full-width punctuation and other symbols such as '-' return false.
         */
        @JvmStatic
        fun isBoundaryChar(ch: Char): Boolean {
            return Character.isWhitespace(ch) || ch == ',' || ch == '.' || ch == '!' || ch == '?' || ch == ';' || ch == ':' ||
                ch == '"' || ch == '\'' || ch == '(' || ch == ')' || ch == '[' || ch == ']'
        }

        /**
         * Formats with Locale.US, so numbers render the same way whatever the device locale.
         */
        @JvmStatic
        fun logFormatted(format: String, vararg args: Any?) {
            String.format(Locale.US, format, *args)
        }
    }
}
