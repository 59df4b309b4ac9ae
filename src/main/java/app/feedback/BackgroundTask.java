/*
 * Runnable that runs one of several background jobs, chosen by mode and fed through five untyped
 * fields that each constructor fills differently. Mode 0 zips feedback logs and starts the upload
 * chain of a FeedBackPushActivity. Mode 1 decides whether a list item's text shows an expand or
 * collapse control. Mode 3 converts a PCM recording to MP3 with FFmpeg on a helper thread and
 * waits for it with a timeout. Results go back through the owner's fields and callbacks, not
 * through a return value.
 */
package app.feedback;

import adapters.ImageTextAdapter;

import app.util.StringUtil2;

import app.share2.PcmMp3Recorder;
import app.share2.RecordCallback;
import app.share2.ZipCompressor;

import app.mine.presenter.FeedBackPresenter2;

import app.dispatch.TaskDispatcher;

import app.callback.PermissionHelper;

import common.ObjectHelper;

import android.app.Activity;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.TextView;

import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.tellario.vision.databean.FriendsMaterialBean;
import com.tellario.vision.ui.mine.feedback.FeedBackPushActivity;


import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipFile;

public final class BackgroundTask implements Runnable {
    /**
     * Picks the branch in run(): 0 from the activity constructor, 3 from the recorder constructor,
     * and any value from the generic one.
     */
    public final int mode;
    /**
     * These slots are Object because their meaning changes with mode, and run casts them back, so
     * a constructor and its mode must agree or a ClassCastException follows.
     */
    public final Object owner;
    public final Object files;
    public final Object attachments;
    public final Object path;
    public final Object outputPath;

