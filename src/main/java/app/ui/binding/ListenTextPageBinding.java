/*
 * Abstract base for the listening text and word pages, holding the header, the list area, the
 * SuperPlayerView and the timing and subtitle views as final fields. Eight views come from the
 * subclass constructor and four more are found by id under a root view during the same call, so a
 * subclass gets all twelve fields filled by one super call; getRoot is left to the subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.tellario.vision.R;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;

/**
 * Names the listening text/word pages read on PlayerPageBinding; PlayerPageBinding extends it.
 */
public abstract class ListenTextPageBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final RelativeLayout toolbarLayout;

    @NonNull
    public final TextView chapterNameText;

    @NonNull
    public final LinearLayout layoutList;

    @NonNull
    public final LinearLayout listFirst;

    @NonNull
    public final AppCompatTextView tagText;

    @NonNull
    public final AppCompatImageView gifImage;

    @NonNull
    public final SuperPlayerView superPlayerView;

    @NonNull
    public final TextView currentTimeText;

    @NonNull
    public final TextView totalTimeText;

    @NonNull
    public final TextView progressText;

    @NonNull
    public final ViewPager2 subtitlePager;

    /**
     * root serves only as the search scope for the four lookups below and is not stored; it must
     * already contain those child views when the subclass calls super, since each is found once
     * here.
     */
    protected ListenTextPageBinding(@NonNull RelativeLayout headerLayout,
            @NonNull RelativeLayout toolbarLayout,
            @NonNull TextView chapterNameText,
            @NonNull LinearLayout layoutList,
            @NonNull LinearLayout listFirst,
            @NonNull AppCompatTextView tagText,
            @NonNull AppCompatImageView gifImage,
            @NonNull SuperPlayerView superPlayerView,
            @NonNull View root) {
        this.headerLayout = headerLayout;
        this.toolbarLayout = toolbarLayout;
        this.chapterNameText = chapterNameText;
        this.layoutList = layoutList;
        this.listFirst = listFirst;
        this.tagText = tagText;
        this.gifImage = gifImage;
        this.superPlayerView = superPlayerView;
        // These four are found by resource id rather than passed in, so their presence depends on
        // the layout under root; the casts fix each one's type, and a view of another class under
        // that id would fail with ClassCastException at construction.
        this.currentTimeText = (TextView) root.findViewById(R.id.current_time_text_alias);
        this.totalTimeText = (TextView) root.findViewById(R.id.total_time_text_alias);
        this.progressText = (TextView) root.findViewById(R.id.progress_text);
        this.subtitlePager = (ViewPager2) root.findViewById(R.id.subtitle_pager);
    }
}
