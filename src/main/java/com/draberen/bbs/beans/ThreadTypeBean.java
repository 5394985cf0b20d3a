package com.draberen.bbs.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.HashMap;

/**
 * A forum's thread types: type id to type name.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ThreadTypeBean {
    private HashMap<String, String> types;

    public HashMap<String, String> getTypes() {
        return types;
    }
}