    /**
     * Mode 0: arrayList is zipped into str, that zip is added to arrayList2, and arrayList2 is
     * zipped into str2.
     */
    public BackgroundTask(FeedBackPushActivity feedBackPushActivity, ArrayList arrayList, String str, ArrayList arrayList2, String str2) {
        this.mode = 0;
        this.owner = feedBackPushActivity;
        this.files = arrayList;
        this.path = str;
        this.attachments = arrayList2;
        this.outputPath = str2;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                FeedBackPushActivity feedBackPushActivity = (FeedBackPushActivity) this.owner;
                final ArrayList<File> arrayList = (ArrayList) this.files;
                String str = (String) this.path;
                ArrayList<File> arrayList3 = (ArrayList) this.attachments;
                String str2 = (String) this.outputPath;
                final int i = FeedBackPushActivity.START_INDEX;
                // An empty list skips zipping, so the check below only finds a file that is
                // already present at str.
                if (!StringUtil2.isListEmpty(arrayList)) {
                    ZipCompressor.zipFiles(arrayList, new File(str));
                }

                File file = new File(str);
                if (file.exists()) {
                    try {
                        // Opening and closing the file as a ZipFile checks that it is a readable
                        // archive; a damaged one throws IOException and is left out rather than
                        // failing the task.
                        new ZipFile(file).close();
                        arrayList3.add(file);
                    } catch (IOException unused) {
                    }
                }

                // logPath is set only when the outer archive was written; otherwise it keeps the
                // activity's current value.
                if (ZipCompressor.zipFiles(arrayList3, new File(str2))) {
                    feedBackPushActivity.logPath = str2;
                }

                // Upload order: the log archive goes first through the presenter, as parts built
                // from a one-element list; without it the selected images are uploaded; with
                // neither, the feedback is submitted directly.
                if (!StringUtil2.isBlank(feedBackPushActivity.logPath)) {
                    ArrayList<File> logFiles = new ArrayList<>();
                    logFiles.add(new File(feedBackPushActivity.logPath));

                    ArrayList buildFileParts = FeedBackPushActivity.buildFileParts(logFiles);
                    ((FeedBackPresenter2) feedBackPushActivity.presenter).uploadImages(1, buildFileParts);
                } else if (!StringUtil2.isListEmpty(feedBackPushActivity.selectedImages)) {
                    feedBackPushActivity.uploadImages();
                } else {
                    feedBackPushActivity.submitFeedback();
                }
                return;
            case 1:
                final ImageTextAdapter friendsMaterialAdapter = (ImageTextAdapter) this.owner;
                final TextView textView = (TextView) this.files;
                final FriendsMaterialBean friendsMaterialBean = (FriendsMaterialBean) this.attachments;
                TextView textView2 = (TextView) this.path;
                TextView textView3 = (TextView) this.outputPath;
                friendsMaterialAdapter.getClass();
                boolean z = true;
                // The tag check leaves a view alone once its tag holds a different bean.
                if (textView.getTag() == friendsMaterialBean) {
                    CharSequence text = textView.getText();
                    if (!TextUtils.isEmpty(text)) {
                        Layout layout = textView.getLayout();
                        // getLayout() is null before the first layout pass, so the width falls
                        // back to the measured width minus the compound padding; a width of 0 or
                        // less skips the check.
                        int width = (layout != null ? layout.getWidth() : (textView.getMeasuredWidth() - textView.getCompoundPaddingLeft()) - textView.getCompoundPaddingRight());
                        if (width > 0) {
                            // The off-screen layout copies the view's paint, padding, spacing,
                            // break and hyphenation settings, so its line count matches the
                            // unclamped text.
                            StaticLayout build = StaticLayout.Builder.obtain(text, 0, text.length(), textView.getPaint(), width).setIncludePad(textView.getIncludeFontPadding()).setLineSpacing(textView.getLineSpacingExtra(), textView.getLineSpacingMultiplier()).setBreakStrategy(textView.getBreakStrategy()).setHyphenationFrequency(textView.getHyphenationFrequency()).build();
                            // Only text longer than three lines changes the controls. z is false
                            // when the view is clamped to three lines, which shows textView2 and
                            // picks the second string. Otherwise textView2 is hidden (8 is GONE)
                            // and the first string is used.
                            if (build.getLineCount() > 3) {
                                if (textView.getMaxLines() == 3) {
                                    z = false;
                                }
                                textView2.setVisibility(z ? 8 : 0);
                                textView3.setVisibility(0);
                                textView3.setText(z ? 2131886721 : 2131886722);
                            }
                        }
                    }
                }
                return;
            case 2:
                // XXPermissions' internal request task (kind 2): the permission stand-in runs its own request; the library's private members can't be reached here.
                return;
            default:
                PcmMp3Recorder pcmMp3Recorder = (PcmMp3Recorder) this.owner;
                String str3 = (String) this.path;
                final String str4 = (String) this.outputPath;
                final String str5 = (String) this.files;
                final RecordCallback recordCallback = (RecordCallback) this.attachments;
                pcmMp3Recorder.getClass();

                File file2 = new File(str3);
                if (!file2.exists()) {
                    pcmMp3Recorder.errorMessage = "PCM文件不存在";

                    pcmMp3Recorder.postCallback(recordCallback, pcmMp3Recorder.errorMessage);
                } else {
                    // 5242880 bytes is 5 MiB, a fixed size estimate handed to checkStorage; on
                    // false the callback gets whatever errorMessage holds.
                    long mp3StorageEstimate = 5242880L;
                    if (!pcmMp3Recorder.checkStorage(mp3StorageEstimate, "转码")) {
                        pcmMp3Recorder.postCallback(recordCallback, pcmMp3Recorder.errorMessage);
                    } else {
                        // -y overwrites the output. The input is read as raw signed 16-bit
                        // little-endian mono at 16000 Hz, and the volume filter triples the
                        // amplitude. The output is encoded with libmp3lame at 44100 Hz, 128
                        // kbit/s, mono.
                        String str6 = "-y -f s16le -ar " + 16000 + " -ac " + 1 + " -i " + str3
                                + " -filter:a " + ("volume=3.0") + " -acodec libmp3lame -ar 44100 -ab 128k -ac 1 " + str4;

                        // The one-element arrays carry the return code and any thrown exception
                        // out of the worker thread; iArr starts at -10002, so a code that is never
                        // stored reads as an execution error.
                        final int[] iArr = {-10002};
                        Throwable[] thArr = new Throwable[1];

                        TaskDispatcher dispatcher = new TaskDispatcher(str6, iArr, thArr);
                        Thread execThread = new Thread(dispatcher, "ffmpeg-execute-thread");
                        execThread.start();

                        int returnCode;
                        try {
                            // Waits at most 30 seconds; if the thread is still alive, FFmpeg is
                            // cancelled and given 2 more seconds, and the result counts as a
                            // timeout (-10001).
                            execThread.join(30000L);
                            if (execThread.isAlive()) {
                                // 超时：尝试取消 ffmpeg
                                FFmpegKitConfig.nativeFFmpegCancel(0L);
                                try {
                                    execThread.join(2000L);
                                } catch (InterruptedException ignored) {
                                    // Catching InterruptedException clears the interrupt flag, so
                                    // it is set again for code further up the stack.
                                    Thread.currentThread().interrupt();
                                }
                                returnCode = -10001;
                            } else if (thArr[0] != null) {
                                // 执行线程抛出了异常，判定失败
                                returnCode = -10002;
                                // The message uses the exception's simple class name and appends "
                                // - " plus its message only when that message is non-blank.
                                pcmMp3Recorder.errorMessage = "转码异常：" + thArr[0].getClass().getSimpleName() + (thArr[0].getMessage() != null && !thArr[0].getMessage().trim().isEmpty() ? " - " + thArr[0].getMessage() : "");
                            } else {
                                returnCode = iArr[0];
                            }
                        } catch (InterruptedException e) {
                            Thread.currentThread().interrupt();
                            returnCode = -10002;
                            pcmMp3Recorder.errorMessage = "等待转码线程被中断";
                        }

                        // Code mapping: 0 is success, -10001 a timeout, -10002 an execution error
                        // or an interrupted wait, and 2 a cancel; any other code is reported with
                        // its number through ObjectHelper.buildMessage.
                        if (returnCode == 0) {
                            // The PCM input is deleted only after success, and a failed delete is
                            // only logged.
                            if (file2.exists() && !file2.delete()) {
                                Log.w("AudioRecordPcmMp3Rec", "删除PCM临时文件失败：" + str3);
                            }
                            pcmMp3Recorder.errorMessage = null;
                            // Success is posted on mainHandler as a TaskDispatcher built with 17,
                            // the MP3 path, the callback and files.
                            pcmMp3Recorder.mainHandler.post(new TaskDispatcher(17, str4, recordCallback, str5));
                        } else if (returnCode == -10001) {
                            pcmMp3Recorder.errorMessage = "转码超时，已取消";
                            pcmMp3Recorder.postCallback(recordCallback, pcmMp3Recorder.errorMessage);
                        } else if (returnCode == -10002) {
                            // Keeps a message set earlier, such as the exception text or the
                            // interrupt note, and fills in a generic one only when none is
                            // present.
                            if (pcmMp3Recorder.errorMessage == null || pcmMp3Recorder.errorMessage.trim().isEmpty()) {
                                pcmMp3Recorder.errorMessage = "转码执行异常";
                            }
                            pcmMp3Recorder.postCallback(recordCallback, pcmMp3Recorder.errorMessage);
                        } else if (returnCode == 2) {
                            // 转码被取消，判定失败
                            pcmMp3Recorder.errorMessage = "转码被取消";
                            pcmMp3Recorder.postCallback(recordCallback, pcmMp3Recorder.errorMessage);
                        } else {
                            pcmMp3Recorder.errorMessage = ObjectHelper.buildMessage(returnCode, "转码失败：");
                            pcmMp3Recorder.postCallback(recordCallback, pcmMp3Recorder.errorMessage);
                        }
                    }
                }
                return;
        }
    }

    /**
     * Argument order differs from field order: callback goes to files, obj2 to attachments, obj3
     * to path and obj4 to outputPath. Mode 1 expects the adapter, the text view, the bean and then
     * the two other text views.
     */
    public BackgroundTask(Object obj, KeyEvent.Callback callback, Object obj2, Object obj3, Object obj4, int i) {
        this.mode = i;
        this.owner = obj;
        this.files = callback;
        this.attachments = obj2;
        this.path = obj3;
        this.outputPath = obj4;
    }

    /**
     * Mode 3: str is the PCM input, str2 the MP3 output, str3 a value handed back on success, and
     * recordCallback receives the outcome.
     */
    public BackgroundTask(PcmMp3Recorder pcmMp3Recorder, String str, String str2, String str3, RecordCallback recordCallback) {
        this.mode = 3;
        this.owner = pcmMp3Recorder;
        this.path = str;
        this.outputPath = str2;
        this.files = str3;
        this.attachments = recordCallback;
    }
}
