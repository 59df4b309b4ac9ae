// Stand-in for uCrop's UCropFragment (library not served): shows the input image in a UCropView;
// nothing is cropped.
package com.yalantis.ucrop;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.yalantis.ucrop.view.UCropView;

public class UCropFragment extends Fragment {

    public static UCropFragment newInstance(Bundle args) {
        UCropFragment f = new UCropFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        UCropView view = new UCropView(inflater.getContext());
        Bundle args = getArguments();
        Uri input = args != null ? args.getParcelable(UCropActivity.EXTRA_INPUT_URI) : null;
        if (input != null) view.getCropImageView().setImageURI(input);
        return view;
    }
}
