/*
 * Declares an empty public class with no fields or methods.
 */
package com.bytedance.article.baseapp.app.slideback;

public class SlideBackMarker {}
