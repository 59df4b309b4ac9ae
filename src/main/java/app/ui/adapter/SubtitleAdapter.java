/*
 * Binds follow-read subtitle rows. Each bind fills in timing, sentence text and highlight state,
 * derives the playback length from the start and end times and the speed, and builds word beans
 * either from evaluation scores or by splitting the sentence. It then feeds those words to two
 * nested word strips. The strips share one recycled view pool per strip kind across all rows, and
 * each strip gets a fresh gesture listener bound to its row, which sends taps back through
 * dispatchTap to the FollowReadListener. A bind also writes back into the subtitle bean: its end
 * time, voice duration and progress maximum.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import adapter.AdapterItemView;
import app.util.ScreenUtil;
import app.util.SettingsStore;
import app.util.StringUtil2;
import app.util.TimeUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.tellario.vision.R;
import com.tellario.vision.databean.ArticleSubtitlesBean;
import com.tellario.vision.databean.ArticleSubtitlesWordsBean;
import com.tellario.vision.databean.WordEvaluatingBean;
import com.tellario.vision.ui.article.fragment.FollowReadListener;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * The follow-read subtitle list. Each row shows a sentence with its timing, speed and scores,
 * plus two word strips laid out by a nested {@code FlexboxLayoutManager}.
 */
public final class SubtitleAdapter extends AdapterItemView {

  /** Row that shows the playing icon, -1 for none. */
  public int selectedPosition = -1;
  /** Highlighted row. */
  public int currentPosition  = 0;

  /** Which of the word strips and sentence texts are shown (0 to 3). */
  public int        readType;
  /**
   * 0 hides the listen-repeat view; any other value shows it.
   */
  public final int displayMode;

  /**
   * Sentence text is read from this list by layout position rather than from the bound item; rows
   * past its end show empty text.
   */
  public final List<ArticleSubtitlesBean> subtitles;
  public final android.content.Context context;

  public final List items;

  /**
   * When null, dispatchTap returns at once and no word events are sent.
   */
  public FollowReadListener listener;

  /** End time used for subtitles that have none. */
  public String defaultEndTime;

  /**
   * Shared by every row's primary strip so word views are reused between rows; each strip kind has
   * its own pool because the two are built with different flex options and adapter flags.
   */
  public final RecyclerView.RecycledViewPool primaryPool   = new RecyclerView.RecycledViewPool();
  public final RecyclerView.RecycledViewPool secondaryPool = new RecyclerView.RecycledViewPool();

  public SubtitleAdapter(Context context, ArrayList<ArticleSubtitlesBean> data, ArrayList<ArticleSubtitlesBean> subtitles, int displayMode) {
    super(R.layout.item_subtitles, data);
    this.context      = context;
    this.items        = data;
    this.subtitles    = subtitles;
    this.displayMode  = displayMode;
    // Read once from the "followReadType" setting, defaulting to 0.
    this.readType     = SettingsStore.getInt("followReadType",0);
    // In landscape each side is padded by a quarter of the screen width
    int    mOrientation      = context.getResources().getConfiguration().orientation;
    boolean isLandscape = mOrientation == Configuration.ORIENTATION_LANDSCAPE;
    // For example, a 2400 px wide screen in landscape pads each side by 600 px; portrait uses the
    // bl_7 dimension.
    this.horizontalPadding   =  isLandscape  ?  ScreenUtil.getScreenWidth(this.context) / 4 :this.context.getResources().getDimensionPixelSize(R.dimen.bl_7);
  }

  /** Forwards a tap on a word of a strip to the listener; a double tap passes only the word. */
  public static void dispatchTap(
      SubtitleAdapter owner,
      RecyclerView rv,
      MotionEvent e,
      int position,
      boolean doubleTap) {
    if (owner.listener == null) {
      return;
    }
    View word = rv.findChildViewUnder(e.getX(), e.getY());
    if (word == null) {
      return;
    }
    // NO_POSITION means the touched view has no current adapter position, so no word can be looked
    // up.
    int cp = rv.getChildAdapterPosition(word);
    if (cp == RecyclerView.NO_POSITION) {
      return;
    }
    WordScoreAdapter adapter = (WordScoreAdapter) rv.getAdapter();
    if (adapter == null) {
      return;
    }
    // The tapped word is found in the strip adapter's own data at the child's adapter position.
    ArticleSubtitlesWordsBean wordBean = (ArticleSubtitlesWordsBean) adapter.data.get(cp);
    if (doubleTap) {
      owner.listener.onWordDoubleClick(wordBean);
    } else {
      owner.listener.onWordClick(wordBean, position);
    }
  }

