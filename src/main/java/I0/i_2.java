package I0;

import com.bumptech.glide.request.target.Target;

/**
 * Glide's Target under its renamed name: where a loaded resource goes. Every i_2 is a real Glide
 * Target; {@link #of(Target)} gives any Glide target this type. The other names the app uses for
 * Glide's Target are super-interfaces, so an i_2 can be passed wherever one of them is expected.
 */
public interface i_2 extends Target<Object>, image.target.ImageTarget, app.image.target.ImageTarget,
        app.imagetarget.Target {

    /** The target itself when it is already an i_2, otherwise a view of it under this type. */
    static i_2 of(Target<?> target) {
        if (target == null || target instanceof i_2) {
            return (i_2) target;
        }
        return new TargetRef(target);
    }
}
