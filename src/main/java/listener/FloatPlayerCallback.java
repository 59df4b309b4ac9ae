package listener;

import norlalio.AppVersionSelectListener;

/**
 * The tabs screen as listener of its app version dialog; see {@link AppVersionSelectListener}.
 */
public interface FloatPlayerCallback extends AppVersionSelectListener {
}
