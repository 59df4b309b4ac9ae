/*
 * Handles a home banner dialog's clicks according to mode. Mode 0 opens a link or posts it as
 * event 11, mode 1 toggles a stored boolean and its check image, and any other value calls c.
 */
package app.norlalio;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.tag.TaggedValue;
import app.util.EventUtils;
import app.util.SettingsStore;
import app.util.StringUtil2;

import com.tellario.vision.ui.dialog.HomeBannerDialog;

public final class HomeBannerClickListener implements View.OnClickListener {
    public final int mode;
    public final HomeBannerDialog dialog;

    public HomeBannerClickListener(HomeBannerDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
		case 0: {
			HomeBannerDialog bannerDialog = (HomeBannerDialog) dialog;
			Context context = bannerDialog.context;
			// defaultTitle and defaultLink serve as SettingsStore keys; the stored title and int
			// are read even when type 1 ignores them.
			String title = SettingsStore.getString(bannerDialog.defaultTitle, "");
			int defaultValue = SettingsStore.getInt(bannerDialog.defaultLink, 0);
			// For type 1, extra 2 opens linkUrl and extra 1 posts it and calls c, while other
			// extras do nothing. For any other type, the stored int chooses the same two actions
			// for the stored title.
			if (bannerDialog.type == 1) {
				if (bannerDialog.extra == 2) {
					StringUtil2.openUrl(context, bannerDialog.linkUrl);
				} else if (bannerDialog.extra == 1) {
					EventUtils.postEvent(new TaggedValue(11, bannerDialog.linkUrl));
					bannerDialog.c();
				}
			} else {
				if (defaultValue == 0) { //链接
			        StringUtil2.openUrl(context, title);
				} else if (defaultValue == 1) {
				    EventUtils.postEvent(new TaggedValue(11, title));
				    bannerDialog.c();
				}
			}
			break;
		}
		case 1: {
			HomeBannerDialog bannerDialog = (HomeBannerDialog) dialog;
			// The image reflects the value from before the toggle, and the negated value is then
			// stored.
			boolean defaultValue = SettingsStore.getBoolean(bannerDialog.defaultText, false);
			((AppCompatImageView) bannerDialog.binding.checkImage).setImageResource(defaultValue ?
					2131231209 : 2131231208);
			SettingsStore.putValue(bannerDialog.defaultText, !defaultValue);
	        break;
		}
		default: {
	        dialog.c();
	        break;
		}
		}
    }
}
