/*
 * Runs a pronunciation check on a word's example sentences in a dialog: the sentences are split
 * into items for a flex list, reference audio plays through a VOD player, and a recorder captures
 * speech for a cloud speech engine to score. Each attempt gets a session id from an increasing
 * counter in beginAssess, and cancel, release, pause and destroy paths reset it to -1, so late
 * callbacks can check isCurrentSession and drop stale results. The assessing and submitting flags
 * mark the recording and submitting phases, and every stop path clears them and cancels the
 * countdown. Button and label resets are posted to the host activity's UI thread.
 */
package com.tellario.vision.ui.word.dialog;

import app.ui.adapter.WordScoreAdapter;

import app.dispatch2.FragmentListener;
import app.dispatch2.PendingRecord;

import mvp.BasePresenter;

import app.util.FileUtils;
import app.util.CallbackCountDownTimer;
import app.util.ScreenUtil;
import app.util.StringUtil2;

import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.example.core.base.BaseDialogFragment;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.tellario.vision.R;
import com.tellario.vision.databean.ArticleSubtitlesWordsBean;
import com.tellario.vision.databean.WordSentencesBean;
import com.tellario.vision.ui.dialog.PermissionExplainDialog;
import com.stkouyu.SkEgnManager;
import com.stkouyu.setting.EngineSetting;

import java.util.ArrayList;

import app.article.dialog.ViewLayoutListener;
import app.dispatch.ActionClickListener;
import app.task.WordStudyCaseResetTask;
import app.task.WordStudyCaseRetryTask;
import app.task.WordStudyAssessCallback;
import app.task.AssessPopupClickListener;

import app.share2.VodConfigFactory;
import app.share2.UserSession;
import app.share2.PcmMp3Recorder;
import app.share2.IdCounters;
import app.share2.FocusAwareVodPlayer;

import toast.ToastUtils;

import app.ui.binding.AssessPopupBinding;

public class WordStudyCaseAssessPopup extends BaseDialogFragment<BasePresenter, AssessPopupBinding> {
    
    public String text;
    
    /**
     * Backing list shared with sentenceAdapter; it is refilled in place, so the adapter must be
     * notified after each change.
     */
    public final ArrayList<ArticleSubtitlesWordsBean> subtitleItems = new ArrayList<ArticleSubtitlesWordsBean>();
    public WordSentencesBean wordSentences;
    public WordScoreAdapter sentenceAdapter;
	
    
    public int status;

	public PermissionExplainDialog permissionDialog;
    
    public FocusAwareVodPlayer vodPlayer;
    
	public String voiceType;
    
    public PcmMp3Recorder speechEngine;
    public CallbackCountDownTimer countdownTimer;
	
    
	/**
	 * Current pending assessment; releaseAssessTask only acts on the task still held here, so a
	 * stale task passed in is ignored.
	 */
	public volatile PendingRecord assessTask;
	public volatile boolean assessing = false;
	public boolean loaded = false;
	
	
	/**
	 * Runnable posted on mainHandler; it is removed when its task is released or the view is
	 * destroyed, so it cannot fire afterwards.
	 */
	public volatile WordStudyCaseRetryTask timeoutTask;
	public volatile boolean submitting = false;
	public final Handler mainHandler = new Handler(Looper.getMainLooper());
	
	/**
	 * -1 means no active session; otherwise it equals the sessionCounter value taken in
	 * beginAssess.
	 */
	public volatile long assessId = -1;
	/**
	 * Only ever incremented, so sessions get ids 1, 2, 3 and so on, and an old id never matches a
	 * newer session.
	 */
	public long sessionCounter;
	
	
 
	public AnimationDrawable listenAnimation;
	public AnimationDrawable playingAnimation;
	 
