/*
 * Declares a REST client that fetches the mourn-style configuration from config/mourn_style.json
 * as a raw string, with a settable RestTemplate and a setHeader method that stores the values the
 * GET request sends.
 */
package com.draberen.bbs.network;

import org.androidannotations.rest.spring.annotations.Get;
import org.androidannotations.rest.spring.annotations.RequiresHeader;
import org.androidannotations.rest.spring.annotations.Rest;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

@Rest(rootUrl = "http://setting.forum.example/", converters = {StringHttpMessageConverter.class})
public interface MournStyleApi {

    void setRestTemplate(RestTemplate restTemplate);

    RestTemplate getRestTemplate();

    // Each name listed in RequiresHeader is sent with the value stored earlier through setHeader.
    @Get("config/mourn_style.json")
    @RequiresHeader(value = {"User-Agent","Device-Id", "Features", "Content-Type", "Ticket", "Local-Language", "Access-Token", "Did",
            "Channel", "mitara", "Device-Platform", "android", "Device-Type", "Os-Version", "Version-Code", "Version-Name"})
    String getMournStyleConfig();

    void setHeader(String name, String value);
}
