// Stand-in for material's ViewUtils.OnApplyWindowInsetsListener (named I_2 in the app's files; not in
// material 1.4.0 under this name): applies window insets to a view, given its initial padding.
package com.google.android.material.internal;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

public interface I_2 {

    WindowInsetsCompat h(View view, WindowInsetsCompat insets, J_2 initialPadding);
}
