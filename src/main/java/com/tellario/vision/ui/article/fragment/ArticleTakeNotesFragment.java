/*
 * Lets the user write or edit a note on one subtitle: newInstance packs the subtitle text, note
 * and several ids into arguments, onAttach reads them back into fields, and onLazyLoad shows the
 * subtitle and, when the note id and note text allow, the existing note. initView wires a touch
 * listener and text watcher to the note field plus click handlers for close and save.
 * createBinding builds the binding and names the first required view it cannot find.
 */
package com.tellario.vision.ui.article.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.core.base.BaseFragment;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;

import app.ui.adapter.TaggedDispatcher;
import app.ui.binding.ArticleTakeNotesBinding;
import app.listen.chapter.ListenTextWatcher;
import mvp.BasePresenter;
import mvp.BaseView;
import app.article.reading.ArticleNotePresenter;
import listeners.TouchDismissListener;
import app.util.StringUtil2;

public class ArticleTakeNotesFragment extends BaseFragment<ArticleNotePresenter, ArticleTakeNotesBinding> implements BaseView {

    public TaggedDispatcher presenter2;

    /**
     * Filled from the arguments in onAttach; a key absent there reads as 0.
     */
    public int bookId;
    public int noteId;
    public int itemId;
    public int albumId;

    public int subtitlesId;

    /**
     * Null when the matching argument is absent.
     */
    public String subtitlesText;
    public String subtitlesNote;

    /**
     * The framework recreates fragments through a no-argument constructor, so data must travel in
     * the arguments set by newInstance rather than as constructor parameters.
     */
    public ArticleTakeNotesFragment() {
    }

    /**
     * The parameter order differs from the field order: subtitlesId, text and note come first,
     * then bookId, itemId, noteId and albumId; since the ids are all int, swapping two compiles
     * silently.
     */
    public static ArticleTakeNotesFragment newInstance(int subtitlesId, String subtitlesText, String subtitlesNote, int bookId, int itemId, int noteId, int albumId) {
        ArticleTakeNotesFragment fragment = new ArticleTakeNotesFragment();
        Bundle args = new Bundle();
        args.putInt("bookId", bookId);
        args.putInt("itemId", itemId);
        args.putInt("noteId", noteId);
        args.putInt("albumId", albumId);
        args.putInt("subtitlesId", subtitlesId);
        args.putString("subtitlesText", subtitlesText);
        args.putString("subtitlesNote", subtitlesNote);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Without arguments the ids stay 0 and the strings null.
        if (getArguments() != null) {
            bookId = getArguments().getInt("bookId");
            itemId = getArguments().getInt("itemId");
            noteId = getArguments().getInt("noteId");
            albumId = getArguments().getInt("albumId");
            subtitlesId = getArguments().getInt("subtitlesId");
            subtitlesText = getArguments().getString("subtitlesText");
            subtitlesNote = getArguments().getString("subtitlesNote");
        }
    }

    @Override
    public final void onLazyLoad() {
        binding.subtitleText.setText(subtitlesText);
        // The note field is filled only when noteId is non-zero and the note is not blank; for
        // example noteId 5 with note "ok" fills it, while noteId 0 leaves the field as inflated.
        if (noteId != 0 && !StringUtil2.isBlank(subtitlesNote)) {
            binding.noteEdit.setText(subtitlesNote);
        }
    }

    @Override
    public final BasePresenter createPresenter() {
        return new ArticleNotePresenter();
    }

    @Override
    public final void initView() {
        // Each listener class takes a selector number that picks its behaviour; close and save
        // share one class and are told apart by 0 and 1.
        binding.noteEdit.setOnTouchListener(new TouchDismissListener(2));
        binding.noteEdit.addTextChangedListener(new ListenTextWatcher(this, 4));
        binding.closeButton.setOnClickListener(new ArticleTakeNotesClickListener(this, 0));
        binding.saveButton.setOnClickListener(new ArticleTakeNotesClickListener(this, 1));

    }


    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(2131492964, container, false);
        // Same pattern as the other bindings: missingId tracks the lookup in progress so the
        // exception names the first absent view; the root itself must be a LinearLayout.
        int missingId = 2131297699;
        ShapeTextView saveButton = (ShapeTextView) ViewBindings.findChildViewById(root, 2131297699);
        if (saveButton != null) {
            missingId = 2131297825;
            ShapeEditText noteEdit = (ShapeEditText) ViewBindings.findChildViewById(root, 2131297825);
            if (noteEdit != null) {
                missingId = 2131297826;
                AppCompatImageView closeButton = (AppCompatImageView) ViewBindings.findChildViewById(root, 2131297826);
                if (closeButton != null) {
                    missingId = 2131297892;
                    TextView subtitleText = (TextView) ViewBindings.findChildViewById(root, 2131297892);
                    if (subtitleText != null) {
                        missingId = 2131297907;
                        TextView titleText = (TextView) ViewBindings.findChildViewById(root, 2131297907);
                        if (titleText != null) {
                            LinearLayout layout = (LinearLayout) root;
                            return new ArticleTakeNotesBinding(layout, saveButton, noteEdit, closeButton, subtitleText,
                                    titleText);
                        }
                    }
                }
            }
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
