package app.party;

import f.x.c.q;

public final class DbAnalysisSizeProperty extends q {
    @Override
    public Object get() {
        return ((PartyModesViewModel)this.h)._dbAnalysisSize;
    }

    public DbAnalysisSizeProperty(PartyModesViewModel viewModel) {
        // The name and JVM signature strings must stay in step with the _dbAnalysisSize getter.
        super(viewModel, PartyModesViewModel.class, "_dbAnalysisSize", "get_dbAnalysisSize()Landroidx/lifecycle/MutableLiveData;", 0);
    }
}
