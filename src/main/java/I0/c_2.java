package I0;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;

/** A target that shows the loaded Drawable or Bitmap in an ImageView. */
public class c_2 extends ImageViewTarget<Object> implements i_2 {
    public c_2(ImageView view) {
        super(view);
    }

    @Override
    protected void setResource(Object resource) {
        if (resource instanceof Bitmap) {
            view.setImageBitmap((Bitmap) resource);
        } else {
            view.setImageDrawable((Drawable) resource);
        }
    }
}
