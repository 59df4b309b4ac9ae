/*
 * Shows one word as a choice question: either syllable chips or the plain word, the two
 * pronunciation symbols with tap targets, and a list of options. The word is not fetched here:
 * initView takes it from the activity-scoped LargeDataViewModel under a key built from the id read
 * in onAttach, so it must be stored there before this view is created. A player is created with
 * each view in initView, stopped in onPause and released in onDestroyView. Top margins follow the
 * orientation, both at creation and on each configuration change.
 */
package com.tellario.vision.ui.word.fragment;

import app.listen.adapter.TextOptionAdapter;

import mvp.BasePresenter;

import app.util.SettingsStore;
import app.util.StringUtil2;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.core.base.BaseFragment;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.tellario.vision.databean.WordBean;
import com.tellario.vision.databean.WordSplitBean;
import com.tellario.vision.databean.utils.LargeDataViewModel;

import java.util.ArrayList;

import app.word.adapter.LetterSplitAdapter;

import app.word.listener.WordSelectListener;
import app.word.listener.WordSelectVoiceListener;

import app.share2.FocusAwareVodPlayer;
import app.share2.LayoutPostHelper;
import app.share2.VodConfigFactory;
import app.share2.VodPlayerListener;

import app.ui.binding.WordSelectBinding;

public class WordSelectFragment extends BaseFragment<BasePresenter, WordSelectBinding> {
    /**
     * True from initView until onDestroyView, while the view and its player exist.
     */
    public boolean attached = false;
    public FocusAwareVodPlayer player;
    public Handler seekerHandler;
    /**
     * Read from the "id" argument in onAttach; 0 when none was given, which gives the lookup key
     * "wordDetails0".
     */
    public int wordId;
    /**
     * Option items for optionAdapter, filled from the word's options list in initView.
     */
    public final ArrayList optionList = new ArrayList<>();
    public TextOptionAdapter optionAdapter;
    public WordBean currentWord;
    public LetterSplitAdapter syllableAdapter;
    /**
     * Holds the splits of only one accent, chosen by the wordPlayType setting in initView.
     */
    public final ArrayList<WordSplitBean> syllableList = new ArrayList<>();
    /**
     * Frame animations taken from the two speaker icons; onPause stops both.
     */
    public AnimationDrawable enAnimation;
    public AnimationDrawable usAnimation;
    public boolean playing;
    public VodPlayerListener listener;
    public boolean ready = false;
    public int playingIndex = -1;
    @Override
    public final void onLazyLoad() {

    }

    @Override
    public final BasePresenter createPresenter() {
        return null;
    }

