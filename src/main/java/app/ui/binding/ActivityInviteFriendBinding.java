package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.example.core.widget.view.MyTitleView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding of the invite-friends page: invite texts, reward steps and the goods list.
 */
public final class ActivityInviteFriendBinding implements ViewBinding {
    @NonNull
    public final LinearLayout contentRoot;

    @NonNull
    public final RecyclerView friendRecycler;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rewardRecycler;

    @NonNull
    public final ShapeTextView primaryButton;

    @NonNull
    public final LinearLayout contentContainer;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView infoText;

    @NonNull
    public final ShapeLinearLayout cardLayout;

    @NonNull
    public final TextView cardTitleText;

    @NonNull
    public final TextView cardValueText;

    @NonNull
    public final TextView cardHintText;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final ShapeLinearLayout listLayout;

    @NonNull
    public final TextView listTitleText;

    @NonNull
    public final FrameLayout landscapeSpacer;

    @NonNull
    public final FrameLayout landscapePanel;

    @NonNull
    public final TextView panelText;

    @NonNull
    public final ShapeTextView secondaryButton;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final FrameLayout portraitSpacer;

    @NonNull
    public final FrameLayout portraitHeader;

    @NonNull
    public final LinearLayout entryLayout;

    @NonNull
    public final TextView entryText;

    @NonNull
    public final MyTitleView titleView;

    /** The same view as labelText, under the name some callers use. */
    @NonNull
    public final TextView firstText;

    /** The same view as cardValueText, under the name some callers use. */
    @NonNull
    public final TextView directNumText;

    /** The same view as cardHintText, under the name some callers use. */
    @NonNull
    public final TextView allPointsText;

    /** The same view as panelText, under the name some callers use. */
    @NonNull
    public final TextView secondText;

    /** The same view as footerText, under the name some callers use. */
    @NonNull
    public final TextView thirdText;

    /** The same view as entryText, under the name some callers use. */
    @NonNull
    public final TextView randText;

    /** The same view as listTitleText, under the name some callers use. */
    @NonNull
    public final TextView activeText;

    /** The same view as cardTitleText, under the name some callers use. */
    @NonNull
    public final TextView rewardHintText;

    /** The same view as listLayout, under the name some callers use. */
    @NonNull
    public final ShapeLinearLayout goodsLayout;

    /** The same view as rewardRecycler, under the name some callers use. */
    @NonNull
    public final RecyclerView rewardRecyclerView;

    /** The same view as entryText, under the name some callers use. */
    @NonNull
    public final TextView tvInviteText;

    public ActivityInviteFriendBinding(@NonNull LinearLayout contentRoot,
            @NonNull RecyclerView friendRecycler,
            @NonNull SmartRefreshLayout refreshLayout,
            @NonNull RecyclerView rewardRecycler,
            @NonNull LinearLayout contentRoot3,
            @NonNull ShapeTextView primaryButton,
            @NonNull LinearLayout contentContainer,
            @NonNull TextView labelText,
            @NonNull TextView infoText,
            @NonNull ShapeLinearLayout cardLayout,
            @NonNull TextView cardTitleText,
            @NonNull TextView cardValueText,
            @NonNull TextView cardHintText,
            @NonNull TextView detailText,
            @NonNull ShapeLinearLayout listLayout,
            @NonNull TextView listTitleText,
            @NonNull FrameLayout landscapeSpacer,
            @NonNull FrameLayout landscapePanel,
            @NonNull TextView panelText,
            @NonNull ShapeTextView secondaryButton,
            @NonNull TextView footerText,
            @NonNull FrameLayout portraitSpacer,
            @NonNull FrameLayout portraitHeader,
            @NonNull LinearLayout entryLayout,
            @NonNull TextView entryText,
            @NonNull MyTitleView titleView) {
        this.contentRoot = contentRoot;
        this.friendRecycler = friendRecycler;
        this.refreshLayout = refreshLayout;
        this.rewardRecycler = rewardRecycler;
        this.primaryButton = primaryButton;
        this.contentContainer = contentContainer;
        this.labelText = labelText;
        this.infoText = infoText;
        this.cardLayout = cardLayout;
        this.cardTitleText = cardTitleText;
        this.cardValueText = cardValueText;
        this.cardHintText = cardHintText;
        this.detailText = detailText;
        this.listLayout = listLayout;
        this.listTitleText = listTitleText;
        this.landscapeSpacer = landscapeSpacer;
        this.landscapePanel = landscapePanel;
        this.panelText = panelText;
        this.secondaryButton = secondaryButton;
        this.footerText = footerText;
        this.portraitSpacer = portraitSpacer;
        this.portraitHeader = portraitHeader;
        this.entryLayout = entryLayout;
        this.entryText = entryText;
        this.titleView = titleView;
        this.firstText = labelText;
        this.directNumText = cardValueText;
        this.allPointsText = cardHintText;
        this.secondText = panelText;
        this.thirdText = footerText;
        this.randText = entryText;
        this.activeText = listTitleText;
        this.rewardHintText = cardTitleText;
        this.goodsLayout = listLayout;
        this.rewardRecyclerView = rewardRecycler;
        this.tvInviteText = entryText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return contentRoot;
    }
}
