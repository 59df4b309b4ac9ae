/*
 * Handles the asynchronous results of the article list screen. Each instance is built with a
 * presenter holder and a type code, and accept casts the incoming object according to that code.
 * Type 0 rebuilds the level tabs from a level response. Type 2 merges the article list and, when
 * an entry marked as today exists, triggers the book-home load. Type 4 rebuilds the book pages and
 * tabs from the book-home response. Types 1, 3 and any other code treat the object as a Throwable,
 * hide the progress indicator and toast its message, while the success paths write their state
 * back onto the ArticleListActivity reached through the holder.
 */
package app.article.reading;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.callback.ResponseConsumer;
import app.share2.AdapterUpdates;
import app.ui.adapter.CallbackRunnable;
import app.ui.adapter.DispatchTask;
import app.ui.binding.ArticleListBinding;
import app.util.StringUtil2;
import toast.ToastUtils;
import contract.BaseActivity2;
import progress.ProgressHelper;

import com.example.core.network.bean.BaseResponse;
import com.example.core.widget.tablayout.SlidingTabLayoutStandalone;
import com.tellario.vision.databean.ArticleLevelBean;
import com.tellario.vision.databean.BookBean;
import com.tellario.vision.databean.BookHomeBean;
import com.tellario.vision.databean.DayClockInBean;
import com.tellario.vision.ui.article.ArticleListActivity;
import com.tellario.vision.ui.article.fragment.ArticleListFragment;

import java.util.ArrayList;
import java.util.List;

public final class ArticleListConsumer implements ResponseConsumer {

    // Selects which response or error callback this consumer handles
    public final int type;

    /**
     * Presenter whose activity field supplies the ArticleListActivity that every branch updates.
     */
    public final ArticleListHolder holder;

