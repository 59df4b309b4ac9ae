/*
 * Holds final references to every view of the earn-points page so page code reaches them through
 * typed fields instead of repeated id lookups. The binding neither inflates nor searches: its
 * public constructor receives all 28 views already found and stores them, and getRoot hands back
 * the outer FrameLayout. Nine of those views are stored a second time under another field name, so
 * each such pair is one object reached two ways.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.example.core.widget.view.MyTitleView;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;

/**
 * Binding of the earn-points page: sign-in, tasks, points mall and invite commission.
 */
public final class InviteGetPointsBinding implements ViewBinding {
    /**
     * Outermost container of the page and the exact instance getRoot returns, so it is the view
     * callers add to the screen.
     */
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final ShapeTextView primaryButton;

    @NonNull
    public final ShapeLinearLayout secondaryButton;

    @NonNull
    public final AppCompatImageView inviteImageView;

    /**
     * Also stored as directNumText; both fields hold one object, so text set through either name
     * appears on the same view.
     */
    @NonNull
    public final TextView firstLabel;

    @NonNull
    public final TextView secondLabel;

    /**
     * One of the five plain TextViews here; unlike firstLabel through fourthLabel it has no second
     * field name.
     */
    @NonNull
    public final TextView landscapeLabel;

    @NonNull
    public final LinearLayout firstPanel;

    @NonNull
    public final FrameLayout secondPanel;

    @NonNull
    public final LinearLayout panelContainer;

    @NonNull
    public final LinearLayout contentContainer;

    @NonNull
    public final AppCompatImageView inviteTextImageView;

    @NonNull
    public final TextView thirdLabel;

    @NonNull
    public final TextView fourthLabel;

    @NonNull
    public final ShapeFrameLayout invitePanel;

    @NonNull
    public final ShapeFrameLayout inviteBanner;

    @NonNull
    public final LinearLayout headerAction;

    /**
     * Typed as AppCompatTextView rather than TextView, and its alias pointsText keeps that
     * narrower type.
     */
    @NonNull
    public final AppCompatTextView fifthLabel;

    /**
     * Also reachable as qrImage; an image loaded through one name is visible through the other.
     */
    @NonNull
    public final AppCompatImageView squareImageView;

    @NonNull
    public final ShapeFrameLayout inviteSummary;

    @NonNull
    public final AppCompatTextView marqueeTextView;

    /**
     * One of three RecyclerViews held here, with taskRecyclerView and recordRecyclerView; the
     * binding sets no adapter or layout manager on any of them, so callers must do so before any
     * items can show.
     */
    @NonNull
    public final RecyclerView mallRecyclerView;

    @NonNull
    public final ShapeFrameLayout firstShapeFrame;

    @NonNull
    public final ShapeFrameLayout secondShapeFrame;

    @NonNull
    public final LinearLayout thirdPanel;

    @NonNull
    public final RecyclerView taskRecyclerView;

    @NonNull
    public final RecyclerView recordRecyclerView;

    @NonNull
    public final MyTitleView titleView;

    /** The same view as firstLabel, under the name some callers use. */
    @NonNull
    public final TextView directNumText;

    /** The same view as secondLabel, under the name some callers use. */
    @NonNull
    public final TextView directCommissionText;

    /** The same view as thirdLabel, under the name some callers use. */
    @NonNull
    public final TextView indirectNumText;

    /** The same view as fourthLabel, under the name some callers use. */
    @NonNull
    public final TextView indirectCommissionText;

    /** The same view as fifthLabel, under the name some callers use. */
    @NonNull
    public final AppCompatTextView pointsText;

    /** The same view as squareImageView, under the name some callers use. */
    @NonNull
    public final AppCompatImageView qrImage;

    /** The same view as inviteSummary, under the name some callers use. */
    @NonNull
    public final ShapeFrameLayout qrLayout;

    /** The same view as firstShapeFrame, under the name some callers use. */
    @NonNull
    public final ShapeFrameLayout signedView;

    /** The same view as secondShapeFrame, under the name some callers use. */
    @NonNull
    public final ShapeFrameLayout signedPlaceholder;

    /**
     * Takes all 28 views by position; several share a type (five TextViews, five
     * ShapeFrameLayouts, three RecyclerViews), so swapping two of them still compiles but binds
     * the wrong view, and callers must pass them in declared order.
     */
    public InviteGetPointsBinding(@NonNull FrameLayout root,
            @NonNull ShapeTextView primaryButton,
            @NonNull ShapeLinearLayout secondaryButton,
            @NonNull AppCompatImageView inviteImageView,
            @NonNull TextView firstLabel,
            @NonNull TextView secondLabel,
            @NonNull TextView landscapeLabel,
            @NonNull LinearLayout firstPanel,
            @NonNull FrameLayout secondPanel,
            @NonNull LinearLayout panelContainer,
            @NonNull LinearLayout contentContainer,
            @NonNull AppCompatImageView inviteTextImageView,
            @NonNull TextView thirdLabel,
            @NonNull TextView fourthLabel,
            @NonNull ShapeFrameLayout invitePanel,
            @NonNull ShapeFrameLayout inviteBanner,
            @NonNull LinearLayout headerAction,
            @NonNull AppCompatTextView fifthLabel,
            @NonNull AppCompatImageView squareImageView,
            @NonNull ShapeFrameLayout inviteSummary,
            @NonNull AppCompatTextView marqueeTextView,
            @NonNull RecyclerView mallRecyclerView,
            @NonNull ShapeFrameLayout firstShapeFrame,
            @NonNull ShapeFrameLayout secondShapeFrame,
            @NonNull LinearLayout thirdPanel,
            @NonNull RecyclerView taskRecyclerView,
            @NonNull RecyclerView recordRecyclerView,
            @NonNull MyTitleView titleView) {
        this.root = root;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.inviteImageView = inviteImageView;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.landscapeLabel = landscapeLabel;
        this.firstPanel = firstPanel;
        this.secondPanel = secondPanel;
        this.panelContainer = panelContainer;
        this.contentContainer = contentContainer;
        this.inviteTextImageView = inviteTextImageView;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.invitePanel = invitePanel;
        this.inviteBanner = inviteBanner;
        this.headerAction = headerAction;
        this.fifthLabel = fifthLabel;
        this.squareImageView = squareImageView;
        this.inviteSummary = inviteSummary;
        this.marqueeTextView = marqueeTextView;
        this.mallRecyclerView = mallRecyclerView;
        this.firstShapeFrame = firstShapeFrame;
        this.secondShapeFrame = secondShapeFrame;
        this.thirdPanel = thirdPanel;
        this.taskRecyclerView = taskRecyclerView;
        this.recordRecyclerView = recordRecyclerView;
        this.titleView = titleView;
        // The nine aliases are filled from the constructor parameters, not from fresh lookups, so
        // each alias and its source field are the same object: directNumText == firstLabel holds
        // for every instance.
        this.directNumText = firstLabel;
        this.directCommissionText = secondLabel;
        this.indirectNumText = thirdLabel;
        this.indirectCommissionText = fourthLabel;
        this.pointsText = fifthLabel;
        this.qrImage = squareImageView;
        this.qrLayout = inviteSummary;
        // signedView and signedPlaceholder wrap firstShapeFrame and secondShapeFrame, so changing
        // visibility through an alias changes the same frame.
        this.signedView = firstShapeFrame;
        this.signedPlaceholder = secondShapeFrame;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns root rather than contentContainer or an inner panel, so whatever attaches the
        // binding gets the whole page.
        return root;
    }
}
