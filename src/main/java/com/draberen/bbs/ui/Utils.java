package com.draberen.bbs.ui;

class Utils {

    /**
     * Parses a decimal count sent as text. Null or non-numeric text gives 0.
     */
    static int parseInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