    @Override // app.callback.ResponseConsumer
    public final void accept(Object obj) {
        BaseActivity2 baseActivity;
        switch (type) {
            case 0: {
                BaseResponse baseResponse = (BaseResponse) obj;
                baseActivity = (BaseActivity2) this.holder.activity;
                List result = baseResponse != null ? (List) baseResponse.getResult() : null;
                ArticleListActivity activity = (ArticleListActivity) baseActivity;
                ArrayList levelList = activity.levelList;
                levelList.clear();
                int selected = 0;
                // The list starts with a synthetic entry of id 0 and ends with one of id -10, so
                // it holds at least two items whatever the response contains.
                levelList.add(new ArticleLevelBean(0, "\u5168\u90e8", ""));
                if (!StringUtil2.isListEmpty(result)) {
                    levelList.addAll(result);
                }
                levelList.add(new ArticleLevelBean(-10, "\u5355\u8bcd", ""));
                SlidingTabLayoutStandalone levelTabs = ((ArticleListBinding) activity.binding).levelTabLayout;
                ArrayList<String> titles = new ArrayList<>();
                for (ArticleLevelBean bean : (ArrayList<ArticleLevelBean>) levelList) {
                    String name;
                    // Null beans or null names become empty titles, so titles stay aligned index
                    // for index with levelList.
                    if (bean == null) {
                        name = "";
                    } else {
                        name = bean.getVideo_cat_name();
                    }
                    if (name == null) {
                        name = "";
                    }
                    titles.add(name);
                }
                levelTabs.setTitles(titles);
                // Keep the previously chosen level selected if it is still present
                int levelId = activity.levelId;
                for (int index = 0; index < levelList.size(); index++) {
                    ArticleLevelBean bean = (ArticleLevelBean) levelList.get(index);
                    if (bean != null && bean.getId() == levelId) {
                        selected = index;
                        break;
                    }
                }
                // If the stored levelId is no longer listed, selected stays 0 and levelId is reset
                // to the leading entry's id; for example a stored 7 missing from the response
                // becomes 0.
                activity.levelId = ((ArticleLevelBean) levelList.get(selected)).getId();
                ((ArticleListBinding) activity.binding).levelTabLayout.setCurrentTab(selected);
                return;
            }
            case 1: {
                Throwable th = (Throwable) obj;
                baseActivity = (BaseActivity2) this.holder.activity;
                // A null throwable toasts an empty string; otherwise the toast shows whatever
                // getMessage returns.
                String message = th != null ? th.getMessage() : "";
                ((ArticleListActivity) baseActivity).getClass();
                ProgressHelper.dismiss();
                ToastUtils.show(message);
                return;
            }
            case 2: {
                BaseResponse baseResponse2 = (BaseResponse) obj;
                baseActivity = (BaseActivity2) this.holder.activity;
                List list = baseResponse2 != null ? (List) baseResponse2.getResult() : null;
                ArticleListActivity activity = (ArticleListActivity) baseActivity;
                AdapterUpdates.updateItems(null, activity.articleList, list, 1);
                if (!StringUtil2.isListEmpty(activity.articleList)) {
                    // Scans from the end, so the last entry marked as today sets pageTag, and the
                    // break limits loadBookHome to one call per response.
                    for (int size = activity.articleList.size() - 1; size >= 0; size--) {
                        if (((DayClockInBean) activity.articleList.get(size)).isToday()) {
                            activity.pageTag = ((DayClockInBean) activity.articleList.get(size)).getDate();
                            activity.loadBookHome();
                            break;
                        }
                    }
                }
                ((ArticleListBinding) activity.binding).contentView.post(new DispatchTask(activity, 19));
                return;
            }
            case 3: {
                Throwable th2 = (Throwable) obj;
                baseActivity = (BaseActivity2) this.holder.activity;
                String message = th2 != null ? th2.getMessage() : "";
                ((ArticleListActivity) baseActivity).getClass();
                ProgressHelper.dismiss();
                ToastUtils.show(message);
                return;
            }
            case 4: {
                BaseResponse baseResponse3 = (BaseResponse) obj;
                baseActivity = (BaseActivity2) this.holder.activity;
                BookHomeBean bookHome = baseResponse3 != null ? (BookHomeBean) baseResponse3.getResult() : null;
                ArticleListActivity activity = (ArticleListActivity) baseActivity;
                ArrayList bookList = activity.bookList;
                bookList.clear();
                // Index 0 is always a synthetic entry with id 0, so at least one page is built and
                // the clamp below has a valid range.
                bookList.add(new BookBean(0, "\u5168\u90e8"));
                if (bookHome != null && !StringUtil2.isListEmpty(bookHome.getBook_list())) {
                    // The "all" entry shows the first book's banner
                    if (bookHome.getBook_list().get(0) != null) {
                        ((BookBean) bookList.get(0))
                                .setBanner_image(((BookBean) bookHome.getBook_list().get(0)).getBanner_image());
                    }
                    bookList.addAll(bookHome.getBook_list());
                }
                ArrayList fragments = new ArrayList<>();
                ArrayList titles = new ArrayList<>();
                for (int index = 0; index < bookList.size(); index++) {
                    // currentPosition is only captured while it is still -1, so the first book
                    // whose id matches bookId wins and a position set earlier is kept.
                    if (activity.currentPosition == -1 && ((BookBean) bookList.get(index)).getId() == activity.bookId) {
                        activity.currentPosition = index;
                    }
                    String bannerImage = ((BookBean) bookList.get(index)).getBanner_image();
                    String dateTime = activity.pageTag;
                    int id = ((BookBean) bookList.get(index)).getId();
                    int levelId = activity.levelId;
                    // Each book gets its own fragment, whose arguments carry its banner, the
                    // pageTag date, its book id and the current level id.
                    Fragment fragment = new ArticleListFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("bookImage", bannerImage);
                    bundle.putString("dateTime", dateTime);
                    bundle.putInt("bookId", id);
                    bundle.putInt("levelId", levelId);
                    fragment.setArguments(bundle);
                    fragments.add(fragment);
                    titles.add(((BookBean) bookList.get(index)).getBook_name());
                }
                activity.pagerAdapter.setData(fragments, titles);
                ((ArticleListBinding) activity.binding).bookTabLayout.notifyDataSetChanged();
                // The offscreen limit equals the page count, at least 1, so every book page is
                // kept alive.
                int limit = Math.max(1, activity.pagerAdapter.fragments.size());
                ((ArticleListBinding) activity.binding).viewPager.setOffscreenPageLimit(limit);
                // Clamps the position into 0..pages-1: with three pages, an unmatched -1 becomes 0
                // and a stale 5 becomes 2.
                int position = activity.currentPosition = Math.max(0, Math.min(activity.currentPosition, activity.pagerAdapter.fragments.size() - 1));
                ((ArticleListBinding) activity.binding).viewPager.post(new CallbackRunnable(position, 3, activity));
                ProgressHelper.dismiss();
                return;
            }
            default: {
                Throwable th3 = (Throwable) obj;
                baseActivity = (BaseActivity2) this.holder.activity;
                String message = th3 != null ? th3.getMessage() : "";
                ((ArticleListActivity) baseActivity).getClass();
                ProgressHelper.dismiss();
                ToastUtils.show(message);
                return;
            }
        }
    }

    /**
     * Any type value other than 0 to 4 takes the error path in accept.
     */
    public ArticleListConsumer(ArticleListHolder articleListHolder, int i) {
        this.type = i;
        this.holder = articleListHolder;
    }
}
