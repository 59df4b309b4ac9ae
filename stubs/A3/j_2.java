// Stand-in for PictureSelector's PictureSelector entry object (library not served; FeedBackPushActivity
// names it A3.j_2): remembers the activity a picker request starts from.
package A3;

import android.app.Activity;

public class j_2 extends TaggedDispatcher {

    public j_2(Activity activity) {
        super(activity);
    }
}
