/*
 * Dialog that shows one word's details as a row of function entries above a view pager with one
 * fragment per entry. onCreate reads itemId from the arguments; initView uses it to fetch the
 * WordBean from an activity-scoped LargeDataViewModel under "wordDetails" + itemId, sizes the
 * card, wires listeners and then calls loadFunctionTabs, which rebuilds functionList and the
 * pager's fragments together in the same order. The study-status and collect buttons go through
 * WordPresenter, and the callbacks onUpdateStudyStatus, onToggleCollect and onSpeechError dismiss
 * the loading indicator and update the bean and icons. onDestroy notifies the two listeners and
 * clears the view-model entry.
 */
package com.tellario.vision.ui.word.dialog;

import app.ui.adapter.ChapterNavAdapter;
import app.ui.adapter.DispatchTask;

import toast.ToastHelper;

import app.dispatch.ActionClickListener;
import app.dispatch.LayoutListener;

import progress.ProgressHelper;

import app.util.ScreenUtil;
import app.util.SettingsStore;
import app.util.StringUtil2;

import mvp.BasePresenter;

import pager.FragmentTabAdapter;

import app.task.Refreshable;
import app.task.WordDetailsCallback;
import app.task.WordDetailsClickListener;
import app.task.WordDetailsPageListener;

import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.core.base.BaseDialogFragment;
import com.example.core.widget.view.SafeViewPager;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.tellario.vision.databean.WordBean;
import com.tellario.vision.databean.WordFunctionBean;
import com.tellario.vision.databean.WordSplitBean;
import com.tellario.vision.databean.utils.LargeDataViewModel;
import com.tellario.vision.event.WordEvent;
import com.tellario.vision.ui.word.fragment.WordReadFragment;
import com.tellario.vision.ui.word.fragment.WordSelectFragment;
import com.tellario.vision.ui.word.fragment.WordSpellFragment;
import com.tellario.vision.ui.word.fragment.WordSpellingFragment;
import com.tellario.vision.ui.word.fragment.WordSplitFragment;
import com.tellario.vision.ui.word.fragment.WordStudyFragment;

import app.word.WordPresenter;

import java.util.ArrayList;
import java.util.HashMap;

import wordview.ListenWordView;

import events.EventHub;

import databinding.DialogWordDetailsBinding;

public class WordDetailsDialogFragment extends BaseDialogFragment<WordPresenter, DialogWordDetailsBinding> implements ListenWordView {
    /** Told when this dialog goes away (set by the listening page, ListenFragmentCallback); may be null. */
    public Refreshable closeListener;
    /** Told when this dialog goes away (set by the follow-read page); may be null. */
    public app.task.Refreshable onReviewTestListener;
    /**
     * Kept so onDestroy can clear the same "wordDetails" + itemId entry that initView read.
     */
    public LargeDataViewModel dataViewModel;
    /**
     * Created in initView; loadFunctionTabs increments its idOffset and empties its fragments and
     * titles before adding new pages.
     */
    public FragmentTabAdapter tabAdapter;
    /**
     * Set from the "itemId" argument in onCreate and stays 0 without arguments; it is the suffix
     * of the view-model key.
     */
    public int itemId;
    /**
     * updateFunctionChecks marks every entry up to and including this index as checked and only
     * acts while the index is below functionList.size().
     */
    public int selectedFunctionIndex = 0;
    /**
     * Entry i describes pager page i, because loadFunctionTabs adds each function entry and its
     * fragment as a pair; changing one side without the other puts the row and the pages out of
     * step.
     */
    public final ArrayList<WordFunctionBean> functionList = new ArrayList<>();
    public ChapterNavAdapter functionAdapter;
    /**
     * Registered in initView only if the observer is alive; held so onDestroyView can remove the
     * same instance.
     */
    public LayoutListener dialogLayoutListener;
    /**
     * Null when the view model holds nothing for the key; refreshStudyStatusSelection,
     * loadFunctionTabs and the presenter callbacks then skip their work.
     */
    public WordBean wordBean;

    public WordDetailsDialogFragment() {
    }

