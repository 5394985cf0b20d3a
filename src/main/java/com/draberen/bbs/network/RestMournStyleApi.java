/*
 * Implements MournStyleApi by hand with Spring's RestTemplate. setHeader stores header values in a
 * map, and getMournStyleConfig copies sixteen named entries from that map into a GET request for
 * config/mourn_style.json and returns the response body as text. A header value reaches the
 * request only if it was set before the call.
 */
package com.draberen.bbs.network;

import android.content.Context;

import java.util.HashMap;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

public final class RestMournStyleApi implements MournStyleApi {
    private RestTemplate restTemplate;
    private HashMap<String, String> headers;
    private String baseUrl;

    public RestMournStyleApi(Context context) {
        restTemplate = new RestTemplate();
        headers = new HashMap<String, String>();
        // The root URL passes through ServerUrls.apply, and getMournStyleConfig puts the result in
        // front of the relative path.
        baseUrl = ServerUrls.apply("http://setting.forum.example/");
        // The converters are cleared and only a StringHttpMessageConverter is added, so responses
        // are read only as plain String text.
        restTemplate.getMessageConverters().clear();
        restTemplate.getMessageConverters().add(new StringHttpMessageConverter());
    }

    @Override
    public void setRestTemplate(RestTemplate restTemplate) {
        this.restTemplate = restTemplate;
    }

    @Override
    public RestTemplate getRestTemplate() {
        return restTemplate;
    }

    @Override
    public String getMournStyleConfig() {
        // Only these sixteen names are copied, so any other key stored through setHeader is never
        // sent; a name that was never set reads as null from the map.
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.set("User-Agent", headers.get("User-Agent"));
        httpHeaders.set("Device-Id", headers.get("Device-Id"));
        httpHeaders.set("Features", headers.get("Features"));
        httpHeaders.set("Content-Type", headers.get("Content-Type"));
        httpHeaders.set("Ticket", headers.get("Ticket"));
        httpHeaders.set("Local-Language", headers.get("Local-Language"));
        httpHeaders.set("Access-Token", headers.get("Access-Token"));
        httpHeaders.set("Did", headers.get("Did"));
        httpHeaders.set("Channel", headers.get("Channel"));
        httpHeaders.set("mitara", headers.get("mitara"));
        httpHeaders.set("Device-Platform", headers.get("Device-Platform"));
        httpHeaders.set("android", headers.get("android"));
        httpHeaders.set("Device-Type", headers.get("Device-Type"));
        httpHeaders.set("Os-Version", headers.get("Os-Version"));
        httpHeaders.set("Version-Code", headers.get("Version-Code"));
        httpHeaders.set("Version-Name", headers.get("Version-Name"));
        HttpEntity<?> requestEntity = new HttpEntity<Object>(httpHeaders);
        ResponseEntity<String> responseEntity = restTemplate.exchange((baseUrl + "config/mourn_style.json"), HttpMethod.GET, requestEntity, String.class);
        return  responseEntity.getBody();
    }

    @Override
    public void setHeader(String name, String value) {
        // A later call with the same name replaces the earlier value.
        headers.put(name, value);
    }
}
