/*
 * Gives typed access to every view of a player page layout through final fields, so callers never
 * look views up by id. The constructor receives all views positionally and forwards fourteen
 * argument slots, holding thirteen distinct views, to the PlayerPageBinding superclass. It then
 * stores each view in its own field, and getRoot hands back rootLayout as the binding's root.
 * Nothing is inflated or searched for here, so every view must already exist and arrive in the
 * order the parameter list declares.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.tellario.vision.widget.LockingSuperPlayerView;
import binding.PlayerPageBinding;

/**
 * Extends PlayerPageBinding and also implements ViewBinding directly, so an instance serves
 * wherever either type is expected, and getRoot below satisfies the interface.
 */
public final class PlayerPageBinding2 extends PlayerPageBinding implements ViewBinding {
    /**
     * The root of the binding: getRoot returns it, and it is also the last argument handed to the
     * superclass.
     */
    @NonNull
    public final LinearLayout rootLayout;
    /**
     * Stored only in this class; the superclass call never receives it.
     */
    @NonNull
    public final LinearLayout topLayout;
    /**
     * A ShapeLinearLayout from the hjq shape library, kept only as a field here.
     */
    @NonNull
    public final ShapeLinearLayout shapeLayout;
    /**
     * An AppCompatTextView, unlike the plain TextView fields further down; it is not forwarded to
     * the superclass.
     */
    @NonNull
    public final AppCompatTextView titleText;
    /**
     * The only view passed to the superclass twice, as its fifth and its thirteenth argument,
     * besides being stored here.
     */
    @NonNull
    public final LockingSuperPlayerView playerView;
    /**
     * The first of four FrameLayout fields; none of them is forwarded to the superclass.
     */
    @NonNull
    public final FrameLayout playerContainer;
    @NonNull
    public final LinearLayout controlLayout;
    @NonNull
    public final LinearLayout bottomLayout;
    /**
     * Image fields from here on are AppCompatImageView, and many sit next to each other in the
     * constructor, so swapping two of them compiles but binds the wrong view.
     */
    @NonNull
    public final AppCompatImageView backImage;
    @NonNull
    public final LinearLayout likeLayout;
    @NonNull
    public final AppCompatImageView likeImage;
    /**
     * ShapeTextView fields such as this one are kept only here; no ShapeTextView reaches the
     * superclass.
     */
    @NonNull
    public final ShapeTextView buyText;
    @NonNull
    public final ShapeTextView shareText;
    @NonNull
    public final LinearLayout commentLayout;
    @NonNull
    public final LinearLayout moreLayout;
    @NonNull
    public final AppCompatImageView moreImage;
    @NonNull
    public final LinearLayout episodeLayout;
    @NonNull
    public final AppCompatImageView episodeImage;
    @NonNull
    public final ShapeTextView nextText;
    @NonNull
    public final ShapeTextView speedText;
    @NonNull
    public final ShapeTextView qualityText;
    /**
     * This layout and the time labels, seek layout and lock image that follow are stored only in
     * this class.
     */
    @NonNull
    public final LinearLayout progressLayout;
    /**
     * A plain TextView stored only here. By contrast, hintText, menuLabelTwo, qualityLabelText,
     * speedLabel and speedValueText are also passed to the superclass.
     */
    @NonNull
    public final TextView currentTimeText;
    @NonNull
    public final TextView totalTimeText;
    @NonNull
    public final LinearLayout seekLayout;
    @NonNull
    public final AppCompatImageView lockImage;
    @NonNull
    public final ShapeTextView unlockText;
    @NonNull
    public final ShapeTextView coinText;
    @NonNull
    public final AppCompatImageView fullscreenImage;
    @NonNull
    public final ShapeTextView payText;
    @NonNull
    public final ShapeTextView vipText;
    @NonNull
    public final AppCompatImageView playImage;
    /**
     * Passed to the superclass as its fourth argument.
     */
    @NonNull
    public final LinearLayout menuLayout;
    @NonNull
    public final AppCompatImageView menuIconOne;
    @NonNull
    public final AppCompatImageView menuIconTwo;
    @NonNull
    public final TextView menuLabelOne;
    /**
     * The only RelativeLayout field; it is stored here alone.
     */
    @NonNull
    public final RelativeLayout menuBar;
    @NonNull
    public final AppCompatImageView menuIconThree;
    @NonNull
    public final AppCompatImageView menuIconFour;
    @NonNull
    public final AppCompatImageView menuIconFive;
    /**
     * Passed to the superclass as its third argument.
     */
    @NonNull
    public final TextView menuLabelTwo;
    /**
     * The first superclass argument. Of the four RecyclerView fields, only this one and
     * qualityList are forwarded.
     */
    @NonNull
    public final RecyclerView episodeList;
    @NonNull
    public final AppCompatImageView episodeIcon;
    @NonNull
    public final FrameLayout listContainer;
    @NonNull
    public final AppCompatImageView listIcon;
    @NonNull
    public final TextView listLabel;
    /**
     * A RecyclerView kept only in this class.
     */
    @NonNull
    public final RecyclerView commentList;
    /**
     * The sixth superclass argument. volumeBar, the other SeekBar, is the twelfth, so the two
     * could be exchanged without a compile error.
     */
    @NonNull
    public final SeekBar seekBar;
    @NonNull
    public final AppCompatImageView speedIconOne;
    @NonNull
    public final AppCompatImageView speedIconTwo;
    @NonNull
    public final AppCompatImageView speedIconThree;
    @NonNull
    public final AppCompatImageView speedIconFour;
    /**
     * Passed to the superclass as its tenth argument.
     */
    @NonNull
    public final LinearLayout speedLayout;
    /**
     * Passed to the superclass as its ninth argument.
     */
    @NonNull
    public final TextView speedLabel;
    @NonNull
    public final AppCompatImageView speedIconFive;
    @NonNull
    public final AppCompatImageView speedIconSix;
    /**
     * Passed to the superclass as its eleventh argument.
     */
    @NonNull
    public final TextView speedValueText;
    /**
     * Passed to the superclass as its seventh argument.
     */
    @NonNull
    public final TextView qualityLabelText;
    @NonNull
    public final FrameLayout qualityContainer;
    @NonNull
    public final AppCompatImageView qualityIcon;
    @NonNull
    public final LinearLayout qualityLayout;
    @NonNull
    public final AppCompatImageView qualityImage;
    /**
     * Passed to the superclass as its eighth argument.
     */
    @NonNull
    public final RecyclerView qualityList;
    @NonNull
    public final LinearLayout subtitleLayout;
    @NonNull
    public final AppCompatImageView subtitleIcon;
    @NonNull
    public final LinearLayout danmakuLayout;
    @NonNull
    public final AppCompatImageView danmakuIcon;
    @NonNull
    public final ShapeTextView danmakuText;
    @NonNull
    public final TextView danmakuLabel;
    @NonNull
    public final ShapeTextView sendText;
    /**
     * A RecyclerView stored only here, like commentList.
     */
    @NonNull
    public final RecyclerView danmakuList;
    /**
     * Passed to the superclass as its twelfth argument.
     */
    @NonNull
    public final SeekBar volumeBar;
    @NonNull
    public final AppCompatImageView volumeIcon;
    @NonNull
    public final LinearLayout volumeLayout;
    @NonNull
    public final AppCompatImageView brightnessIcon;
    @NonNull
    public final LinearLayout brightnessLayout;
    @NonNull
    public final AppCompatImageView brightnessImage;
    @NonNull
    public final ShapeTextView lowerText;
    @NonNull
    public final ShapeTextView higherText;
    @NonNull
    public final LinearLayout gestureLayout;
    @NonNull
    public final AppCompatImageView gestureIcon;
    @NonNull
    public final LinearLayout gestureContainer;
    @NonNull
    public final AppCompatImageView gestureImage;
    @NonNull
    public final ShapeTextView gestureTextOne;
    @NonNull
    public final ShapeTextView gestureTextTwo;
    @NonNull
    public final LinearLayout hintLayout;
    @NonNull
    public final LinearLayout tipLayout;
    @NonNull
    public final LinearLayout bottomBarLayout;
    /**
     * Passed to the superclass as its second argument.
     */
    @NonNull
    public final TextView hintText;
    /**
     * The last constructor parameter; like the other FrameLayouts, it is only stored here.
     */
    @NonNull
    public final FrameLayout overlayContainer;

