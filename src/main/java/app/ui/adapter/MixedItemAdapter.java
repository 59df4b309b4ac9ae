/*
 * Binds rows for several list kinds, choosing the branch from the viewType set at construction:
 * chat-style markdown text, a ranked list of classmate works, viewing history, read-follow
 * entries, collected word books and letter tiles. Each branch casts the item to its bean type, so
 * the data and layout must match the viewType. Image rows convert paths with toCloudUrl and then
 * load them through ImageLoader. Every branch uses the public context field for strings, markdown,
 * colours or image loading, and the constructor does not set it, so callers must assign context
 * before the first bind. The ranking and the chat prefix depend on holder.getLayoutPosition, not
 * on anything in the bean.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.hjq.shape.builder.ShapeDrawableBuilder;
import com.hjq.shape.view.ShapeTextView;
import com.tellario.vision.R;
import com.tellario.vision.databean.ArticleClassmateWorkListBean;
import com.tellario.vision.databean.ReadFollowBean;
import com.tellario.vision.databean.UserLookHistoryBean;
import com.tellario.vision.databean.WordBookCollectBean;
import com.tellario.vision.databean.WordLetterSplitBean;

import java.util.List;

import adapter.AdapterItemView;
import app.util.ImageLoader;
import app.util.StringUtil2;
import app.util.TimeUtils;
import io.noties.markwon.Markwon;

public final class MixedItemAdapter extends AdapterItemView {
    /**
     * Not set by the constructor. It must be assigned before any row is bound.
     */
    public Context context;
    public final int viewType;

    /**
     * viewType picks the convert branch, and layoutResId must hold the view ids that branch uses.
     */
    public MixedItemAdapter(int layoutResId, List data, int viewType) {
        super(layoutResId, data);
        this.viewType = viewType;
    }

    @Override
    public final void convert(BaseViewHolder holder, Object data) {
        switch (this.viewType) {
            case 0:
                String content = (String) data;
                TextView textView = holder.getView(R.id.body);
                // Only the first item is wrapped in the prefix string
                boolean is_me = holder.getLayoutPosition() == 0;
                if (is_me) {
                    // The content is passed as the argument of a formatted string resource, so the
                    // resource decides where the text appears inside the prefix.
                    content = context.getString(R.string.new_chat_msg_me_content, content);
                }
                // A new Markwon instance is created on every bind, and it renders the Markdown
                // straight into the TextView.
                Markwon.create(context).setMarkdown(textView, content);
                break;
            case 1:
                ArticleClassmateWorkListBean classmateWorkListBean = (ArticleClassmateWorkListBean) data;
                ImageView avatar_img = holder.getView(R.id.avatar_img);
                AppCompatTextView thumb_num_tv = holder.getView(R.id.thumb_num_tv);
                // The nickname is empty when user_res is null or its nickname is blank.
                holder.setText(R.id.nick_tv, classmateWorkListBean.getUser_res() != null && !StringUtil2.isBlank(classmateWorkListBean.getUser_res().getNickname()) ? classmateWorkListBean.getUser_res().getNickname() : "");
                // A null user_res passes an empty string into toCloudUrl.
                String avatar_str = StringUtil2.toCloudUrl(classmateWorkListBean.getUser_res() != null ? classmateWorkListBean.getUser_res().getAvatar() : "");
                ImageLoader.INSTANCE.loadImageDontAnimate(context, avatar_str, avatar_img);
                thumb_num_tv.setText(String.valueOf(classmateWorkListBean.getStar_num()));
                // is_star equal to 1 puts the red thumb drawable above the count, and any other
                // value puts the plain one. The zeros leave the other sides without a drawable.
                thumb_num_tv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, classmateWorkListBean.getIs_star() == 1 ? R.drawable.ic_red_thumb_up : R.drawable.ic_thumb_up, 0, 0);
                // Positions 0, 1 and 2 get the gold, silver and bronze medals and hide the number.
                // From position 3 on, the medal is made invisible and the number shows position
                // plus one; for example, position 3 shows "4".
                switch (holder.getLayoutPosition()) {
                    case 0:
                        holder.setVisible(R.id.level_img, true);
                        holder.setImageResource(R.id.level_img, R.drawable.ic_gold_medal);
                        holder.setGone(R.id.number_tv, true);
                        break;
                    case 1:
                        holder.setVisible(R.id.level_img, true);
                        holder.setImageResource(R.id.level_img, R.drawable.ic_silver_medal);
                        holder.setGone(R.id.number_tv, true);
                        break;
                    case 2:
                        holder.setVisible(R.id.level_img, true);
                        holder.setImageResource(R.id.level_img, R.drawable.ic_bronze_medal);
                        holder.setGone(R.id.number_tv, true);
                        break;
                    default:
                        holder.setVisible(R.id.level_img, false);
                        holder.setGone(R.id.number_tv, false);
                        holder.setText(R.id.number_tv, String.valueOf(holder.getLayoutPosition() + 1));
                        break;
                }
                break;
            case 2:
                UserLookHistoryBean bean = (UserLookHistoryBean) data;
                ImageLoader.INSTANCE.loadImage(context, StringUtil2.toCloudUrl(bean.getBanner_image()), (ImageView) holder.getView(R.id.cover_img));
                holder.setText(R.id.chapter_name_tv, bean.getChapter_name());
                String updatetime = bean.getUpdatetime();
                // A blank update time hides the timestamp, and since it is only made invisible the
                // row keeps its space.
                if (!StringUtil2.isBlank(updatetime)) {
                    holder.setText(R.id.timestamp_tv, updatetime);
                    holder.setVisible(R.id.timestamp_tv, true);
                } else {
                    holder.setVisible(R.id.timestamp_tv, false);
                }
                break;
            case 3:
                ReadFollowBean readFollowBean = (ReadFollowBean) data;
                holder.setText(R.id.book_name_tv, readFollowBean.getBook_name());
                holder.setText(R.id.catalog_name_tv, readFollowBean.getChapter_name());
                // The separators are U+2011 non-breaking hyphens, so the date cannot wrap at a
                // hyphen.
                holder.setText(R.id.date_tv, TimeUtils.formatTimestamp((long) readFollowBean.getCreatetime() * 1000L, "yyyy\u2011MM\u2011dd"));
                ImageLoader.INSTANCE.loadImage(context, StringUtil2.toCloudUrl(readFollowBean.getBanner_image()), (ImageView) holder.getView(R.id.cover_iv));
                // Style 0 hides the date and shows only cancel_button. Style 1 shows the date and
                // write_iv. Any other style shows the date with neither button.
                holder.setGone(R.id.date_tv, readFollowBean.getStyle() == 0);
                holder.setGone(R.id.write_iv, readFollowBean.getStyle() != 1);
                holder.setGone(R.id.cancel_button, readFollowBean.getStyle() != 0);
                // A blank book or chapter name removes its view rather than showing empty text.
                holder.setGone(R.id.book_name_tv, StringUtil2.isBlank(readFollowBean.getBook_name()));
                holder.setGone(R.id.catalog_name_tv, StringUtil2.isBlank(readFollowBean.getChapter_name()));
                break;
            case 4:
                WordBookCollectBean collectBean = (WordBookCollectBean) data;
                Context context1 = context;
                ShapeableImageView book_cover = holder.getView(R.id.img_cover);
                // The word count is shown with a fixed suffix appended.
                holder.setText(R.id.word_book_word_num, collectBean.getAll_num() + "词");
                // A blank image skips this branch.
                // The book_res image is used only when this one is blank.
                if (!StringUtil2.isBlank(collectBean.getImage())) {
                    ImageLoader.INSTANCE.loadImageWithError(context1, StringUtil2.toCloudUrl(collectBean.getImage()), book_cover, R.drawable.ic_word_book_collect);
                } else if (collectBean.getBook_res() != null && !StringUtil2.isBlank(collectBean.getBook_res().getImage())) {
                    ImageLoader.INSTANCE.loadImageWithError(context1, StringUtil2.toCloudUrl(collectBean.getBook_res().getImage()), book_cover, R.drawable.ic_word_book_collect);
                } else {
                    // With neither image present, the placeholder is set directly. The same
                    // drawable also serves as the error image when a load fails.
                    book_cover.setImageResource(R.drawable.ic_word_book_collect);
                }
                // A blank book name falls back to book_res's cat_name, or to an empty string when
                // book_res is null.
                if (!StringUtil2.isBlank(collectBean.getBook_name())) {
                    holder.setText(R.id.tv_cover_title, collectBean.getBook_name());
                } else {
                    holder.setText(R.id.tv_cover_title, collectBean.getBook_res() != null ? collectBean.getBook_res().getCat_name() : "");
                }
                break;
            default:
                WordLetterSplitBean letterSplitBean = (WordLetterSplitBean) data;
                Context context2 = context;
                ShapeTextView last_letter = holder.getView(R.id.last_letter);
                // The background is rebuilt on every bind: the fill is appColor when
                // isSpellingSelect is true and white otherwise, and the stroke is always appColor.
                // intoBackground applies the builder's colours to the view's background, so the
                // setters have no visible effect without that call.
                ShapeDrawableBuilder splitLetterSelect = last_letter.getShapeDrawableBuilder();
                splitLetterSelect.setSolidColor(letterSplitBean.isSpellingSelect() ? ContextCompat.getColor(context2, R.color.appColor) :
                        ContextCompat.getColor(context2, R.color.white));
                splitLetterSelect.setStrokeColor(ContextCompat.getColor(context2, R.color.appColor));
                splitLetterSelect.intoBackground();
                last_letter.setText(letterSplitBean.getWordsLetter());
                String colorStr2 = letterSplitBean.getWordsSymbolColor();
                // A valid hex symbol colour is used as the text colour; anything else falls back
                // to black.
                if (StringUtil2.isHexColor(colorStr2)) {
                    last_letter.setTextColor(Color.parseColor(colorStr2));
                } else {
                    last_letter.setTextColor(ContextCompat.getColor(context2, R.color.black));
                }
                break;
        }
    }
}
