/*
 * Declares the forum client that AndroidAnnotations turns into a RestTemplate-backed
 * implementation. Each method posts form data to the forum's mobile endpoint, with the module
 * chosen in the query string. Placeholders such as fid, tid and page are filled from the annotated
 * arguments, and the listed headers come from values stored through setHeader. Responses return as
 * raw strings or whole ResponseEntity objects for the caller to parse.
 */
package com.draberen.bbs.network;

import org.androidannotations.rest.spring.annotations.Body;
import org.androidannotations.rest.spring.annotations.Path;
import org.androidannotations.rest.spring.annotations.Post;
import org.androidannotations.rest.spring.annotations.RequiresHeader;
import org.androidannotations.rest.spring.annotations.Rest;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.FormHttpMessageConverter;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

/**
 * The form converter writes the MultiValueMap bodies, and the string converter reads every
 * response as text.
 */
@Rest(converters = {FormHttpMessageConverter.class, StringHttpMessageConverter.class}, rootUrl = "http://bbs.vendor.example/")
public interface ForumApi {

    RestTemplate getRestTemplate();

    void setRestTemplate(RestTemplate restTemplate);

    void setHeader(String name, String value);

    // Values typed Object let the map carry file parts; the form converter writes a map with
    // non-String values as multipart and sets that content type with its boundary, which is why
    // Content-Type is absent from this header list.
    @Post("api/mobile/index.php?version=3&module=forumupload")
    @RequiresHeader({"User-Agent", "Device-Id", "Features", "Ticket",
            "Local-Language", "Access-Token", "Did", "Channel", "mitara", "Device-Platform",
            "android", "Device-Type", "Os-Version", "Version-Code", "Version-Name"})
    String uploadForumFile(@Body MultiValueMap<String, Object> params);

    // fid is substituted into the query, e.g. fid 2 posts with module=newthread&fid=2; the whole
    // ResponseEntity lets the caller check the status as well as the body.
    @Post("api/mobile/index.php?version=4&module=newthread&fid={fid}")
    @RequiresHeader({"User-Agent", "Device-Id", "Features", "Content-Type", "Ticket",
            "Local-Language", "Access-Token", "Did", "Channel", "mitara", "Device-Platform",
            "android", "Device-Type", "Os-Version", "Version-Code", "Version-Name"})
    ResponseEntity<String> newThread(@Path long fid, @Body MultiValueMap<String, String> form);

    // Both ids go into the query, e.g. fid 2 and tid 15 give fid=2&tid=15, with replysubmit=yes
    // always appended.
    @Post("api/mobile/index.php?version=4&module=sendreply&fid={fid}&tid={tid}&replysubmit=yes")
    @RequiresHeader({"User-Agent", "Device-Id", "Features", "Content-Type", "Ticket",
            "Local-Language", "Access-Token", "Did", "Channel", "mitara", "Device-Platform",
            "android", "Device-Type", "Os-Version", "Version-Code", "Version-Name"})
    ResponseEntity<String> sendReply(@Path long fid, @Path long tid,
            @Body MultiValueMap<String, String> form);

    // Add and delete share module favthread and differ only in the action value; the URL names no
    // thread, so the form must carry it.
    @Post("api/mobile/index.php?version=4&module=favthread&action=add")
    @RequiresHeader({"User-Agent", "Device-Id", "Features", "Content-Type", "Ticket",
            "Local-Language", "Access-Token", "Did", "Channel", "mitara", "Device-Platform",
            "android", "Device-Type", "Os-Version", "Version-Code", "Version-Name"})
    ResponseEntity<String> addFavorite(@Body MultiValueMap<String, String> form);

    @Post("api/mobile/index.php?version=4&module=favthread&action=delete")
    @RequiresHeader({"User-Agent", "Device-Id", "Features", "Content-Type", "Ticket",
            "Local-Language", "Access-Token", "Did", "Channel", "mitara", "Device-Platform",
            "android", "Device-Type", "Os-Version", "Version-Code", "Version-Name"})
    ResponseEntity<String> removeFavorite(@Body MultiValueMap<String, String> form);

    // page is placed straight into the query while the search terms ride in the form; only the
    // response text is returned.
    @Post("api/mobile/index.php?version=4&module=search&page={page}")
    @RequiresHeader({"User-Agent", "Device-Id", "Features", "Content-Type", "Ticket",
            "Local-Language", "Access-Token", "Did", "Channel", "mitara", "Device-Platform",
            "android", "Device-Type", "Os-Version", "Version-Code", "Version-Name"})
    String searchThreads(@Path int page, @Body MultiValueMap<String, String> form);

    // Uses version=6 rather than the version=4 of the other form posts; the report details travel
    // in the form body.
    @Post("/api/mobile/index.php?version=6&module=userReport&action=add_normal")
    @RequiresHeader({"User-Agent", "Device-Id", "Features", "Content-Type", "Ticket",
            "Local-Language", "Access-Token", "Did", "Channel", "mitara", "Device-Platform",
            "android", "Device-Type", "Os-Version", "Version-Code", "Version-Name"})
    String reportUser(@Body MultiValueMap<String, String> form);
}
