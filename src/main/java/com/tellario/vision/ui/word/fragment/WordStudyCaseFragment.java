/*
 * Shows one example sentence for a word, with every whole-word match of the word colored, and the
 * sentence's meaning below it. onAttach reads the sentence bean ("data") and the word ("wordName")
 * from the arguments, and initView builds the colored text from them. createBinding inflates the
 * layout by hand and checks that both required TextViews exist.
 */
package com.tellario.vision.ui.word.fragment;

import mvp.BasePresenter;

import app.util.StringUtil2;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellario.vision.databean.WordSentencesBean;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.ui.binding.TextScrollBinding;
import listener.WordStudyClickListener;

/**
 * 内容显示的Fragment
 */
public class WordStudyCaseFragment extends com.example.core.base.BaseFragment<BasePresenter, TextScrollBinding> {
    public WordSentencesBean sentences;
    public String wordName;
    public WordStudyCaseFragment() {
        // Required empty public constructor
    }

    @Override
    public final void onLazyLoad() {

    }

    @Override
    public final BasePresenter createPresenter() {
        return null;
    }

    @Override
    public final void initView() {
        // Without a sentence bean the inflated views are left as they are, and no click listener
        // is set.
        if (sentences == null) return;
        String text = sentences.getWordRelatedSentences()!=null?sentences.getWordRelatedSentences():"";
        String targetWord =wordName;
        // 关键词位置列表
        List<int[]> positions = new ArrayList<>();
        // 查找所有关键词位置
        if (!StringUtil2.isBlank(text) && !StringUtil2.isBlank(targetWord)) {
            // Pattern.quote makes the trimmed word literal, and \b with CASE_INSENSITIVE matches
            // it whole in any case: for "cat" in "Cat catalog cat." the spans are 0-3 and 12-15,
            // and "catalog" is skipped.
            String pattern = "\\b" + Pattern.quote(targetWord.trim()) + "\\b";
            Matcher m = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE).matcher(text);
            while (m.find()) {
                positions.add(new int[]{m.start(), m.end()});
            }
        }
        // The spans come from the same text string, so every start and end lies within the
        // builder.
        SpannableStringBuilder spanned = new SpannableStringBuilder(text);
        for (int[] pos : positions) {
            // A separate span object is made for each match; all of them use the same color
            // resource.
            spanned.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, 2131100753)),
                    pos[0], pos[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        binding.contentText.setText(spanned);
        binding.titleText.setText(!StringUtil2.isBlank(sentences.getWordRelatedSentencesMean())?sentences.getWordRelatedSentencesMean():"");
        // A tap on the sentence opens its read-aloud assessment (the study page's button 8).
        if (getParentFragment() instanceof WordStudyFragment) {
            binding.contentText.setOnClickListener(new WordStudyClickListener((WordStudyFragment) getParentFragment(), 8));
        }
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(2131493239, parent, false);
        // missingId always names the view being looked up, so the exception reports whichever
        // TextView is absent: the first if both are missing, else the second.
        int missingId = 2131298189;
        TextView firstText = ViewBindings.findChildViewById(view, 2131298189);
        if (firstText != null) {
            missingId = 2131298190;
            TextView secondText = ViewBindings.findChildViewById(view, 2131298190);
            if (secondText != null) {
                return new TextScrollBinding((NestedScrollView) view, firstText, secondText);
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            // Both values stay null without arguments; a null sentence bean makes initView return
            // early.
            sentences = getArguments().getParcelable("data");
            wordName = getArguments().getString("wordName");
        }

    }
}
