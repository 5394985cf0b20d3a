package com.draberen.bbs.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * The user's group; grouptitle may hold HTML.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserGroupBean implements Serializable {
    private String grouptitle;

    public String getGrouptitle() {
        return grouptitle;
    }
}
