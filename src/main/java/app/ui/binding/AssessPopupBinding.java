package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.tellario.vision.R;

/**
 * Binding of the word example-sentence assessment popup.
 */
public final class AssessPopupBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final TextView headText;

    @NonNull
    public final TextView meaningText;

    @NonNull
    public final TextView sentenceText;

    @NonNull
    public final RecyclerView sentenceList;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final LinearLayout playLayout;

    @NonNull
    public final AppCompatImageView closeImage;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final LinearLayout replayLayout;

    @NonNull
    public final LinearLayout recordLayout;

    @NonNull
    public final AppCompatImageView recordingImage;

    @NonNull
    public final TextView recordText;

    @NonNull
    public final ShapeLinearLayout scoreLayout;

    @NonNull
    public final TextView scoreText;

    @NonNull
    public final ShapeLinearLayout contentLayout;

    @NonNull
    public final AppCompatImageView listenImage;

    /** The same view as iconImage, under the name some callers use. */
    @NonNull
    public final AppCompatImageView foldButton;

    /** The same view as sentenceText, under the name some callers use. */
    @NonNull
    public final TextView foldContent;

    /** The same view as listenImage, under the name some callers use. */
    @NonNull
    public final AppCompatImageView playButton;

    /** The same view as recordText, under the name some callers use. */
    @NonNull
    public final TextView statusText;

    /** The same view as recordLayout, under the name some callers use. */
    @NonNull
    public final LinearLayout submitButton;

    /** The same view as recordLayout, under the name some callers use. */
    @NonNull
    public final LinearLayout actionButton;

    /** The same view as scoreLayout, under the name some callers use. */
    @NonNull
    public final ShapeLinearLayout layoutResult;

    /** The same view as sentenceList, under the name some callers use. */
    @NonNull
    public final RecyclerView layoutWords;

    /** The same view as scoreText, under the name some callers use. */
    @NonNull
    public final TextView textScore;

    /** The same view as @, under the name some callers use. */
    @NonNull
    public final TextView textFluency;

    /** The same view as @, under the name some callers use. */
    @NonNull
    public final TextView textAccuracy;

    /** The same view as @, under the name some callers use. */
    @NonNull
    public final TextView textCompletion;

    public AssessPopupBinding(@NonNull RelativeLayout rootLayout,
            @NonNull TextView headText,
            @NonNull RelativeLayout rootLayout1,
            @NonNull TextView meaningText,
            @NonNull TextView sentenceText,
            @NonNull RecyclerView sentenceList,
            @NonNull TextView hintText,
            @NonNull LinearLayout playLayout,
            @NonNull AppCompatImageView closeImage,
            @NonNull AppCompatImageView iconImage,
            @NonNull LinearLayout replayLayout,
            @NonNull LinearLayout recordLayout,
            @NonNull AppCompatImageView recordingImage,
            @NonNull TextView recordText,
            @NonNull ShapeLinearLayout scoreLayout,
            @NonNull TextView scoreText,
            @NonNull ShapeLinearLayout contentLayout,
            @NonNull AppCompatImageView listenImage) {
        this.rootLayout = rootLayout;
        this.headText = headText;
        this.meaningText = meaningText;
        this.sentenceText = sentenceText;
        this.sentenceList = sentenceList;
        this.hintText = hintText;
        this.playLayout = playLayout;
        this.closeImage = closeImage;
        this.iconImage = iconImage;
        this.replayLayout = replayLayout;
        this.recordLayout = recordLayout;
        this.recordingImage = recordingImage;
        this.recordText = recordText;
        this.scoreLayout = scoreLayout;
        this.scoreText = scoreText;
        this.contentLayout = contentLayout;
        this.listenImage = listenImage;
        this.foldButton = iconImage;
        this.foldContent = sentenceText;
        this.playButton = listenImage;
        this.statusText = recordText;
        this.submitButton = recordLayout;
        this.actionButton = recordLayout;
        this.layoutResult = scoreLayout;
        this.layoutWords = sentenceList;
        this.textScore = scoreText;
        this.textFluency = (TextView) rootLayout.findViewById(R.id.text_fluency);
        this.textAccuracy = (TextView) rootLayout.findViewById(R.id.text_accuracy);
        this.textCompletion = (TextView) rootLayout.findViewById(R.id.text_completion);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
