/*
 * Acts for the word screen as its settings-confirm, answer-closed, popup-state, keyboard and
 * video-player listener, all mapped onto one activity. Most callbacks end by deciding whether to
 * put focus back on the text input, and it refocuses only in practice type 0. Player events drive
 * the speaker animation through the activity's playingIndex.
 */
package com.tellario.vision.ui.article;

import android.os.Bundle;

import app.events.EventDispatcher;
import com.tellario.vision.event.ListenModelEvent;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayer;
import app.share2.ImeListener;
import listener.ArticleEventListener;
import listener.ArticleSelectionListener;
import app.util.SettingsStore;

public final class ArticleListenWordPlayerListener implements ArticleEventListener, ArticleSelectionListener, ITXVodPlayListener, ImeListener {
    public final ArticleListenWordActivity activity;


    public ArticleListenWordPlayerListener(ArticleListenWordActivity activity) {
        this.activity = activity;


    }

    @Override
    public void onSettingsConfirmed() {
        // Both values are read back from the settings store, where the settings dialog is expected
        // to have saved them before this callback runs.
        int practiceType = SettingsStore.getInt("listenModelStyle", 0);
        int showChinese = SettingsStore.getInt("listenShowChinese", 0);


        // When both values changed, both fields are updated before changePracticeType runs, so the
        // rebuilt pages see the new Chinese setting too.
        if (activity.practiceType != practiceType && activity.showChinese != showChinese){
            activity.practiceType = practiceType;
            activity.showChinese = showChinese;
            ArticleListenWordActivity.changePracticeType(activity, practiceType);

        }else if (activity.practiceType != practiceType){
            activity.practiceType = practiceType;
            ArticleListenWordActivity.changePracticeType(activity, practiceType);
        }else {
            activity.showChinese = showChinese;
            EventDispatcher.getDefault().post(new ListenModelEvent(activity.practiceType, activity.showChinese));
        }

        // Practice type 0 is the typing mode, so after any settings change the input gets focus
        // again.
        if (activity.practiceType == 0){
            activity.focusInput();
        }
    }

    @Override
    public void onAnswerClosed() {
        int i = ArticleListenWordActivity.DEFAULT_STYLE;
        activity.focusInput();
    }

    @Override
    public void onStateChanging(int i) {

    }

    @Override
    public void onStateChanged(int i) {
        // State 0 is the only one acted on; in typing mode it puts focus back on the input.
        if (i == 0){
            if (activity.practiceType == 0){

                activity.focusInput();
            }
        }
    }

    @Override
    public void onHeightChanged(int height) {
        // Only showing and hiding the keyboard matter here (onVisibilityChanged).
    }

    @Override
    public void onVisibilityChanged(int height, boolean visible) {
        int i2 = ArticleListenWordActivity.DEFAULT_STYLE;
        // A keyboard that hides after the code asked for it clears the pending request flag that
        // task action 3 sets.
        if (!visible && activity.autoPlay && activity.keyboardRequested) {
            activity.keyboardRequested = false;
        }

        // autoPlay is turned on by any keyboard visibility change, whether the keyboard showed or
        // hid.
        activity.autoPlay = true;
    }

    @Override
    public void onNetStatus(TXVodPlayer player, Bundle bundle) {

    }


    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle bundle) {
        // One event makes the player resume, one starts the speaker animation for the word that is
        // playing, and two others stop it and clear playingIndex to -1, so no word is marked as
        // playing.
        if (event == 2013){
            player.resume();
        }else if (event == 2004){
            activity.playAnimation(activity.playingIndex, 0);
        }else if (event == -2301 || event == 2006){
            activity.playAnimation(activity.playingIndex, 1);
            activity.playingIndex = -1;
        }
    }
}
