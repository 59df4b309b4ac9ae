package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import com.example.core.widget.view.MyTitleView;
import com.hjq.shape.view.ShapeTextView;

/**
 * Binding of the delivery-address form (share-invite points mall).
 */
public final class ActivityAddressDetailsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatEditText nameInput;

    @NonNull
    public final AppCompatEditText phoneInput;

    @NonNull
    public final TextView regionText;

    @NonNull
    public final LinearLayout regionLayout;

    @NonNull
    public final AppCompatEditText addressInput;

    @NonNull
    public final TextView headerTitle;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ShapeTextView submitButton;

    @NonNull
    public final MyTitleView titleView;

    /** The same view as nameInput, under the name some callers use. */
    @NonNull
    public final AppCompatEditText nameText;

    /** The same view as phoneInput, under the name some callers use. */
    @NonNull
    public final AppCompatEditText mobileText;

    /** The same view as addressInput, under the name some callers use. */
    @NonNull
    public final AppCompatEditText detailText;

    /** The same view as nameInput, under the name some callers use. */
    @NonNull
    public final AppCompatEditText etName;

    /** The same view as phoneInput, under the name some callers use. */
    @NonNull
    public final AppCompatEditText etMobile;

    /** The same view as addressInput, under the name some callers use. */
    @NonNull
    public final AppCompatEditText etDetail;

    public ActivityAddressDetailsBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatEditText nameInput,
            @NonNull AppCompatEditText phoneInput,
            @NonNull TextView regionText,
            @NonNull LinearLayout regionLayout,
            @NonNull AppCompatEditText addressInput,
            @NonNull TextView headerTitle,
            @NonNull LinearLayout contentLayout,
            @NonNull ShapeTextView submitButton,
            @NonNull MyTitleView titleView) {
        this.rootView = rootView;
        this.nameInput = nameInput;
        this.phoneInput = phoneInput;
        this.regionText = regionText;
        this.regionLayout = regionLayout;
        this.addressInput = addressInput;
        this.headerTitle = headerTitle;
        this.contentLayout = contentLayout;
        this.submitButton = submitButton;
        this.titleView = titleView;
        this.nameText = nameInput;
        this.mobileText = phoneInput;
        this.detailText = addressInput;
        this.etName = nameInput;
        this.etMobile = phoneInput;
        this.etDetail = addressInput;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