  /**
   * Set in the constructor; a new value reaches existing rows only when they are rebound, either
   * fully or with the padding payload.
   */
  public int  horizontalPadding ;


  @Override public final void convert(BaseViewHolder holder, Object item) {
    bindItem(holder, (ArticleSubtitlesBean) item);
  }

  @Override public final void convertPayloads(BaseViewHolder helper, Object item, List payloads) {
    ArticleSubtitlesBean subtitle = (ArticleSubtitlesBean) item;
    // A padding-only payload skips rebuilding the word strips and their listeners; any other
    // payload list does a full bind.
    if (payloads.contains("payload_item_horizontal_padding")){
      applyHorizontalPadding(helper);
    }
    else {
      bindItem(helper, subtitle);
    }
  }

  /** Applies the horizontal padding to the row unless it already has it. */
  public final void applyHorizontalPadding(BaseViewHolder holder) {
    View parent = holder.getView(R.id.ll_parent);
    // The row is left untouched when both sides already have the padding.
    if (parent.getPaddingLeft() == horizontalPadding && parent.getPaddingRight() == horizontalPadding) {
      return;
    }
    parent.setPadding(horizontalPadding, parent.getPaddingTop(), horizontalPadding, parent.getPaddingBottom());
  }

  /**
   * Binds one subtitle row: timing, sentence text, speed, scores and both word strips.
   */
  public final void bindItem(BaseViewHolder holder, ArticleSubtitlesBean subtitle) {
    applyHorizontalPadding(holder);
    int position = holder.getLayoutPosition();
    // The highlighted row gets a tinted background, the solid top view instead of the transparent
    // one, and, when it has no recording, a hidden normal word block.
    boolean     checked  = (currentPosition == position);

    ProgressBar plays = holder.getView(R.id.rb_score_l_b);

    holder.setText(R.id.tv_score_evaluation, context.getString(R.string.text_evaluation));

    // A missing end time falls back to the default one
    if (StringUtil2.isBlank(subtitle.getEnd_time()) || "00:00:000".equals(subtitle.getEnd_time())){
      // Written into the bean itself, so later binds and other readers of the data see the default
      // end time.
      subtitle.setEnd_time(defaultEndTime);
    }
    holder.setGone(R.id.tv_listen_repeat , displayMode==0);

    // For example, row index 2 of 10 with times 00:01:200 and 00:03:500 shows "3/10-00:01:200 --
    // 00:03:500".
    holder.setText(R.id.tv_temp,
      (position + 1) + "/" + items.size() + "-" + subtitle.getStart_time() + " -- " + subtitle.getEnd_time());
    holder.setText(R.id.tv_sentence, position < subtitles.size() ? subtitles.get(position).getText() : "");
    holder.setText(R.id.tv_listen_sentence, position < subtitles.size() ? subtitles.get(position).getText() : "");
    holder.setBackgroundColor(R.id.ll_parent,
      ContextCompat.getColor(context, checked ? R.color.color_EFF6FF : R.color.color_F9F9F9));
    holder.setGone(R.id.v_top, checked);
    holder.setGone(R.id.v_top_transparent, !checked);
    holder.setImageResource(R.id.iv_selected,
      selectedPosition == holder.getLayoutPosition() ? R.drawable.su1_playing : R.drawable.su1_pause);
    long spentDuration    = TimeUtils.parseDurationMillis(subtitle.getStart_time());
    long spentDuration_end= TimeUtils.parseDurationMillis(subtitle.getEnd_time());
    // End minus start in the units parseDurationMillis returns; parsed values of 1200 and 3500
    // give 2300.
    long  my_temp_long     =   (spentDuration_end - spentDuration  )  ;
    // A negative duration dims the play buttons
    if ( my_temp_long <0 ){
      holder.getView(R.id.iv_listen_mic).setAlpha(0.5f);
      holder.getView(R.id.iv_listen).setAlpha(0.5f);
    } else {
      holder.getView(R.id.iv_listen_mic).setAlpha(1.0f);
      holder.getView(R.id.iv_listen).setAlpha(1.0f);
    }
    // Playback time in seconds at the subtitle's speed
    String  speedMillis =  ""+(subtitle.getSpeedNum()*1000.0F) ;
    // The raw duration, before the speed is applied, is stored in the bean as its voice duration.
    subtitle.setVoiceDuration( (int) my_temp_long);
    BigDecimal durationDecimal = new BigDecimal(String.valueOf(my_temp_long));
    BigDecimal speedDecimal = new BigDecimal(speedMillis.toString());
    // Divides the duration by speed times 1000, rounding up to two decimals. For example, 2300 at
    // speed 1.0 gives 2.3 s, 2301 gives 2.31 s, and 2300 at speed 0.5 gives 4.6 s.
    BigDecimal   result= durationDecimal.divide(speedDecimal,2,RoundingMode.UP);
    float recordTimeL = result.floatValue();
    holder.setText(R.id.tv_speed, subtitle.getSpeedNum() + "x");
    holder.setText(R.id.total_prgress, recordTimeL + "s");
    // Stored in milliseconds, so 2.31 s gives a progress maximum of 2310.
    subtitle.setProgressMax((int) (recordTimeL * 1000));
    plays.setMax(100);
    // Shows the bean's saved progress; a row with a recording overwrites this with 100 below.
    plays.setProgress(subtitle.getProgressNum());


    // Words come from the evaluation result if there is one, else from the sentence text
    String mTextTemp                                        = subtitle.getText();
    List<WordEvaluatingBean.WordPhonemesBean> myWordPhonemesBeans = subtitle.getEvaluateWord();
    ArrayList<ArticleSubtitlesWordsBean>      beans             = new ArrayList<>();
    // Evaluated words carry their overall score; split words get -1, which marks them as unscored.
    // Blank text still adds one bean holding that text, so a strip always has at least one item.
    if (!StringUtil2.isListEmpty(myWordPhonemesBeans)) {
      for (int mm = 0; mm < myWordPhonemesBeans.size(); mm++) {
        WordEvaluatingBean.WordPhonemesBean phoneme = myWordPhonemesBeans.get(mm);
        beans.add(new ArticleSubtitlesWordsBean(phoneme.getWord(), phoneme.getScores().getOverall()));
      }
    } else {
      if (!StringUtil2.isBlank(mTextTemp)) {
        String[] words  = StringUtil2.splitWords(mTextTemp);
        for (String word : words) {
          beans.add(new ArticleSubtitlesWordsBean(word, -1 ));
        }
      } else {
        beans.add(new ArticleSubtitlesWordsBean(mTextTemp, -1 ));
      }
    }

    RecyclerView primary = holder.getView(R.id.rv_subtitle_words);
    // Both strips get the same word list; only the primary one gets the extra flex options and
    // true as its adapter flag.
    setupWordRecycler(primary , beans, primaryPool, true);
    // The listener is reattached on every bind because a recycled row now stands for a different
    // position.
    attachTouchListener(primary, R.id.rv_subtitle_words, position);

    RecyclerView secondary = holder.getView(R.id.rv_subtitle_words1);
    setupWordRecycler(secondary , beans, secondaryPool, false);
    attachTouchListener(secondary, R.id.rv_subtitle_words1, position);

    // A recording exists: show the scores
    if (!StringUtil2.isBlank(subtitle.getRadioUrl())) {
      plays.setProgress(100);
      holder.setText(R.id.tv_score_tag , context.getString(R.string.text_score_tag,subtitle.getScore()));
      holder.setText(R.id.tv_score , context.getString(R.string.text_score,subtitle.getScore()));
      holder.setText(R.id.tv_fluency_num, context.getString(R.string.text_score_format,subtitle.getFluency()));
      // The thresholds are inclusive lower bounds: 75 or more is blue, 25 to 74 orange and below
      // 25 red, so a fluency of 75 is blue and 24 is red.
      holder.setTextColor(R.id.tv_fluency_num, subtitle.getFluency() >= 75 ? Color.parseColor("#187AFE"): subtitle.getFluency() >= 25 ? Color.parseColor("#FFAD00"): Color.parseColor("#FF2900"));
      holder.setText(R.id.tv_precision_num, context.getString(R.string.text_score_format,subtitle.getAccuracy()));
      holder.setTextColor(R.id.tv_precision_num, subtitle.getAccuracy() >= 75 ?Color.parseColor("#187AFE"): subtitle.getAccuracy() >= 25 ? Color.parseColor("#FFAD00"): Color.parseColor("#FF2900"));
      holder.setText(R.id.tv_score_integrity, context.getString(R.string.text_score_format,subtitle.getCompletion()));
      holder.setTextColor(R.id.tv_score_integrity, subtitle.getCompletion() >= 75 ?  Color.parseColor("#187AFE"):  subtitle.getCompletion() >= 25 ? Color.parseColor("#FFAD00"): Color.parseColor("#FF2900"));
      holder.setGone(R.id.ll_score   ,false) ;
      holder.setGone(R.id.ll_words_normal   ,true) ;
      holder.setGone(R.id.tv_score_tag   ,false) ;
    } else {
      holder.setGone(R.id.ll_score   ,true) ;
      // Without a recording, the normal word block is hidden only on the highlighted row.
      holder.setGone(R.id.ll_words_normal   ,checked) ;
      holder.setGone(R.id.tv_score_tag   ,true) ;
    }

    // readType 0 shows strips and sentences, 1 only the sentences, 2 only the strips and 3
    // neither; any other value leaves whatever visibility the recycled row last had.
    switch (readType) {
      case 0:
        secondary.setVisibility(View.VISIBLE);
        primary.setVisibility(View.VISIBLE);
        holder.setGone(R.id.tv_sentence, false);
        holder.setGone(R.id.tv_listen_sentence, false);
        break;
      case 1:
        secondary.setVisibility(View.GONE);
        primary.setVisibility(View.GONE);
        holder.setGone(R.id.tv_sentence, false);
        holder.setGone(R.id.tv_listen_sentence, false);
        break;
      case 2:
        secondary.setVisibility(View.VISIBLE);
        primary.setVisibility(View.VISIBLE);
        holder.setGone(R.id.tv_sentence, true);
        holder.setGone(R.id.tv_listen_sentence, true);
        break;
      case 3:
        secondary.setVisibility(View.GONE);
        primary.setVisibility(View.GONE);
        holder.setGone(R.id.tv_sentence, true);
        holder.setGone(R.id.tv_listen_sentence, true);
        break;
    }
  }

