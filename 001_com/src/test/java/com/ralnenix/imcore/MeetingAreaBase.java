package com.ralnenix.imcore;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * What the meeting and intercom tests share: taps on list rows and the member picker.
 */
public abstract class MeetingAreaBase extends AppTestBase {

    /**
     * Taps the view with the id in the row at the position (0: the row), once the list shows the row
     * (a tile that shows only a picture has no height until its picture is loaded).
     */
    static void tapRow(RecyclerView list, int position, int viewId) throws Exception {
        waitFor(() -> laidOut(list).findViewHolderForAdapterPosition(position) != null);
        View row = row(list, position);
        tap(viewId == 0 ? row : row.findViewById(viewId));
    }

    /** In the member picker: the company, then all of its department at the index, and confirm. */
    void pickDepartment(Activity picker, int index) throws Exception {
        RecyclerView company = picker.findViewById(R.id.listView);
        waitFor(() -> company.getAdapter().getItemCount() > 0);
        tapRow(company, 0, R.id.ll_department);
        Activity departments = opened(AddDepartmentContactsActivity.class);
        RecyclerView list = departments.findViewById(R.id.department_listView);
        waitFor(() -> list.getAdapter().getItemCount() > index);
        tapRow(list, index, R.id.ll_department);
        tap(departments.findViewById(R.id.determine));
    }
}
