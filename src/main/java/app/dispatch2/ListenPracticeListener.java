/*
 * Single listener object that answers several callbacks for a listen-practice chapter fragment:
 * permission results, the evaluation time limit, album selection for collecting a subtitle, a
 * settings trigger, word taps, evaluation engine start-up and video player events. The methods
 * read and write the fragment's fields directly, such as engineReady, playing, evaluationId,
 * permissionDialog and presenter. The empty overrides are callbacks that the fragment ignores.
 */
package app.dispatch2;

import callback.CancelAction;
import app.article.dialog.DelegatingCallback;
import app.popup.PopupConfig;
import mine.ParamMap;
import app.norlalio.CollectAlbumSelectListener;
import app.listen.ListenPracticeState;
import app.listen.SubtitleCollectCallback;
import app.permission.AssessCallback;
import permission.PermissionRequest2;
import app.popup.TriggerAction;
import app.share2.CompletionListener;
import adapter.AdapterItemView;
import app.ui.adapter.DispatchRunnable;
import app.ui.binding.PageItemBinding;
import app.ui.click.InputCallback;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import api.facade.ApiService;

import com.example.core.network.bean.BaseResponse;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.tellario.vision.R;
import com.tellario.vision.databean.ListenTextInputWordBean;
import com.tellario.vision.ui.listen.fragment.ListenPracticeChapterFragment;
import com.stkouyu.listener.OnInitEngineListener;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayer;

import java.util.AbstractMap;
import java.util.ArrayList;

public final class ListenPracticeListener implements CollectAlbumSelectListener, CompletionListener, OnInitEngineListener, TriggerAction, AssessCallback, InputCallback, ITXVodPlayListener {
    public final ListenPracticeChapterFragment fragment;

