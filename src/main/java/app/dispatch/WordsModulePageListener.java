/*
 * On each ViewPager2 page change, sets the fragment's background view to match the selected tab's
 * module id. Id 1 and id 3 each set a fixed color, and id 2 sets a drawable resource. Any other id
 * leaves the background as it was.
 */
package app.dispatch;

import android.graphics.Color;

import androidx.viewpager2.widget.ViewPager2;

import app.ui.binding.WordsModuleFragmentBinding;
import app.util.StringUtil2;

import com.tellario.vision.databean.WordsModuleBean;
import com.tellario.vision.ui.fragment.WordsModuleFragment;

public final class WordsModulePageListener extends ViewPager2.OnPageChangeCallback {
    public final WordsModuleFragment fragment;

    public WordsModulePageListener(WordsModuleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageSelected(int position) {
        WordsModuleFragment fragment = this.fragment;
        // Only switched-on tabs (switch state 1, the only ones kept in tabs) change the background.
        // An empty tab list returns before get(position) is reached.
        if (StringUtil2.isListEmpty(fragment.tabs) || ((WordsModuleBean) fragment.tabs.get(position)).getSwitchState() != 1) {
            return;
        }
        // Ids other than 1, 2 or 3 change nothing, so the background set for the previous page
        // stays in place.
        int moduleId = ((WordsModuleBean) fragment.tabs.get(position)).getId();
        if (moduleId == 1) {
            ((WordsModuleFragmentBinding) fragment.binding).backgroundView.setBackgroundColor(Color.parseColor("#F2F4FF"));
        } else if (moduleId == 2) {
            ((WordsModuleFragmentBinding) fragment.binding).backgroundView.setBackgroundResource(2131231472);
        } else if (moduleId == 3) {
            ((WordsModuleFragmentBinding) fragment.binding).backgroundView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
    }
}
