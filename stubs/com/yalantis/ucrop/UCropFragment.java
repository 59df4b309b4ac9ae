// Stand-in for uCrop's UCropFragment (library not served): shows the input image in a UCropView;
// nothing is cropped.
package com.yalantis.ucrop;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.UCropView;

import java.util.ArrayList;
import java.util.List;

public class UCropFragment extends Fragment {

    /** The crop view shown by this fragment (uCrop's mGestureCropImageView). */
    public GestureCropImageView j;
    /** uCrop's aspect-ratio choices (mCropAspectRatioViews); none are shown here. */
    public final List<ViewGroup> r = new ArrayList<>();
    /** Id of the selected control tab, as set by {@link #A(int)}. */
    public int selectedStateId;

    /** uCrop's setWidgetState: selects the control tab with this view id. */
    public void A(int stateViewId) {
        selectedStateId = stateViewId;
    }

    public static UCropFragment newInstance(Bundle args) {
        UCropFragment f = new UCropFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        UCropView view = new UCropView(inflater.getContext());
        j = view.getCropImageView();
        Bundle args = getArguments();
        Uri input = args != null ? args.getParcelable(UCropActivity.EXTRA_INPUT_URI) : null;
        if (input != null) view.getCropImageView().setImageURI(input);
        return view;
    }
}