	/**
	 * Set from whether the speech engine already reports a current engine type when initEngine
	 * runs.
	 */
	public volatile boolean engineReady = false;
	
	
	 
	
    @Override
    public AssessPopupBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // Looks up each required child in turn, keeping the last requested id in id, so the first
        // missing view exits the labelled block.
        View view = inflater.inflate(2131493238, container, false);
        int id;
        missingId: {
            id = 2131297089;
            LinearLayout topLayout = ViewBindings.findChildViewById(view, id);
            if (topLayout == null) {
                break missingId;
            }
            id = 2131298171;
            TextView headText = ViewBindings.findChildViewById(view, id);
            if (headText == null) {
                break missingId;
            }
            // The root is the inflated view itself, cast rather than looked up.
            RelativeLayout rootLayout = (RelativeLayout) view;
            id = 2131298173;
            TextView meaningText = ViewBindings.findChildViewById(view, id);
            if (meaningText == null) {
                break missingId;
            }
            id = 2131298174;
            TextView sentenceText = ViewBindings.findChildViewById(view, id);
            if (sentenceText == null) {
                break missingId;
            }
            id = 2131298175;
            RecyclerView sentenceList = ViewBindings.findChildViewById(view, id);
            if (sentenceList == null) {
                break missingId;
            }
            id = 2131298176;
            TextView hintText = ViewBindings.findChildViewById(view, id);
            if (hintText == null) {
                break missingId;
            }
            id = 2131298177;
            LinearLayout playLayout = ViewBindings.findChildViewById(view, id);
            if (playLayout == null) {
                break missingId;
            }
            id = 2131298178;
            AppCompatImageView closeImage = ViewBindings.findChildViewById(view, id);
            if (closeImage == null) {
                break missingId;
            }
            id = 2131298179;
            AppCompatImageView iconImage = ViewBindings.findChildViewById(view, id);
            if (iconImage == null) {
                break missingId;
            }
            id = 2131298180;
            LinearLayout replayLayout = ViewBindings.findChildViewById(view, id);
            if (replayLayout == null) {
                break missingId;
            }
            id = 2131298181;
            LinearLayout recordLayout = ViewBindings.findChildViewById(view, id);
            if (recordLayout == null) {
                break missingId;
            }
            id = 2131298182;
            AppCompatImageView recordingImage = ViewBindings.findChildViewById(view, id);
            if (recordingImage == null) {
                break missingId;
            }
            id = 2131298183;
            TextView recordText = ViewBindings.findChildViewById(view, id);
            if (recordText == null) {
                break missingId;
            }
            id = 2131298184;
            ShapeLinearLayout scoreLayout = ViewBindings.findChildViewById(view, id);
            if (scoreLayout == null) {
                break missingId;
            }
            id = 2131298185;
            TextView scoreText = ViewBindings.findChildViewById(view, id);
            if (scoreText == null) {
                break missingId;
            }
            id = 2131298186;
            ShapeLinearLayout contentLayout = ViewBindings.findChildViewById(view, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = 2131298187;
            AppCompatImageView listenImage = ViewBindings.findChildViewById(view, id);
            if (listenImage == null) {
                break missingId;
            }
            id = 2131298188;
            TextView footText = ViewBindings.findChildViewById(view, id);
            if (footText == null) {
                break missingId;
            }
            return new AssessPopupBinding(rootLayout, headText, rootLayout, meaningText, sentenceText, sentenceList,
                    hintText, playLayout, closeImage, iconImage, replayLayout, recordLayout, recordingImage, recordText,
                    scoreLayout, scoreText, contentLayout, listenImage);
        }
        // Reached only through break missingId; id still names the view that was not found, and it
        // goes into the exception message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments wordSentences stays null, and initView then shows an empty list.
        if (getArguments() != null) {
            wordSentences = getArguments().getParcelable("data");
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

	
	@Override
	public void onDestroyView() {
		// Releasing a task also cancels the countdown and posts a UI reset; with no task only the
		// id is cleared, so late callbacks for the old session fail isCurrentSession.
		if (assessTask != null) {
			releaseAssessTask(assessTask, null, true);
		} else {
			assessId = -1;
		}
		if (speechEngine != null) speechEngine.cancel();
		if (timeoutTask != null) {
			mainHandler.removeCallbacks(timeoutTask);
			timeoutTask = null;
		}
		
		if (listenAnimation != null) listenAnimation.stop();
		if (playingAnimation != null) playingAnimation.stop();
		if (countdownTimer != null) countdownTimer.cancel();
		if (vodPlayer != null) {
			// The listener is cleared before stopping, so this dialog is no longer registered for
			// player events while its view goes away.
			vodPlayer.setVodListener(null);
			vodPlayer.stopPlay(false);
		}
		
		super.onDestroyView();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		
		// An attempt that is still recording or submitting is abandoned on pause: the session is
		// cleared, the timer and recorder are cancelled, and the record button gets back its start
		// label and is enabled.
		if (submitting || assessing) {
			if (assessTask != null) {
				releaseAssessTask(assessTask, null, true);
			} else {
				assessId = -1;
				submitting = false;
				assessing = false;
			}
			
			if (countdownTimer != null) countdownTimer.cancel();
			if (speechEngine != null) speechEngine.cancel();
			
			if (playingAnimation != null) {
				playingAnimation.selectDrawable(0);
				playingAnimation.stop();
			}

			if (binding != null) {
				binding.recordText.setText(getString(R.string.txt_assess_start));
				binding.recordLayout.setEnabled(true);
			}
		}
		// Reference playback and both animations go back to frame 0 whether or not an assessment
		// was running.
		if (vodPlayer != null) vodPlayer.stopPlay(false);
		if (listenAnimation != null) {
			listenAnimation.selectDrawable(0);
			listenAnimation.stop();
		}
		if (playingAnimation != null) {
			playingAnimation.selectDrawable(0);
			playingAnimation.stop();
		}
	}

	@Override
	public void initView() {
		adjustVideoHeight();
		
        voiceType = FileUtils.getStoragePath(context, "voice");
        speechEngine = new PcmMp3Recorder(context, voiceType);
        
        // 60 000 ms total with 1 000 ms ticks; it is started in beginAssess and cancelled on every
        // stop path.
        countdownTimer = new CallbackCountDownTimer(60 * 1000, 1000);
        countdownTimer.callback = new WordStudyAssessCallback(this);

		// 发音评测逐句评分布局
		binding.sentenceList.setLayoutManager(new FlexboxLayoutManager(context));
		sentenceAdapter = new WordScoreAdapter(subtitleItems, false);
		binding.sentenceList.setAdapter(sentenceAdapter);
		
		// Both image drawables must be AnimationDrawable in the layout, or these casts throw
		// ClassCastException.
		listenAnimation = ((AnimationDrawable) binding.listenImage.getDrawable());
		playingAnimation = ((AnimationDrawable) binding.recordingImage.getDrawable());
		
		initEngine();
		
		
		vodPlayer = new FocusAwareVodPlayer(context, null);
		
		vodPlayer.setAutoPlay(false);
		vodPlayer.setConfig(VodConfigFactory.createVodConfig());
		vodPlayer.setVodListener(new WordStudyAssessCallback(this));
		

       	// The root, close, play, record and replay controls share one listener type, told apart by
       	// the integer passed along with this popup.
       	binding.rootLayout.setOnClickListener(new AssessPopupClickListener(this,0));
		binding.contentLayout.setOnClickListener(new ActionClickListener(8));
        binding.closeImage.setOnClickListener(new AssessPopupClickListener(this,1));
        binding.playLayout.setOnClickListener(new AssessPopupClickListener(this,2));
         
        binding.recordLayout.setOnClickListener(new AssessPopupClickListener(this,3));
        binding.replayLayout.setOnClickListener(new AssessPopupClickListener(this,4));
			
		// Clearing first keeps repeated initView calls from duplicating items.
		subtitleItems.clear();
		if (wordSentences == null) {
			sentenceAdapter.notifyDataSetChanged();
			return;
		}
		// Each split piece becomes one item with -1 as its second value, so two pieces give two
		// list items.
		String[] lines = StringUtil2.splitWords(wordSentences.getWordRelatedSentences());
		for (String line : lines) {
			subtitleItems.add(new ArticleSubtitlesWordsBean(line,-1));
		}
		binding.meaningText.setText(wordSentences.getWordRelatedSentencesMean());

		sentenceAdapter.notifyDataSetChanged();
	}


	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// The binding is null when the dialog has no view, so there is nothing to resize.
		if (binding == null) {
			return;
		}
		View contentView = binding.contentLayout;
		// Adding a listener to a dead ViewTreeObserver throws IllegalStateException, so this step
		// is skipped instead.
		if(!contentView.getViewTreeObserver().isAlive()){
			return;
		}
		// Defers work until the next global layout, after the new configuration has been applied
		// to the panel.
		contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewLayoutListener(this,contentView,13));
	}

	
	public void initEngine() {
		EngineSetting engineSetting = EngineSetting.getInstance(getContext());
		// The init listener is registered before any init starts, so the completion callback can
		// reach this popup.
		engineSetting.setOnInitEngineListener(new WordStudyAssessCallback(this));
		
		engineReady = (SkEgnManager.getInstance(getContext()).getCurrentEngineType() != null);
		
		// The cloud engine is set up only when no engine type is current; otherwise engineReady
		// was already set to true above.
		boolean needInit = SkEgnManager.getInstance(context).getCurrentEngineType() == null;
		if (needInit) {
			SkEgnManager.getInstance(context).initCloudEngine("YOUR_APP_KEY","YOUR_SECRET_KEY",UserSession.getLoginUserId()+"",engineSetting);
		}
	}
	
