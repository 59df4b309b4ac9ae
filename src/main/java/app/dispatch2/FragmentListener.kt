/*
 * Serves two roles, picked by constructor: a recording callback tied to a fragment and an id, and
 * a header reader over a LineSource. As a callback, mode 0, mode 1 and any other value each select
 * which fragment type target is cast to. Every callback first asks that fragment whether bytesLeft
 * is still its current id, so a non-matching id changes nothing. onSuccess and matching onError
 * calls start their follow-up work on new threads. readHeaders uses target as a LineSource and
 * bytesLeft as a byte limit that shrinks as lines are read.
 */
package app.dispatch2

import androidx.fragment.app.Fragment
import app.share2.RecordCallback
import com.tellario.vision.ui.article.fragment.ArticleListenWordFragment
import com.tellario.vision.ui.listen.fragment.ListenPracticeChapterFragment
import com.tellario.vision.ui.word.dialog.WordStudyCaseAssessPopup
import app.ui.adapter.DispatchRunnable
import net.HeaderList
import net.HeaderListBuilder
import stream.LineSource
import java.io.EOFException

class FragmentListener : RecordCallback {

    /**
     * Set to 0, 1 or any other flag by the fragment constructor; the LineSource constructor sets
     * 2.
     */
    val mode: Int
    @JvmField
    val target: Any

    // id checked by the fragment callbacks, or the remaining byte limit when reading headers
    @JvmField
    var bytesLeft: Long

    constructor(fragment: Fragment, targetId: Long, flag: Int) {
        this.target = fragment
        this.bytesLeft = targetId
        this.mode = flag
    }

    constructor(source: LineSource) {
        this.target = source
        // 262144 bytes is 256 KiB, the starting limit that readHeaders lowers by each line's
        // length.
        this.bytesLeft = 262144L
        this.mode = 2
    }

    override fun onStart() {
        when (mode) {
            0 -> {
                // A null target or an id the fragment no longer treats as current leaves the
                // fragment untouched.
                val fragment = target as ListenPracticeChapterFragment?
                if(fragment?.isCurrentTask(this.bytesLeft) == true) {
                    fragment.playing = true
                }
            }
            1 -> {
                val fragment = target as ArticleListenWordFragment?
                if(fragment?.isActiveSequence(this.bytesLeft) == true) {
                    fragment.isRecording = true
                }
            }
            else -> {
                val fragment = target as WordStudyCaseAssessPopup?
                if(fragment?.isCurrentSession(this.bytesLeft) == true) {
                    fragment.submitting = true
                }
            }
        }
    }

    /**
     * Starts a TaskRunner on a new thread, passing this listener, both strings and a per-mode code
     * of 0, 4 or 9.
     */
    override fun onSuccess(context: String, fileName: String) {
        when (mode) {
            0 -> Thread(TaskRunner(this, context, 0, fileName)).start()
            1 -> Thread(TaskRunner(this, context, 4, fileName)).start()
            else -> Thread(TaskRunner(this, context, 9, fileName)).start()
        }
    }

    /**
     * Only for a matching id does each mode set the fragment's id field to -1, set its two flags
     * to false and start a DispatchRunnable, with code 5, 14 or 26, that carries the message.
     */
    override fun onError(message: String) {
        when (mode) {
            0 -> {
                val fragment = target as ListenPracticeChapterFragment?
                if(fragment?.isCurrentTask(this.bytesLeft) == true) {
                    fragment.evaluationId = -1L
                    fragment.playing = false
                    fragment.evaluating = false
                    Thread(DispatchRunnable(
                        5,
                        this, message, false
                    )).start()
                }
            }
            1 -> {
                val fragment = target as ArticleListenWordFragment?
                if(fragment?.isActiveSequence(this.bytesLeft) == true) {
                    fragment.activeSequence = -1L
                    fragment.isRecording = false
                    fragment.isPlaying = false
                    Thread(DispatchRunnable(
                        14,
                        this, message, false
                    )).start()
                }
            }
            else -> {
                val fragment = target as WordStudyCaseAssessPopup?
                if(fragment?.isCurrentSession(this.bytesLeft) == true) {
                    fragment.assessId = -1L
                    fragment.submitting = false
                    fragment.assessing = false
                    Thread(DispatchRunnable(
                        26,
                        this, message, false
                    )).start()
                }
            }
        }
    }

    @Throws(EOFException::class)
    fun readHeaders(): HeaderList {
        val headersBuilder = HeaderListBuilder()
        while(true) {
            // bytesLeft is passed as the limit and then reduced by this line's length, so each
            // later line gets a smaller limit.
            val line = (target as LineSource).readLine(this.bytesLeft)
            bytesLeft -= line.length
            // An empty line ends the header block and returns the headers collected so far.
            if(line.isEmpty()) {
                return headersBuilder.build()
            }
            // The search starts at index 1, so a leading colon is never the separator; for
            // example, ":path:/x" splits into ":path" and "/x".
            val index = line.indexOf(':', 1)
            if (index != -1) {
                val name = line.substring(0, index)
                // The value is kept untrimmed, so "a: b" gives name "a" and value " b".
                val value = line.substring(index + 1)
                headersBuilder.add(name, value)
                continue
            }
            // This is reached only by a line whose sole colon is at index 0; for example, ":abc"
            // is added as name "" and value "abc".
            if(line[0] == ':') {
                val header = line.substring(1)
                headersBuilder.add("", header)
                continue
            }
            // A line with no colon is added whole, with an empty name.
            headersBuilder.add("", line)
        }
    }
}
