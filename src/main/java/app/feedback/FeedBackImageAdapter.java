package app.feedback;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tellario.vision.R;
import com.tellario.vision.databean.CollectAlbumBean;
import com.tellario.vision.databean.FeedBackStyleBean;
import com.tellario.vision.databean.WordClassifyBean;
import com.tellario.vision.databean.WordIpaBean;
import com.tellario.vision.databean.WordLetterSplitBean;

import java.util.Arrays;
import java.util.List;

import adapter.AdapterItemView;
import app.util.ImageLoader;
import app.util.StringUtil2;

/**
 * One list adapter for several small selectable rows; the kind fixed at construction picks the
 * item class and what a row shows:
 * 0 collect albums (the album whose id is {@link #selectedAlbumId} is marked),
 * 1 feedback types, 2 example-sentence indicators, 3 and 4 word categories (chips and list),
 * 5 the five score marks of a read-aloud result ({@link #score}), 6 phonics tiles, 7 IPA symbols.
 * For the kinds other than 0 and 5 the row at {@link #selectedPosition} is the selected one.
 * Rows show their state through View.setSelected, so the row layouts' selectors draw it.
 */
public final class FeedBackImageAdapter extends AdapterItemView {
    /** Score marks (kind 5): one per 20 points. */
    private static final int SCORE_MARKS = 5;

    public final int kind;
    /** The selected row; -1 for none. */
    public int selectedPosition = -1;
    /** Kind 0: the album id marked as chosen (0 for none). */
    public int selectedAlbumId;
    /** Kind 5: the score, 0 to 100, the marks are filled from. */
    public int score;
    /** Load animation of the rows: 0 none, any other value BRVAH's default (alpha) animation. */
    public int animationMode;
    /**
     * Kinds 3 and 4: which level's name a category row shows: 0 its own name, 1 to 3 the first to
     * third level name (the own name when that one is blank).
     */
    public int type;
    /** Left and right padding of every row in px; -1 keeps the row layout's own. */
    public int padding = -1;

    public FeedBackImageAdapter(int layoutResId, List data, int kind) {
        super(layoutResId, data);
        this.kind = kind;
    }

    /** The five score marks of a read-aloud result (kind 5); the items are placeholders. */
    public FeedBackImageAdapter(String[] marks) {
        super(R.layout.item_feedback_score, new java.util.ArrayList<Object>(Arrays.asList((Object[]) marks)));
        this.kind = 5;
    }

    /** Selects a row and redraws the old and the new one. */
    public void setSelectedPosition(int position) {
        int old = selectedPosition;
        selectedPosition = position;
        if (old >= 0) {
            notifyItemChanged(old + getHeaderLayoutCount());
        }
        if (position >= 0) {
            notifyItemChanged(position + getHeaderLayoutCount());
        }
    }

    /** Same as {@link #setSelectedPosition}. */
    public void selectPosition(int position) {
        setSelectedPosition(position);
    }

    @Override
    public void onAttachedToRecyclerView(androidx.recyclerview.widget.RecyclerView recyclerView) {
        setAnimationEnable(animationMode != 0);
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        int position = holder.getLayoutPosition() - getHeaderLayoutCount();
        boolean selected = position == selectedPosition;
        switch (kind) {
            case 0: {
                CollectAlbumBean album = (CollectAlbumBean) item;
                setText(holder, R.id.name_tv, album.getName());
                setText(holder, R.id.tv_num, String.valueOf(album.getWords_num()));
                View cover = holder.getViewOrNull(R.id.cover_img);
                if (cover instanceof ImageView && !StringUtil2.isBlank(album.getCover_image())) {
                    ImageLoader.loadImage(getContext(), StringUtil2.toCloudUrl(album.getCover_image()), (ImageView) cover);
                } else if (cover instanceof ImageView) {
                    // Cancels a cover load still running for the album this row showed before.
                    Glide.with(getContext()).clear(cover);
                    ((ImageView) cover).setImageDrawable(null);
                }
                selected = album.getAlbum_id() == selectedAlbumId;
                setVisible(holder, R.id.dot_iv, selected);
                break;
            }
            case 1:
                setText(holder, R.id.name_tv, item instanceof FeedBackStyleBean ? ((FeedBackStyleBean) item).getName() : String.valueOf(item));
                break;
            case 2:
                // One indicator per example sentence; the shown sentence's is selected.
                setVisible(holder, R.id.dot_iv, true);
                break;
            case 3:
            case 4:
                setText(holder, R.id.name_tv, categoryName((WordClassifyBean) item));
                break;
            case 5: {
                // Position 0 is filled from 1 point, each further mark needs 20 more.
                selected = score > 0 && score >= position * 100 / SCORE_MARKS;
                View mark = holder.getViewOrNull(R.id.dot_iv);
                if (mark instanceof TextView) {
                    ((TextView) mark).setTextColor(selected ? ContextCompat.getColor(getContext(), R.color.appColor)
                            : Color.parseColor("#A0A0A0"));
                }
                break;
            }
            case 6: {
                WordLetterSplitBean letter = (WordLetterSplitBean) item;
                setText(holder, R.id.letter_text, letter.getWordsLetter());
                setText(holder, R.id.txt_name, letter.getLetterSymbolShow());
                setVisible(holder, R.id.dot_iv, letter.isShowDot());
                View text = holder.getViewOrNull(R.id.letter_text);
                if (text instanceof TextView && StringUtil2.isHexColor(letter.getWordsSymbolColor())) {
                    ((TextView) text).setTextColor(Color.parseColor(letter.getWordsSymbolColor()));
                }
                break;
            }
            default: {
                WordIpaBean ipa = (WordIpaBean) item;
                setText(holder, R.id.txt_name, ipa.getSymbol());
                // The video icon belongs to the footer tile only.
                setVisible(holder, R.id.iv_video, false);
                break;
            }
        }
        holder.itemView.setSelected(selected);
        if (padding >= 0) {
            View row = holder.itemView;
            row.setPadding(padding, row.getPaddingTop(), padding, row.getPaddingBottom());
        }
    }

    private String categoryName(WordClassifyBean bean) {
        String name;
        switch (type) {
            case 1:
                name = bean.getOne_cat_name();
                break;
            case 2:
                name = bean.getTwo_cat_name();
                break;
            case 3:
                name = bean.getThree_cat_name();
                break;
            default:
                name = null;
                break;
        }
        return StringUtil2.isBlank(name) ? bean.getCat_name() : name;
    }

    private static void setText(BaseViewHolder holder, int id, CharSequence text) {
        View view = holder.getViewOrNull(id);
        if (view instanceof TextView) {
            ((TextView) view).setText(text != null ? text : "");
        }
    }

    private static void setVisible(BaseViewHolder holder, int id, boolean visible) {
        View view = holder.getViewOrNull(id);
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