    @Override
    public final void initView() {
        attached = true;
        //播放器
        player = new FocusAwareVodPlayer(context, null);
        player.setAutoPlay(false);
        player.setConfig(VodConfigFactory.createVodConfig());
        player.setVodListener(new WordSelectListener(this));
        // Margins are applied before any data is bound, so the first layout already uses the
        // values for the current orientation.
        applyOrientationMargins(getResources().getConfiguration());
        ViewModelProvider viewModelProvider = new ViewModelProvider(requireActivity());
        LargeDataViewModel largeDataViewModel = viewModelProvider.get(LargeDataViewModel.class);
        // The key is "wordDetails" plus the id, so id 42 gives "wordDetails42"; it must match the
        // key used when the word was stored, and a null result is handled below.
        currentWord = (WordBean)largeDataViewModel.getData("wordDetails"+wordId);

        binding.syllableRecycler.setLayoutManager(new FlexboxLayoutManager(context));
        syllableAdapter = new LetterSplitAdapter(context,syllableList);
        binding.syllableRecycler.setAdapter(syllableAdapter);

        binding.optionRecycler.setLayoutManager(new LinearLayoutManager(context));
        optionAdapter = new TextOptionAdapter(2131493233, optionList, 1);
        // -1 is not a valid position, so no option starts as selected.
        optionAdapter.selectedPosition = -1;
        optionAdapter.context = context;
        binding.optionRecycler.setAdapter(optionAdapter);
        optionAdapter.listener = new WordSelectListener(this);

        // Both voice layouts share WordSelectVoiceListener, told apart by codes 0 and 1.
        binding.enLayout.setOnClickListener(new WordSelectVoiceListener(this,0));
        binding.usLayout.setOnClickListener(new WordSelectVoiceListener(this,1));
        // The casts require both icon drawables to be AnimationDrawable, or initView throws
        // ClassCastException.
        enAnimation = (AnimationDrawable) binding.enIcon.getDrawable();
        usAnimation = (AnimationDrawable) binding.usIcon.getDrawable();

        // With no word, both lists are emptied and rebound, and the method returns before any
        // text, visibility or post-layout check is set.
        if (currentWord == null) {
            optionList.clear();
            syllableList.clear();
            optionAdapter.notifyDataSetChanged();
            syllableAdapter.notifyDataSetChanged();
            return;
        }

        optionList.clear();
        syllableList.clear();
        // wordPlayType picks which accent fills syllableList: 0 takes the first split list, 1 the
        // second, and any other value leaves it empty so the plain word is shown.
        int playType = SettingsStore.getInt("wordPlayType",0);
        if(!StringUtil2.isListEmpty(currentWord.getEn_syllable_letterSplitDataList())){
            if(playType == 0){
                syllableList.addAll(currentWord.getEn_syllable_letterSplitDataList());
            }
            // The symbol line joins each split's letterSymbol in order, so splits "ab" and "cd"
            // give "abcd", which then goes through wrapWithSlashes; it is built whether or not
            // these splits became the chips.
            StringBuilder symbolCon = new StringBuilder();
            for (int j = 0; j < currentWord.getEn_syllable_letterSplitDataList().size(); j++) {
                symbolCon.append(((WordSplitBean) currentWord.getEn_syllable_letterSplitDataList().get(j)).getLetterSymbol());
            }
            binding.enSymbolText.setText(StringUtil2.wrapWithSlashes(symbolCon.toString()));
            binding.enLayout.setVisibility(View.VISIBLE);
        }else{
            // Without splits the whole-word symbol is used, and the layout is hidden when that
            // symbol is blank.
            binding.enSymbolText.setText(StringUtil2.wrapWithSlashes(currentWord.getWordSymbolEn()));
            binding.enLayout.setVisibility(StringUtil2.isBlank(currentWord.getWordSymbolEn()) ? View.GONE : View.VISIBLE);
        }
        if(!StringUtil2.isListEmpty(currentWord.getSyllable_letterSplitDataList())){
            if(playType == 1){
                syllableList.addAll(currentWord.getSyllable_letterSplitDataList());
            }
            StringBuilder symbolCon = new StringBuilder();
            for (int j = 0; j < currentWord.getSyllable_letterSplitDataList().size(); j++) {
                symbolCon.append(((WordSplitBean) currentWord.getSyllable_letterSplitDataList().get(j)).getLetterSymbol());
            }
            binding.usSymbolText.setText(StringUtil2.wrapWithSlashes(symbolCon.toString()));
            binding.usLayout.setVisibility(View.VISIBLE);
        }else{
            binding.usSymbolText.setText(StringUtil2.wrapWithSlashes(currentWord.getWordSymbolUs()));
            binding.usLayout.setVisibility(StringUtil2.isBlank(currentWord.getWordSymbolUs()) ? View.GONE : View.VISIBLE);
        }
        // Chips replace the plain word only when the chosen accent had splits.
        if(!StringUtil2.isListEmpty(syllableList)){
            binding.wordText.setVisibility(View.GONE);
            binding.syllableRecycler.setVisibility(View.VISIBLE);
        }else{
            binding.wordText.setText(currentWord.getWords());
            binding.wordText.setVisibility(View.VISIBLE);
            binding.syllableRecycler.setVisibility(View.GONE);
        }
        if(!StringUtil2.isListEmpty(currentWord.getOptionsList())){
            optionList.addAll(currentWord.getOptionsList());
        }
        optionAdapter.notifyDataSetChanged();
        syllableAdapter.notifyDataSetChanged();
        // The post-layout check gets enLayout and a new WordSelectListener only after all content
        // is bound.
        LayoutPostHelper.postVisibilityCheck(binding.enLayout,new WordSelectListener(this));
    }

