/*
 * Parses a sign-in reply: success stays "0" and toast stays empty when the JSON omits them, and
 * toString prints both values.
 */
package com.draberen.bbs.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class HomeTodaySignBean {

    public String success = "0";

    public String toast = "";

    @Override
    public String toString() {
        return "HomeTodaySignBean{" +
                "success='" + success + '\'' +
                ", toast='" + toast + '\'' +
                '}';
    }

}
