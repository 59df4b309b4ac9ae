/*
 * Runs one of four jobs on the fragment, chosen by mode. Mode 0 loads the article when a binding
 * exists and the fragment is added, and modes 1 and 2 scroll the quality or episode list to the
 * top. Any other mode is a one-second tick that reschedules itself and posts a NotificationEvent
 * with the play position.
 */
package com.tellario.vision.ui.article.fragment;

import androidx.viewbinding.ViewBinding;

import binding.PlayerPageBinding;
import bus.EventDispatcher;

import com.tellario.vision.event.NotificationEvent;
import com.tencent.rtmp.TXVodPlayer;

public final class ArticleTickTask implements Runnable {

    public final int mode;
    public final ArticleListenFragment fragment;

    public ArticleTickTask(ArticleListenFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                if (fragment.binding != null && fragment.isAdded()) {
                    fragment.loadArticle();
                }
                return;
            }
            case 1: {
                ViewBinding current = fragment.binding;
                if (current != null) {
                    ((PlayerPageBinding) current).qualityList.scrollToPosition(0);
                }
                return;
            }
            case 2: {
                ViewBinding current = fragment.binding;
                if (current != null) {
                    ((PlayerPageBinding) current).episodeList.scrollToPosition(0);
                }
                return;
            }
            default: {
                // A null handler ends the loop, since nothing is left to post the next tick.
                if (fragment.handler == null) return;
                TXVodPlayer vodPlayer = fragment.vodPlayer;
                if (vodPlayer != null && vodPlayer.isPlaying()) {
                    long now = System.currentTimeMillis();
                    // Posts are at least 3000 ms apart, so roughly every third tick posts. For
                    // example, after a post at 10000 ms, the ticks at 11000 and 12000 skip and the
                    // one at 13000 posts.
                    if (now - fragment.lastTimestamp >= 3000L) {
                        EventDispatcher.getInstance().post(new NotificationEvent(
                                5, fragment.playProgress
                        ));
                        fragment.lastTimestamp = now;
                    }
                }
                fragment.handler.postDelayed(this, 1000L);
            }
        }
    }
}