    /**
     * Gives the function row a progress look: with 5 entries and index 2, entries 0 to 2 are
     * checked and 3 and 4 unchecked. An empty list or an index at or past the end leaves
     * everything untouched. The adapter's selectedPosition is synced and the whole list is
     * redrawn.
     */
    public static void updateFunctionChecks(WordDetailsDialogFragment wordDetailsDialogFragment) {
        ArrayList<WordFunctionBean> functions = wordDetailsDialogFragment.functionList;
        if (!StringUtil2.isListEmpty(functions) && wordDetailsDialogFragment.selectedFunctionIndex < functions.size()) {
            for (int index = 0; index < functions.size(); index++) {
                functions.get(index).setCheck(index <= wordDetailsDialogFragment.selectedFunctionIndex);
            }
            ChapterNavAdapter chapterNavAdapter = wordDetailsDialogFragment.functionAdapter;
            int selected = wordDetailsDialogFragment.selectedFunctionIndex;
            if (selected != chapterNavAdapter.selectedPosition) {
                chapterNavAdapter.selectedPosition = selected;
            }
            chapterNavAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Width is 90% of the window width. Height is the smaller of a screen-height ratio and the
     * visible frame minus the space the close button takes, so the card and the button fit on
     * screen together.
     */
    public final void adjustDialogSize() {
        View root = ((DialogWordDetailsBinding) this.binding).root;
        View rootView = root.getRootView();
        int screenWidth = rootView.getWidth();
        // Views report 0 before the first layout pass, so the display size from ScreenUtil is used
        // instead.
        if (screenWidth <= 0) {
            screenWidth = ScreenUtil.getScreenWidth(this.context);
        }
        int screenHeight = rootView.getHeight();
        if (screenHeight <= 0) {
            screenHeight = ScreenUtil.getScreenHeight(this.context);
        }
        Rect rect = new Rect();
        root.getWindowVisibleDisplayFrame(rect);
        int height = rect.height();
        // An empty visible frame, for example before the window is attached, falls back to the
        // screen height.
        if (height <= 0) {
            height = screenHeight;
        }
        // large screens get a taller dialog
        double heightRatio;
        // screenLayout & 15 isolates the screen-size bits of the configuration; a value of 3 or
        // more is the large or xlarge size class.
        if ((this.context.getResources().getConfiguration().screenLayout & 15) >= 3) {
            heightRatio = 0.8d;
        } else {
            heightRatio = 0.65d;
        }
        int maxDialogHeight = (int) (screenHeight * heightRatio);
        // The space reserved for the close button is its measured height plus its top and bottom
        // margins.
        int measuredHeight = ((DialogWordDetailsBinding) this.binding).closeIv.getMeasuredHeight();
        ViewGroup.LayoutParams layoutParams = ((DialogWordDetailsBinding) this.binding).closeIv.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            measuredHeight += marginLayoutParams.topMargin + marginLayoutParams.bottomMargin;
        }
        // An unmeasured button is replaced by a dimension resource, and Math.max(1, …) keeps the
        // result positive. Example: visible height 2000 and button space 120 give 1880.
        int max = Math.max(1, height - (measuredHeight <= 0 ? getResources().getDimensionPixelSize(2131165641) : measuredHeight));
        int dialogWidth = (int) (screenWidth * 0.9d);
        // Example: a phone with screen height 2200 is capped at 1430 (0.65), and min(1430, 1880)
        // gives a card height of 1430.
        int min = Math.min(maxDialogHeight, max);
        LinearLayout.LayoutParams cardParams = (LinearLayout.LayoutParams) ((DialogWordDetailsBinding) this.binding).cardLayout.getLayoutParams();
        // setLayoutParams asks for a new layout pass, so it is skipped when width and height
        // already match.
        if (cardParams.width != dialogWidth || cardParams.height != min) {
            cardParams.width = dialogWidth;
            cardParams.height = min;
            ((DialogWordDetailsBinding) this.binding).cardLayout.setLayoutParams(cardParams);
        }
    }

    /**
     * Highlights one status button: 0 selects dontKnowTv, 1 vagueTv and 2 knowTv; any other value
     * leaves all three unselected.
     */
    public final void refreshStudyStatusSelection() {
        if (this.wordBean == null) {
            return;
        }
        ((DialogWordDetailsBinding) this.binding).dontKnowTv.setSelected(this.wordBean.getWords_study_log_status() == 0);
        ((DialogWordDetailsBinding) this.binding).vagueTv.setSelected(this.wordBean.getWords_study_log_status() == 1);
        ((DialogWordDetailsBinding) this.binding).knowTv.setSelected(this.wordBean.getWords_study_log_status() == 2);
    }

    /**
     * Switches pages only while the fragment is added and has a binding, so calls that arrive
     * after the view is gone are dropped.
     */
    public static void setCurrentPage(WordDetailsDialogFragment wordDetailsDialogFragment, int position) {
        ViewBinding viewBinding = wordDetailsDialogFragment.binding;
        if (!(viewBinding == null || !wordDetailsDialogFragment.isAdded())) {
            ((DialogWordDetailsBinding) viewBinding).viewPager.setCurrentItem(position);
        }
    }

    /**
     * Shows the loading indicator and sends the word id and the new status to the presenter; the
     * status also goes in as a separate argument. wordBean must be non-null here because it is
     * dereferenced directly. The loading indicator is dismissed in onUpdateStudyStatus or
     * onSpeechError.
     */
    public static void updateStudyStatus(WordDetailsDialogFragment wordDetailsDialogFragment, int status) {
        ProgressHelper.showLoading(wordDetailsDialogFragment.getHostActivity());
        HashMap params = new HashMap<>();
        params.put("new_words_id", wordDetailsDialogFragment.wordBean.getId());
        params.put("status", status);
        params.put("three_cat_id", 0);
        ((WordPresenter) wordDetailsDialogFragment.presenter).loadPage(params, status);
    }

    /**
     * Rebuilds the function row and the pager from wordBean. Both lists are emptied and the
     * adapter is notified before anything is added; with a null wordBean the dialog is left with
     * no pages.
     */
    public final void loadFunctionTabs() {
        String words;
        ArrayList<WordFunctionBean> functions = this.functionList;
        functions.clear();
        FragmentTabAdapter tabs = this.tabAdapter;
        tabs.idOffset++;
        tabs.fragments.clear();
        tabs.titles.clear();
        tabs.notifyDataSetChanged();
        // A blank word is treated as "", so the fallback split beans below get an empty letter
        // string and a max index of 0.
        if (this.wordBean != null) {
            if (!StringUtil2.isBlank(this.wordBean.getWords())) {
                words = this.wordBean.getWords();
            } else {
                words = "";
            }
            // Without syllable data, a single split covering the whole word is stored (for "apple"
            // maxLetterIndex is 5), using the US voice and symbol.
            if (StringUtil2.isListEmpty(this.wordBean.getSyllable_letterSplitDataList())) {
                ArrayList<WordSplitBean> usSplitList = new ArrayList<>();
                WordSplitBean usSplitBean = new WordSplitBean();
                usSplitBean.setWordsLetter(words);
                usSplitBean.setWordsSymbolColor("#123262");
                usSplitBean.setLetterVoice(this.wordBean.getWordVoiceUs());
                usSplitBean.setLetterSymbol(this.wordBean.getWordSymbolUs());
                usSplitBean.setMaxLetterIndex(words.length());
                usSplitList.add(usSplitBean);
                this.wordBean.setSyllable_letterSplitDataList(usSplitList);
            }
            // The same fallback applies to the EN syllable list, using the EN voice and symbol.
            if (StringUtil2.isListEmpty(this.wordBean.getEn_syllable_letterSplitDataList())) {
                ArrayList<WordSplitBean> enSplitList = new ArrayList<>();
                WordSplitBean enSplitBean = new WordSplitBean();
                enSplitBean.setWordsLetter(words);
                enSplitBean.setWordsSymbolColor("#123262");
                enSplitBean.setLetterVoice(this.wordBean.getWordVoiceEn());
                enSplitBean.setLetterSymbol(this.wordBean.getWordSymbolEn());
                enSplitBean.setMaxLetterIndex(words.length());
                enSplitList.add(enSplitBean);
                this.wordBean.setEn_syllable_letterSplitDataList(enSplitList);
            }
            if (this.wordBean != null) {
                boolean isSyllableEmpty;
                boolean isPhonicsEmpty;
                // The stored wordPlayType chooses the lists to check: 1 picks the syllable and US
                // phonics lists, and any other value picks the EN syllable and phonics lists.
                if (SettingsStore.getInt("wordPlayType", 0) == 1) {
                    isSyllableEmpty = StringUtil2.isListEmpty(this.wordBean.getSyllable_letterSplitDataList());
                    isPhonicsEmpty = StringUtil2.isListEmpty(this.wordBean.getUs_phonics_letterSplitDataList());
                } else {
                    isSyllableEmpty = StringUtil2.isListEmpty(this.wordBean.getEn_syllable_letterSplitDataList());
                    isPhonicsEmpty = StringUtil2.isListEmpty(this.wordBean.getPhonics_letterSplitDataList());
                }
                // Entries 1, 2 and 6 and their fragments are always added, so the pager has
                // between 3 and 6 pages. Only entry 1 is built with true, matching
                // updateFunctionChecks when index 0 is selected.
                functions.add(new WordFunctionBean(1, getString(2131886760), true));
                functions.add(new WordFunctionBean(2, getString(2131886756), false));
                int studyId = this.wordBean.getId();
                WordStudyFragment studyFragment = new WordStudyFragment();
                Bundle studyArgs = new Bundle();
                studyArgs.putInt("id", studyId);
                studyFragment.setArguments(studyArgs);
                // Each fragment gets the word's id under the "id" argument.
                this.tabAdapter.addFragment(studyFragment, "\u5b66");
                int readId = this.wordBean.getId();
                WordReadFragment readFragment = new WordReadFragment();
                Bundle readArgs = new Bundle();
                readArgs.putInt("id", readId);
                readFragment.setArguments(readArgs);
                this.tabAdapter.addFragment(readFragment, "\u8bfb");
                // The entry with code 3 and its page appear only when the word has options.
                if (!StringUtil2.isListEmpty(this.wordBean.getOptionsList())) {
                    functions.add(new WordFunctionBean(3, getString(2131886757), false));
                    int selectId = this.wordBean.getId();
                    WordSelectFragment selectFragment = new WordSelectFragment();
                    Bundle selectArgs = new Bundle();
                    selectArgs.putInt("id", selectId);
                    selectFragment.setArguments(selectArgs);
                    this.tabAdapter.addFragment(selectFragment, "\u9009");
                    // The select, split and spelling fragments each get a WordDetailsCallback
                    // bound to this dialog, with type codes 1, 2 and 3.
                    selectFragment.listener = new WordDetailsCallback(this, 1);
                }
                if (!isSyllableEmpty) {
                    functions.add(new WordFunctionBean(4, getString(2131886759), false));
                    int splitId = this.wordBean.getId();
                    WordSplitFragment splitFragment = new WordSplitFragment();
                    Bundle splitArgs = new Bundle();
                    splitArgs.putInt("id", splitId);
                    splitFragment.setArguments(splitArgs);
                    this.tabAdapter.addFragment(splitFragment, "\u62c6");
                    splitFragment.pendingPlayer = new WordDetailsCallback(this, 2);
                }
                if (!isPhonicsEmpty) {
                    functions.add(new WordFunctionBean(5, getString(2131886758), false));
                    int spellingId = this.wordBean.getId();
                    WordSpellingFragment spellingFragment = new WordSpellingFragment();
                    Bundle spellingArgs = new Bundle();
                    spellingArgs.putInt("id", spellingId);
                    spellingFragment.setArguments(spellingArgs);
                    this.tabAdapter.addFragment(spellingFragment, "\u62fc");
                    spellingFragment.clickListener = new WordDetailsCallback(this, 3);
                }
                functions.add(new WordFunctionBean(6, getString(2131886761), false));
                int spellId = this.wordBean.getId();
                WordSpellFragment spellFragment = new WordSpellFragment();
                Bundle spellArgs = new Bundle();
                spellArgs.putInt("id", spellId);
                spellFragment.setArguments(spellArgs);
                this.tabAdapter.addFragment(spellFragment, "\u5199");
                this.tabAdapter.notifyDataSetChanged();
                ((DialogWordDetailsBinding) this.binding).viewPager.setAdapter(this.tabAdapter);
                ((DialogWordDetailsBinding) this.binding).viewPager.setOffscreenPageLimit(this.tabAdapter.fragments.size());
                ((DialogWordDetailsBinding) this.binding).viewPager.setCurrentItem(0);
                RecyclerView.LayoutManager layoutManager = ((DialogWordDetailsBinding) this.binding).functionRecyclerView.getLayoutManager();
                // The span count equals the number of entries so the whole row sits on one line;
                // for example, 4 entries give 4 columns.
                if (layoutManager instanceof GridLayoutManager) {
                    ((GridLayoutManager) layoutManager).setSpanCount(functions.size());
                }
                this.functionAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void initView() {
        LargeDataViewModel viewModel = new ViewModelProvider(requireActivity()).get(LargeDataViewModel.class);
        this.dataViewModel = viewModel;
        // The key must match the one cleared in onDestroy.
        this.wordBean = (WordBean) viewModel.getData("wordDetails" + this.itemId);
        // Runs before the first layout, so sizing relies on the ScreenUtil and resource fallbacks.
        adjustDialogSize();
        View root = ((DialogWordDetailsBinding) this.binding).root;
        // When the observer is not alive no listener is registered and dialogLayoutListener stays
        // null, which onDestroyView allows for.
        if (root.getViewTreeObserver().isAlive()) {
            this.dialogLayoutListener = new LayoutListener(this, 4);
            root.getViewTreeObserver().addOnGlobalLayoutListener(this.dialogLayoutListener);
        }
        // Starts with 6 spans; loadFunctionTabs resets the count to the number of entries.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this.context, 6);
        ((DialogWordDetailsBinding) this.binding).functionRecyclerView.setLayoutManager(gridLayoutManager);
        this.functionAdapter = new ChapterNavAdapter(this.functionList, 2);
        ((DialogWordDetailsBinding) this.binding).functionRecyclerView.setAdapter(this.functionAdapter);
        this.functionAdapter.onItemClickListener = new WordDetailsCallback(this, 4);
        this.tabAdapter = new FragmentTabAdapter(getChildFragmentManager());
        ((DialogWordDetailsBinding) this.binding).viewPager.addOnPageChangeListener(new WordDetailsPageListener(this));
        ((DialogWordDetailsBinding) this.binding).closeIv.setOnClickListener(new WordDetailsClickListener(this, 2));
        ((DialogWordDetailsBinding) this.binding).rootLayout.setOnClickListener(new ActionClickListener(7));
        ((DialogWordDetailsBinding) this.binding).collectIv.setOnClickListener(new WordDetailsClickListener(this, 3));
        ((DialogWordDetailsBinding) this.binding).dontKnowTv.setOnClickListener(new WordDetailsClickListener(this, 4));
        ((DialogWordDetailsBinding) this.binding).vagueTv.setOnClickListener(new WordDetailsClickListener(this, 5));
        ((DialogWordDetailsBinding) this.binding).knowTv.setOnClickListener(new WordDetailsClickListener(this, 0));
        ((DialogWordDetailsBinding) this.binding).playTypeIv.setOnClickListener(new WordDetailsClickListener(this, 1));
        // The play-type icon follows the stored wordPlayType: 1 keeps the first drawable, any
        // other value uses the second.
        int playType = SettingsStore.getInt("wordPlayType", 0);
        AppCompatImageView playTypeIv = ((DialogWordDetailsBinding) this.binding).playTypeIv;
        int playTypeRes = 2131231452;
        if (playType != 1) {
            playTypeRes = 2131231453;
        }
        playTypeIv.setImageResource(playTypeRes);
        refreshStudyStatusSelection();
        WordBean wordBean = this.wordBean;
        if (wordBean != null) {
            AppCompatImageView collectIv = ((DialogWordDetailsBinding) this.binding).collectIv;
            int collectRes = 2131231435;
            // A collect status of 1 selects the second drawable; any other value keeps the first.
            // onToggleCollect repeats this choice after flipping the status.
            if (wordBean.getWords_collect_status() == 1) {
                collectRes = 2131231436;
            }
            collectIv.setImageResource(collectRes);
        }
        // Runs last because it needs wordBean, tabAdapter, functionAdapter and the binding, all of
        // which are set above.
        loadFunctionTabs();
    }

    /**
     * Presenter reply to a collect toggle. A WordEvent is posted with 5 if the word was collected
     * and 4 if not, decided before the status flips. The status then flips and the icon is
     * redrawn; for example, status 1 posts 5 and becomes 0.
     */
    @Override
    public final void onToggleCollect() {
        int status;
        ProgressHelper.dismissLoading();
        if (this.wordBean != null) {
            EventHub eventHub = EventHub.getInstance();
            int id = this.wordBean.getId();
            if (this.wordBean.getWords_collect_status() == 1) {
                status = 5;
            } else {
                status = 4;
            }
            eventHub.post(new WordEvent(id, status));
            // Any status other than 1 becomes 1.
            this.wordBean.setWords_collect_status(this.wordBean.getWords_collect_status() == 1 ? 0 : 1);
            WordBean wordBean = this.wordBean;
            if (wordBean != null) {
                AppCompatImageView collectIv = ((DialogWordDetailsBinding) this.binding).collectIv;
                int collectRes = 2131231435;
                if (wordBean.getWords_collect_status() == 1) {
                    collectRes = 2131231436;
                }
                collectIv.setImageResource(collectRes);
            }
        }
    }

    /**
     * Presenter reply to updateStudyStatus: stores the new status on the bean and re-highlights
     * the buttons.
     */
    @Override
    public final void onUpdateStudyStatus(int status) {
        ProgressHelper.dismissLoading();
        WordBean wordBean = this.wordBean;
        if (wordBean != null) {
            wordBean.setWords_study_log_status(status);
            refreshStudyStatusSelection();
        }
    }

    /**
     * Failure reply: dismisses the loading indicator shown by updateStudyStatus and shows the
     * message as a toast.
     */
    @Override
    public final void onSpeechError(String str) {
        ProgressHelper.dismissLoading();
        ToastHelper.show(str);
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // The task is posted to the root view so it runs after the new configuration has gone
        // through a layout pass; it is skipped when the view is already gone.
        if (this.binding != null) {
            ((DialogWordDetailsBinding) this.binding).root.post(new DispatchTask(this, 29));
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            this.itemId = getArguments().getInt("itemId");
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Both listeners are notified, and either may be null.
        if (onReviewTestListener != null) {
            onReviewTestListener.refresh();
        }
        // Tells the close listener, then drops this itemId's entry, so the activity-scoped model
        // does not keep it after the dialog.
        Refreshable refreshable = this.closeListener;
        if (refreshable != null) {
            refreshable.refresh();
        }
        LargeDataViewModel viewModel = this.dataViewModel;
        if (viewModel != null) {
            viewModel.clearData("wordDetails" + this.itemId);
        }
    }

    /**
     * The listener is removed from the root's observer only while that observer is alive; the
     * field is cleared in every case so no stale listener is kept.
     */
    @Override
    public final void onDestroyView() {
        if (!(this.binding == null || this.dialogLayoutListener == null)) {
            View root = ((DialogWordDetailsBinding) this.binding).root;
            if (root.getViewTreeObserver().isAlive()) {
                root.getViewTreeObserver().removeOnGlobalLayoutListener(this.dialogLayoutListener);
            }
        }
        this.dialogLayoutListener = null;
        super.onDestroyView();
    }

    /**
     * Looks up each required child in turn; id always holds the view being looked up, so the
     * exception names the first one that is missing. The root LinearLayout is passed twice, as
     * root and as rootLayout.
     */
    @Override
    public final ViewBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(2131493218, viewGroup, false);
        LinearLayout linearLayout = (LinearLayout) inflate;
        int id = 2131297415;
        RecyclerView functionRecyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, 2131297415);
        if (functionRecyclerView != null) {
            id = 2131298208;
            AppCompatImageView collectIv = (AppCompatImageView) ViewBindings.findChildViewById(inflate, 2131298208);
            if (collectIv != null) {
                id = 2131298210;
                ShapeLinearLayout cardLayout = (ShapeLinearLayout) ViewBindings.findChildViewById(inflate, 2131298210);
                if (cardLayout != null) {
                    id = 2131298214;
                    ShapeTextView vagueTv = (ShapeTextView) ViewBindings.findChildViewById(inflate, 2131298214);
                    if (vagueTv != null) {
                        id = 2131298216;
                        ShapeTextView dontKnowTv = (ShapeTextView) ViewBindings.findChildViewById(inflate, 2131298216);
                        if (dontKnowTv != null) {
                            id = 2131298217;
                            AppCompatImageView playTypeIv = (AppCompatImageView) ViewBindings.findChildViewById(inflate, 2131298217);
                            if (playTypeIv != null) {
                                id = 2131298219;
                                ShapeTextView knowTv = (ShapeTextView) ViewBindings.findChildViewById(inflate, 2131298219);
                                if (knowTv != null) {
                                    id = 2131298220;
                                    SafeViewPager safeViewPager = (SafeViewPager) ViewBindings.findChildViewById(inflate, 2131298220);
                                    if (safeViewPager != null) {
                                        id = 2131298228;
                                        AppCompatImageView closeIv = (AppCompatImageView) ViewBindings.findChildViewById(inflate, 2131298228);
                                        if (closeIv != null) {
                                            return new DialogWordDetailsBinding(linearLayout, functionRecyclerView, collectIv, linearLayout, cardLayout, vagueTv, dontKnowTv, playTypeIv, knowTv, safeViewPager, closeIv);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    @Override
    public final BasePresenter createPresenter() {
        return new WordPresenter();
    }
}
