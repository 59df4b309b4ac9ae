package listener;

import androidx.viewpager.widget.ViewPager;
import app.ui.binding.HomeScrollBinding;
import com.tellario.vision.ui.word.fragment.WordStudyFragment;

/**
 * Page listener of the example sentences on the word study page.
 */
public final class ScrollRetryTask implements ViewPager.OnPageChangeListener {
    public final WordStudyFragment fragment;

    public ScrollRetryTask(WordStudyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /** The example sentence shown marks its tab in the sentence list and the pager fits its height. */
    @Override
    public void onPageSelected(int position) {
        WordStudyFragment f = fragment;
        if (!WordStudyFragment.isFragmentReady(f)) {
            return;
        }
        f.exampleAdapter.selectedPosition = position;
        f.exampleAdapter.notifyDataSetChanged();
        HomeScrollBinding binding = (HomeScrollBinding) f.binding;
        binding.topList.smoothScrollToPosition(position);
        binding.pager.requestLayout();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
