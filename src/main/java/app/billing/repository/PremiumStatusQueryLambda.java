package app.billing.repository;

import app.billing.db.EntitlementDaoImpl;
import app.billing.db.PremiumStatusQuery;

import f.x.b.Function0;
import f.x.c.Lambda;

import j.v.RoomSQLiteQuery;

import xyz.fenvonia.flux.billing.repository.BillingRepository;

public final class PremiumStatusQueryLambda extends Lambda implements Function0 {
    public final BillingRepository repository;

    public PremiumStatusQueryLambda(BillingRepository repository) {
        super(0);
        this.repository = repository;
    }

    @Override
    public Object o() {
        BillingRepository repository = this.repository;
        // Assigned on first use; later calls reuse the stored instance.
        if (repository.localBillingDb == null) {
            repository.localBillingDb = f.a.a.a.t0.m.n1.c.v0(repository.application);
        }
        EntitlementDaoImpl dao = (EntitlementDaoImpl) BillingRepository.requireLocalBillingDb(this.repository).entitlementsDao();
        // LIMIT 1 matches PremiumStatusQuery, which reads only the first row anyway.
        RoomSQLiteQuery query = RoomSQLiteQuery.e("SELECT * FROM premium_status LIMIT 1", 0);
        return dao.db.e.b(new String[]{"premium_status"}, false, new PremiumStatusQuery(dao, query));
    }
}
