/*
 * Fills the classmate-work list on the ArticleSpeakClassmateWorkListFragment behind its
 * SubmitRequestHolder owner's view, with the branch fixed by kind. Kind 0 merges a page of works,
 * sets load-more, and shows or hides the current user's own work with nickname and avatar. Kind 1
 * reports a failed page and rolls the page counter back. Any other kind only closes the progress
 * dialog and shows the error text. Kinds 0 and 1 end with the fragment's refreshView.
 */
package app.article.reading;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

import binding.ClassmateWorkBinding;
import com.example.core.base.BaseFragment;
import com.example.core.network.bean.BaseResponse;
import com.tellario.vision.databean.ArticleClassmateWorkBean;
import com.tellario.vision.databean.ArticleClassmateWorkUserBean;
import com.tellario.vision.ui.article.fragment.ArticleSpeakClassmateWorkListFragment;
import contract.ClassmateWorkView;
import app.util.ImageLoader;
import app.util.StringUtil2;
import progress.ProgressHelper;

import java.util.ArrayList;

public final class ClassmateWorkConsumer implements a5.b_2 {
    public final int kind;
    public final SubmitRequestHolder owner;

    public ClassmateWorkConsumer(SubmitRequestHolder submitRequestHolder, int kind) {
        this.kind = kind;
        this.owner = submitRequestHolder;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0: {
                BaseResponse baseResponse = (BaseResponse) obj;
                ClassmateWorkView view = (ClassmateWorkView) this.owner.view;
                ArticleClassmateWorkBean result;
                if (baseResponse != null) {
                    result = (ArticleClassmateWorkBean) baseResponse.getResult();
                } else {
                    result = null;
                }
                ArticleSpeakClassmateWorkListFragment fragment = (ArticleSpeakClassmateWorkListFragment) view;
                ArrayList works = fragment.itemList;
                int page = fragment.page;
                boolean hasMore = true;
                // Only the first page replaces the list and later pages append, so fragment.page
                // is read as the page this response belongs to.
                if (page == 1) {
                    works.clear();
                }
                if (result != null) {
                    // A non-null result always overwrites userBean, even with null, which hides
                    // the own-work row below; a null result keeps the previous userBean.
                    fragment.userBean = result.getMy_follow_along_res();
                    // Load more turns off once page reaches last_page: with last_page 4, page 2
                    // keeps it on and page 4 turns it off. A null page list leaves load-more and
                    // the items as they were.
                    if (result.getList() != null) {
                        ((ClassmateWorkBinding) fragment.binding).refreshLayout.setEnableLoadMore(result.getList().getLast_page() <= fragment.page ? false : hasMore);
                        if (!StringUtil2.isListEmpty(result.getList().getData())) {
                            works.addAll(result.getList().getData());
                        }
                    }
                }
                ArticleClassmateWorkUserBean myWork = fragment.userBean;
                // Visibility 8 is View.GONE and 0 is View.VISIBLE.
                if (myWork == null) {
                    ((ClassmateWorkBinding) fragment.binding).myWorkLayout.setVisibility(8);
                } else {
                    ((ClassmateWorkBinding) fragment.binding).nicknameText.setText(myWork.getUser_nickname());
                    fragment.updateUserView();
                    Context context = fragment.context;
                    String avatarUrl = StringUtil2.imageUrl(fragment.userBean.getAvatar());
                    AppCompatImageView avatarImage = ((ClassmateWorkBinding) fragment.binding).avatarImage;
                    ImageLoader.load(context, avatarUrl, avatarImage);
                    ((ClassmateWorkBinding) fragment.binding).myWorkLayout.setVisibility(0);
                }
                // refreshView runs on every kind-0 path, including a null response.
                fragment.refreshView();
                break;
            }
            case 1: {
                Throwable th = (Throwable) obj;
                // A null throwable gives an empty toast text.
                String message = th != null ? th.getMessage() : "";
                ArticleSpeakClassmateWorkListFragment articleSpeakClassmateWorkListFragment = (ArticleSpeakClassmateWorkListFragment) ((ClassmateWorkView) this.owner.view);
                ProgressHelper.dismiss();
                articleSpeakClassmateWorkListFragment.showToast(message);
                // the failed page was already counted, step back so it is requested again
                if (articleSpeakClassmateWorkListFragment.page > 1) {
                    articleSpeakClassmateWorkListFragment.page--;
                }
                articleSpeakClassmateWorkListFragment.refreshView();
                break;
            }
            default: {
                // Unlike kind 1, this branch leaves page unchanged and does not call refreshView.
                Throwable th2 = (Throwable) obj;
                String message2 = th2 != null ? th2.getMessage() : "";
                BaseFragment articleSpeakClassmateWorkListFragment2 = (ArticleSpeakClassmateWorkListFragment) ((ClassmateWorkView) this.owner.view);
                ProgressHelper.dismiss();
                articleSpeakClassmateWorkListFragment2.showToast(message2);
                break;
            }
        }
    }
}
