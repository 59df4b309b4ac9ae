// Stand-in for PictureSelector's PictureSelector entry object (library not served; MineSettingActivity
// names it A3.TaggedDispatcher): remembers the activity a picker request starts from.
package A3;

import android.app.Activity;

import java.lang.ref.SoftReference;

public class TaggedDispatcher {

    public final SoftReference<Activity> activityRef;

    public TaggedDispatcher(Activity activity) {
        this.activityRef = new SoftReference<>(activity);
    }

    public Activity getActivity() {
        return activityRef.get();
    }
}
