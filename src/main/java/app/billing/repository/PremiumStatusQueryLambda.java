/*
 * Supplies a LiveData of the current premium status for BillingRepository. invoke first makes sure
 * the repository's database field is set. It then builds a one-row query on premium_status whose
 * LiveData recomputes through PremiumStatusQuery whenever the invalidation tracker reports a
 * change to that table.
 */
package app.billing.repository;

import app.billing.db.EntitlementDaoImpl;
import app.billing.db.PremiumStatusQuery;
import app.flux.util.FluxUtilsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import androidx.room.RoomSQLiteQuery;

import xyz.fenvonia.flux.billing.repository.BillingRepository;

public final class PremiumStatusQueryLambda extends Lambda implements Function0 {
    public final BillingRepository repository;

    public PremiumStatusQueryLambda(BillingRepository repository) {
        super(0);
        this.repository = repository;
    }

    @Override
    public Object invoke() {
        BillingRepository repository = this.repository;
        // Opens the database only on first use; later calls reuse the stored instance.
        if (repository.localBillingDb == null) {
            repository.localBillingDb = FluxUtilsKt.getLocalBillingDb(repository.application);
        }
        EntitlementDaoImpl dao = (EntitlementDaoImpl) BillingRepository.requireLocalBillingDb(this.repository).entitlementsDao();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM premium_status LIMIT 1", 0);
        // false keeps the query outside a transaction. The query is not released here because
        // PremiumStatusQuery releases it in finalize.
        return dao.db.getInvalidationTracker().createLiveData(new String[]{"premium_status"}, false, new PremiumStatusQuery(dao, query));
    }
}
