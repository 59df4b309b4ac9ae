/*
 * Holds typed references to the views of the article player page so its listeners can reach them
 * without their own lookups. The constructor stores thirteen views handed in by the caller, then
 * finds the remaining controls under the given root by resource id, so the root must already hold
 * the full inflated layout when a subclass calls it. Two subtitle text fields are not looked up
 * but reuse constructor arguments, so each of those TextViews is reachable under two names. The
 * class is abstract and leaves getRoot to its subclasses.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.tellario.vision.R;
import com.tellario.vision.widget.LockingSuperPlayerView;

/**
 * Binding type of the article player page under the name its listeners use; PlayerPageBinding2 extends it.
 */
public abstract class PlayerPageBinding implements ViewBinding {
    /**
     * Passed in by the caller rather than found under root; the same holds for every field down to
     * superPlayerView.
     */
    @NonNull
    public final RecyclerView episodeList;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView menuLabelTwo;

    @NonNull
    public final LinearLayout menuLayout;

    /**
     * Stored as passed; superPlayerView has the same type and is a separate argument, so the
     * caller decides whether the two names refer to one view or to two.
     */
    @NonNull
    public final LockingSuperPlayerView playerView;

    @NonNull
    public final SeekBar progressBar;

    /**
     * Also assigned to enSubtitleText, so text set through either field lands in this single view.
     */
    @NonNull
    public final TextView qualityLabelText;

    @NonNull
    public final RecyclerView qualityList;

    @NonNull
    public final TextView speedLabel;

    @NonNull
    public final LinearLayout speedLayout;

    /**
     * Also assigned to zhSubtitleText; both field names reach this same TextView.
     */
    @NonNull
    public final TextView speedValueText;

    @NonNull
    public final SeekBar volumeBar;

    @NonNull
    public final LockingSuperPlayerView superPlayerView;

    /**
     * Looked up under close_icon, not an id matching the field name; the cast throws
     * ClassCastException if the view found there is not an AppCompatImageView.
     */
    @NonNull
    public final AppCompatImageView collectButton;

    @NonNull
    public final LinearLayout contentLayout;

    /**
     * Found under view26; many controls here use numbered ids like this, so the id in the
     * constructor, not the field name, is what ties a field to the layout.
     */
    @NonNull
    public final AppCompatImageView playButton;

    @NonNull
    public final TextView appTitleView;

    /**
     * Typed as plain View, like many fields below, so a caller that needs a narrower type has to
     * cast it itself.
     */
    @NonNull
    public final View backButton;

    @NonNull
    public final View bottomControlLayout;

    @NonNull
    public final TextView chapterListButton;

    @NonNull
    public final TextView chapterNameView;

    @NonNull
    public final View coverLayout;

    /**
     * Found by id under root, unlike enSubtitleText, which shares a constructor argument.
     */
    @NonNull
    public final RecyclerView enSubtitleList;

    @NonNull
    public final TextView enSubtitleText;

    @NonNull
    public final View fullBackButton;

    @NonNull
    public final View fullChapterButton;

    @NonNull
    public final TextView fullChapterNameView;

    @NonNull
    public final View fullControlPanel;

    @NonNull
    public final View fullExitButton;

    @NonNull
    public final AppCompatImageView fullLanguageButton;

    @NonNull
    public final View fullNextButton;

    @NonNull
    public final AppCompatImageView fullOrderButton;

    @NonNull
    public final AppCompatImageView fullPlayButton;

    @NonNull
    public final View fullPrevButton;

    @NonNull
    public final View fullRepeatButton;

    @NonNull
    public final TextView fullRepeatText;

    @NonNull
    public final View fullSegmentButton;

    @NonNull
    public final AppCompatImageView fullSegmentIcon;

    /**
     * Looked up under layout25; the full* fields are a separate set of lookups from the non-full
     * controls of the same name.
     */
    @NonNull
    public final View fullShowPanelButton;

