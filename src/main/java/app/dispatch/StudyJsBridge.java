/*
 * JavaScript interface for the study web page; each method posts its work to the fragment's
 * activity UI thread through StudyFragment.runOnActivityUi. callAppMethod forwards the method name
 * and params to a TaskDispatcher in mode 1. Each open method passes its string to a
 * StudyOpenRunnable with its own mode, and the FromH5 and snake_case forms of one action reach the
 * same fragment routine.
 */
package app.dispatch;

import android.webkit.JavascriptInterface;

import com.tellario.vision.ui.fragment.StudyFragment;

public final class StudyJsBridge {
    public final StudyFragment fragment;

    public StudyJsBridge(StudyFragment studyFragment) {
        this.fragment = studyFragment;
    }

    @JavascriptInterface
    public void callAppMethod(String str, String str2) {
        // Posting keeps this background-thread call off the UI. The name and params are passed on
        // unparsed, and TaskDispatcher interprets them.
        StudyFragment.runOnActivityUi(this.fragment, new TaskDispatcher(1, str, this, str2));
    }

    @JavascriptInterface
    public void openFavoriteLectureH5FromH5(String str) {
        // Modes differ for every method, even where StudyOpenRunnable routes them the same way:
        // lecture uses 0 and 3, think 2 and 4, and material 7 and 6.
        StudyFragment.runOnActivityUi(this.fragment, new StudyOpenRunnable(this, str, 0));
    }

    @JavascriptInterface
    public void openFavoriteMaterialH5FromH5(String str) {
        StudyFragment.runOnActivityUi(this.fragment, new StudyOpenRunnable(this, str, 7));
    }

    @JavascriptInterface
    public void openFavoriteThinkH5FromH5(String str) {
        StudyFragment.runOnActivityUi(this.fragment, new StudyOpenRunnable(this, str, 2));
    }

    @JavascriptInterface
    public void openLsrwStudyFromH5(String str) {
        // Both lsrw methods (modes 1 and 5) end in jumpToChapter, while all the favorite methods
        // end in handleEntryRoute.
        StudyFragment.runOnActivityUi(this.fragment, new StudyOpenRunnable(this, str, 1));
    }

    @JavascriptInterface
    public void open_favorite_lecture_h5(String str) {
        StudyFragment.runOnActivityUi(this.fragment, new StudyOpenRunnable(this, str, 3));
    }

    @JavascriptInterface
    public void open_favorite_material_h5(String str) {
        StudyFragment.runOnActivityUi(this.fragment, new StudyOpenRunnable(this, str, 6));
    }

    @JavascriptInterface
    public void open_favorite_think_h5(String str) {
        StudyFragment.runOnActivityUi(this.fragment, new StudyOpenRunnable(this, str, 4));
    }

    @JavascriptInterface
    public void open_lsrw_study(String str) {
        StudyFragment.runOnActivityUi(this.fragment, new StudyOpenRunnable(this, str, 5));
    }
}
