package com.draberen.bbs.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One entry of the user's favourite threads; the thread fields come from ThreadBean.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FavoriteBean extends ThreadBean {
}
