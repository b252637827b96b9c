package app.flux.core.analysis.ui;

import app.cache.analysis.PristineTrack;

import j.u.b.n_2;

public final class TrackDiffCallback extends n_2.e {

        /**
         * Any two items come back true here once they pass the checks; only b() compares anything,
         * and it looks at the id alone.
         */
        @Override
        public boolean a(Object oldObject, Object newObject) {
            PristineTrack oldItem = (PristineTrack)oldObject;
            PristineTrack newItem = (PristineTrack)newObject;
            f.x.c.i_2.f(oldItem, "oldItem");
            f.x.c.i_2.f(newItem, "newItem");
            return true;
        }

        @Override
        public boolean b(Object oldObject, Object newObject) {
            PristineTrack oldItem = (PristineTrack)oldObject;
            PristineTrack newItem = (PristineTrack)newObject;
            f.x.c.i_2.f(oldItem, "oldItem");
            f.x.c.i_2.f(newItem, "newItem");
            return f.x.c.i_2.b(oldItem.id, newItem.id);
        }
    }
