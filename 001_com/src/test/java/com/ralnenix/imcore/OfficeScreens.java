package com.ralnenix.imcore;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Taps what the contacts and office screens show by its text. */
final class OfficeScreens {

    private OfficeScreens() {
    }

    /** Taps the view with this id in the list row that shows this text (with 0, the row). */
    static void tap(Object screen, String text, int id) throws Exception {
        AppTestBase.waitFor(() -> AppTestBase.find(screen, text) != null);
        View row = AppTestBase.find(screen, text);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        AppTestBase.tap(id == 0 ? row : row.findViewById(id));
    }
}
