/*
 * Shows one word in a centred popup half the screen wide: the word, its English and US phonetics,
 * its word-book translation and a collect icon. onCreate binds the child views, fills them from
 * wordBean, attaches four click listeners and prepares a VOD player. The static playVoice and
 * requestCollect methods give outside code a public way into the private playback and collect
 * steps. Collecting sends a request on the io scheduler and hands the result to a
 * WordFullScreenCallback on the main thread. wordBean must be set before creation or the popup
 * dismisses itself; onDestroy stops the player and onDismiss clears a flag on the close listener's
 * owner.
 */
package com.tellario.vision.ui.word.dialog;

import app.dispatch.MultiModeHandler;

import progress.ProgressHelper;

import app.reactive.BufferConfig;
import app.reactive.Observable;
import app.reactive.Scheduler;

import rx.android.scheduler.HandlerScheduler;
import app.reactive.android.MainSchedulers;

import app.reactive.operators.ModeObservable;
import app.reactive.operators.ObserveOnObservable;

import app.reactive.plugins.RxPlugins;

import app.support.RxHelper;

import app.util.ScreenUtil;
import app.util.StringUtil2;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.datepicker.d;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.lxj.xpopup.core.CenterPopupView;
import com.tellario.vision.R;
import com.tellario.vision.databean.WordBean;
import com.tellario.vision.ui.article.fragment.ArticleListenListener;

import java.util.HashMap;

import app.task.WordCloseListener;
import app.task.WordFullScreenCallback;
import app.task.WordFullScreenClickListener;

import app.share2.FocusAwareVodPlayer;
import app.share2.VodConfigFactory;

import api.facade.ApiFacade;

public class WordFullScreensPopup extends CenterPopupView {
    /**
     * The word on display; onCreate, updateCollectIcon and setWordsCollect all read it, so it must
     * be non-null before the popup is created.
     */
    public WordBean wordBean;
    public final Context context;

    /**
     * Assigned only in onCreate, so onShow and updateCollectIcon depend on onCreate having bound
     * the views first.
     */
    public d binding;

    /**
     * onDismiss casts this to ArticleListenListener, so any listener set here must be of that
     * type.
     */
    public WordCloseListener closeListener;
    /**
     * Created at the end of onCreate; it stays null when onCreate dismisses early because no word
     * was set.
     */
    public FocusAwareVodPlayer player;

