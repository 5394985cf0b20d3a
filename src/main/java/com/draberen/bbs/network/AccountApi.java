/*
 * Declares the account-service client, from which AndroidAnnotations generates a
 * RestTemplate-backed implementation. Each call posts to or deletes a path under the root URL. It
 * sends the listed headers with values stored earlier through setHeader and exchanges bodies as
 * plain strings.
 */
package com.draberen.bbs.network;

import org.androidannotations.rest.spring.annotations.Body;
import org.androidannotations.rest.spring.annotations.Delete;
import org.androidannotations.rest.spring.annotations.Post;
import org.androidannotations.rest.spring.annotations.RequiresHeader;
import org.androidannotations.rest.spring.annotations.Rest;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

/**
 * Only the string converter is registered, so JSON travels as raw text both ways and the caller
 * builds and parses it.
 */
@Rest(converters = { StringHttpMessageConverter.class }, rootUrl = "https://api-account.vendor.example/v2/")
public interface AccountApi {

    RestTemplate getRestTemplate();

    void setRestTemplate(RestTemplate restTemplate);

    // Every name in a RequiresHeader list is sent with the value stored here, so these must be set
    // before any request.
    void setHeader(String name, String value);

    String getHeader(String name);

    @Post("cellphone/")
    @RequiresHeader({ "User-Agent", "Device-Id", "Features", "Content-Type", "Ticket",
            "Local-Language", "Access-Token", "Did", "Channel", "mitara", "Device-Platform",
            "android", "Device-Type", "Os-Version", "Version-Code", "Version-Name" })
    String postCellphone(@Body String json);

    // Same path, headers and types as postCellphone, so both send an identical request.
    @Post("cellphone/")
    @RequiresHeader({ "User-Agent", "Device-Id", "Features", "Content-Type", "Ticket",
            "Local-Language", "Access-Token", "Did", "Channel", "mitara", "Device-Platform",
            "android", "Device-Type", "Os-Version", "Version-Code", "Version-Name" })
    String postCellphoneRaw(@Body String json);

    @Post("users/")
    @RequiresHeader({ "User-Agent", "Device-Id", "Features", "Content-Type", "Ticket",
            "Local-Language", "Access-Token", "Did", "Channel", "mitara", "Device-Platform",
            "android", "Device-Type", "Os-Version", "Version-Code", "Version-Name" })
    String postUser(@Body String json);

    // Returns the whole response rather than the body, so the caller can read the status code and
    // response headers.
    @Post("tickets/")
    @RequiresHeader({ "User-Agent", "Device-Id", "Features", "Content-Type", "Ticket",
            "Local-Language", "Access-Token", "Did", "Channel", "mitara", "Device-Platform",
            "android", "Device-Type", "Os-Version", "Version-Code", "Version-Name" })
    ResponseEntity<String> postTicket(@Body String json);

    // Takes no body argument; only the stored headers go with the delete.
    @Delete("tickets/")
    @RequiresHeader({ "User-Agent", "Device-Id", "Features", "Content-Type", "Ticket",
            "Local-Language", "Access-Token", "Did", "Channel", "mitara", "Device-Platform",
            "android", "Device-Type", "Os-Version", "Version-Code", "Version-Name" })
    String deleteTicket();
}
