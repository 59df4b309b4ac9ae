/*
 * Acts as one adapter object for many callback interfaces. The integer type chosen at construction
 * decides how target is read, and each callback casts target to the kind of object it expects
 * before acting on it. The secondary constructors fix the type for particular targets: 17 holds a
 * SoftReference to an activity, 29 a thread pool and 15 a two-argument function, and buildPacket
 * returns type 11 holding a byte array. Click, close and release handlers branch on type, while
 * the download, overlay and response callbacks cast target directly, so a target of the wrong kind
 * throws ClassCastException when such a callback fires.
 */
package app.ui.adapter

import android.content.Context
import android.content.res.Resources
import android.view.Gravity
import android.view.View
import app.navigation.ActivityNavigator
import app.security.SecureRandomHolder
import app.share2.UserSession
import app.util.StringUtil2
import com.example.core.base.BaseActivity
import com.example.core.network.bean.BaseResponse
import com.tellario.vision.R
import com.tellario.vision.databean.ArticleBean
import com.tellario.vision.databean.TextBean
import com.tellario.vision.ui.article.ArticleCourseStatisticsActivity
import com.tellario.vision.ui.auxiliary.WebViewActivity
import com.tellario.vision.ui.dialog.AppVersionDialog
import com.tellario.vision.ui.dialog.AttachViewListDialog
import com.tellario.vision.ui.dialog.OpenOrExchangeVipDialog
import com.tellario.vision.ui.login.AlterPasswordActivity
import com.tellario.vision.ui.login.FindPasswordActivity
import com.tellario.vision.ui.login.LoginActivity
import com.tellario.vision.ui.mine.AppVersionActivity
import com.tellario.vision.ui.mine.ShopActivity
import java.io.UnsupportedEncodingException
import java.lang.ref.SoftReference
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import s0.a
import app.input.InputCallback
import app.overlay.OverlayView2
import app.network.ErrorCallback
import app.download.DownloadCallback
import app.encoding.Encoding
import app.encoding.DefaultEncoding
import adapter.AdapterItemView
import toast.ToastUtils
import progress.ProgressHelper

/**
 * The type value selects the branch in the type-switching methods, and target must match whichever
 * callbacks this instance is registered for.
 */
