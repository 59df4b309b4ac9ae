package com.example.core.utils;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.tellario.vision.R;

/**
 * The app's load-more footer: SmartRefreshLayout's ball-pulse footer whose balls pulse in the
 * accent colour, the same colour as the Material refresh header.
 */
public class SmartBallPulseFooter extends BallPulseFooter {

    public SmartBallPulseFooter(Context context) {
        super(context);
        setAnimatingColor(ContextCompat.getColor(context, R.color.sharkColorAccent));
    }
}