    public PlayerPageBinding2(@NonNull LinearLayout rootLayout, @NonNull LinearLayout topLayout, @NonNull ShapeLinearLayout shapeLayout,
            @NonNull AppCompatTextView titleText, @NonNull LockingSuperPlayerView playerView,
            @NonNull FrameLayout playerContainer, @NonNull LinearLayout controlLayout,
            @NonNull LinearLayout bottomLayout, @NonNull AppCompatImageView backImage,
            @NonNull LinearLayout likeLayout, @NonNull AppCompatImageView likeImage,
            @NonNull ShapeTextView buyText, @NonNull ShapeTextView shareText,
            @NonNull LinearLayout commentLayout, @NonNull LinearLayout moreLayout,
            @NonNull AppCompatImageView moreImage, @NonNull LinearLayout episodeLayout,
            @NonNull AppCompatImageView episodeImage, @NonNull ShapeTextView nextText,
            @NonNull ShapeTextView speedText, @NonNull ShapeTextView qualityText,
            @NonNull LinearLayout progressLayout, @NonNull TextView currentTimeText,
            @NonNull TextView totalTimeText, @NonNull LinearLayout seekLayout,
            @NonNull AppCompatImageView lockImage, @NonNull ShapeTextView unlockText,
            @NonNull ShapeTextView coinText, @NonNull AppCompatImageView fullscreenImage,
            @NonNull ShapeTextView payText, @NonNull ShapeTextView vipText,
            @NonNull AppCompatImageView playImage, @NonNull LinearLayout menuLayout,
            @NonNull AppCompatImageView menuIconOne, @NonNull AppCompatImageView menuIconTwo,
            @NonNull TextView menuLabelOne, @NonNull RelativeLayout menuBar,
            @NonNull AppCompatImageView menuIconThree, @NonNull AppCompatImageView menuIconFour,
            @NonNull AppCompatImageView menuIconFive, @NonNull TextView menuLabelTwo,
            @NonNull RecyclerView episodeList, @NonNull AppCompatImageView episodeIcon,
            @NonNull FrameLayout listContainer, @NonNull AppCompatImageView listIcon,
            @NonNull TextView listLabel, @NonNull RecyclerView commentList,
            @NonNull SeekBar seekBar, @NonNull AppCompatImageView speedIconOne,
            @NonNull AppCompatImageView speedIconTwo, @NonNull AppCompatImageView speedIconThree,
            @NonNull AppCompatImageView speedIconFour, @NonNull LinearLayout speedLayout,
            @NonNull TextView speedLabel, @NonNull AppCompatImageView speedIconFive,
            @NonNull AppCompatImageView speedIconSix, @NonNull TextView speedValueText,
            @NonNull TextView qualityLabelText, @NonNull FrameLayout qualityContainer,
            @NonNull AppCompatImageView qualityIcon, @NonNull LinearLayout qualityLayout, @NonNull AppCompatImageView qualityImage,
            @NonNull RecyclerView qualityList, @NonNull LinearLayout subtitleLayout,
            @NonNull AppCompatImageView subtitleIcon, @NonNull LinearLayout danmakuLayout, @NonNull AppCompatImageView danmakuIcon, @NonNull ShapeTextView danmakuText,
            @NonNull TextView danmakuLabel, @NonNull ShapeTextView sendText, @NonNull RecyclerView danmakuList, @NonNull SeekBar volumeBar,
            @NonNull AppCompatImageView volumeIcon, @NonNull LinearLayout volumeLayout, @NonNull AppCompatImageView brightnessIcon,
            @NonNull LinearLayout brightnessLayout, @NonNull AppCompatImageView brightnessImage,
            @NonNull ShapeTextView lowerText, @NonNull ShapeTextView higherText,
            @NonNull LinearLayout gestureLayout, @NonNull AppCompatImageView gestureIcon, @NonNull LinearLayout gestureContainer, @NonNull AppCompatImageView gestureImage, @NonNull ShapeTextView gestureTextOne,
            @NonNull ShapeTextView gestureTextTwo, @NonNull LinearLayout hintLayout, @NonNull LinearLayout tipLayout, @NonNull LinearLayout bottomBarLayout, @NonNull TextView hintText, @NonNull FrameLayout overlayContainer) {
        // Java requires the superclass call first, so the views PlayerPageBinding needs are
        // forwarded before any field here is set. The argument order follows that superclass's own
        // constructor, and playerView fills both the fifth and the thirteenth slot.
        super(episodeList, hintText, menuLabelTwo, menuLayout, playerView, seekBar, qualityLabelText, qualityList, speedLabel, speedLayout, speedValueText, volumeBar, playerView, rootLayout);
        // Each assignment copies a parameter into the same-named final field. This constructor is
        // the only place the fields are set, and each must be assigned exactly once.
        this.rootLayout = rootLayout;
        this.topLayout = topLayout;
        this.shapeLayout = shapeLayout;
        this.titleText = titleText;
        this.playerView = playerView;
        this.playerContainer = playerContainer;
        this.controlLayout = controlLayout;
        this.bottomLayout = bottomLayout;
        this.backImage = backImage;
        this.likeLayout = likeLayout;
        this.likeImage = likeImage;
        this.buyText = buyText;
        this.shareText = shareText;
        this.commentLayout = commentLayout;
        this.moreLayout = moreLayout;
        this.moreImage = moreImage;
        this.episodeLayout = episodeLayout;
        this.episodeImage = episodeImage;
        this.nextText = nextText;
        this.speedText = speedText;
        this.qualityText = qualityText;
        this.progressLayout = progressLayout;
        this.currentTimeText = currentTimeText;
        this.totalTimeText = totalTimeText;
        this.seekLayout = seekLayout;
        this.lockImage = lockImage;
        this.unlockText = unlockText;
        this.coinText = coinText;
        this.fullscreenImage = fullscreenImage;
        this.payText = payText;
        this.vipText = vipText;
        this.playImage = playImage;
        this.menuLayout = menuLayout;
        this.menuIconOne = menuIconOne;
        this.menuIconTwo = menuIconTwo;
        this.menuLabelOne = menuLabelOne;
        this.menuBar = menuBar;
        this.menuIconThree = menuIconThree;
        this.menuIconFour = menuIconFour;
        this.menuIconFive = menuIconFive;
        this.menuLabelTwo = menuLabelTwo;
        this.episodeList = episodeList;
        this.episodeIcon = episodeIcon;
        this.listContainer = listContainer;
        this.listIcon = listIcon;
        this.listLabel = listLabel;
        this.commentList = commentList;
        this.seekBar = seekBar;
        this.speedIconOne = speedIconOne;
        this.speedIconTwo = speedIconTwo;
        this.speedIconThree = speedIconThree;
        this.speedIconFour = speedIconFour;
        this.speedLayout = speedLayout;
        this.speedLabel = speedLabel;
        this.speedIconFive = speedIconFive;
        this.speedIconSix = speedIconSix;
        this.speedValueText = speedValueText;
        this.qualityLabelText = qualityLabelText;
        this.qualityContainer = qualityContainer;
        this.qualityIcon = qualityIcon;
        this.qualityLayout = qualityLayout;
        this.qualityImage = qualityImage;
        this.qualityList = qualityList;
        this.subtitleLayout = subtitleLayout;
        this.subtitleIcon = subtitleIcon;
        this.danmakuLayout = danmakuLayout;
        this.danmakuIcon = danmakuIcon;
        this.danmakuText = danmakuText;
        this.danmakuLabel = danmakuLabel;
        this.sendText = sendText;
        this.danmakuList = danmakuList;
        this.volumeBar = volumeBar;
        this.volumeIcon = volumeIcon;
        this.volumeLayout = volumeLayout;
        this.brightnessIcon = brightnessIcon;
        this.brightnessLayout = brightnessLayout;
        this.brightnessImage = brightnessImage;
        this.lowerText = lowerText;
        this.higherText = higherText;
        this.gestureLayout = gestureLayout;
        this.gestureIcon = gestureIcon;
        this.gestureContainer = gestureContainer;
        this.gestureImage = gestureImage;
        this.gestureTextOne = gestureTextOne;
        this.gestureTextTwo = gestureTextTwo;
        this.hintLayout = hintLayout;
        this.tipLayout = tipLayout;
        this.bottomBarLayout = bottomBarLayout;
        this.hintText = hintText;
        this.overlayContainer = overlayContainer;
    }

    /**
     * Returns rootLayout, the same view given as the superclass's last argument.
     */
    @Override
    @NonNull public View getRoot() {
        return rootLayout;
    }
}
