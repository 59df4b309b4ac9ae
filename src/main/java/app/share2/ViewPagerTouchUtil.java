/*
 * Shared helpers for switching horizontal ViewPager2 paging on and off, with a weakly held set of
 * pagers whose input stays disabled whatever callers request.
 */
package app.share2;

import android.view.View;
import android.view.ViewParent;

import androidx.viewpager2.widget.ViewPager2;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public abstract class ViewPagerTouchUtil {

    public static final Set pagersWithLockedInput =
            Collections.newSetFromMap(new WeakHashMap<>());

    /**
     * Tells the direct parent whether it may intercept, then walks all ancestors and sets each
     * horizontal pager's input to the opposite of lock.
     */
    public static void requestInterceptLock(View view, boolean lock) {
        ViewParent parent = view.getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(lock);
        }

        ViewParent current = view.getParent();
        while (current instanceof View) {
            View parentView = (View) current;
            if (parentView instanceof ViewPager2) {
                ViewPager2 pager = (ViewPager2) parentView;
                if (pager.getOrientation() == ViewPager2.ORIENTATION_HORIZONTAL) {
                    setPagerInputEnabled(pager, !lock);
                }
            }
            current = parentView.getParent();
        }
    }

    /**
     * A null pager is ignored, and enabling takes effect only for pagers not in the locked set.
     */
    public static void setPagerInputEnabled(ViewPager2 pager, boolean enabled) {
        Object user;
        if (pager != null) {
            user = pager;
            pager.setUserInputEnabled(enabled && !pagersWithLockedInput.contains(user));
        }
    }
}
