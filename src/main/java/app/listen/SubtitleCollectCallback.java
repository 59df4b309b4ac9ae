/*
 * Handles one outcome of changing a subtitle's collected state on the listening practice page,
 * fixed by kind at construction. A success kind dismisses the progress indicator, writes the new
 * is_collect flag into the fragment's current subtitle, posts a ListenPlayEvent carrying -600 and
 * that flag through e.c().g, and swaps the icon image. A failure kind dismisses the indicator and
 * shows the throwable's message as a toast.
 */
package app.listen;

import com.example.core.network.bean.BaseResponse;
import com.tellario.vision.event.ListenPlayEvent;
import com.tellario.vision.ui.listen.fragment.ListenPracticeChapterFragment;

import app.ui.binding.PageItemBinding;

import contract.ListenView;

import progress.ProgressHelper;

import v6.e;

public final class SubtitleCollectCallback implements a5.b_2 {

    // 0: uncollect succeeded, 2: collect succeeded, any other value: request failed
    public final int kind;
    /**
     * Its view is cast to ListenPracticeChapterFragment in every branch, so the presenter must be
     * attached to that fragment when accept runs.
     */
    public final ListenPracticeState owner;

    @Override
    public final void accept(Object obj) {

        switch (this.kind) {

            case 0 :

                BaseResponse baseResponse = (BaseResponse)obj;

                ListenPracticeChapterFragment xs = (ListenPracticeChapterFragment)(ListenView)this.owner.view;
                ProgressHelper.dismiss();
                // With no current subtitle the flag update is skipped, but the event and the icon
                // change still happen.
                if(xs.subtitlesBean != null) {
                    xs.subtitlesBean.setIs_collect(0);
                }
                // Both success branches post -600, with the second argument set to the new flag
                // value: 0 here and 1 in case 2.
                ListenPlayEvent collectEvent =  new ListenPlayEvent(-600, 0);
                e.c().g(collectEvent);
                ((PageItemBinding)xs.binding).imageIcon.setImageResource(2131231385);
                return;

            case 1 :

                Throwable throwable = (Throwable)obj;
                xs = (ListenPracticeChapterFragment)(ListenView)this.owner.view;
                // A null throwable gives an empty toast message instead of a NullPointerException.
                String string = throwable != null ? throwable.getMessage() : "";
                ProgressHelper.dismiss();
                xs.showToast(string);
                break;

            case 2 :

                BaseResponse baseResponse2 = (BaseResponse)obj;
                xs = (ListenPracticeChapterFragment)(ListenView)this.owner.view;
                ProgressHelper.dismiss();
                if(xs.subtitlesBean != null) {
                    xs.subtitlesBean.setIs_collect(1);
                }
                collectEvent = new ListenPlayEvent(-600, 1);
                e.c().g(collectEvent);
                ((PageItemBinding)xs.binding).imageIcon.setImageResource(2131231386);
                return;

            default :

                // Same steps as case 1. obj must be a Throwable or null here, otherwise the cast
                // throws ClassCastException.
                Throwable throwable2 = (Throwable)obj;
                xs = (ListenPracticeChapterFragment)(ListenView)this.owner.view;
                String str = throwable2 != null ? throwable2.getMessage() : "";

                ProgressHelper.dismiss();
                xs.showToast(str);
                break;
        }
        return;
    }

    /**
     * kind is fixed per instance, so each outcome needs its own callback object sharing the same
     * owner.
     */
    public SubtitleCollectCallback(final ListenPracticeState owner, final int kind) {

        this.kind = kind;

        this.owner = owner;
    }
}
