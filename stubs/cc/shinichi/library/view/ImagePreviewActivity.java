// Stand-in for BigImageViewer's ImagePreviewActivity (library not served): the full-screen image preview screen.
package cc.shinichi.library.view;

import android.graphics.Color;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class ImagePreviewActivity extends AppCompatActivity {

    /** Fades the black backdrop behind the images: 1 opaque, 0 transparent (used while dragging to close). */
    public void setAlpha(float alpha) {
        View root = findViewById(android.R.id.content);
        if (root != null) {
            int a = Math.round(Math.max(0f, Math.min(1f, alpha)) * 255);
            root.setBackgroundColor(Color.argb(a, 0, 0, 0));
        }
    }
}
