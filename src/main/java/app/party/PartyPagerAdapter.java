/*
 * Supplies a three-page ViewPager2 with a new fragment for each page index.
 */
package app.party;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class PartyPagerAdapter extends FragmentStateAdapter {
    @Override
    public int getItemCount() {
        // Must stay in step with createFragment, whose default branch covers every index past 1.
        return 3;
    }

    // The pages in the order of the dialog's tabs: track mode, effects, analysis.
    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return new PartyModesSelectFragment();
            case 1:
                return new PartyModesFragment();
            // Position 2, and any index other than 0 or 1, gets the analysis page.
            default:
                return new AnalysisModesFragment();
        }
    }

    public PartyPagerAdapter(Fragment fragment) {
        super(fragment);
        // The null check runs only after super has already received the fragment.
        Intrinsics.checkNotNullParameter(fragment, "fragment");
    }
}
