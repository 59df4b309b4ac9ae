/*
 * Binds play-history rows: a banner image, the chapter title, the raw update time, and a date
 * header. The header groups rows into today, the last seven days, or a plain date. A row shows its
 * header only when its label differs from the row above, so consecutive rows with the same label
 * form one group. parseUpdateTime and formatRelativeDate are applied to both the row and its
 * predecessor to make that comparison.
 */
package app.ui.adapter;

import android.widget.ImageView;

import adapter.AdapterItemView;
import app.util.ImageLoader;
import app.util.StringUtil2;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tellario.vision.R;
import com.tellario.vision.databean.UserLookHistoryBean;
import com.tellario.vision.ui.article.ArticlePlayHistoriesActivity;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class PlayHistoryAdapter extends AdapterItemView {
  public final List histories;
  public final ArticlePlayHistoriesActivity activity;
  /**
   * Both formats use Locale.CHINA. An update time must match the full date-time pattern to count
   * as a date.
   */
  public final SimpleDateFormat dateTimeFormat =
      new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
  public final SimpleDateFormat dateFormat =
      new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

  public PlayHistoryAdapter(ArticlePlayHistoriesActivity activity, ArrayList histories) {
    super(R.layout.tellario_follow_read_item, histories);
    this.activity = activity;
    this.histories = histories;
  }

  @Override
  public final void convert(BaseViewHolder helper, Object item) {
    UserLookHistoryBean history = (UserLookHistoryBean) item;
    String bannerImage = StringUtil2.toCloudUrl(history.getBanner_image());
    ImageLoader imageLoader = ImageLoader.INSTANCE;
    ImageView imageView = (ImageView) helper.getView(R.id.pimg);
    imageLoader.getClass();
    ImageLoader.loadImage(this.activity, bannerImage, imageView);
    helper.setText(R.id.ptitle, history.getChapter_name());
    String updatetime = history.getUpdatetime();
    if (!StringUtil2.isBlank(updatetime)) {
      helper.setText(R.id.tv_time, updatetime);
      helper.setVisible(R.id.tv_time, true);
    } else {
      helper.setVisible(R.id.tv_time, false);
    }
    Date date = this.parseUpdateTime(updatetime);
    // A blank or unparseable time yields no label, and the header is hidden.
    String dateLabel = date == null ? null : this.formatRelativeDate(date);
    if (dateLabel != null) {
      int layoutPosition = helper.getLayoutPosition();
      // Row 0 always shows its label. Later rows compare with the previous item in data, and a
      // position at or beyond the data size hides the header.
      if (layoutPosition > 0) {
        List dataList = this.data;
        if (layoutPosition >= dataList.size()) {
          helper.setGone(R.id.tv_date, true);
        } else {
          UserLookHistoryBean previousHistory =
              (UserLookHistoryBean) dataList.get(layoutPosition - 1);
          Date previousDate = this.parseUpdateTime(previousHistory.getUpdatetime());
          if (previousDate != null && dateLabel.equals(this.formatRelativeDate(previousDate))) {
            helper.setGone(R.id.tv_date, true);
          } else {
            helper.setText(R.id.tv_date, dateLabel);
            helper.setGone(R.id.tv_date, false);
          }
        }
      } else {
        helper.setText(R.id.tv_date, dateLabel);
        helper.setGone(R.id.tv_date, false);
      }
    } else {
      helper.setGone(R.id.tv_date, true);
    }
    // The delete and VIP markers are hidden on every row, yet the check image is still set from
    // isCheck.
    helper.setGone(R.id.iv_delete, true);
    helper.setGone(R.id.tv_vip_vip, true);
    helper.setImageResource(R.id.iv_delete, history.isCheck() ? R.drawable.check : R.drawable.uncheck);
  }

  public final Date parseUpdateTime(String updateTime) {
    if (StringUtil2.isBlank(updateTime)) {
      return null;
    }
    ParsePosition parsePosition = new ParsePosition(0);
    java.util.Date parsedDate = this.dateTimeFormat.parse(updateTime, parsePosition);
    // Parsing must consume the whole string. Trailing text leaves the parse index short of the
    // length, and the result is null.
    return parsedDate != null && parsePosition.getIndex() == updateTime.length() ? parsedDate : null;
  }

  public final String formatRelativeDate(java.util.Date date) {
    String dateStr = this.dateFormat.format(date);
    String today = this.dateFormat.format(new java.util.Date());
    if (dateStr.equals(today)) {
      return "今天";
    }
    Calendar calendar = Calendar.getInstance();
    // Midnight seven days back is the lower bound. Dates from then up to now, other than today,
    // get the recent label. Older dates, and any time that is not before now, fall back to the
    // yyyy-MM-dd string.
    calendar.set(Calendar.HOUR_OF_DAY, 0);
    calendar.set(Calendar.MINUTE, 0);
    calendar.set(Calendar.SECOND, 0);
    calendar.set(Calendar.MILLISECOND, 0);
    calendar.add(Calendar.DAY_OF_YEAR, -7);
    java.util.Date sevenDaysAgo = calendar.getTime();
    return date.before(sevenDaysAgo) || date.before(new java.util.Date()) == false ? dateStr : "最近7天";
  }
}
