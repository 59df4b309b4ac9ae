/*
 * Shows one video in a centered popup. m() finds the SuperPlayerView, shows subtitles, hides the
 * back, rate, fullscreen, next and previous controls, converts the URL with StringUtil2.toCloudUrl
 * and starts playback from a model. c() removes the layout listener, then stops and resets the
 * player. The same final LayoutChangeListener instance is both added and removed, so the removal
 * matches the registration. A configuration change asks the player for a new layout.
 */
package com.tellario.vision.ui.word.dialog;

import app.ui.adapter.LayoutChangeListener;

import app.util.ScreenUtil;
import app.util.StringUtil2;

import android.content.Context;
import android.content.res.Configuration;

import androidx.fragment.app.FragmentActivity;

import com.lxj.xpopup.core.CenterPopupView;
import com.tellario.vision.R;
import com.tencent.liteav.demo.superplayer.SuperPlayerModel;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;

import app.task.DelegatingListener;

public class WordVideoPopupView extends CenterPopupView {

	// 视频播放器
	public SuperPlayerView playerView;
	public final Context context;
	public String videoUrl;
	public final LayoutChangeListener layoutChangeListener = new LayoutChangeListener(this,6);
	
	
	
	  
	  
	public WordVideoPopupView(FragmentActivity context, String videoUrl) {
        super(context);
         this.context = context;
         this.videoUrl = videoUrl;
	}
	 
	@Override
	public void c() {
		super.c();
		// playerView stays null until m() has run, so teardown before then has nothing to stop.
		if(playerView==null){
			return;
		}
		playerView.removeOnLayoutChangeListener(layoutChangeListener);
		playerView.stopPlay();
		playerView.resetPlayer();
	}
	
	@Override
	public int getImplLayoutId() {
		return R.layout.videoplaypoup_word;
	}
	
	/**
	 * Caps the popup at the full screen width.
	 */
	public int getMaxWidth() {
		return ScreenUtil.getScreenWidth(context);
	}
	


	@Override
	public void m() {
		playerView = findViewById(R.id.playerview);
		playerView.addOnLayoutChangeListener(layoutChangeListener);
		playerView.showOrHideBackBtn(false);
		playerView.mSubtitleView.setVisibility(VISIBLE);
		playerView.showRateView(false);
		playerView.showFullScreenView(false);
		playerView.mWindowPlayer.mIvNext.setVisibility(GONE);
		playerView.mWindowPlayer.mIvPrev.setVisibility(GONE);
		playerView.setSuperPlayerListener(new DelegatingListener(this,0));
		// The URL is rewritten before it goes into the model, so videoUrl holds the converted form
		// afterwards.
		videoUrl = StringUtil2.toCloudUrl(videoUrl);
		SuperPlayerModel model = new SuperPlayerModel();
		// cloud player app id placeholder
		model.appId = 0;
		model.url = videoUrl;
		model.playAction = 0;
		playerView.playWithModelNeedLicence(model);
		playerView.mWindowPlayer.toggleCoverView(false);
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if(playerView!=null) playerView.requestLayout();
	}
	
}
