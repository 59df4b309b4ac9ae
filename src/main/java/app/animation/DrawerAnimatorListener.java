/*
 * Animator listener with two jobs picked by mode: in mode 0 it puts the overlay drawable on a
 * circular reveal widget when the animation starts and removes it when it ends; in any other mode
 * it does nothing at start and, at the end, closes the drawer without animation and sets a fixed
 * scrim colour.
 */
package app.animation;

import com.google.android.material.circularreveal.CircularRevealWidget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.Drawable;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

public final class DrawerAnimatorListener extends AnimatorListenerAdapter {
    // Mode 0: target is a circular reveal widget and navigationView the overlay drawable.
    // Otherwise: target is a DrawerLayout and navigationView its NavigationView.
    public final Object target;
    public final Object navigationView;
    /**
     * Only 0 selects the reveal branch; every other value, negative ones included, takes the
     * drawer branch in both callbacks.
     */
    public final int mode;

    /**
     * The arguments stay untyped and are cast only inside the callbacks, so a mismatched pair
     * fails with ClassCastException when the animation starts or ends.
     */
    public DrawerAnimatorListener(int mode, Object target, Object navigationView) {
        this.mode = mode;
        this.target = target;
        this.navigationView = navigationView;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (this.mode) {
            case 0:
                ((CircularRevealWidget) target).setCircularRevealOverlayDrawable((Drawable) null);

                break;
            default:
                DrawerLayout drawerLayout = (DrawerLayout) this.target;
                drawerLayout.closeDrawer((NavigationView) this.navigationView, false);
                drawerLayout.setScrimColor(-1728053248);
                break;
        }
    }

    @Override public void onAnimationStart(Animator animation) {
        switch (this.mode) {
            case 0:
                ((CircularRevealWidget) target).setCircularRevealOverlayDrawable((Drawable) navigationView);
                return;

            default:
                super.onAnimationStart(animation);
                return;
        }
    }
}
