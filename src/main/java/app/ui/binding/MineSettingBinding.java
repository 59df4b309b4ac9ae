package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.imageview.ShapeableImageView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.tellario.vision.R;

/**
 * Binding of the account settings page (avatar, nickname, id, gender, bio, mobile, e-mail rows).
 */
public final class MineSettingBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView shapeableImage;

    @NonNull
    public final AppCompatImageView leftImage;

    @NonNull
    public final ShapeTextView shapeButton;

    @NonNull
    public final AppCompatImageView rightImage;

    @NonNull
    public final ShapeLinearLayout cardLayout;

    @NonNull
    public final ShapeLinearLayout footerLayout;

    @NonNull
    public final LinearLayout entryLayout;

    @NonNull
    public final TextView entryText;

    @NonNull
    public final AppCompatImageView entryArrow;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final LinearLayout itemLayout;

    @NonNull
    public final LinearLayout itemRow;

    @NonNull
    public final LinearLayout optionRow;

    @NonNull
    public final View itemDivider;

    @NonNull
    public final LinearLayout toggleRow;

    @NonNull
    public final TextView toggleText;

    @NonNull
    public final LinearLayout linkRow;

    @NonNull
    public final TextView linkText;

    @NonNull
    public final LinearLayout menuRow;

    @NonNull
    public final TextView menuText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final LinearLayout valueRow;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final LinearLayout listRow;

    @NonNull
    public final LinearLayout actionRow;

    @NonNull
    public final TextView actionText;

    @NonNull
    public final LinearLayout detailRow;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final View bottomView;

    /** The same view as shapeableImage, under the name some callers use. */
    @NonNull
    public final ShapeableImageView avatarImage;

    /** The same view as shapeableImage, under the name some callers use. */
    @NonNull
    public final ShapeableImageView ivAvatar;

    /** The same view as rightImage, under the name some callers use. */
    @NonNull
    public final AppCompatImageView photoImage;

    /** The same view as entryText, under the name some callers use. */
    @NonNull
    public final TextView tvNickname;

    /** The same view as toggleText, under the name some callers use. */
    @NonNull
    public final TextView tvUserId;

    /** The same view as linkText, under the name some callers use. */
    @NonNull
    public final TextView tvGender;

    /** The same view as menuText, under the name some callers use. */
    @NonNull
    public final TextView tvBio;

    /** The same view as valueText, under the name some callers use. */
    @NonNull
    public final TextView tvMobile;

    /** The same view as labelText, under the name some callers use. */
    @NonNull
    public final TextView tvBindMobile;

    /** The same view as valueRow, under the name some callers use. */
    @NonNull
    public final LinearLayout mobileItem;

    /** The same view as itemDivider, under the name some callers use. */
    @NonNull
    public final View mobileDivider;

    /** The same view as @, under the name some callers use. */
    @NonNull
    public final AppCompatImageView mobileArrow;

    /** The same view as actionRow, under the name some callers use. */
    @NonNull
    public final LinearLayout emailItem;

    /** The same view as actionText, under the name some callers use. */
    @NonNull
    public final TextView tvEmail;

    public MineSettingBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShapeableImageView shapeableImage,
            @NonNull AppCompatImageView leftImage,
            @NonNull ShapeTextView shapeButton,
            @NonNull AppCompatImageView rightImage,
            @NonNull ShapeLinearLayout cardLayout,
            @NonNull ShapeLinearLayout footerLayout,
            @NonNull LinearLayout entryLayout,
            @NonNull TextView entryText,
            @NonNull AppCompatImageView entryArrow,
            @NonNull LinearLayout contentLayout,
            @NonNull LinearLayout itemLayout,
            @NonNull LinearLayout itemRow,
            @NonNull LinearLayout optionRow,
            @NonNull View itemDivider,
            @NonNull LinearLayout toggleRow,
            @NonNull TextView toggleText,
            @NonNull LinearLayout linkRow,
            @NonNull TextView linkText,
            @NonNull LinearLayout menuRow,
            @NonNull TextView menuText,
            @NonNull TextView valueText,
            @NonNull LinearLayout valueRow,
            @NonNull TextView labelText,
            @NonNull TextView hintText,
            @NonNull LinearLayout listRow,
            @NonNull LinearLayout actionRow,
            @NonNull TextView actionText,
            @NonNull LinearLayout detailRow,
            @NonNull TextView detailText,
            @NonNull View bottomView) {
        this.rootView = rootView;
        this.shapeableImage = shapeableImage;
        this.leftImage = leftImage;
        this.shapeButton = shapeButton;
        this.rightImage = rightImage;
        this.cardLayout = cardLayout;
        this.footerLayout = footerLayout;
        this.entryLayout = entryLayout;
        this.entryText = entryText;
        this.entryArrow = entryArrow;
        this.contentLayout = contentLayout;
        this.itemLayout = itemLayout;
        this.itemRow = itemRow;
        this.optionRow = optionRow;
        this.itemDivider = itemDivider;
        this.toggleRow = toggleRow;
        this.toggleText = toggleText;
        this.linkRow = linkRow;
        this.linkText = linkText;
        this.menuRow = menuRow;
        this.menuText = menuText;
        this.valueText = valueText;
        this.valueRow = valueRow;
        this.labelText = labelText;
        this.hintText = hintText;
        this.listRow = listRow;
        this.actionRow = actionRow;
        this.actionText = actionText;
        this.detailRow = detailRow;
        this.detailText = detailText;
        this.bottomView = bottomView;
        this.avatarImage = shapeableImage;
        this.ivAvatar = shapeableImage;
        this.photoImage = rightImage;
        this.tvNickname = entryText;
        // Roles follow the rows' clicks in MineSettingActivity: toggleRow edits the bio, the gender
        // row (bottomView) holds menuText, valueText is the log-out button; user id and mobile
        // number sit in rows the binding only checks (v7965/v7966, v7973/v7974).
        this.tvUserId = (TextView) rootView.findViewById(R.id.v7966);
        this.tvGender = menuText;
        this.tvBio = toggleText;
        this.tvMobile = (TextView) rootView.findViewById(R.id.v7974);
        this.tvBindMobile = labelText;
        this.mobileItem = (LinearLayout) rootView.findViewById(R.id.v7973);
        this.mobileDivider = itemDivider;
        this.mobileArrow = (AppCompatImageView) rootView.findViewById(R.id.mobile_arrow);
        this.emailItem = actionRow;
        this.tvEmail = actionText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
