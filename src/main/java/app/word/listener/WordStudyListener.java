/*
 * Handles the word study screen's audio and taps. onItemClick, chosen by the mode given at
 * construction, starts a syllable, phonetic or IPA clip after setting playingIndex. onPlayEvent
 * then acts by playingIndex: 0 chains the clips in audioUrlList while fading each finished letter,
 * 2 hands off to playNextVoice, 3 refreshes and then clears the IPA letter highlight, and -1 only
 * resets the visuals. onResult switches the orientation of sectionLayout. Shared state lives on
 * the fragment, so playingIndex, audioIndex and audioUrlList have to be set before the player
 * starts.
 */
package app.word.listener;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.share2.BooleanCallback;
import app.util.FileUtils;
import app.util.SettingsStore;
import app.util.StringUtil2;
import app.ui.binding.HomeScrollBinding;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.tellario.vision.R;
import com.tellario.vision.databean.WordSplitBean;
import com.tellario.vision.ui.article.fragment.ArticleWordAlphaAnimatorListener;
import com.tellario.vision.ui.word.fragment.WordStudyFragment;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayer;

import java.util.List;

import O0.InputCallback;
import adapter.AdapterItemView;
import w2.c_2;

public final class WordStudyListener
        implements InputCallback, BooleanCallback, ITXVodPlayListener {
    private final WordStudyFragment fragment;
    private final int mode;

    public WordStudyListener(WordStudyFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onNetStatus(TXVodPlayer player, Bundle status) {
    }

    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
        // A missing param gives an empty message and error code 0, so the log line never depends
        // on param.
        String eventMsg = (param != null) ? param.getString("EVT_MSG", "") : "";
        int errorCode = (param != null) ? param.getInt("EVT_ERROR_CODE", 0) : 0;
        Log.i("WordStudyAudio", "vod event=" + event
                + ", errorCode=" + errorCode
                + ", message=" + eventMsg
                + ", isPlaying=" + player.isPlaying()
                + ", wordId=" + fragment.wordId);
        // Negative events are sent to CrashReport as caught exceptions before the readiness check,
        // so playback errors are recorded even when the fragment is not ready.
        if (event < 0) {
            CrashReport.postCatchedException(new IllegalStateException(
                    "Word audio playback error, event=" + event
                            + ", errorCode=" + errorCode
                            + ", message=" + eventMsg
                            + ", wordId=" + fragment.wordId));
        }
        if (!WordStudyFragment.isFragmentReady(fragment))
            return;
        if (event == 2004) {
            float duration = fragment.player.getDuration(); // 获取总时长，单位秒
            if (fragment.fadeAnimator != null) {
                // The duration is in seconds and the animator takes milliseconds, so a 1.5 s clip
                // gives 1500 ms and the letter fade lasts as long as the clip.
                fragment.fadeAnimator.setDuration((long) (duration * 1000));
                fragment.fadeAnimator.start();
            }
            if (fragment.playingIndex == 3) {
                fragment.ipaLetterAdapter.notifyDataSetChanged();
            }
            // The EN or US speaker animation runs only on the first and last clip of a chain: with
            // 3 URLs that is audioIndex 0 and 2. After a mode 0 tap the list is empty, so size-1
            // is -1 and only audioIndex 0 matches.
            if ((fragment.audioIndex == 0 || fragment.audioIndex == fragment.audioUrlList.size() - 1) && fragment.playingIndex == 0) {
                if (fragment.playType == 1) {
                    if (fragment.usAnimation != null)
                        fragment.usAnimation.start();
                } else {
                    if (fragment.enAnimation != null)
                        fragment.enAnimation.start();
                }
            }
        } else if (event == 2006) {
            HomeScrollBinding binding = (HomeScrollBinding) fragment.binding;
            if (binding == null) {
                return;
            }
            ShapeLinearLayout footerLayout = binding.footerLayout;
            ShapeLinearLayout cardLayout = binding.cardLayout;
            // Re-read here so the next 2004 starts the US or EN animation according to the current
            // setting.
            fragment.playType = SettingsStore.getInt("wordPlayType", 0);
            // Both layouts get identical builder settings: tab 1 uses color resource 2131099780
            // with 4.0F, any other tab 2131099772 with 40.0F, each followed by c().
            if (fragment.tabIndex == 1) {
                c_2 shape = cardLayout.getShapeDrawableBuilder();
                shape.f = ContextCompat.getColor(fragment.context, 2131099780);
                shape.p = null;
                shape.e(4.0F);
                shape.c();
                c_2 shape2 = footerLayout.getShapeDrawableBuilder();
                shape2.f = ContextCompat.getColor(fragment.context, 2131099780);
                shape2.p = null;
                shape2.e(4.0F);
                shape2.c();
            } else {
                c_2 shape = cardLayout.getShapeDrawableBuilder();
                shape.f = ContextCompat.getColor(fragment.context, 2131099772);
                shape.p = null;
                shape.e(40.0F);
                shape.c();
                c_2 shape2 = footerLayout.getShapeDrawableBuilder();
                shape2.f = ContextCompat.getColor(fragment.context, 2131099772);
                shape2.p = null;
                shape2.e(40.0F);
                shape2.c();
            }

            if (fragment.playingIndex == 3) {
                fragment.ipaLetterAdapter.selectedPosition = -1;
                fragment.ipaLetterAdapter.notifyDataSetChanged();
            }
            if (fragment.enAnimation != null) {
                fragment.enAnimation.selectDrawable(0);
                fragment.enAnimation.stop();
            }
            if (fragment.usAnimation != null) {
                fragment.usAnimation.selectDrawable(0);
                fragment.usAnimation.stop();
            }
            if (fragment.fadeAnimator != null) {
                // The fade is cancelled and nulled, so the next 2004 starts one only if it is
                // created again below for the next clip.
                fragment.fadeAnimator.cancel();
                fragment.fadeAnimator = null;
            }
            if (fragment.playingIndex == 0) {
                // Chaining needs at least two URLs, at least two EN syllables and a clip after the
                // current one. With 3 URLs, ending clip 0 plays clip 1 and ending clip 1 plays
                // clip 2, while ending clip 2 stops because audioIndex equals size-1.
                if (fragment.audioUrlList != null && fragment.audioUrlList.size() > 1 && fragment.audioIndex < fragment.audioUrlList.size() - 1
                        && fragment.enLetterList.size() > 1) {
                    // 播放多个音素时，整个列表变色
                    if (fragment.audioIndex == 0) {
                        fragment.letterAdapter.multiColor = true;
                        fragment.letterAdapter.notifyDataSetChanged();
                    }
                    // The pre-increment advances audioIndex before the URL is fetched, so
                    // audioIndex - 1 below is the list position of the clip that just ended.
                    fragment.player.startVodPlay(fragment.audioUrlList.get(++fragment.audioIndex));
                    // findViewByPosition can still return null for an item that is not laid out,
                    // which is why the view is checked again below.
                    if (fragment.audioIndex - 1 <= ((HomeScrollBinding) fragment.binding).newList.getChildCount()
                            && ((HomeScrollBinding) fragment.binding).newList.getLayoutManager() != null) {
                        // 仅在 view 存在时设置 alpha 动画
                        View view = ((HomeScrollBinding) fragment.binding).newList.getLayoutManager().findViewByPosition(fragment.audioIndex - 1);
                        if (view != null) {
                            TextView txText = view.findViewById(R.id.text_value);
                            // Fades the finished item's text from opaque to transparent; its
                            // duration is set when the next clip's 2004 arrives.
                            fragment.fadeAnimator = ObjectAnimator.ofFloat(txText, "alpha", 1.0f, 0.0f);
                            fragment.fadeAnimator.addListener(new ArticleWordAlphaAnimatorListener(txText, 3));
                        }
                    }
                    fragment.player.resume();
                }
            }
            // playingIndex 2 leaves the sequencing to playNextVoice while audioIndex is still
            // within audioUrlList.
            if (fragment.playingIndex == 2 && !StringUtil2.isListEmpty(fragment.playList) && !StringUtil2.isListEmpty(fragment.audioUrlList)) {
                if (fragment.audioIndex <= fragment.audioUrlList.size() - 1) {
                    fragment.playNextVoice();
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterItemView adapterItemView,
                            View itemView, int position) {
        switch (mode) {
            case 0:
                // 基本音节点位置播放
                int playType = SettingsStore.getInt("wordPlayType", 0);
                List<WordSplitBean> syllableInfo = playType == 1 ? fragment.usLetterList : fragment.enLetterList;
                // Resetting audioIndex and clearing audioUrlList makes this a single clip, since
                // the 2006 chaining needs more than one URL.
                fragment.audioIndex = 0;
                fragment.playingIndex = 0;
                fragment.audioUrlList.clear();
                fragment.player.startVodPlay(StringUtil2.toCloudUrl(syllableInfo.get(position).getLetterVoice()));
                fragment.player.resume();
                break;
            // default catches every mode other than 0 and 3 to 7.
            default:
                //发音技巧音标播放click单独处理
                if (!StringUtil2.isValidCount(fragment.playList.get(position).getLetterSymbolFile())) {
                    return;
                }
                // playingIndex -1 keeps the 2006 handler from chaining or calling playNextVoice
                // after this clip.
                fragment.playingIndex = -1;
                // Assets come from the "woman" folder when wordPlayType is 1 and from "man"
                // otherwise, with ".mp3" appended to the symbol file name.
                String type2 = SettingsStore.getInt("wordPlayType", 0) == 1 ? "woman" : "man";
                String localPath1 = FileUtils.copyAssetToCache(fragment.requireContext(), type2, fragment.playList.get(position).getLetterSymbolFile() + ".mp3");
                WordStudyFragment.playVoiceAndHighlight(fragment, localPath1, position, 1);
                break;
            case 3:
                if (fragment.wordBean != null) {
                    WordStudyFragment.playIpa(fragment, 0);
                }
                break;
            case 4:
                if (fragment.wordBean != null) {
                    WordStudyFragment.playIpa(fragment, 1);
                }
                break;
            case 5:
                // 音标跟随
                fragment.pendingCount = position;
                if (fragment.ipaTv != null) {
                    fragment.ipaTv.setText(fragment.ipaList.get(position).getSymbol());
                }
                if (fragment.ipaFooterView != null) {
                    fragment.ipaFooterView.setVisibility(StringUtil2.isBlank(fragment.ipaList.get(position).getVideo()) ? View.GONE : View.VISIBLE);
                }
                String typeSymbol = SettingsStore.getInt("wordPlayType", 0) == 1 ? "woman" : "man";
                String localPath = FileUtils.copyAssetToCache(
                        fragment.requireContext(),
                        typeSymbol,
                        fragment.ipaList.get(position).getSymbolFile() + ".mp3"
                );
                // An empty path skips playback, but the adapter selection below still moves to the
                // tapped symbol.
                if (!localPath.isEmpty()) {
                    fragment.playingIndex = -1;
                    fragment.player.startVodPlay(localPath);
                    fragment.player.resume();
                }
                fragment.ipaAdapter.selectedPosition = position;
                fragment.ipaAdapter.notifyDataSetChanged();
                break;
            case 6:
                if (!StringUtil2.isValidCount(fragment.letterList.get(position).getLetterSymbolFile())) {
                    return;
                }
                if (StringUtil2.isValidCount(fragment.letterList.get(position).getLetterSymbolFile())) {
                    String type = SettingsStore.getInt("wordPlayType", 0) == 1 ? "woman" : "man";
                    String voice = FileUtils.copyAssetToCache(fragment.requireContext(), type, fragment.letterList.get(position).getLetterSymbolFile() + ".mp3");
                    if (!StringUtil2.isBlank(voice)) {
                        // playingIndex 3 ties this clip to the IPA letter list: 2004 refreshes
                        // ipaLetterAdapter to show the selectedPosition set below, and 2006 resets
                        // it to -1.
                        fragment.playingIndex = 3;
                        fragment.player.startVodPlay(voice);
                        fragment.player.resume();
                    }
                    fragment.ipaLetterAdapter.selectedPosition = position;
                }
                break;
            case 7:
                // 基本音节跟随
                int type3 = SettingsStore.getInt("wordPlayType", 0);
                List<WordSplitBean> syllableInfo2 = type3 == 1 ? fragment.usLetterList : fragment.enLetterList;
                fragment.playingIndex = -1;
                // Passes the cloud URL of the syllable voice with flag 0, where the default branch
                // passes a local asset path with flag 1.
                WordStudyFragment.playVoiceAndHighlight(fragment, StringUtil2.toCloudUrl(syllableInfo2.get(position).getLetterVoice()), position, 0);
                break;
        }
    }

    @Override
    public void onResult(boolean isLand) {
        if (!WordStudyFragment.isFragmentReady(fragment))
            return;
        if (isLand) {
            ((HomeScrollBinding) fragment.binding).sectionLayout.setOrientation(LinearLayout.VERTICAL);
        } else {
            ((HomeScrollBinding) fragment.binding).sectionLayout.setOrientation(LinearLayout.HORIZONTAL);
        }
    }
}