    /**
     * Every non-empty callback acts on this one fragment, which is set once here.
     */
    public ListenPracticeListener(ListenPracticeChapterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResultsReady(ArrayList arrayList) {
        ListenPracticeChapterFragment fragment = this.fragment;
        // A non-empty list builds a dialog with the permission-denied title and message and does
        // not start evaluation; only an empty list reaches startEvaluation.
        if (!arrayList.isEmpty()) {
            Context context = fragment.context;
            PopupConfig popupConfig = new PopupConfig();
            String string = fragment.getString(R.string.text_dialog_title_permission_deny);
            String string2 = fragment.getString(R.string.text_dialog_msg_permission_deny);
            String string3 = fragment.getString(R.string.listen_btn_go_my_collect);
            String string4 = fragment.getString(R.string.go_on_assess);
            ListenPracticeListener listener = new ListenPracticeListener(fragment);
            CancelAction cancelAction = new CancelAction(4);
            ConfirmPopupView controller = androidx.constraintlayout.core.motion.key.b_2.f(context, string, string2, R.layout.dialog_select_listen, null);
            controller.A = string3;
            controller.B = string4;
            controller.w = cancelAction;
            controller.x = listener;
            controller.b = popupConfig;
            controller.q();
            // In both branches permissionDialog is handled only after the rest of the work is set
            // up, and a null field is simply skipped.
            BasePopupView basePopupView = fragment.permissionDialog;
            if (basePopupView != null) {
                basePopupView.c();
                return;
            }
            return;
        }
        BasePopupView basePopupView = fragment.permissionDialog;
        if (basePopupView != null) {
            basePopupView.c();
        }
        fragment.startEvaluation();
    }

    @Override
    public final void onComplete() {
        ListenPracticeChapterFragment fragment = this.fragment;
        // The value 60 is the format argument of the time-limit message, so the toast appears
        // before the check and even for a stale task.
        fragment.showToast(fragment.getString(R.string.str_speech_evaluation_time, Integer.valueOf(60)));
        // evaluationId is read once so the stopped recording is tied to the same id checked here.
        // At the time limit the recording stops and goes to evaluation, as a tap on the record
        // button does.
        long evaluationId = fragment.evaluationId;
        if (!fragment.isCurrentTask(evaluationId)) {
            return;
        }
        // playing is set to true before stop is requested, and the FragmentListener receives this
        // same evaluationId with kind 0.
        fragment.playing = true;
        fragment.speechEvaluator.stop(new FragmentListener(fragment, evaluationId, 0));
    }

    @Override
    public void onAddAlbum() {
    }

    /**
     * subtitlesBean is read without a null check, so the fragment must hold a current subtitle
     * before an album is picked; i goes into the map unchanged as album_id.
     */
    @Override
    public final void onAlbumSelected(int i) {
        ListenPracticeChapterFragment fragment = this.fragment;
        fragment.showLoading();
        ListenPracticeState presenter = (ListenPracticeState) fragment.presenter;
        AbstractMap map = new ParamMap();
        map.put("album_id", i);
        map.put("book_id", fragment.bookId);
        map.put("book_chapter_id", fragment.subtitlesBean.getBook_chapter_id());
        map.put("chapter_name", fragment.chapterName);
        map.put("vtt_id", fragment.subtitlesBean.getId());
        map.put("en_sentence", fragment.subtitlesBean.getText());
        map.put("zh_sentence", fragment.subtitlesBean.getZh_text());
        map.put("start_second", fragment.subtitlesBean.getStart_time());
        map.put("end_second", fragment.subtitlesBean.getEnd_time());
        // 收藏当前字幕到所选专辑，结果交由presenter处理
        W4.e<BaseResponse<Void>> request = ((ApiService) androidx.constraintlayout.core.motion.key.b_2.h(presenter.apiSource)).collectVttToAlbum(map);
        // The request passes through C4.b_2.i with l5.g_2.b, then into g5.f with X4.c_2.b and
        // W4.c_2.b, is wrapped with a DelegatingCallback on the presenter's view (code 4), and is
        // finally subscribed with SubtitleCollectCallback codes 2 and 3.
        Object view = presenter.view;
        W4.h_2 subscribeScheduler = l5.g_2.b;
        g5.h_2 subscribed = C4.b_2.i(subscribeScheduler, "scheduler is null", request, subscribeScheduler);
        X4.f observeScheduler = X4.c_2.b;
        // A null X4.c_2.b throws here, before anything is subscribed.
        if (observeScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = W4.c_2.b;
        // A buffer size of zero or less throws IllegalArgumentException; for example, 0 fails with
        // a message built by C4.b_2.k from that 0.
        if (bufferSize <= 0) {
            throw new IllegalArgumentException(C4.b_2.k(bufferSize, "bufferSize > 0 required but it was "));
        }
        g5.f observed = new g5.f(subscribed, observeScheduler, bufferSize);
        DelegatingCallback viewCallback = new DelegatingCallback(view, 4);
        W4.e withCallback = new g5.h_2(observed, viewCallback, 0);
        SubtitleCollectCallback onSuccess = new SubtitleCollectCallback(presenter, 2);
        SubtitleCollectCallback onError = new SubtitleCollectCallback(presenter, 3);
        e5.c_2 observer = new e5.c_2(onSuccess, onError);
        // The observer is subscribed and then handed to presenter.addSubscription, so the
        // presenter holds it along with its other subscriptions.
        withCallback.b(observer);
        presenter.addSubscription(observer);
    }

    @Override
    public final void onTrigger() {
        PermissionRequest2.openSettings(this.fragment.context);
    }

    @Override
    public final void onItemClick(AdapterItemView adapterItemView, View view, int i) {
        ListenPracticeChapterFragment fragment = this.fragment;
        // i indexes fragment.inputWords: punctuation entries are not played, and an index outside
        // the list throws from get.
        if (!(((ListenTextInputWordBean) fragment.inputWords.get(i)).isPunctuation())) {
            fragment.playWordEvent(i, 0);
        }
    }

    @Override
    public final void onInitEngineFailed(String str) {
        ListenPracticeChapterFragment fragment = this.fragment;
        // engineReady is cleared at once on the calling thread, while str is sent to the UI thread
        // in a DispatchRunnable with code 4; when there is no host activity, only the flag
        // changes.
        fragment.engineReady = false;
        if (fragment.getHostActivity() != null) {
            fragment.getHostActivity().runOnUiThread(new DispatchRunnable(4, this, str, false));
        }
    }

    @Override
    public final void onInitEngineSuccess() {
        // Only this callback sets engineReady to true, and onStartInitEngine leaves it unchanged,
        // so the flag keeps its previous value until success or failure arrives.
        this.fragment.engineReady = true;
    }

    @Override
    public void onNetStatus(TXVodPlayer tXVodPlayer, Bundle bundle) {
    }

    @Override
    public void onPlayEvent(TXVodPlayer tXVodPlayer, int i, Bundle bundle) {
        // Only event code 2006 is handled, by swapping the avatar image to icon_says06; all other
        // event codes are ignored.
        if (i == 2006) {
            ((PageItemBinding) this.fragment.binding).imageAvatar.setImageResource(R.drawable.icon_says06);
        }
    }

    @Override
    public void onStartInitEngine() {
    }
}
