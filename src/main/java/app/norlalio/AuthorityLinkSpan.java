/*
 * Clickable span for the two links in the authority dialog text: type 0 calls jumpBrowser with 1
 * and any other type with 2. Both types draw the link in the same blue, #007AFF, without
 * underline.
 */
package app.norlalio;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.tellario.vision.ui.dialog.ApplicationAuthorityDialog;

public final class AuthorityLinkSpan extends ClickableSpan {

    public final int type;
    public final ApplicationAuthorityDialog dialog;

    public AuthorityLinkSpan(ApplicationAuthorityDialog applicationAuthorityDialog, int i) {
        this.type = i;
        this.dialog = applicationAuthorityDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ApplicationAuthorityDialog.jumpBrowser(this.dialog, 1);
                return;
            default:
                ApplicationAuthorityDialog.jumpBrowser(this.dialog, 2);
                return;
        }
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        switch (this.type) {
            case 0:
                // super runs first to set the default link style, then color and underline are
                // overridden; the two branches draw identically.
                super.updateDrawState(textPaint);
                textPaint.setColor(Color.parseColor("#007AFF"));
                textPaint.setUnderlineText(false);
                return;
            default:
                super.updateDrawState(textPaint);
                textPaint.setColor(Color.parseColor("#007AFF"));
                textPaint.setUnderlineText(false);
                return;
        }
    }
}
