/*
 * Sends a click on a HomeFragment view to one action, picked by the kind fixed when the listener
 * is built. Kinds 0 and 1 send signed-out users to LoginActivity instead of their page. Kinds 2
 * and 3 act without a login check. Kind 4 loads invite data on first use and otherwise opens the
 * invite view. Any other kind opens the fragment's webUrl.
 */
package app.dispatch;

import android.view.View;

import app.navigation.ActivityNavigator;
import app.share2.UserSession;
import app.home.HomeTaskLoader;
import app.util.StringUtil2;

import com.tellario.vision.ui.article.ArticleLearningStatisticsActivity;
import com.tellario.vision.ui.article.ArticleListActivity;
import com.tellario.vision.ui.article.ArticleSearchActivity;
import com.tellario.vision.ui.fragment.HomeFragment;
import com.tellario.vision.ui.login.LoginActivity;

import java.util.HashMap;

/** Click handlers of HomeFragment, selected by kind. */
public final class HomeClickListener implements View.OnClickListener {
  /**
   * Set once in the constructor. The values 0 to 4 each pick a branch in onClick, and every other
   * value falls to the default branch.
   */
  public final int kind;
  public final HomeFragment fragment;

  public HomeClickListener(HomeFragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    switch (kind) {
      case 0:
      {
        // The same login check guards kinds 0 and 1. It is read on every click, so signing in
        // later takes effect without rebuilding the listener.
        if (!UserSession.isLoggedIn()) {
          ActivityNavigator.start(fragment.context, LoginActivity.class);
        } else {
          HashMap<String, Object> map = new HashMap<>();
          map.put("levelId", 601);
          ActivityNavigator.startWithParams(fragment.context, map, ArticleListActivity.class);
        }
      }
      break;
      case 1:
      {
        if (!UserSession.isLoggedIn()) {
          ActivityNavigator.start(fragment.context, LoginActivity.class);
        } else {
          ActivityNavigator.start(fragment.context, ArticleLearningStatisticsActivity.class);
        }
      }
      break;
      case 2:
        fragment.openStatistics();
        break;
      case 3:
        {
          ActivityNavigator.start(fragment.context, ArticleSearchActivity.class);
        }
        break;
      case 4:
      {
        // A null inviteData means the invite task result is not held yet. In that case this click
        // starts the load and does not open the view.
        if (fragment.inviteData == null) {
          fragment.showLoading();
          // inviteMode is set to 1 before loadShareInviteTask starts. HomeFragmentHandler's invite
          // button sets 3 before the same load.
          fragment.inviteMode = 1;
          ((HomeTaskLoader) fragment.presenter).loadShareInviteTask();
        } else {
          fragment.openInviteView();
        }
      }
      break;
      default:
        {
          // Default branch: any kind outside 0 to 4, including a negative one, opens the
          // fragment's webUrl.
          StringUtil2.openUrl(fragment.context, fragment.webUrl);
        }
        break;
    }
  }
}
