/*
 * Binds one list row per convert call, filling the holder's views from the item according to the
 * viewType fixed at construction. Each instance serves one row kind: the switch casts the untyped
 * item to the bean class that kind expects, so the data list and layout must match the viewType or
 * the cast throws ClassCastException. Values reach the views either directly or after small
 * formatting steps: timestamps are scaled by 1000, date strings are trimmed, colour strings are
 * checked and punctuation is stripped. Some rows read persisted values (SettingsStore, MMKV) while
 * binding, so they show whatever is stored at that moment.
 */
package app.ui.adapter;

import android.graphics.Color;
import android.util.TypedValue;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.shape.view.ShapeTextView;
import com.tellario.vision.R;
import com.tellario.vision.databean.AddressBean;
import com.tellario.vision.databean.ArticleNoteBean;
import com.tellario.vision.databean.ArticleTitleBean;
import com.tellario.vision.databean.DayClockInBean;
import com.tellario.vision.databean.FunctionBean;
import com.tellario.vision.databean.ManagementBean;
import com.tellario.vision.databean.PointsDetailsListBean;
import com.tellario.vision.databean.SharePlatformBean;
import com.tellario.vision.databean.WordLetterSplitBean;
import com.tellario.vision.databean.WordSplitBean;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import adapter.AdapterItemView;
import app.util.SettingsStore;
import app.util.StringUtil2;
import app.util.TimeUtils;

public final class BindingItemAdapter extends AdapterItemView {
    /**
     * Selects the branch of convert for every row. Values 0 to 11 have their own branch, and any
     * other value falls to the default WordSplitBean branch.
     */
    public final int viewType;

    /**
     * layoutResId must inflate a layout holding every view id that the chosen viewType's branch
     * touches.
     */
    public BindingItemAdapter(int layoutResId, List data, int viewType) {
        super(layoutResId, data);
        this.viewType = viewType;
    }

