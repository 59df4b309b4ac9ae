/*
 * Abstract base binding that holds four views of a classmates' works list: a refresh layout, an
 * avatar image, a nickname text and a my-work frame. A subclass passes them in once, and they
 * never change afterwards.
 */
package binding;

import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding type of the classmates' works list under the name its consumer uses.
 */
public abstract class ClassmateWorkBinding implements ViewBinding {
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final AppCompatImageView avatarImage;

    @NonNull
    public final TextView nicknameText;

    @NonNull
    public final ShapeFrameLayout myWorkLayout;

    /**
     * Stores each view exactly as passed, with no lookups or checks of its own.
     */
    protected ClassmateWorkBinding(@NonNull SmartRefreshLayout refreshLayout,
            @NonNull AppCompatImageView avatarImage,
            @NonNull TextView nicknameText,
            @NonNull ShapeFrameLayout myWorkLayout) {
        this.refreshLayout = refreshLayout;
        this.avatarImage = avatarImage;
        this.nicknameText = nicknameText;
        this.myWorkLayout = myWorkLayout;
    }
}