    @NonNull
    public final AppCompatImageView fullSpeedButton;

    @NonNull
    public final AppCompatImageView fullStudyModeButton;

    @NonNull
    public final View headerLayout;

    /**
     * The language control exists as three views: languageButton (layout4), sideLanguageButton
     * (layout5) and fullLanguageButton (view21); each is its own lookup, so this class does not
     * mirror state shown on one onto the others.
     */
    @NonNull
    public final View languageButton;

    @NonNull
    public final AppCompatImageView languageIcon;

    @NonNull
    public final TextView languageText;

    @NonNull
    public final View listLayout;

    @NonNull
    public final View menuButton;

    @NonNull
    public final View nextButton;

    @NonNull
    public final View noticeCloseButton;

    @NonNull
    public final View noticeLayout;

    @NonNull
    public final View optionIcon;

    @NonNull
    public final View optionText;

    @NonNull
    public final View orderButton;

    @NonNull
    public final AppCompatImageView orderIcon;

    @NonNull
    public final TextView orderText;

    @NonNull
    public final View prevButton;

    @NonNull
    public final TextView repeatText;

    /**
     * One of three SeekBar fields; progressBar and volumeBar come from the caller, while this one
     * is found under root.
     */
    @NonNull
    public final SeekBar secondSeekBar;

    @NonNull
    public final RecyclerView secondSentenceList;

    @NonNull
    public final View segmentButton;

    @NonNull
    public final AppCompatImageView segmentIcon;

    @NonNull
    public final View segmentText;

    @NonNull
    public final RecyclerView sentenceList;

    @NonNull
    public final View shareButton;

    @NonNull
    public final View sideLanguageButton;

    @NonNull
    public final AppCompatImageView sideLanguageIcon;

    @NonNull
    public final TextView sideLanguageText;

    @NonNull
    public final View sideOrderButton;

    @NonNull
    public final AppCompatImageView sideOrderIcon;

    @NonNull
    public final TextView sideOrderText;

    @NonNull
    public final View sideSegmentButton;

    @NonNull
    public final AppCompatImageView sideSegmentIcon;

    @NonNull
    public final View sideSegmentLayout;

    @NonNull
    public final View sideSegmentText;

    @NonNull
    public final View sideSpeedButton;

    @NonNull
    public final AppCompatImageView sideSpeedIcon;

    @NonNull
    public final TextView sideSpeedText;

    @NonNull
    public final View sideStudyModeButton;

    @NonNull
    public final AppCompatImageView sideStudyModeIcon;

    @NonNull
    public final View sideStudyModeText;

    @NonNull
    public final View speedButton;

    @NonNull
    public final AppCompatImageView speedIcon;

    @NonNull
    public final View studyModeButton;

    @NonNull
    public final AppCompatImageView studyModeIcon;

    @NonNull
    public final View studyModeText;

    @NonNull
    public final View subtitleHintView;

    @NonNull
    public final View subtitlePanel;

    @NonNull
    public final View subtitleToggleButton;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final RecyclerView zhSubtitleList;

    /**
     * Not looked up: holds the speedValueText argument.
     */
    @NonNull
    public final TextView zhSubtitleText;

