/*
 * Applies the word-module list to WordsModuleFragment or reports the failure. Index 0 turns the
 * enabled modules into parallel lists of pages and titles, replaces the fragment's tabs, rebuilds
 * the pager and tab strip, and switches between the pager and the empty layout. Any other index
 * shows the error as a toast. Both paths dismiss the progress indicator.
 */
package app.home;

import contract.WordsModuleView;

import app.rx.functions.ResponseConsumer;

import app.ui.binding.WordsModuleFragmentBinding;

import app.util.StringUtil2;

import progress.ProgressHelper;

import android.widget.RelativeLayout;

import com.example.core.network.bean.BaseResponse;
import com.tellario.vision.databean.WordsModuleBean;
import com.tellario.vision.ui.fragment.StudyFragment;
import com.tellario.vision.ui.fragment.WordsFragment;
import com.tellario.vision.ui.fragment.WordsModuleFragment;

import java.util.ArrayList;
import java.util.List;

public final class WordsModuleResultConsumer implements ResponseConsumer {
    /**
     * 0 means a successful response; every other value is handled as an error.
     */
    public final int caseIndex;
    public final WordsModuleLoader owner;

    public WordsModuleResultConsumer(WordsModuleLoader owner, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = owner;
    }

    @Override
    public final void accept(Object o) {
        switch (this.caseIndex) {
            case 0: {
                BaseResponse response = (BaseResponse) o;
                WordsModuleView view = (WordsModuleView) this.owner.view;
                List result = response != null ? (List) response.getResult() : null;
                WordsModuleFragment wordsModuleFragment = (WordsModuleFragment) view;
                ArrayList tabs = wordsModuleFragment.tabs;
                // The shared tabs list is cleared first, so a repeated load replaces the old
                // entries instead of appending to them.
                tabs.clear();
                // arrayList collects pages and arrayList2 collects titles; both grow only together
                // with tabs, so index i in each list refers to the same module.
                ArrayList arrayList = new ArrayList<>();
                ArrayList arrayList2 = new ArrayList<>();
                if (!StringUtil2.isListEmpty(result)) {
                    // Only enabled modules get a page and a title
                    for (int i = 0; i < result.size(); i++) {
                        // Only modules with switchState 1 appear. Id 1 maps to WordsFragment(0),
                        // id 2 to WordsFragment(1) and id 3 to StudyFragment. Any other enabled id
                        // is skipped, so it adds no title, tab or page.
                        if (((WordsModuleBean) result.get(i)).getSwitchState() == 1
                                && ((WordsModuleBean) result.get(i)).getId() >= 1
                                && ((WordsModuleBean) result.get(i)).getId() <= 3) {
                            arrayList2.add(((WordsModuleBean) result.get(i)).getName());
                            if (((WordsModuleBean) result.get(i)).getId() == 1) {
                                arrayList.add(WordsFragment.newInstance(0));
                            } else if (((WordsModuleBean) result.get(i)).getId() == 2) {
                                arrayList.add(WordsFragment.newInstance(1));
                            } else if (((WordsModuleBean) result.get(i)).getId() == 3) {
                                arrayList.add(new StudyFragment());
                            }
                            // Example: ids 1 on, 4 on, 2 on, 3 off give titles and tabs for ids 1
                            // and 2, and pages WordsFragment(0) and WordsFragment(1).
                            tabs.add((WordsModuleBean) result.get(i));
                        }
                    }
                }
                // The adapter receives its data before it is attached to the pager, and the tab
                // strip is bound to the pager after that.
                wordsModuleFragment.pagerAdapter.setData(arrayList, arrayList2);
                ((WordsModuleFragmentBinding) wordsModuleFragment.binding).viewPager.setAdapter(wordsModuleFragment.pagerAdapter);
                WordsModuleFragmentBinding binding = (WordsModuleFragmentBinding) wordsModuleFragment.binding;
                binding.tabLayout.setViewPager(binding.viewPager);
                ((WordsModuleFragmentBinding) wordsModuleFragment.binding).viewPager.setOffscreenPageLimit(Math.max(1, wordsModuleFragment.pagerAdapter.fragments.size()));
                // Visibility 8 is View.GONE and 0 is View.VISIBLE, so an empty list hides the
                // pager and shows the empty layout.
                if (wordsModuleFragment.pagerAdapter.fragments.size() == 0) {
                    ((WordsModuleFragmentBinding) wordsModuleFragment.binding).viewPager.setVisibility(8);
                    ((RelativeLayout) ((WordsModuleFragmentBinding) wordsModuleFragment.binding).emptyState.emptyLayout).setVisibility(0);
                } else {
                    ((WordsModuleFragmentBinding) wordsModuleFragment.binding).viewPager.setVisibility(0);
                    ((RelativeLayout) ((WordsModuleFragmentBinding) wordsModuleFragment.binding).emptyState.emptyLayout).setVisibility(8);
                }
                ProgressHelper.dismiss();
                return;
            }
            default: {
                Throwable th = (Throwable) o;
                WordsModuleView view = (WordsModuleView) this.owner.view;
                // A null throwable produces an empty toast message.
                String message = th != null ? th.getMessage() : "";
                ((WordsModuleFragment) view).showToast(message);
                ProgressHelper.dismiss();
                return;
            }
        }
    }
}
