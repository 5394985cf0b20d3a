/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.draberen.bbs.widget;

class EmptyPlaceholderAlt {
}
