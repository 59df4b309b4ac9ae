/*
 * Runs one of several unrelated actions, picked by the integer type given at construction, against
 * a target that run() casts to the class that branch expects. Most branches update views,
 * fragments or adapters of the target; type 7 wraps another Runnable at background priority, and
 * type 8 loops for the life of its thread. Type 2 downloads an image over HTTP into a cache
 * directory, which blocks, and then posts the resulting File, or null on failure, to the main
 * looper. Any type outside 0 to 10 finishes the target activity.
 */
package app.task

import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.Process
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.DispatchRunnable
import app.util.StringUtil2
import app.listen.adapter.TextOptionAdapter
import app.word.listener.EvaluateCallback
import app.spannable.SpannableRenderer
import app.ui.binding.ShopBinding
import app.dispatch2.FragmentListener
import app.share2.LinearCenterHelper
import app.ui.binding.FragmentWordReadBinding
import app.ui.binding.AssessPopupBinding
import app.cache.DownloadOptions
import s0.c_2 as EntryReference
import app.common.ToastUtils
import app.pay.PayDialogHolder
import app.scroll.CenterScrollTask
import app.sheet.SheetSettlingTracker
import app.text.BuilderUtils
import com.alipay.sdk.app.PayResultActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.tellario.vision.R
import com.tellario.vision.ui.word.dialog.WordPromptPopupView
import com.tellario.vision.ui.word.dialog.WordStudyCaseAssessPopup
import com.tellario.vision.ui.word.fragment.WordClassifyBookFragment
import com.tellario.vision.ui.word.fragment.WordReadFragment
import com.tellario.vision.ui.word.fragment.WordSelectFragment
import com.tellario.vision.ui.word.fragment.WordSpellingFragment
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.ref.ReferenceQueue
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL

/**
 * type picks the branch in run(); target must be an instance of the class that branch casts to, or
 * run() throws ClassCastException.
 */
class TaskRunnable(target:Any, type:Int): Runnable {
    val type = type
    @JvmField
    val target = target


    /**
     * Always builds a type 2 task; options is neither stored nor read.
     */
    constructor(target: PayDialogHolder, options: DownloadOptions?):this(target, 2){
    }

