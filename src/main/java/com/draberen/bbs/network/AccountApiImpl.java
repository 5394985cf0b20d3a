/*
 * Implements the account client by hand over a Spring RestTemplate, with setHeader filling a
 * shared map. Each request method copies the same sixteen header names from that map into fresh
 * HttpHeaders and wraps them with the JSON string in an HttpEntity. It then runs exchange against
 * the base URL plus a fixed path. Headers must therefore be stored before calling, and a later
 * setHeader affects every following request. Responses are read as strings; postTicket alone
 * returns the whole ResponseEntity.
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

public final class AccountApiImpl implements AccountApi {

    private RestTemplate restTemplate;

    /**
     * Shared header store read by every request method; a name never set reads as null from this
     * map.
     */
    private HashMap<String, String> headers;

    /**
     * Fixed at construction from ServerUrls.apply; paths are joined with concat and no separator,
     * so the base must end in a slash for a path like users/ to land under it.
     */
    private String baseUrl;

    public AccountApiImpl(Context context) {
        restTemplate = new RestTemplate();
        headers = new HashMap<String, String>();
        baseUrl = ServerUrls.apply("https://api-account.vendor.example/v2/");
        // Default converters are removed so that only the string converter remains: the body is
        // written as the given text and the response is read into a String, matching the
        // interface's converter list.
        restTemplate.getMessageConverters().clear();
        restTemplate.getMessageConverters().add(new StringHttpMessageConverter());
    }

    @Override
    public String postCellphone(String json) {
        // A fresh HttpHeaders per call copies stored values at call time, so a later setHeader
        // does not alter a request already built.
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.set("User-Agent", headers.get("User-Agent"));
        httpHeaders.set("Device-Id", headers.get("Device-Id"));
        httpHeaders.set("Features", headers.get("Features"));
        // Content-Type comes from the stored map rather than being fixed here, so the caller
        // decides how the JSON body is labelled.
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

        HttpEntity<String> entity = new HttpEntity<String>(json,
                httpHeaders);
        // With the default error handler, exchange throws on 4xx and 5xx statuses, so only
        // successful responses reach the return.
        ResponseEntity<String> exchange = restTemplate.exchange(baseUrl.concat("cellphone/"),
                HttpMethod.POST, entity, String.class);
        return exchange.getBody();
    }

    @Override
    public ResponseEntity<String> postTicket(String json) {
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

        HttpEntity<String> entity = new HttpEntity<String>(json,
                httpHeaders);
        ResponseEntity<String> exchange = restTemplate.exchange(baseUrl.concat("tickets/"),
                HttpMethod.POST, entity, String.class);
        // Handed back whole, unlike the other methods, so status and response headers stay
        // available.
        return exchange;
    }

    @Override
    public String postCellphoneRaw(String json) {
        // Builds exactly the request postCellphone builds: the same sixteen headers, the same body
        // and the same cellphone/ path.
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

        HttpEntity<String> entity = new HttpEntity<String>(json,
                httpHeaders);
        ResponseEntity<String> exchange = restTemplate.exchange(baseUrl.concat("cellphone/"),
                HttpMethod.POST, entity, String.class);
        return exchange.getBody();
    }

    @Override
    public String postUser(String json) {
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
        HttpEntity<String> entity = new HttpEntity<String>(json,
                httpHeaders);
        // Same header copy as the other methods; the JSON is posted to users/.
        ResponseEntity<String> exchange = restTemplate.exchange(baseUrl.concat("users/"),
                HttpMethod.POST, entity, String.class);
        return exchange.getBody();
    }

    @Override
    public String getHeader(String name) {
        // Returns null for a name that setHeader never stored.
        return headers.get(name);
    }

    @Override
    public RestTemplate getRestTemplate() {
        return restTemplate;
    }

    @Override
    public void setHeader(String name, String value) {
        headers.put(name, value);
    }

    @Override
    public void setRestTemplate(RestTemplate restTemplate) {
        // A replacement template does not get the constructor's converter setup; its own
        // converters then decide how strings are written and read.
        this.restTemplate = restTemplate;
    }

    @Override
    public String deleteTicket() {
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

        // The entity is built from headers alone, so the delete sends no body.
        HttpEntity<String> entity = new HttpEntity<String>(httpHeaders);
        ResponseEntity<String> exchange = restTemplate.exchange(baseUrl.concat("tickets/"),
                HttpMethod.DELETE, entity, String.class);
        return exchange.getBody();
    }
}
