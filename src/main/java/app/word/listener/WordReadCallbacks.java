/*
 * Collects WordReadFragment callbacks from the permission check, a confirm popup, a boolean
 * result, the video player and the speech engine. Missing permissions bring up a popup whose
 * confirm callback is a new instance of this class, and that instance's onTrigger requests the
 * permissions. With no permission missing, recording toggles. Engine init results set
 * fragment.isEngineInit, and player events -2301 and 2006 reset play animations and the play type.
 */
package app.word.listener;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.tellario.vision.ui.word.fragment.WordReadFragment;
import com.stkouyu.listener.OnInitEngineListener;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayer;

import java.util.ArrayList;

import app.callback.PermissionHelper;
import app.permission.AssessCallback;
import permission.PermissionRequest2;
import app.popup.TriggerAction;
import app.share2.BooleanCallback;
import app.ui.adapter.DispatchRunnable;
import app.ui.binding.FragmentWordReadBinding;
import app.util.SettingsStore;

public final class WordReadCallbacks implements TriggerAction, AssessCallback, BooleanCallback, ITXVodPlayListener, OnInitEngineListener {
    public final WordReadFragment fragment;

    public WordReadCallbacks(WordReadFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * An empty list leads straight to toggleRecording; otherwise the popup is shown and recording
     * does not start in this call.
     */
    @Override
    public final void onPermissionsChecked(ArrayList arrayList) {
        boolean isEmpty = arrayList.isEmpty();
        WordReadFragment fragment = this.fragment;
        if (!isEmpty) {
            // some permissions are missing: ask the user to grant them
            Context context = fragment.context;
            g3.k_2 popupInfo = new g3.k_2();
            String string = fragment.getString(2131886562);
            String string2 = fragment.getString(2131886561);
            String str = null;
            String string3 = fragment.getString(2131886190);
            String string4 = fragment.getString(2131886563);
            // The new instance fills the popup's x field, so its onTrigger requests permissions
            // for the fragment's context; PermissionHelper(22) fills w.
            WordReadCallbacks wordReadCallbacks = new WordReadCallbacks(fragment);
            PermissionHelper permissionHelper = new PermissionHelper(22);
            ConfirmPopupView popupView = androidx.constraintlayout.core.motion.key.b_2.f(context, string, string2, 2131492973, str);
            popupView.A = string3;
            popupView.B = string4;
            popupView.w = permissionHelper;
            popupView.x = wordReadCallbacks;
            popupView.b = popupInfo;
            popupView.q();
            // Both branches call c() on permissionExplainDialog when it exists; in this branch
            // that happens after the popup is shown.
            BasePopupView basePopupView = fragment.permissionExplainDialog;
            if (basePopupView != null) {
                basePopupView.c();
                return;
            }
            return;
        }
        BasePopupView basePopupView2 = fragment.permissionExplainDialog;
        if (basePopupView2 != null) {
            basePopupView2.c();
        }
        fragment.toggleRecording();
    }

    /**
     * Sets rootLayout to vertical (1) when z is true and horizontal (0) otherwise. This happens
     * only while the UI is active, the binding exists and the fragment is added; otherwise the
     * result is dropped.
     */
    @Override
    public final void onResult(boolean z) {
        WordReadFragment fragment = this.fragment;
        FragmentWordReadBinding binding = (FragmentWordReadBinding) fragment.binding;
        if (fragment.isUiActive && binding != null) {
            LinearLayout linearLayout = binding.rootLayout;
            if (fragment.isAdded()) {
                if (z) {
                    linearLayout.setOrientation(1);
                } else {
                    linearLayout.setOrientation(0);
                }
            }
        }
    }

    @Override
    public final void onTrigger() {
        PermissionRequest2.requestPermissions(this.fragment.context);
    }

    /**
     * The flag is cleared on the calling thread. The failure message is posted to the UI thread
     * only while an activity is attached, so a detached fragment drops it.
     */
    @Override
    public final void onInitEngineFailed(String str) {
        fragment.isEngineInit = false;
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new DispatchRunnable(29, this, str, false));
        }
    }

    @Override
    public final void onInitEngineSuccess() {
        fragment.isEngineInit = true;
    }

    @Override
    public final void onNetStatus(TXVodPlayer tXVodPlayer, Bundle bundle) {
    }

    /**
     * Every event is ignored unless the fragment is ready. Event -2301 always resets the play
     * state, event 2006 acts on playIndex and event 2004 reads the duration.
     */
    @Override
    public final void onPlayEvent(TXVodPlayer tXVodPlayer, int i, Bundle bundle) {
        WordReadFragment fragment = this.fragment;
        if (fragment.isReady()) {
            if (i != -2301) {
                if (i != 2004) {
                    if (i == 2006) {
                        // From here i holds playIndex, so the checks below compare the index, not
                        // the event code. Index 1 only swaps the play button image, index 0 resets
                        // the play state, and any other index does nothing.
                        i = fragment.playIndex;
                        AnimationDrawable animationDrawable;
                        if (i != 0) {
                            if (i == 1) {
                                ((FragmentWordReadBinding) fragment.binding).playButton.setImageResource(2131230958);
                            }
                        } else {
                            // playType is reloaded from the stored wordPlayType setting, 0 when
                            // unset.
                            fragment.playType = SettingsStore.getInt("wordPlayType", 0);
                            ((FragmentWordReadBinding) fragment.binding).enButton.setSelected(false);
                            ((FragmentWordReadBinding) fragment.binding).usButton.setSelected(false);
                            // Here playAnimation is stopped without going back to frame 0, while
                            // the en and us animations are rewound and stopped.
                            animationDrawable = fragment.playAnimation;
                            if (animationDrawable != null) {
                                animationDrawable.stop();
                            }
                            if (fragment.enAnimation != null) {
                                fragment.enAnimation.selectDrawable(0);
                                fragment.enAnimation.stop();
                            }
                            if (fragment.usAnimation != null) {
                                fragment.usAnimation.selectDrawable(0);
                                fragment.usAnimation.stop();
                            }
                        }
                    }
                } else {
                    fragment.mVodPlayer.getDuration();
                }
            } else {
                // Same reset as index 0 on event 2006, except the en and us buttons stay as they
                // are and playAnimation is rewound to frame 0.
                fragment.playType = SettingsStore.getInt("wordPlayType", 0);
                AnimationDrawable animationDrawable2 = fragment.playAnimation;
                if (animationDrawable2 != null) {
                    animationDrawable2.selectDrawable(0);
                    fragment.playAnimation.stop();
                }
                if (fragment.enAnimation != null) {
                    fragment.enAnimation.selectDrawable(0);
                    fragment.enAnimation.stop();
                }
                if (fragment.usAnimation != null) {
                    fragment.usAnimation.selectDrawable(0);
                    fragment.usAnimation.stop();
                }
            }
        }
    }

    @Override
    public final void onStartInitEngine() {
    }
}
