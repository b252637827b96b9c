package app.party.model;

import app.party.database.DatabaseAllLightsPitches;

import java.util.List;

@f.v.k.a.e(
        c = "example.developer.flux.party.repository.PartyRepository$setAllLightsPitches$2",
        f = "PartyRepository.kt",
        l = {},
        m = "invokeSuspend"
)
public final class SetAllLightsPitchesCoroutine extends f.v.k.a.i_2 implements f.x.b.p {
    public final PartyRepository repository;
    public final List pitches;

    @Override
    public final Object s(Object result) {
        k.d.a.b.a.J3(result);
        this.repository.partyDatabase.partyDao().insertAllLightsPitches(new DatabaseAllLightsPitches(0, this.pitches));
        return f.s.a;
    }

    @Override
    public final Object t(Object scope, Object completion) {
        // Each run goes through a fresh copy made by m, which carries the same repository and
        // list.
        return ((SetAllLightsPitchesCoroutine)this.m(scope, (f.v.d_2)completion)).s(f.s.a);
    }

    @Override
    public final f.v.d_2<f.s> m(Object scope, f.v.d_2<?> completion) {
        f.x.c.i_2.f(completion, "completion");
        SetAllLightsPitchesCoroutine coroutine = new SetAllLightsPitchesCoroutine(this.repository, this.pitches, completion);
        return (f.v.d_2<f.s>)(f.v.d_2)coroutine;
    }

    public SetAllLightsPitchesCoroutine(PartyRepository repository, List pitches, f.v.d_2 completion) {
        super(2, completion);
        this.repository = repository;
        this.pitches = pitches;
    }
}
