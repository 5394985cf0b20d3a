/*
 * Subclasses the support-library FileProvider without changes, adding only its own class name.
 */
package com.draberen.bbs.provider;

import android.support.v4.content.FileProvider;

public class BBSFileProvider extends FileProvider {
}