    public WordFullScreensPopup(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    /**
     * The constructor that supplies the word onCreate needs; the one-argument form leaves wordBean
     * to be set through the public field.
     */
    public WordFullScreensPopup(Context context, WordBean wordBean) {
        super(context);
        this.context = context;
        this.wordBean = wordBean;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.layout_word_long_press;
    }

    @Override
    public int getPopupWidth() {
        // Half the screen width, e.g. 540 px on a screen 1080 px wide.
        return ScreenUtil.getScreenWidth(context) / 2;
    }

    @Override
    public final void onCreate() {
        View popupImplView = getPopupImplView();
        // Each lookup first stores its ID in missingId, so when a view is absent control falls out
        // of the nested checks and the exception names the first view not found.
        int missingId = 2131297091;
        LinearLayout symbolLayout = (LinearLayout) ViewBindings.findChildViewById(popupImplView, 2131297091);
        if (symbolLayout != null) {
            missingId = 2131297954;
            AppCompatTextView firstSymbolView = (AppCompatTextView) ViewBindings.findChildViewById(popupImplView, 2131297954);
            if (firstSymbolView != null) {
                missingId = 2131297955;
                AppCompatTextView secondSymbolView = (AppCompatTextView) ViewBindings.findChildViewById(popupImplView, 2131297955);
                if (secondSymbolView != null) {
                    missingId = 2131298222;
                    AppCompatImageView firstIconView = (AppCompatImageView) ViewBindings.findChildViewById(popupImplView,
                            2131298222);
                    if (firstIconView != null) {
                        missingId = 2131298223;
                        AppCompatImageView secondIconView = (AppCompatImageView) ViewBindings.findChildViewById(popupImplView,
                                2131298223);
                        if (secondIconView != null) {
                            missingId = 2131298224;
                            TextView firstTextView = (TextView) ViewBindings.findChildViewById(popupImplView, 2131298224);
                            if (firstTextView != null) {
                                missingId = 2131298225;
                                TextView secondTextView = (TextView) ViewBindings.findChildViewById(popupImplView, 2131298225);
                                if (secondTextView != null) {
                                    // All eight child views were found, so the binding can be
                                    // built from them.
                                    binding = new d((ShapeLinearLayout) popupImplView, symbolLayout, firstSymbolView,
                                            secondSymbolView, firstIconView, secondIconView, firstTextView, secondTextView);

                                    // With no word there is nothing to show; returning here leaves
                                    // the listeners and player unset, although the binding already
                                    // exists for onShow.
                                    if (wordBean == null) {
                                        dismiss();
                                        return;
                                    }
                                    // 单词
                                    String words = wordBean.getWords();
                                    ((TextView) binding.i).setText(StringUtil2.isBlank(words) ? "" : words);
                                    // 英音标
                                    ((AppCompatTextView) binding.d_3).setText("英" + StringUtil2.wrapWithSlashes(wordBean.getWordSymbolEn()));
                                    ((AppCompatTextView) binding.d_3).setVisibility(StringUtil2.isBlank(wordBean.getWordSymbolEn()) ? View.GONE : View.VISIBLE);
                                    // 美音标
                                    ((AppCompatTextView) binding.e).setText("美" + StringUtil2.wrapWithSlashes(wordBean.getWordSymbolUs()));
                                    ((AppCompatTextView) binding.e).setVisibility(StringUtil2.isBlank(wordBean.getWordSymbolUs()) ? View.GONE : View.VISIBLE);
                                    // 词书翻译
                                    ((TextView) binding.h).setText(StringUtil2.isBlank(wordBean.getAll_wordBookTranslate()) ? "" : wordBean.getAll_wordBookTranslate());

                                    // Draws the collect icon from the word's current status before
                                    // any click can reach the popup.
                                    updateCollectIcon();
                                    ((AppCompatImageView) binding.f).setOnClickListener(new WordFullScreenClickListener(this, 0));
                                    ((AppCompatImageView) binding.g).setOnClickListener(new WordFullScreenClickListener(this, 1));
                                    ((AppCompatTextView) binding.d_3).setOnClickListener(new WordFullScreenClickListener(this, 2));
                                    ((AppCompatTextView) binding.e).setOnClickListener(new WordFullScreenClickListener(this, 3));

                                    // Playback is prepared but not started: with auto play off,
                                    // audio only plays once setPlayVoice gives the player a URL.
                                    player = new FocusAwareVodPlayer(context, null);
                                    player.setAutoPlay(false);
                                    player.setConfig(VodConfigFactory.createVodConfig());
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the recorded ID into a
        // readable name for the message.
        String resourceName = popupImplView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * A collect status of 1 shows the collected drawable; any other value, including 0, shows the
     * plain collect drawable.
     */
    public final void updateCollectIcon() {
        ((AppCompatImageView) binding.g).setImageResource(wordBean.getWords_collect_status() == 1 ?
                R.drawable.vector_word_collected : R.drawable.vector_word_collect);
    }

    /**
     * Public static entry into the private setPlayVoice for code outside this class.
     */
    public static void playVoice(WordFullScreensPopup popup, String url) {
        popup.setPlayVoice(url);
    }

    /**
     * Public static entry into the private setWordsCollect; collectIndex is sent as the request's
     * album_id.
     */
    public static void requestCollect(WordFullScreensPopup popup, int collectIndex) {
        popup.setWordsCollect(collectIndex);
    }

    /**
     * 播放音频
     *
     * @param url 音频链接
     */
    private void setPlayVoice(String url) {
        // A blank URL is ignored, so the player is left as it was.
        if (StringUtil2.isBlank(url)){
            return;
        }
        // The URL is passed through StringUtil2.toCloudUrl first; resume follows startVodPlay
        // because the player was set up with auto play off.
        player.startVodPlay(StringUtil2.toCloudUrl(url));
        player.resume();
    }

    private void setWordsCollect(int collectIndex) {
        // Shows progress over the host, so context must be an Activity; the request carries the
        // word's id, its text and collectIndex as album_id.
        ProgressHelper.show((Activity) context);
        HashMap<String, Object> requestMap = new HashMap<>();
        WordBean wordBean = this.wordBean;
        requestMap.put("new_words_id", wordBean.getId());
        requestMap.put("words", wordBean.getWords());
        requestMap.put("album_id", collectIndex);

        new ApiFacade();
        Observable observable = ApiFacade.collectWords(requestMap);

        // 切换线程后订阅结果
        Scheduler ioScheduler = RxPlugins.io;
        // The request runs on the io scheduler, and ObserveOnObservable below moves its results to
        // the main thread so the callback can update views.
        ModeObservable subscribed = RxHelper.subscribeOn(ioScheduler, "scheduler is null", observable, ioScheduler);
        HandlerScheduler mainScheduler = MainSchedulers.mainThread;
        // Both guards throw before anything is subscribed when the main scheduler is missing or
        // the buffer size is not positive.
        if (mainScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = BufferConfig.bufferSize;
        if (bufferSize <= 0) {
            throw new IllegalArgumentException(RxHelper.prefixed(bufferSize, "bufferSize > 0 required but it was "));
        }
        ObserveOnObservable observeOn = new ObserveOnObservable(subscribed, mainScheduler, bufferSize);
        MultiModeHandler handler = new MultiModeHandler(2);
        // The response goes to WordFullScreenCallback in mode 1 with this popup as its target.
        new ModeObservable(observeOn, handler, 0).subscribe(new WordFullScreenCallback(this, 1));
    }


    public void setWordCloseClickListener(WordCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The player is null when onCreate returned before creating it, hence the check before
        // stopping it.
        FocusAwareVodPlayer player = this.player;
        if (player != null) {
            player.stopPlay(false);
        }
    }

    @Override
    public final void onDismiss() {
        // Clears wordPopupShown on the listener's owner when the popup closes; with no listener
        // set nothing happens.
        WordCloseListener closeListener = this.closeListener;
        if (closeListener != null) {
            ((ArticleListenListener) closeListener).owner.wordPopupShown = false;
        }
    }

    @Override
    public final void onShow() {
        // Switches this layout to vertical when the English phonetic view is at least half its
        // measured width; e.g. a 600 px layout gives a 300 px threshold, so a 320 px phonetic
        // switches it and a 280 px one leaves it unchanged.
        LinearLayout layout = (LinearLayout) binding.c;
        int widthA = layout.getMeasuredWidth();
        int widthB = widthA / 2;
        if (((AppCompatTextView) binding.d_3).getMeasuredWidth() >= widthB){
            layout.setOrientation(LinearLayout.VERTICAL);
        }
    }
}