    override fun run() {
        when (type) {
            0 -> {
                val c1 = target as WordPromptPopupView
                c1.onDismiss()
            }
            1 -> {
                // The popup is reached through two wrappers: the DispatchRunnable's target is a
                // FragmentListener whose target is the popup.
                val c1 = target as DispatchRunnable
                (((c1.target as FragmentListener).target as WordStudyCaseAssessPopup).binding as AssessPopupBinding).statusText.text =
                    ((c1.target as FragmentListener).target as WordStudyCaseAssessPopup).getString(
                        R.string.assessing
                    )
                (((c1.target as FragmentListener).target as WordStudyCaseAssessPopup).binding as AssessPopupBinding).actionButton.isEnabled =
                    true
                // payload may be null; it is passed to showToast unchanged.
                ToastUtils.showToast(c1.payload as String?)
            }
            2 -> {
                // The decimal string of this millisecond timestamp becomes the downloaded file's
                // name.
                val time = System.currentTimeMillis()

                var picPath: String? = null
                val sb = StringBuilder()
                val c1 = target as PayDialogHolder
                // The external cache is used only while external storage reports MEDIA_MOUNTED;
                // otherwise the app's internal cache directory is used.
                val imgPath: File? =
                    if ((Environment.MEDIA_MOUNTED == Environment.getExternalStorageState())) c1.owner.context.externalCacheDir else c1.owner.context.cacheDir
                // sb already holds the cache directory path and is passed with a separator and
                // "image/" to form the download directory.
                picPath = BuilderUtils.appendAll(
                    sb.also { it.append(imgPath?.absolutePath) }, File.separator,
                    "image/"
                )
                val picUrl = c1.imageUrl
                val fileName: String? = time.toString()
                val url: URL?
                var result: File?
                var conn: HttpURLConnection? = null
                var inBuff: BufferedInputStream? = null
                var outBuff: FileOutputStream? = null

                try {
                    url = URL(picUrl)
                    conn =
                        url.openConnection() as HttpURLConnection

                    conn.setRequestMethod("GET");
                    conn.setRequestProperty("Charset", "UTF-8");
                    conn.connect();
                    val inputStream = conn.getInputStream();
                    inBuff = BufferedInputStream(inputStream);
                    // The full path is picPath, then a separator, then the timestamp name; if
                    // picPath were null, !! would throw NullPointerException, and the generic
                    // catch below would set result to null.
                    val filePath: String = picPath?.plus(
                        "" + File.separatorChar + "" + fileName
                    )!!
                    val file = File(filePath);

                    // Missing parent directories are created first, so that the FileOutputStream
                    // below can open the file.
                    if (file.getParentFile() != null && !file.getParentFile().exists()) {
                        file.getParentFile().mkdirs();
                    }

                    outBuff = FileOutputStream(file);
                    val b = ByteArray(1024)
                    var len = 0
                    // Copies in chunks of up to 1024 bytes until read returns -1 at the end of the
                    // stream.
                    while ((inBuff.read(b).also { len = it }) != -1) {
                        outBuff.write(b, 0, len)
                    }
                    inBuff.close();
                    outBuff.close();
                    result = file;
                } catch (e: MalformedURLException) {
                    result = null;
                    e.printStackTrace();
                } catch (e: IOException) {
                    result = null;
                    e.printStackTrace();
                } catch (e: Exception) {
                    result = null;
                    e.printStackTrace();
                } finally {
                    // These closes also run after a successful copy; errors from closing a second
                    // time are ignored.
                    try { inBuff?.close() } catch (e: IOException) { }
                    try { outBuff?.close() } catch (e: IOException) { }
                    conn?.disconnect()
                }
                // The File, or null, goes to the main thread inside a DispatchRunnable with code
                // 27 and this task as its target.
                Handler(Looper.getMainLooper()).post(DispatchRunnable(27, this, result))
            }
            3 -> {
                val c1 = target as WordClassifyBookFragment
                (c1.binding as ShopBinding).viewPager.setCurrentItem(0, false)
                (c1.binding as ShopBinding).scrollView.scrollTo(0, 0)
            }
            4 -> {
                val c1 = target as DispatchRunnable
                // Nothing changes unless the fragment reports ready; a null payload is appended as
                // the text "null".
                if ((c1.target as EvaluateCallback).fragment.isReady())
                {
                    ((c1.target as EvaluateCallback).fragment.binding as FragmentWordReadBinding).statusText.text = (c1.target as EvaluateCallback).fragment.getString(
                        R.string.assessing)
                    ((c1.target as EvaluateCallback).fragment.binding as FragmentWordReadBinding).actionButton.isEnabled = true
                    (c1.target as EvaluateCallback).fragment.showToast((c1.target as EvaluateCallback).fragment.getString(
                        R.string.assess_incorrect)+(c1.payload as String?)
                    )
                }
            }
            5 -> {
                val c1 = target as WordSelectFragment
                // Clears the ready flag and sets the selection to -1, outside every adapter
                // position; notifyDataSetChanged rebinds all rows.
                c1.ready = false
                val adapter: TextOptionAdapter = c1.optionAdapter
                adapter.selectedPosition = -1
                adapter.notifyDataSetChanged()
                c1.seekerHandler = null
            }
            6 -> {
                val c1 = target as WordSpellingFragment
                // Plays only while the fragment is added and resumed and no sound is playing, and
                // only when cursor is a valid index; with 3 letters, cursor must be 0, 1 or 2.
                if (c1.isAdded && c1.isResumed && !c1.isPlaying) {

                    if (!StringUtil2.isListEmpty(c1.letters) && c1.cursor >= 0 && c1.cursor < c1.letters.size) {
                        c1.playLetterSound(c1.cursor)
                        // Setting isPlaying blocks a second run from starting another sound until
                        // the flag is cleared.
                        c1.isPlaying = true
                    }



                }
            }
            7 -> {
                // setThreadPriority changes the calling thread, so this branch must run on the
                // worker thread itself.
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
                (target as Runnable).run()
            }
            8 -> {
                val c1 = (target as SpannableRenderer)
                // Drains the reference queue for the lifetime of the thread
                while (true) {
                    try {
                        while (true) {
                            // remove() blocks until a reference is enqueued, and each one is
                            // evicted in turn; an interrupt restores the thread's interrupt flag
                            // and returns, which is the only exit.
                            c1.evictEntry((c1.store as ReferenceQueue<*>).remove() as EntryReference)
                        }
                    } catch (e: InterruptedException) {
                        Thread.currentThread().interrupt()
                        return
                    }
                }
            }
            9 -> {
                val c1 = target as CenterScrollTask
                LinearCenterHelper.centerItem(c1.recyclerView as RecyclerView, c1.layoutManager as LinearLayoutManager, c1.position)
            }
            10 -> {
                val c1 = target as SheetSettlingTracker
                // isPosted is cleared before settling continues.
                c1.isPosted = false
                // While continueSettling(true) reports more movement, settleTo is called again
                // with the same targetState; otherwise, if the behavior's state is still 2,
                // setState applies targetState directly.
                if ((c1.dragHelper != null) && ((c1.dragHelper?.continueSettling(true)) == true)) {
                    c1.settleTo(c1.targetState)
                } else if (((c1.behavior as BottomSheetBehavior<*>).state == 2)) {
                    ((c1.behavior as BottomSheetBehavior<*>).setState(c1.targetState))
                }
            }
            else -> {
                (target as PayResultActivity).finish()
            }
        }
    }

}
