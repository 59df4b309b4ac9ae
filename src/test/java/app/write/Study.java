package app.write;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.login.LoginSteps;
import app.start.Screen;

import com.tellario.vision.ui.article.ArticleDetailsActivity;

import org.robolectric.RuntimeEnvironment;

/** Reaching an article's study page and the fragments on it. */
public final class Study {

    private Study() {
    }

    /** The study page of a chapter of book 301 at a tab (1 video .. 6 think), once its tabs are built. */
    public static ArticleDetailsActivity open(int chapterId, int tabId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailsActivity.class);
        intent.putExtra("chapterId", chapterId);
        intent.putExtra("bookId", 301);
        intent.putExtra("tabId", tabId);
        ArticleDetailsActivity study = (ArticleDetailsActivity) Screen.start(intent);
        assertTrue(LoginSteps.waitFor(() -> study.getSupportFragmentManager().getFragments().size() > 1));
        Screen.idle(100);
        return study;
    }

    /** The study page reached by taps from Home (logged in): a cover, its overview, the reading-materials card. */
    static ArticleDetailsActivity fromHome(String title) {
        com.tellario.vision.ui.article.ArticleCourseStatisticsActivity overview = app.overview.HomeSteps.overviewAfterLogin(title);
        assertTrue(Screen.tap(overview, "资料"));
        ArticleDetailsActivity study = (ArticleDetailsActivity) Screen.next();
        assertTrue(LoginSteps.waitFor(() -> fragment(study, com.tellario.vision.ui.article.fragment.ArticleWriteFragment.class) != null));
        return study;
    }

    /**
     * Taps the study page's tab labelled {@code label} and returns its fragment of {@code type} once
     * {@code loaded} holds for it (its pages are built).
     */
    static <T extends Fragment> T tab(ArticleDetailsActivity study, String label, Class<T> type, java.util.function.Predicate<T> loaded) {
        assertTrue(Screen.tap(study, label));
        T tab = fragment(study, type);
        assertTrue(LoginSteps.waitFor(() -> loaded.test(tab)));
        Screen.idle(100);
        return tab;
    }

    /** The first fragment of a type anywhere under the activity. */
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            T found = find(f, type);
            if (found != null) return found;
        }
        return null;
    }

    private static <T extends Fragment> T find(Fragment f, Class<T> type) {
        if (type.isInstance(f)) return type.cast(f);
        if (!f.isAdded()) return null;
        for (Fragment c : f.getChildFragmentManager().getFragments()) {
            T found = find(c, type);
            if (found != null) return found;
        }
        return null;
    }
}
