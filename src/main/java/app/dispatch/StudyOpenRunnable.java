/*
 * Makes one routing call on the study fragment for a string posted from the study web bridge.
 * Modes 1 and 5 call jumpToChapter, and every other mode, unknown ones included, calls
 * handleEntryRoute. The fragment is reached through the owning bridge, which holds it.
 */
package app.dispatch;

import com.tellario.vision.ui.fragment.StudyFragment;

public final class StudyOpenRunnable implements Runnable {
    public final int mode;
    /**
     * The string exactly as the page sent it; it is passed to the fragment unchanged.
     */
    public final String url;
    public final StudyJsBridge owner;

    public StudyOpenRunnable(StudyJsBridge studyJsBridge, String str, int i) {
        this.mode = i;
        this.owner = studyJsBridge;
        this.url = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.mode;
        String str = this.url;
        StudyJsBridge studyJsBridge = this.owner;
        // Cases 0, 2, 3, 4 and 6 do the same as the default, so only modes 1 and 5 change the
        // behavior.
        switch (i) {
            case 0:
                StudyFragment.handleEntryRoute(studyJsBridge.fragment, str);
                return;
            case 1:
                StudyFragment.jumpToChapter(studyJsBridge.fragment, str);
                return;
            case 2:
                StudyFragment.handleEntryRoute(studyJsBridge.fragment, str);
                return;
            case 3:
                StudyFragment.handleEntryRoute(studyJsBridge.fragment, str);
                return;
            case 4:
                StudyFragment.handleEntryRoute(studyJsBridge.fragment, str);
                return;
            case 5:
                StudyFragment.jumpToChapter(studyJsBridge.fragment, str);
                return;
            case 6:
                StudyFragment.handleEntryRoute(studyJsBridge.fragment, str);
                return;
            default:
                StudyFragment.handleEntryRoute(studyJsBridge.fragment, str);
                return;
        }
    }
}
