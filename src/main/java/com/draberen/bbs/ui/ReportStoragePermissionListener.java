/*
 * Submit action for a report that first obtains storage permission on API level M and later.
 */
package com.draberen.bbs.ui;

import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

class ReportStoragePermissionListener implements View.OnClickListener {
    final ReportFragment3 fragment;

    ReportStoragePermissionListener(ReportFragment3 reportFragment3) {
        this.fragment = reportFragment3;
    }

    @Override
    public void onClick(View v) {
        // Below API 23 permissions are granted at install. When granted, the
        // report is submitted at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || this.fragment.getActivity().checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            this.fragment.submitReport();
            return;
        }
        // The rationale flag is read before the system dialog appears and is kept in a static
        // field on ReportFragment3; the user's answer returns to the fragment under request code
        // 2020.
        ReportFragment3.showRationale = this.fragment.shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE");
        this.fragment.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 2020);
    }
}
