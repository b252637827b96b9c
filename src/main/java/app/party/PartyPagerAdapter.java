package app.party;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class PartyPagerAdapter extends FragmentStateAdapter {
    @Override
    public int getItemCount() {
        return 3;
    }

    public PartyPagerAdapter(Fragment fragment) {
        super(fragment);
        Intrinsics.checkNotNullParameter(fragment, "fragment");
    }
}
