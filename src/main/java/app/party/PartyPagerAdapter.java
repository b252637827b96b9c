package app.party;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import f.x.c.i_2;

public final class PartyPagerAdapter extends FragmentStateAdapter {
    @Override
    public int c() {
        return 3;
    }

    public PartyPagerAdapter(Fragment fragment) {
        super(fragment);
        i_2.f(fragment, "fragment");
    }
}
