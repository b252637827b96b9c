package app.cache.analysis;

import android.database.Cursor;

import j.v.l_2;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Loads the sections for the first row's track id; returns null when the query yields no rows.
 */
public class SectionsOnlyCallable implements Callable {
        public final TrackDaoImpl dao;
        public final l_2 statement;

        @Override
        public void finalize() {
            this.statement.q();
        }

        @Override
        public Object call() {
            this.dao.database.c();
            SectionsOnly sectionsOnly = null;

            try {
                Cursor cursor = j.v.r.b.b(this.dao.database, this.statement, true, null);

                try {
                    int idIndex = j.s.x.b.f(cursor, "id");
                    j.e.a<String, ArrayList<TrackSection>> sectionsById = new j.e.a<>();

                    // Prepare an empty section list for every track id in the result
                    while (cursor.moveToNext()) {
                        String id = cursor.getString(idIndex);
                        // A repeated id keeps its existing list, so each distinct id gets exactly
                        // one entry.
                        if (sectionsById.get(id) == null) {
                            sectionsById.put(id, new ArrayList<>());
                        }
                    }

                    // Rewinds after the first pass; the result is then built from the first row
                    // only.
                    cursor.moveToPosition(-1);
                    this.dao.loadSections(sectionsById);
                    if (cursor.moveToFirst()) {
                        String id = cursor.getString(idIndex);
                        ArrayList<TrackSection> sections = sectionsById.get(cursor.getString(idIndex));
                        // An id still absent from the map after loading gets an empty list rather
                        // than null.
                        if (sections == null) {
                            sections = new ArrayList<>();
                        }

                        sectionsOnly = new SectionsOnly(id, sections);
                    }

                    // Reached only when everything above succeeded; the cursor closes before f(),
                    // which runs on every path.
                    this.dao.database.k();
                } finally {
                    cursor.close();
                }
            } finally {
                this.dao.database.f();
            }

            return sectionsOnly;
        }

        public SectionsOnlyCallable(TrackDaoImpl dao, l_2 statement) {
            this.dao = dao;
            this.statement = statement;
        }
    }
