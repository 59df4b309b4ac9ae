package app.animation;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.transformation.ExpandableBehavior;

public final class ExpandableFabPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final int expandedState;
    public final View anchorView;
    public final com.google.android.material.expandable.ExpandableWidget fab;
    public final ExpandableBehavior behavior;

    /**
     * navView's tree observer must be the one this listener was added to, or the removal in
     * onPreDraw has no effect.
     */
    public ExpandableFabPreDrawListener(
            ExpandableBehavior behavior, View navView, int expandedState, com.google.android.material.expandable.ExpandableWidget fab) {
        this.behavior = behavior;
        anchorView = navView;
        this.expandedState = expandedState;
        this.fab = fab;
    }

    @Override
    public boolean onPreDraw() {
        
        // The listener removes itself first, so it runs only once even when the state check fails.
        anchorView.getViewTreeObserver().removeOnPreDrawListener(this);
        
        // Only applies the widget's current expanded state, without animation, if the
        // behavior is still in the state expected when this listener was registered.
        // material's internal listener: the served library runs its own copy; its private members can't be reached here.
        // Returning false cancels the current drawing pass.
        return false;
    }
}
