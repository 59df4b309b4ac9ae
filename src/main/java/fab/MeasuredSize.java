package fab;

import android.view.View;
import android.view.ViewGroup;

/** The wrap-content size of a button: what it measured itself at, with its own padding. */
public class MeasuredSize implements SizeProvider {
    public final View view;

    public MeasuredSize(View view) {
        this.view = view;
    }

    @Override
    public int getWidth() {
        return view.getMeasuredWidth();
    }

    @Override
    public int getHeight() {
        return view.getMeasuredHeight();
    }

    @Override
    public int getPaddingStart() {
        return view.getPaddingStart();
    }

    @Override
    public int getPaddingEnd() {
        return view.getPaddingEnd();
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
