/*
 * Kotlin property reference to the view model's _dbAnalysisSize field; get casts the bound
 * receiver back to PartyModesViewModel and reads that field directly.
 */
package app.party;

import kotlin.jvm.internal.PropertyReference0Impl;

public final class DbAnalysisSizeProperty extends PropertyReference0Impl {
    @Override
    public Object get() {
        return ((PartyModesViewModel)this.receiver)._dbAnalysisSize;
    }

    public DbAnalysisSizeProperty(PartyModesViewModel viewModel) {
        super(viewModel, PartyModesViewModel.class, "_dbAnalysisSize", "get_dbAnalysisSize()Landroidx/lifecycle/MutableLiveData;", 0);
    }
}
