package app.billing.repository;

import app.billing.db.SkuDetailsDaoImpl;
import app.billing.db.SkuDetailsQuery;

import f.x.b.Function0;
import f.x.c.Lambda;

import j.v.RoomSQLiteQuery;

import xyz.fenvonia.flux.billing.repository.BillingRepository;

public final class SkuDetailsQueryLambda extends Lambda implements Function0 {
    public final BillingRepository repository;

    public SkuDetailsQueryLambda(BillingRepository repository) {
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
        SkuDetailsDaoImpl dao = (SkuDetailsDaoImpl) BillingRepository.requireLocalBillingDb(this.repository).skuDetailsDao();
        RoomSQLiteQuery query = RoomSQLiteQuery.e("SELECT * FROM skudetailsdb", 0);
        // The table list names skudetailsdb, the same table the query reads.
        return dao.__db.e.b(new String[]{"skudetailsdb"}, false, new SkuDetailsQuery(dao, query));
    }
}
