/*
 * Handles callbacks for WordClassifyBookFragment: type 0 turns a category list into one pager page
 * per category, and any other type shows the error through the fragment's own toast. Each page is
 * a fresh WordClassifyBookListFragment whose arguments carry one category id and the fragment's
 * type. The pager adapter, the tab layout and the offscreen limit are then refreshed in that
 * order.
 */
package app.word;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.example.core.base.BaseFragment;
import com.example.core.network.bean.BaseResponse;
import com.tellario.vision.databean.WordClassifyBean;
import com.tellario.vision.ui.word.fragment.WordClassifyBookFragment;
import com.tellario.vision.ui.word.fragment.WordClassifyBookListFragment;

import java.util.ArrayList;
import java.util.List;

import callback.ResponseConsumer;
import contract.WordClassifyBookView;
import databinding.WordClassifyBookBinding;
import progress.ProgressHelper;
import app.task.TaskRunnable;
import app.util.StringUtil2;

public final class WordClassifyBookFragmentHandler implements ResponseConsumer {

    public final int type;

    public final WordClassifyBookFragmentHolder presenter;

    public WordClassifyBookFragmentHandler(WordClassifyBookFragmentHolder presenter, int type) {
        this.type = type;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0: {
                BaseResponse response = (BaseResponse) obj;
                WordClassifyBookView view = (WordClassifyBookView) this.presenter.view;
                List result;
                if (response != null) {
                    result = (List) response.getResult();
                } else {
                    result = null;
                }
                WordClassifyBookFragment fragment = (WordClassifyBookFragment) view;
                ArrayList parentCategoryList = fragment.parentCategoryList;
                parentCategoryList.clear();
                // A null or empty result leaves the list empty, which produces no pages.
                if (!StringUtil2.isListEmpty(result)) {
                    parentCategoryList.addAll(result);
                }
                ArrayList fragments = new ArrayList<>();
                ArrayList titles = new ArrayList<>();
                for (int i = 0; i < parentCategoryList.size(); i++) {
                    // Each page gets its category id and type through arguments under itemId and
                    // type, and its title comes from the same bean, so fragments and titles share
                    // indices.
                    int id = ((WordClassifyBean) parentCategoryList.get(i)).getId();
                    int type = fragment.type;
                    Fragment listFragment = new WordClassifyBookListFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("itemId", id);
                    bundle.putInt("type", type);
                    listFragment.setArguments(bundle);
                    fragments.add(listFragment);
                    titles.add(((WordClassifyBean) parentCategoryList.get(i)).getCat_name());
                }
                // The tab layout is notified after setData so that it reads titles matching the
                // new pages.
                fragment.pagerAdapter.setData(fragments, titles);
                ((WordClassifyBookBinding) fragment.binding).tabLayout.notifyDataSetChanged();
                // Keeps every page alive offscreen, with a floor of 1: five categories give a
                // limit of 5, and none gives 1.
                int pageLimit = Math.max(1, fragment.pagerAdapter.fragments.size());
                ((WordClassifyBookBinding) fragment.binding).viewPager.setOffscreenPageLimit(pageLimit);
                ((WordClassifyBookBinding) fragment.binding).viewPager.post(new TaskRunnable(fragment, 3));
                ProgressHelper.dismiss();
                return;
            }
            default: {
                Throwable throwable = (Throwable) obj;
                WordClassifyBookView view = (WordClassifyBookView) this.presenter.view;
                // A null throwable becomes an empty message.
                String message = throwable != null ? throwable.getMessage() : "";
                BaseFragment fragment = (WordClassifyBookFragment) view;
                fragment.getClass();
                ProgressHelper.dismiss();
                fragment.showToast(message);
                return;
            }
        }
    }
}