  /** Moves the playing icon to {@code position} and refreshes only the old and the new row. */
  public void setSelectedPosition(int position) {
    // Setting the same position again triggers no refresh.
    if (selectedPosition == position) return;
    int oldPos = selectedPosition;
    selectedPosition = position;
    // A value of -1 is skipped; moving the icon from row 3 to row 5 refreshes only rows 3 and 5.
    if (oldPos   >= 0) notifyItemChanged(oldPos);
    if (selectedPosition >= 0) notifyItemChanged(selectedPosition);
  }

  /** Creates the flex layout and the adapter of a word strip on first use, later only replaces its words.
   *  {@code staggered} sets the extra flex options and is passed on to the strip's adapter. */
  public final void setupWordRecycler(RecyclerView rv, ArrayList beans, RecyclerView.RecycledViewPool pool, boolean staggered) {
    // A strip with no layout manager has never been set up, so its flex layout and shared pool are
    // attached only here, once per strip view.
    if (rv.getLayoutManager() == null) {
      FlexboxLayoutManager flexRun = new FlexboxLayoutManager(context);
      flexRun.setFlexDirection(0);
      flexRun.setFlexWrap(1);
      if (staggered) {
        flexRun.setJustifyContent(2);
        flexRun.setAlignItems(2);
      }
      rv.setLayoutManager(flexRun);
      rv.setRecycledViewPool(pool);
    }
    WordScoreAdapter adapter = (WordScoreAdapter) rv.getAdapter();
    // staggered becomes the new adapter's second argument only when the adapter is created; later
    // binds replace the words and keep that first flag.
    if (adapter == null) rv.setAdapter(new WordScoreAdapter(beans, staggered));
    else  adapter.setData(beans);
  }

  /** Replaces the strip's previous touch listener with one bound to this row's position. */
  public final void attachTouchListener(RecyclerView rv, int tag, int position) {
    // The previous listener is stored under the strip's view id; removing it stops taps from
    // firing once for every past bind, each with an old row position.
    Object prev = rv.getTag(tag);
    if (prev instanceof RecyclerView.OnItemTouchListener) {
      rv.removeOnItemTouchListener((RecyclerView.OnItemTouchListener) prev);
    }
    // Type 0 makes the gesture callbacks route taps through dispatchTap of this adapter.
    RecyclerTapListener cb = new RecyclerTapListener(this, rv, position, 0);
    GestureDetector detector = new GestureDetector(context, cb);
    GestureTouchListener tiny = new GestureTouchListener(detector);
    rv.addOnItemTouchListener(tiny);
    rv.setTag(tag, tiny);
  }
}
