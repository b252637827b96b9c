/*
 * Supplies a LiveData list of all stored product details for BillingRepository. invoke sets the
 * repository's database on first use. It then asks the invalidation tracker for a LiveData over
 * skudetailsdb that recomputes through SkuDetailsQuery whenever that table changes, for example
 * after SkuDetailsInsertCoroutine writes.
 */
package app.billing.repository;

import app.billing.db.SkuDetailsDaoImpl;
import app.billing.db.SkuDetailsQuery;
import app.flux.util.FluxUtilsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import androidx.room.RoomSQLiteQuery;

import xyz.fenvonia.flux.billing.repository.BillingRepository;

public final class SkuDetailsQueryLambda extends Lambda implements Function0 {
    public final BillingRepository repository;

    public SkuDetailsQueryLambda(BillingRepository repository) {
        super(0);
        this.repository = repository;
    }

    @Override
    public Object invoke() {
        BillingRepository repository = this.repository;
        if (repository.localBillingDb == null) {
            repository.localBillingDb = FluxUtilsKt.getLocalBillingDb(repository.application);
        }
        SkuDetailsDaoImpl dao = (SkuDetailsDaoImpl) BillingRepository.requireLocalBillingDb(this.repository).skuDetailsDao();
        // The lower-case name matches the SkuDetailsDb table because SQLite ignores case in table
        // names. The query and the tracker must name the same table.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM skudetailsdb", 0);
        return dao.__db.getInvalidationTracker().createLiveData(new String[]{"skudetailsdb"}, false, new SkuDetailsQuery(dao, query));
    }
}
