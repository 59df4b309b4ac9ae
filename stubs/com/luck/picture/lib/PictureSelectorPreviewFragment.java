// Stand-in for PictureSelector's PictureSelectorPreviewFragment (library not served): the full-screen
// preview pager of picked media.
package com.luck.picture.lib;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.luck.picture.lib.basic.PictureCommonFragment;
import com.luck.picture.lib.magical.MagicalView;

import com.luck.picture.lib.adapter.PicturePreviewAdapter;

public class PictureSelectorPreviewFragment extends PictureCommonFragment {

    /** The zoom container. */
    public MagicalView k;
    /** The pager. */
    public ViewPager2 l;
    /** The pager's adapter. */
    public PicturePreviewAdapter m = new PicturePreviewAdapter();
    /** Current position. */
    public int q;
    /** The list starts with a camera entry (positions are shifted by one). */
    public boolean u;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        k = new MagicalView(inflater.getContext());
        l = new ViewPager2(inflater.getContext());
        l.setAdapter(m);
        ((ViewGroup) k.q).addView(l, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        l.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                q = position;
            }
        });
        return k;
    }
}
