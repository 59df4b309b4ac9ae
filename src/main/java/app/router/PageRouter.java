package app.router;

import android.content.Context;

import java.util.Map;

import app.navigation.ActivityNavigator;

/** Opens the floating player's page: the article chapter screen (ArticleDetailsActivity). */
public final class PageRouter {
    private PageRouter() {
    }

    /** Opens the chapter screen with the route params (chapterId, bookId, playProgress, ...). */
    public static void openPlayer(Context context, Map<String, Object> params) {
        ActivityNavigator.navigateToChapter(context, params);
    }
}
