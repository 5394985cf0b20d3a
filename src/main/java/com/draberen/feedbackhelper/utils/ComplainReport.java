package com.draberen.feedbackhelper.utils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One feedback report, as handed to the upload service in an intent extra.
 */
public class ComplainReport implements Serializable {

    public String description;
    public String email;
    /**
     * Paths of the screenshots.
     */
    public ArrayList<String> files;
    public String appName;
    public String packageName;
    public String appVersion;
    /**
     * Given by the server in its answer to the struct data request.
     */
    public int reportId;
}
