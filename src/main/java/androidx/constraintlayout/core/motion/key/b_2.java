package androidx.constraintlayout.core.motion.key;

import android.content.Context;

import com.lxj.xpopup.impl.ConfirmPopupView;

import java.util.List;

import api.ServiceClient;
import app.share2.UserSession;

/**
 * Small shared helpers of the app (their names were lost): the backend service, confirm popups,
 * invite links, list and string tails.
 */
public final class b_2 {
    private b_2() {
    }

    /**
     * The backend service for a presenter's request holder (an ApiFacade or another owner; it
     * does not change the service): a ServiceClient over the shared ApiClient, usable under every
     * name of the service interface and as an ApiFacade.
     */
    public static Object h(Object owner) {
        return ServiceClient.create();
    }

    /** Appends the signed-in user's invite code to the link begun in builder and returns it. */
    public static String n(StringBuilder builder) {
        builder.append(UserSession.getInviteCode());
        return builder.toString();
    }

    /**
     * A confirm popup with the given layout, title and text; hint is the input hint of input
     * popups and may be null. Callers set the button texts and listeners, then show it.
     */
    public static ConfirmPopupView f(Context context, CharSequence title, CharSequence content, int layoutId,
            CharSequence hint) {
        ConfirmPopupView popupView = new ConfirmPopupView(context, layoutId);
        popupView.t(title, content, hint);
        return popupView;
    }

    /** The element fromEnd places from the end of list (1 is the last one). */
    public static Object g(List list, int fromEnd) {
        return list.get(list.size() - fromEnd);
    }

    /** text without its first fromStart and last fromEnd characters. */
    public static String j(String text, int fromEnd, int fromStart) {
        return text.substring(fromStart, text.length() - fromEnd);
    }
}
