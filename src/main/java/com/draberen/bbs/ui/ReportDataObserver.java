/*
 * Recomputes ReportFragment3's view state whenever an observed adapter reports changed data;
 * invalidation alone does not trigger it.
 */
package com.draberen.bbs.ui;

import android.database.DataSetObserver;

class ReportDataObserver extends DataSetObserver {
    final ReportFragment3 fragment;

    ReportDataObserver(ReportFragment3 reportFragment3) {
        this.fragment = reportFragment3;
    }

    @Override
    public void onChanged() {
        super.onChanged();
        this.fragment.updateViewState();
    }
}