class TaggedDispatcher @JvmOverloads constructor(val type: Int, @JvmField var target: Any? = null) :
    InputCallback, E0.e, OverlayView2, e1.c_2, DownloadCallback, W4.f, Y2.j_2,
    L5.c_2, L5.g_2, ErrorCallback {


    /**
     * Wraps the activity in a SoftReference so this dispatcher does not keep it reachable;
     * closeScreen type 17 finishes it only if it is still held.
     */
    constructor(
        activity: BaseActivity<*, *>
    ) : this(17, SoftReference(activity)) {
        SoftReference<Any?>(null)
    }

    /** Type 17's SoftReference to the activity (the target set by the activity constructor). */
    val activityRef: Any?
        get() = target


    /**
     * Same as the primary constructor with the arguments swapped, so callers can pass the target
     * first.
     */
    constructor(target: Any?, type: Int) : this(type, target)


    /**
     * With zero core threads, an Int.MAX_VALUE maximum and a SynchronousQueue, each task goes
     * straight to an idle thread or a new one, and idle threads end after 60 seconds.
     */
    constructor(threadFactory: java.util.concurrent.ThreadFactory) : this(
        29,
        ThreadPoolExecutor(
            0, Int.MAX_VALUE,
            60, TimeUnit.SECONDS,
            SynchronousQueue(),
            threadFactory
        )
    )

    constructor(block: Function2<*, *, *>) : this(15, block)



    companion object {
        // A single zero byte placed just before the trailing random bytes of every packet.
        private const val FRAME_HEAD_END: Byte = 0

        /** 按固定顺序拼接各字段，生成消息字节 */
        @JvmStatic
        @Throws(UnsupportedEncodingException::class)
        fun buildPacket(
            ip: String,
            cmdId: Long,
            encoding: Encoding,
            owner: Short,
            data: DefaultEncoding
        ): TaggedDispatcher {
            // The ip argument needs at least two characters or indexing throws, and each character
            // keeps only its low 8 bits. For example, cmdId 0x0102 becomes 02 01 followed by six
            // zero bytes.
            val version = (0x01 and 0xFF).toByte()
            // ip 的前两个字符（2）字节
            val ipByte = byteArrayOf((ip[0].code and 0xFF).toByte(),(ip[1].code and 0xFF).toByte())
            // cmdId 按小端序拆成（8）字节
            val sessionIdBytes: ByteArray =
                byteArrayOf(
                    cmdId.toByte(),
                    (cmdId shr 8).toByte(),
                    (cmdId shr 16).toByte(),
                    (cmdId shr 24).toByte(),
                    (cmdId shr 32).toByte(),
                    (cmdId shr 40).toByte(),
                    (cmdId shr 48).toByte(),
                    (cmdId shr 56).toByte()
                )
            // 随机（2）字节
            val endIpByte = ByteArray(2)
            SecureRandomHolder.get().nextBytes(endIpByte);
            // encode() runs before type, length and bytes are read. The length byte comes from
            // encoding.length, not from contentBody.size, and the two are not checked against each
            // other.
            encoding.encode()
            // 内容类型（1）
            val contentType = byteArrayOf(encoding.type)
            // 内容长度（1）
            val contentLength = byteArrayOf(encoding.length)
            // 内容正文
            val contentBody = encoding.bytes.clone()
            // owner 按小端序拆成（2）字节
            val tagByte = byteArrayOf(owner.toByte(),(owner.toInt() shr 8).toByte())
            // The owner value 0x0102 splits into 0x02 then 0x01, and two more random bytes follow
            // it.
            val twoByte = ByteArray(2)
            SecureRandomHolder.get().nextBytes(twoByte);
            // This segment is empty, so it adds nothing to the length or the output but keeps its
            // slot in the order.
            val mergeBody = ByteArray(0)
            val last = byteArrayOf(FRAME_HEAD_END)

            // 最后4字节随机
            val lastLen = ByteArray(4);
            SecureRandomHolder.get().nextBytes(lastLen);

            // Segment order defines the frame: version 1, ip 2, cmdId 8, random 2, type 1, length
            // 1, body n, owner 2, random 2, empty, terminator 1 and random 4, for 24 + n bytes in
            // total (a 5-byte body gives 29).
            val messageBody = arrayOf(
                byteArrayOf(version),
                ipByte,
                sessionIdBytes,
                endIpByte,
                contentType,
                contentLength,
                contentBody,
                tagByte,
                twoByte,
                mergeBody,
                last,
                lastLen
            )

            // The first pass sums the segment sizes so the output is allocated only once.
            var len = 0

            for (body in messageBody) {
                len += body.size
            }

            // The buffer stays null until the first segment. Its copyOf(len) both allocates the
            // full buffer and fills the start, zero-padding the rest.
            var byteMessageBody: ByteArray? = null
            var index = 0

            for (bytes in messageBody) {

                // Each later segment is copied at index, which always points just past the bytes
                // written so far.
                byteMessageBody?.let {

                    // 后续片段依次拷贝到已分配的数组中
                    System.arraycopy(bytes, 0, it, index, bytes.size)
                    index += bytes.size

                } ?: run {

                    // 第一个片段：按总长度分配数组并拷贝进来
                    byteMessageBody = bytes.copyOf(len)
                    // The version segment is one byte, so copying resumes at offset 1.
                    index = bytes.size
                }
            }


            // Type 11 holds the finished frame bytes as its target.
            return TaggedDispatcher(byteMessageBody, 11)
        }
    }

    /**
     * Type 0 opens statistics for the clicked article; every other type treats target as an
     * AttachViewListDialog and reports the selection.
     */
    override fun onItemClick(adapter: AdapterItemView, view: View, position: Int) {
        when(type) {
            0 -> {
                val article = target as ArticleHomeAdapter
                // A logged-out user is sent to login and the click stops there.
                if (!UserSession.isLoggedIn()) {
                    ActivityNavigator.startActivity(article.context, LoginActivity::class.java)
                    return
                }
                val list = adapter.data
                // Empty data or a stale position, such as position 3 in a 3-item list, shows a
                // retry toast instead of crashing.
                if (StringUtil2.isListEmpty(list) || position < 0 || position >= list.size) {
                    ToastUtils.show("数据异常，请刷新后重试")
                    return
                }
                val `object` = list[position]
                if (`object` !is ArticleBean) {
                    ToastUtils.show("数据异常，请刷新后重试")
                    return
                } else {
                    // Only the article id is passed, under the key itemId.
                    val params: MutableMap<String, Any> = HashMap()
                    params["itemId"] = `object`!!.id
                    ActivityNavigator.startActivityWithParams(article.context, params, ArticleCourseStatisticsActivity::class.java)
                }
            }
            else -> {
                var dialog = target as AttachViewListDialog
                val listener = dialog.selectionListener
                // The listener gets the position and that item as a String only if a listener is
                // set, and the dialog is dismissed either way.
                listener?.onResult(position, dialog.items.get(position) as String?)
                dialog.dismiss()
            }
        }
    }

    /**
     * The target is a caller-owned array that must have at least one slot; the error text is
     * written into slot 0.
     */
    override fun onError2(value: String?) {
        (target as Array<String?>)[0] = value
    }

    /**
     * Failure, success and cancel each reset downloading to false; failure also asks the user to
     * download again.
     */
    override fun onFailure(message: String?, e: Exception?) {
        (target as AppVersionDialog).downloading = false
        ToastUtils.show("下载失败：" + message + " 请重新下载")
    }

    override fun onSuccess(size: Long, filePath: String?) {
       var dialgo = target as AppVersionDialog
        dialgo.downloading = false;
        AppVersionDialog.installApk(dialgo, filePath)
    }

    override fun onProgress(progress: Int) {
        val dialog = target as AppVersionDialog
        // The first progress report sets downloading to true even if nothing else set it.
        if (!dialog!!.downloading) {
            dialog!!.downloading = true
        }
        dialog!!.setDownProgress(progress)
    }

    override fun onCancel() {
        (target as AppVersionDialog).downloading = false
    }

    override fun getValue(): Any? {
        return (target as L5.h_2).getValue()
    }

    /**
     * Fixed layout values: bottom gravity, end padding 300, and zero for start padding, pivot X
     * and alpha.
     */
    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getPaddingEnd(): Int {
        return 300
    }

    override fun getPivotX(): Float {
        return 0.0f
    }

    override fun getAlpha(): Float {
        return 0.0f
    }

    override fun getPaddingStart(): Int {
        return 0
    }

    override fun createView(context: Context?): View {
        return (target as OverlayView2).createView(context)
    }

    /**
     * The handle passed in is ignored.
     */
    override fun i(disposable: Y4.c_2?) {

    }

    /**
     * Types 12 and 13 choose two dialog kinds and any other type uses the third; in each case
     * h.c() runs only when h is non-null.
     */
    override fun release() {
        if (type == 12) {
            val dialog = target as J2.o_2
            dialog.h?.c()
        } else if (type == 13) {
            val dialog = target as J2.q_2
            dialog.h?.c()
        } else {
            val dialog = target as J2.t_2
            dialog.h?.c()
        }
    }

    /**
     * Calls each non-null handler in registry.f order and copies settings.f.d into input.v after
     * every call. The first handler that returns true sets input.n to 0 and ends with true;
     * otherwise the result is false.
     */
    fun applyFilters(input: R5.c_2, index: Int, flag: Boolean): Boolean {
        val image = target as V5.b_2
      val settings =   image.c
        val registry = settings.g
        val imageFormat2 = image.b
        var handlers = registry.f
        for (f in handlers) {
            if (f !== null) {
                val skipDecoding = f.c(input, index, imageFormat2, flag, settings)
                input.v = settings.f.d
                if (skipDecoding) {
                    input.n = 0
                    return true
                }
            }
        }
        return false
    }


    fun updateImageMatrix(scale: Float, px: Float, py: Float, cx: Float, cy: Float) {
        var target = target as Y2.o_2
        // Scale about (px, py), then translation, then b() are applied only while e() is below f
        // or the scale is under 1. Once e() reaches f, a scale of 1.5 is dropped but 0.8 still
        // applies.
        if (target.e() < target.f || scale < 1f) {
            target.n.postScale(scale, scale, px, py)
            target.n.postTranslate(cx, cy)
            target.b()
        }
    }

    /**
     * Only type 15 gets a custom form, for example block[<function>] ->
     * TaggedDispatcher[capacity=-2].
     */
    override fun toString(): String {

        when (type) {
            15 -> {
                return "block[$target] -> ${describe()}"
            }
                    else -> {
                return super.toString()}
        }
    }

    /**
     * Builds a fixed text from the simple class name and its single capacity entry.
     */
    fun describe() = buildString {
        val list = ArrayList<String>(4)
        list.add("capacity=-2")
        append(this@TaggedDispatcher::class.java.simpleName)
        append('[')
        append(list.joinToString(", "))
        append(']')
    }

    /**
     * Runs the stored block on the scope, then requires producer.e.n() to be true. If it is not,
     * error() throws IllegalStateException with the message below.
     */
    suspend fun awaitCallbackFlow(scope: K5.q_2) {
        (target as suspend K5.q_2.() -> Unit).invoke(scope)
        val producer = scope as K5.p_2
        if (!producer.e.n()) {
            error(
                """
            |'awaitClose { yourCallbackOrListener.cancel() }' should be used in the end of callbackFlow block.
            |Otherwise, a callback/listener may leak in case of external cancellation.
            |See callbackFlow API documentation for the details.
            """.trimMargin()
            )
        }
    }


    /**
     * Types 4, 19 and 20 hide the keyboard before finishing, types 23 and 17 only finish, and any
     * other type treats target as ShopActivity.
     */
    override fun closeScreen() {
        when (type) {
            4 -> {
                val activity: BaseActivity<*, *> = target as WebViewActivity
                activity.hideKeyboard()
                activity.finish()
            }
            19-> {
                val activity: BaseActivity<*, *> = target as AlterPasswordActivity
                activity.hideKeyboard()
                activity.finish()
            }
            20 -> {
                val activity: BaseActivity<*, *> = target as FindPasswordActivity
                activity.hideKeyboard()
                activity.finish()
            }
            23 -> (target as AppVersionActivity).finish()
            17 -> ((target as SoftReference<*>).get() as? BaseActivity<*, *>)?.finish()
            else -> (target as ShopActivity).finish()

        }
    }

    /**
     * A null response or result dismisses progress and shows the network error. Otherwise both
     * code texts are filled before progress is dismissed.
     */
    override fun r(result: Any?) {
        val response =
            result as BaseResponse<TextBean>?
        var dialog = target as OpenOrExchangeVipDialog
        dialog.textBean = response?.result
        if (dialog.textBean == null) {
            ProgressHelper.dismiss()
            ToastUtils.show(dialog.context.getString(R.string.network_error))
            return
        }
        dialog.binding.tvCodeText1.text = dialog.textBean?.code_text_1;
        dialog.binding.tvCodeText2.text = dialog.textBean?.code_text_2;
        ProgressHelper.dismiss()

    }
    /**
     * A null resource passes through as null; otherwise z0.e converts it with target used as
     * Resources, and options are unused.
     */
    override fun p(resource: a?, options: q0.k_2): a? {
        val resources = target as Resources
        if (resource == null) {
            return null
        }
        return  z0.e(resources, resource)
    }

    /**
     * Progress is dismissed on every error, and the message is shown only when a throwable is
     * given.
     */
    override fun onError(e: Throwable?) {

        if (e != null) {
           ToastUtils.show( e!!.message)
        }
        ProgressHelper.dismiss()
    }

    /**
     * Completion needs no action.
     */
    override fun onComplete() {

    }
}
