/*
 * Keeps pairs of package and location names in the "download_pending" preferences, as two parallel
 * "##"-delimited strings. savePending adds to them, popPending reads and empties both together,
 * and clearPending wipes the whole file.
 */
package com.draberen.moreapps.download;

import android.content.Context;
import android.content.SharedPreferences;

public class PendingDownloadStore {
    public static void savePending(Context context, String packageName, String locationName) {
        SharedPreferences prefs = context.getSharedPreferences("download_pending", Context.MODE_PRIVATE);
        String packageNames = prefs.getString("package_names", "##");
        String locationNames = prefs.getString("location_names", "##");
        
        // Both names are checked as whole "##"-delimited entries of the stored string.
        if (!("##" + packageNames).contains("##" + packageName + "##")
                && !("##" + locationNames).contains("##" + locationName + "##")) {
            packageNames = packageNames + packageName + "##";
            locationNames = locationNames + locationName + "##";
            
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("package_names", packageNames);
            editor.putString("location_names", locationNames);
            editor.commit();
        }
    }
    
    public static String[][] popPending(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("download_pending", Context.MODE_PRIVATE);
        // Splitting keeps a leading empty element: the first save after install stores "##pkg##",
        // which splits into "" and "pkg". An emptied value splits into one empty string.
        String[] packageNames = prefs.getString("package_names", "").split("##");
        String[] locationNames = prefs.getString("location_names", "").split("##");
        
        SharedPreferences.Editor editor = prefs.edit();
        // Both keys are emptied before the arrays are returned, so a second call with no new saves
        // returns only empty entries.
        editor.putString("package_names", "");
        editor.putString("location_names", "");
        editor.commit();
        
        return new String[][] { packageNames, locationNames };
    }
    
    public static void clearPending(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("download_pending", Context.MODE_PRIVATE);
        prefs.edit().clear().commit();
    }
}