	public boolean isCurrentSession(long id) {
		// -1 never matches, so callbacks carrying a cleared id are ignored even when assessId is
		// also -1.
		return id != -1 && assessId == id;
	}
	
	public void adjustVideoHeight(){
		boolean isLandscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
		// The content panel takes 80% of the screen height in landscape and 60% in portrait; a
		// 2000 px screen gives 1600 px or 1200 px.
		double ratio = isLandscape ? 0.8 : 0.6;
		int height = (int) (ScreenUtil.getScreenHeight(context) * ratio);
		// The panel's parent must supply RelativeLayout.LayoutParams, or this cast fails.
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) binding.contentLayout.getLayoutParams();
		lp.height = height;
		binding.contentLayout.setLayoutParams(lp);
	}
	
	public void cancelAssess(String message) {
		// The volatile field is read once, so the null check and the release use the same task.
		PendingRecord task = assessTask;
		if (task != null) {
			releaseAssessTask(task, message, true);
		} else {
			assessId = -1;
			assessing = false;
			submitting = false;
			if (getHostActivity() != null) {
				// Without a task the flags are reset here, and the UI reset is posted with mode 1,
				// not the 0 that releaseAssessTask uses.
				getHostActivity().runOnUiThread(new WordStudyCaseResetTask(this, message, 1));
			}
		}
	}
	
	public void beginAssess() {
		// The id is taken before recording starts, so any callback from an earlier session no
		// longer matches.
		assessId = ++sessionCounter;
		assessing = true;
		// If start2 fails, all state returns to idle and a toast shows the recorder's error text,
		// or a generic unavailable message when that text is blank.
		if (speechEngine.start2()) {
			if (countdownTimer != null) countdownTimer.start();
			if (playingAnimation != null) playingAnimation.start();
			binding.recordText.setText(getString(R.string.txt_assess_started));
		} else {
			assessId = -1;
			assessing = false;
			submitting = false;
			if (countdownTimer != null) countdownTimer.cancel();
			if (playingAnimation != null) {
				playingAnimation.selectDrawable(0);
				playingAnimation.stop();
			}

			if (binding != null) {
				binding.recordText.setText(getString(R.string.txt_assess_start));
				binding.recordLayout.setEnabled(true);
			}
			String errorMessage = speechEngine == null ? null : speechEngine.errorMessage;
			ToastUtils.show(StringUtil2.isBlank(errorMessage) ? getString(R.string.txt_assess_unavailable) : errorMessage);
		}
	}
	
	public static void stopAssessment(WordStudyCaseAssessPopup popup) {
		// Does nothing without an active session. The id captured here travels with the stop
		// listener, so its result can be checked against the session that is current later.
		final long id = popup.assessId;
		if (!popup.isCurrentSession(id)) return;
		popup.binding.recordText.setText(popup.getString(R.string.txt_assess_cancel));
		popup.binding.recordLayout.setEnabled(false);
		// Stays set with the button disabled until the stop result is handled or a release clears
		// it.
		popup.submitting = true;
		popup.speechEngine.stop(new FragmentListener(popup, id, 3));
	}
	
	public void releaseAssessTask(PendingRecord task, String message, boolean stopAssess) {
		// Only the task still stored in assessTask is released; a duplicate or stale call returns
		// without touching any state.
		if (task == null) return;
		if (assessTask != task) return;
		if (task != null) {
			// task.callback must be a WordStudyCaseRetryTask or this cast fails; removing it from
			// the handler stops a pending timeout from firing after release.
			WordStudyCaseRetryTask cb = (WordStudyCaseRetryTask) task.callback;
			if (cb != null) {
				mainHandler.removeCallbacks(cb);
				if (timeoutTask == cb) {
					timeoutTask = null;
				}
			}
		}
		// The engine is cancelled only when stopAssess is set and the task reports done;
		// exceptions are swallowed so the rest of the reset still runs.
		if (stopAssess && task.done) {
			try {
				SkEgnManager.getInstance(context).cancel();
			} catch (Exception ignored) {
			}
		}
		assessTask = null;
		// The shared last id is cleared only if it still holds this task's startTime, so a newer
		// task's value is left intact.
		IdCounters.lastId.compareAndSet(task.startTime, -1);
		assessing = false;
		submitting = false;
		if (countdownTimer != null) countdownTimer.cancel();
		// The UI reset is posted to the UI thread and is skipped when the fragment has no host
		// activity.
		if(getHostActivity()!=null){
			getHostActivity().runOnUiThread(new WordStudyCaseResetTask(this, message, 0));
		}
	}
}