    /**
     * Takes the directly bound views first and root last; root is used only for the lookups and is
     * not stored here, which is why getRoot has to come from a subclass.
     */
    protected PlayerPageBinding(@NonNull RecyclerView episodeList,
            @NonNull TextView hintText,
            @NonNull TextView menuLabelTwo,
            @NonNull LinearLayout menuLayout,
            @NonNull LockingSuperPlayerView playerView,
            @NonNull SeekBar progressBar,
            @NonNull TextView qualityLabelText,
            @NonNull RecyclerView qualityList,
            @NonNull TextView speedLabel,
            @NonNull LinearLayout speedLayout,
            @NonNull TextView speedValueText,
            @NonNull SeekBar volumeBar,
            @NonNull LockingSuperPlayerView superPlayerView,
            @NonNull View root) {
        this.episodeList = episodeList;
        this.hintText = hintText;
        this.menuLabelTwo = menuLabelTwo;
        this.menuLayout = menuLayout;
        this.playerView = playerView;
        this.progressBar = progressBar;
        this.qualityLabelText = qualityLabelText;
        this.qualityList = qualityList;
        this.speedLabel = speedLabel;
        this.speedLayout = speedLayout;
        this.speedValueText = speedValueText;
        this.volumeBar = volumeBar;
        this.superPlayerView = superPlayerView;
        // The controls are the views the click handler knows by number (pinned in public.xml).
        this.collectButton = (AppCompatImageView) root.findViewById(R.id.close_icon);
        // Cast to LinearLayout; the content, header, list and sentence-list fields are read from
        // ids with the _alias suffix, so renaming those ids in the layout breaks these lookups.
        this.contentLayout = (LinearLayout) root.findViewById(R.id.content_layout_alias);
        // findViewById searches root and all its descendants and returns the first view with that
        // id, so a duplicated id in nested layouts binds whichever match the traversal reaches
        // first.
        this.playButton = (AppCompatImageView) root.findViewById(R.id.view26);
        this.appTitleView = (TextView) root.findViewById(R.id.app_title_view);
        this.backButton = (View) root.findViewById(R.id.back_button);
        this.bottomControlLayout = (View) root.findViewById(R.id.bottom_control_layout);
        this.chapterListButton = (TextView) root.findViewById(R.id.view13);
        this.chapterNameView = (TextView) root.findViewById(R.id.chapter_name_view);
        this.coverLayout = (View) root.findViewById(R.id.cover_layout);
        this.enSubtitleList = (RecyclerView) root.findViewById(R.id.en_subtitle_list);
        // The lines shown over the player are the views the playback listener writes each line into.
        this.enSubtitleText = qualityLabelText;
        this.fullBackButton = (View) root.findViewById(R.id.full_back_button);
        this.fullChapterButton = (View) root.findViewById(R.id.full_chapter_button);
        this.fullChapterNameView = (TextView) root.findViewById(R.id.full_chapter_name_view);
        this.fullControlPanel = (View) root.findViewById(R.id.full_control_panel);
        this.fullExitButton = (View) root.findViewById(R.id.view29);
        this.fullLanguageButton = (AppCompatImageView) root.findViewById(R.id.view21);
        this.fullNextButton = (View) root.findViewById(R.id.view42);
        this.fullOrderButton = (AppCompatImageView) root.findViewById(R.id.view34);
        this.fullPlayButton = (AppCompatImageView) root.findViewById(R.id.view43);
        this.fullPrevButton = (View) root.findViewById(R.id.view20);
        this.fullRepeatButton = (View) root.findViewById(R.id.full_repeat_button);
        this.fullRepeatText = (TextView) root.findViewById(R.id.full_repeat_text);
        this.fullSegmentButton = (View) root.findViewById(R.id.layout13);
        this.fullSegmentIcon = (AppCompatImageView) root.findViewById(R.id.full_segment_icon);
        this.fullShowPanelButton = (View) root.findViewById(R.id.layout25);
        this.fullSpeedButton = (AppCompatImageView) root.findViewById(R.id.view35);
        this.fullStudyModeButton = (AppCompatImageView) root.findViewById(R.id.view22);
        this.headerLayout = (View) root.findViewById(R.id.header_layout_alias);
        this.languageButton = (View) root.findViewById(R.id.layout4);
        this.languageIcon = (AppCompatImageView) root.findViewById(R.id.language_icon);
        this.languageText = (TextView) root.findViewById(R.id.language_text);
        this.listLayout = (View) root.findViewById(R.id.list_layout_alias);
        this.menuButton = (View) root.findViewById(R.id.menu_button);
        this.nextButton = (View) root.findViewById(R.id.view25);
        this.noticeCloseButton = (View) root.findViewById(R.id.notice_close_button);
        this.noticeLayout = (View) root.findViewById(R.id.notice_layout);
        this.optionIcon = (View) root.findViewById(R.id.option_icon);
        this.optionText = (View) root.findViewById(R.id.option_text);
        this.orderButton = (View) root.findViewById(R.id.layout20);
        this.orderIcon = (AppCompatImageView) root.findViewById(R.id.order_icon);
        this.orderText = (TextView) root.findViewById(R.id.order_text);
        this.prevButton = (View) root.findViewById(R.id.view24);
        this.repeatText = (TextView) root.findViewById(R.id.repeat_text);
        this.secondSeekBar = (SeekBar) root.findViewById(R.id.second_seek_bar);
        this.secondSentenceList = (RecyclerView) root.findViewById(R.id.second_sentence_list);
        this.segmentButton = (View) root.findViewById(R.id.layout18);
        this.segmentIcon = (AppCompatImageView) root.findViewById(R.id.segment_icon);
        this.segmentText = (View) root.findViewById(R.id.segment_text);
        this.sentenceList = (RecyclerView) root.findViewById(R.id.sentence_list_alias);
        this.shareButton = (View) root.findViewById(R.id.layout1);
        this.sideLanguageButton = (View) root.findViewById(R.id.layout5);
        this.sideLanguageIcon = (AppCompatImageView) root.findViewById(R.id.side_language_icon);
        this.sideLanguageText = (TextView) root.findViewById(R.id.side_language_text);
        this.sideOrderButton = (View) root.findViewById(R.id.layout21);
        this.sideOrderIcon = (AppCompatImageView) root.findViewById(R.id.side_order_icon);
        this.sideOrderText = (TextView) root.findViewById(R.id.side_order_text);
        this.sideSegmentButton = (View) root.findViewById(R.id.layout19);
        this.sideSegmentIcon = (AppCompatImageView) root.findViewById(R.id.side_segment_icon);
        this.sideSegmentLayout = (View) root.findViewById(R.id.side_segment_layout);
        this.sideSegmentText = (View) root.findViewById(R.id.side_segment_text);
        this.sideSpeedButton = (View) root.findViewById(R.id.layout23);
        this.sideSpeedIcon = (AppCompatImageView) root.findViewById(R.id.side_speed_icon);
        this.sideSpeedText = (TextView) root.findViewById(R.id.side_speed_text);
        this.sideStudyModeButton = (View) root.findViewById(R.id.layout8);
        this.sideStudyModeIcon = (AppCompatImageView) root.findViewById(R.id.side_study_mode_icon);
        this.sideStudyModeText = (View) root.findViewById(R.id.side_study_mode_text);
        this.speedButton = (View) root.findViewById(R.id.layout22);
        this.speedIcon = (AppCompatImageView) root.findViewById(R.id.speed_icon);
        this.studyModeButton = (View) root.findViewById(R.id.layout7);
        this.studyModeIcon = (AppCompatImageView) root.findViewById(R.id.study_mode_icon);
        this.studyModeText = (View) root.findViewById(R.id.study_mode_text);
        this.subtitleHintView = (View) root.findViewById(R.id.subtitle_hint_view);
        this.subtitlePanel = (View) root.findViewById(R.id.subtitle_panel);
        // Found under view39; like the other numbered ids, its role is known only from the field
        // name.
        this.subtitleToggleButton = (View) root.findViewById(R.id.view39);
        this.timeText = (TextView) root.findViewById(R.id.time_text);
        this.zhSubtitleList = (RecyclerView) root.findViewById(R.id.zh_subtitle_list);
        // Same aliasing as enSubtitleText: setting text here changes speedValueText, because both
        // fields hold the one argument.
        this.zhSubtitleText = speedValueText;
    }
}
