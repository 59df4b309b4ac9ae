package listener;

import norlalio.HomeBannerCloseListener;

/**
 * The tabs screen as listener of its home banner dialog; see {@link HomeBannerCloseListener}.
 */
public interface FloatPlayerListener extends HomeBannerCloseListener {
}
