/*
 * Holds the views of the word-select page: the word text, two rows named en and us (each a shaped
 * row with a symbol text and an icon), a syllable list and a list of meaning options, all inside a
 * NestedScrollView. The constructor also passes the two rows and the left container to its
 * superclass, so code typed to that base shares these objects. getRoot returns the scroll view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.hjq.shape.layout.ShapeLinearLayout;

/**
 * Binding of the word-select page (choose the meaning).
 */
public final class WordSelectBinding extends FragmentWordSelectBinding {
    @NonNull
    public final NestedScrollView rootView;

    @NonNull
    public final TextView enSymbolText;

    @NonNull
    public final ShapeLinearLayout enLayout;

    @NonNull
    public final ImageView enIcon;

    @NonNull
    public final View spacerView;

    @NonNull
    public final LinearLayout leftContainer;

    @NonNull
    public final TextView wordText;

    @NonNull
    public final RecyclerView optionRecycler;

    @NonNull
    public final RecyclerView syllableRecycler;

    @NonNull
    public final TextView usSymbolText;

    @NonNull
    public final ShapeLinearLayout usLayout;

    @NonNull
    public final ImageView usIcon;

    @NonNull
    public final RelativeLayout contentLayout;

    /**
     * Takes thirteen views in layout order. Several pairs share a type: the two symbol texts, the
     * two rows, the two icons and the two lists. Mixing up their order still compiles and only
     * shows at runtime.
     */
    public WordSelectBinding(@NonNull NestedScrollView rootView,
            @NonNull TextView enSymbolText,
            @NonNull ShapeLinearLayout enLayout,
            @NonNull ImageView enIcon,
            @NonNull View spacerView,
            @NonNull LinearLayout leftContainer,
            @NonNull TextView wordText,
            @NonNull RecyclerView optionRecycler,
            @NonNull RecyclerView syllableRecycler,
            @NonNull TextView usSymbolText,
            @NonNull ShapeLinearLayout usLayout,
            @NonNull ImageView usIcon,
            @NonNull RelativeLayout contentLayout) {
        // Java requires the superclass to be built first, so enLayout, usLayout and leftContainer
        // are handed up before this class stores its own references to them.
        super(enLayout, usLayout, leftContainer);
        this.rootView = rootView;
        this.enSymbolText = enSymbolText;
        this.enLayout = enLayout;
        this.enIcon = enIcon;
        this.spacerView = spacerView;
        this.leftContainer = leftContainer;
        this.wordText = wordText;
        this.optionRecycler = optionRecycler;
        this.syllableRecycler = syllableRecycler;
        this.usSymbolText = usSymbolText;
        this.usLayout = usLayout;
        this.usIcon = usIcon;
        this.contentLayout = contentLayout;
    }

    /**
     * Satisfies ViewBinding by exposing the NestedScrollView that wraps the page.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