    @Override
    public final void convert(BaseViewHolder holder, Object data) {
        // Holders are recycled, so branches that toggle visibility set it in both arms. Otherwise
        // a reused holder would keep the previous row's state.
        switch (this.viewType) {
            case 0:
                ArticleTitleBean articleTitleBean = (ArticleTitleBean) data;
                holder.setText(R.id.title_text, articleTitleBean.getTips());
                break;
            case 1:
                ArticleTitleBean titleBean = (ArticleTitleBean) data;
                holder.setImageResource(R.id.icon_img, titleBean.getIcon());
                holder.setText(R.id.title_tv, titleBean.getTitle());
                holder.setText(R.id.name_tv, titleBean.getName());
                // Only the row with id 3 can show the superscript badge, with its text taken from
                // a stored setting. A blank setting hides the badge, and every other id hides it
                // too, which clears it on recycled holders.
                if (titleBean.getId() == 3) {
                    String superscript = SettingsStore.getString("VideoExplanationSuperscriptTitle", "");
                    if (!StringUtil2.isBlank(superscript)) {
                        holder.setText(R.id.super_title_tv, superscript);
                        holder.setVisible(R.id.super_title_fl, true);
                    } else {
                        holder.setVisible(R.id.super_title_fl ,false);
                    }
                } else {
                    holder.setVisible(R.id.super_title_fl, false);
                }
                break;
            case 2:
                ArticleNoteBean articleNoteBean = (ArticleNoteBean) data;
                // The value is widened to long before it is multiplied by 1000. A value such as
                // 1700000000 then gives 1700000000000 instead of overflowing int.
                String timestamp = TimeUtils.formatTimestamp((long) articleNoteBean.getCreatetime() * 1000L, "yyyy.MM.dd");
                holder.setText(R.id.tv_notes_label , articleNoteBean.getContent());
                holder.setText(R.id.body, articleNoteBean.getVtt_body());
                holder.setText(R.id.note_book_name_tv, articleNoteBean.getBook_name());
                holder.setText(R.id.note_chapter_name_tv, articleNoteBean.getBook_chapter_name());
                holder.setText(R.id.tv_create_date , timestamp);
                break;
            case 3:
                DayClockInBean clockInBean = (DayClockInBean) data;
                String date = clockInBean.getDay();
                // "yyyy-MM-dd" is shown as "MM.dd"
                if (!StringUtil2.isBlank(date) && date.length() == 10) {
                    // substring(5) drops the four-digit year and its dash, then the remaining dash
                    // becomes a dot. A blank date or one of any other length is shown unchanged.
                    date = date.substring(5);
                    date = date.replace("-", ".");
                }
                holder.setText(R.id.tv_date, date);
                break;
            case 4:
                SharePlatformBean platformBean = (SharePlatformBean) data;
                holder.setText(R.id.share_name_tv, platformBean.getShareName());
                holder.setImageDrawable(R.id.share_iv, platformBean.getShareIcon());
                break;
            case 5:
                ManagementBean managementBean = (ManagementBean) data;
                // A blank device name falls back to a fixed placeholder label.
                holder.setText(R.id.device_name_tv, !StringUtil2.isBlank(managementBean.getDevice_name()) ? managementBean.getDevice_name() : "未知设备");
                // Only a name equal to "H5" gets the screen icon. Any other name, including null,
                // gets the device icon.
                if ("H5".equals(managementBean.getDevice_name())) {
                    holder.setImageResource(R.id.device_img, R.drawable.ic_screen24);
                } else {
                    holder.setImageResource(R.id.device_img, R.drawable.ic_device24);
                }
                // A row counts as this device only when its device_model is non-blank and equals
                // the "deviceModel" string in the MMKV instance "first". Otherwise the row shows a
                // last-login label in grey, or an empty string if createtime_text is blank, and
                // write_tv stays visible.
                if (StringUtil2.isBlank(managementBean.getDevice_model()) || !managementBean.getDevice_model().equals(MMKV.mmkvWithID("first").getString("deviceModel", ""))) {
                    holder.setText(R.id.local_device_tv, !StringUtil2.isBlank(managementBean.getCreatetime_text()) ? "上次登录：" + managementBean.getCreatetime_text() : "");
                    holder.setTextColor(R.id.local_device_tv, Color.parseColor("#B4B4B4"));
                    holder.setGone(R.id.write_tv, false);
                } else {
                    // For the matching device, a fixed label is shown in orange and write_tv is
                    // removed from the layout.
                    holder.setText(R.id.local_device_tv, "本机设备");
                    holder.setTextColor(R.id.local_device_tv, Color.parseColor("#FA6400"));
                    holder.setGone(R.id.write_tv, true);
                }
                break;
            case 6:
                FunctionBean functionBean = (FunctionBean) data;
                holder.setImageResource(R.id.function_icon, functionBean.getImg());
                holder.setText(R.id.function_name, functionBean.getName());
                break;
            case 7:
                AddressBean addressBean = (AddressBean) data;
                holder.setText(R.id.region_tv, addressBean.getRegion());
                holder.setText(R.id.detailed_address_tv, addressBean.getDetail());
                holder.setText(R.id.person_tv, addressBean.getName() + "   " + addressBean.getMobile());
                holder.setText(R.id.region_tv, addressBean.getRegion());
                break;
            case 8:
                PointsDetailsListBean pointsDetailsListBean = (PointsDetailsListBean) data;
                holder.setText(R.id.tv_title, pointsDetailsListBean.getRemark());
                holder.setText(R.id.tv_time, TimeUtils.formatTimestamp((long) pointsDetailsListBean.getCreatetime() * 1000L, "yyyy-MM-dd HH:mm:ss"));
                // Type 1 is shown as a deduction with a leading minus sign. Every other type,
                // including 0, gets a plus sign.
                if (pointsDetailsListBean.getType() == 1) {
                    holder.setText(R.id.tv_number, "-" + pointsDetailsListBean.getPoints());
                } else {
                    holder.setText(R.id.tv_number, "+" + pointsDetailsListBean.getPoints());
                }
                break;
            case 9:
                // The item itself must be a String here. The single-list constructor below uses
                // this branch.
                holder.setText(R.id.body, (String) data);
                break;
            case 10:
                WordLetterSplitBean wordLetterSplitBean = (WordLetterSplitBean) data;
                TextView letter_text = holder.getView(R.id.letter_text);
                // The text size is forced to 40sp on every bind, overriding whatever the layout
                // sets.
                letter_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
                letter_text.setText(wordLetterSplitBean.getWordsLetter());
                holder.setGone(R.id.dot_iv, !wordLetterSplitBean.isShowDot());
                // If the letter symbol is "empty", grey #666666 is used. Otherwise the symbol
                // colour is used when isHexColor accepts it, and the same grey when it does not.
                String colorStr = "empty".equals(wordLetterSplitBean.getLetterSymbol()) ? "#666666"
                        : StringUtil2.isHexColor(wordLetterSplitBean.getWordsSymbolColor()) ? wordLetterSplitBean.getWordsSymbolColor()
                        : "#666666";
                int color;
                // The parse is guarded so that an unparseable string falls back to the same grey
                // instead of throwing out of convert.
                try {
                    color = Color.parseColor(colorStr);
                } catch (IllegalArgumentException e) {
                    color = Color.parseColor("#666666");
                }
                holder.setTextColor(R.id.letter_text, color);
                break;
            case 11:
                WordSplitBean wordSplitBean = (WordSplitBean) data;
                ShapeTextView last_letter = holder.getView(R.id.last_letter);
                // The view's selected state follows isSplitSelect, so any selected-state styling
                // of the tile tracks the bean.
                last_letter.setSelected(wordSplitBean.isSplitSelect());
                // The regex strips ASCII and full-width periods, commas, exclamation marks and
                // question marks; for example "cat," becomes "cat". A blank letter shows an empty
                // string.
                last_letter.setText(!StringUtil2.isBlank(wordSplitBean.getWordsLetter()) ? wordSplitBean.getWordsLetter().replaceAll("[.,!?，。！？]", "") : "");
                break;
            default:
                WordSplitBean wordSplitBean2 = (WordSplitBean) data;
                // A non-empty splitSelectWord is shown in split_last_letter and group_layout is
                // hidden; otherwise the reverse applies. setVisible(false) hides the view but
                // keeps its space in the layout.
                if (wordSplitBean2.getSplitSelectWord() != null && !wordSplitBean2.getSplitSelectWord().isEmpty()) {
                    holder.setText(R.id.split_last_letter, wordSplitBean2.getSplitSelectWord());
                    holder.setVisible(R.id.split_last_letter, true);
                    holder.setVisible(R.id.group_layout, false);
                } else {
                    holder.setText(R.id.split_last_letter, wordSplitBean2.getWordsLetter());
                    holder.setVisible(R.id.split_last_letter, false);
                    holder.setVisible(R.id.group_layout, true);
                }
                break;
        }
    }

    // Plain text list bound as view type 9
    public BindingItemAdapter(ArrayList list) {
        // The layout is passed as a numeric resource literal. Rows of this list bind only
        // R.id.body, through case 9.
        super(2131493231, list);
        this.viewType = 9;
    }
}