    /**
     * In landscape all three views take the same dimension, while in portrait each has its own;
     * setTopMargin converts each resource to pixels.
     */
    public final void applyOrientationMargins(Configuration configuration) {
        boolean landscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE;
        int optionRecyclerMarginTop = landscape ? 2131165334 : 2131165335;
        int leftContainerMarginTop = landscape ? 2131165334 : 2131165446;
        int contentLayoutMarginTop = landscape ? 2131165334 : 2131165501;

        setTopMargin(binding.optionRecycler, optionRecyclerMarginTop);
        setTopMargin(binding.leftContainer, leftContainerMarginTop);
        setTopMargin(binding.contentLayout, contentLayoutMarginTop);
    }

    public final void setTopMargin(ViewGroup view, int marginTopRes) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Views whose layout params carry no margins are left unchanged.
        if (!(layoutParams instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }

        int marginTop = getResources().getDimensionPixelSize(marginTopRes);
        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
        // An unchanged margin returns early, so repeated calls do not set the layout params again
        // and request another layout pass.
        if (marginParams.topMargin == marginTop) {
            return;
        }

        marginParams.topMargin = marginTop;
        view.setLayoutParams(marginParams);
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(2131493232, container, false);
        int id = 2131298252;
        TextView enSymbolText = (TextView) ViewBindings.findChildViewById(view, 2131298252);
        if (enSymbolText != null) {
            id = 2131298253;
            ShapeLinearLayout enLayout = (ShapeLinearLayout) ViewBindings.findChildViewById(view, 2131298253);
            if (enLayout != null) {
                id = 2131298254;
                ImageView enIcon = (ImageView) ViewBindings.findChildViewById(view, 2131298254);
                if (enIcon != null) {
                    id = 2131298255;
                    View spacerView = ViewBindings.findChildViewById(view, 2131298255);
                    if (spacerView != null) {
                        id = 2131298256;
                        LinearLayout leftContainer = (LinearLayout) ViewBindings.findChildViewById(view, 2131298256);
                        if (leftContainer != null) {
                            id = 2131298260;
                            TextView wordText = (TextView) ViewBindings.findChildViewById(view, 2131298260);
                            if (wordText != null) {
                                id = 2131298261;
                                RecyclerView optionRecycler = (RecyclerView) ViewBindings.findChildViewById(view, 2131298261);
                                if (optionRecycler != null) {
                                    id = 2131298262;
                                    RecyclerView syllableRecycler = (RecyclerView) ViewBindings.findChildViewById(view, 2131298262);
                                    if (syllableRecycler != null) {
                                        id = 2131298263;
                                        TextView usSymbolText = (TextView) ViewBindings.findChildViewById(view, 2131298263);
                                        if (usSymbolText != null) {
                                            id = 2131298264;
                                            ShapeLinearLayout usLayout = (ShapeLinearLayout) ViewBindings.findChildViewById(view,
                                                    2131298264);
                                            if (usLayout != null) {
                                                id = 2131298265;
                                                ImageView usIcon = (ImageView) ViewBindings.findChildViewById(view,
                                                        2131298265);
                                                if (usIcon != null) {
                                                    id = 2131298315;
                                                    RelativeLayout contentLayout = (RelativeLayout) ViewBindings.findChildViewById(view,
                                                            2131298315);
                                                    if (contentLayout != null) {
                                                        return new WordSelectBinding((NestedScrollView) view, enSymbolText,
                                                                enLayout, enIcon, spacerView, leftContainer, wordText,
                                                                optionRecycler, syllableRecycler, usSymbolText, usLayout,
                                                                usIcon, contentLayout);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Without arguments wordId keeps 0.
        if(getArguments()!=null){
            wordId = getArguments().getInt("id");
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        applyOrientationMargins(newConfig);
        if (optionAdapter != null) optionAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onDestroyView() {
        // attached is cleared first; the player's listener is detached before it is stopped and
        // the reference dropped, so a view created later gets a new player from initView.
        attached = false;
        if (player != null) {
            player.setVodListener(null);
            player.stopPlay(false);
            player = null;
        }
        super.onDestroyView();
    }

    @Override
    public final void onPause() {
        // Unlike onDestroyView, the player is only stopped and kept for reuse; the seeker handler
        // reference is dropped and both icon animations stopped.
        super.onPause();
        if (seekerHandler != null) {
            seekerHandler = null;
        }
        if (player != null) {
            player.stopPlay(false);
        }
        if (enAnimation != null) enAnimation.stop();
        if (usAnimation != null) usAnimation.stop();
    }

}
