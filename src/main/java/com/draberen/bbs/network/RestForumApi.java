/*
 * Sends the forum's form-bodied POST requests by hand through a Spring RestTemplate: replies, new
 * threads, favourites, search, user reports and file upload. Header values live in one shared map
 * filled through setHeader. Each request method copies a fixed list of those values into fresh
 * HttpHeaders, wraps the form in an HttpEntity and calls exchange against baseUrl. The
 * constructor's converter setup is what lets the form bodies be written; after setRestTemplate,
 * the replacement's own converters are used instead. Some methods return the whole ResponseEntity,
 * while others return only the body text.
 */
package com.draberen.bbs.network;

import android.content.Context;

import java.util.HashMap;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.FormHttpMessageConverter;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

public final class RestForumApi implements ForumApi {
    /**
     * Created by the field initializer and then reconfigured in the constructor. setRestTemplate
     * can swap it at any time, and the next request uses whichever instance is current.
     */
    private RestTemplate restTemplate = new RestTemplate();

    /**
     * Shared by all request methods and filled only through setHeader. A key that was never set
     * yields null when the headers are copied.
     */
    private HashMap<String, String> headerMap;

    /**
     * Computed once when the instance is created. Each request URL is this string with a path
     * concatenated onto it.
     */
    private String baseUrl = ServerUrls.apply("http://bbs.vendor.example/");

    public RestForumApi(Context context) {
        headerMap = new HashMap<String, String>();
        // Clearing first leaves exactly the two converters added below, so the template's default
        // list plays no part. RestTemplate tries converters in list order.
        restTemplate.getMessageConverters().clear();
        // FormHttpMessageConverter writes each MultiValueMap body: url-encoded for plain String
        // values, or multipart when the map holds other part types or the Content-Type asks for
        // it.
        restTemplate.getMessageConverters().add(new FormHttpMessageConverter());
        // StringHttpMessageConverter reads the response into the String.class result that every
        // exchange call here requests.
        restTemplate.getMessageConverters().add(new StringHttpMessageConverter());
    }

    /**
     * fid and tid reach the URL through the named {fid} and {tid} variables in the map rather than
     * by concatenation, so RestTemplate expands and encodes them. For example, fid 5 and tid 900
     * give ...&fid=5&tid=900&replysubmit=yes. The whole ResponseEntity is returned, so the caller
     * can read the status and headers as well as the body.
     */
    @Override
    public ResponseEntity<String> sendReply(long fid, long tid, MultiValueMap<String, String> msg) {
        HttpHeaders requestHeaders = new HttpHeaders();
        // Each header is copied from headerMap at call time, so values set after construction but
        // before this call are sent. The same sixteen names are copied in every method except
        // uploadForumFile.
        requestHeaders.set("User-Agent", headerMap.get("User-Agent"));
        requestHeaders.set("Device-Id", headerMap.get("Device-Id"));
        requestHeaders.set("Features", headerMap.get("Features"));
        // Content-Type is also taken from headerMap, and the form converter takes this type into
        // account when choosing how to write the body.
        requestHeaders.set("Content-Type", headerMap.get("Content-Type"));
        requestHeaders.set("Ticket", headerMap.get("Ticket"));
        requestHeaders.set("Local-Language", headerMap.get("Local-Language"));
        requestHeaders.set("Access-Token", headerMap.get("Access-Token"));
        requestHeaders.set("Did", headerMap.get("Did"));
        requestHeaders.set("Channel", headerMap.get("Channel"));
        requestHeaders.set("mitara", headerMap.get("mitara"));
        requestHeaders.set("Device-Platform", headerMap.get("Device-Platform"));
        requestHeaders.set("android", headerMap.get("android"));
        requestHeaders.set("Device-Type", headerMap.get("Device-Type"));
        requestHeaders.set("Os-Version", headerMap.get("Os-Version"));
        requestHeaders.set("Version-Code", headerMap.get("Version-Code"));
        requestHeaders.set("Version-Name", headerMap.get("Version-Name"));

        // The form map and the headers travel together in one HttpEntity, which exchange hands to
        // the converters.
        HttpEntity<MultiValueMap<String, String>> requestEntity = new HttpEntity<MultiValueMap<String, String>>(msg, requestHeaders);
        HashMap<String, Long> map = new HashMap<String, Long>();
        map.put("fid", fid);
        map.put("tid", tid);
        // With a RestTemplate's default error handler, 4xx and 5xx responses throw instead of
        // returning, so callers receive an entity only for other statuses.
        return restTemplate.exchange(baseUrl + "api/mobile/index.php?version=4&module=sendreply&fid={fid}&tid={tid}&replysubmit=yes", HttpMethod.POST, requestEntity, String.class, map);
    }

    /**
     * There are no URI variables here: the action comes from the fixed path, and everything
     * request-specific travels in msg.
     */
    @Override
    public ResponseEntity<String> removeFavorite(MultiValueMap<String, String> msg) {
        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.set("User-Agent", headerMap.get("User-Agent"));
        requestHeaders.set("Device-Id", headerMap.get("Device-Id"));
        requestHeaders.set("Features", headerMap.get("Features"));
        requestHeaders.set("Content-Type", headerMap.get("Content-Type"));
        requestHeaders.set("Ticket", headerMap.get("Ticket"));
        requestHeaders.set("Local-Language", headerMap.get("Local-Language"));
        requestHeaders.set("Access-Token", headerMap.get("Access-Token"));
        requestHeaders.set("Did", headerMap.get("Did"));
        requestHeaders.set("Channel", headerMap.get("Channel"));
        requestHeaders.set("mitara", headerMap.get("mitara"));
        requestHeaders.set("Device-Platform", headerMap.get("Device-Platform"));
        requestHeaders.set("android", headerMap.get("android"));
        requestHeaders.set("Device-Type", headerMap.get("Device-Type"));
        requestHeaders.set("Os-Version", headerMap.get("Os-Version"));
        requestHeaders.set("Version-Code", headerMap.get("Version-Code"));
        requestHeaders.set("Version-Name", headerMap.get("Version-Name"));

        HttpEntity<MultiValueMap<String, String>> requestEntity = new HttpEntity<MultiValueMap<String, String>>(msg, requestHeaders);
        return restTemplate.exchange(baseUrl + "api/mobile/index.php?version=4&module=favthread&action=delete", HttpMethod.POST, requestEntity, String.class);
    }

    /**
     * Mirrors removeFavorite but uses action=add; only the path differs.
     */
    @Override
    public ResponseEntity<String> addFavorite(MultiValueMap<String, String> msg) {
        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.set("User-Agent", headerMap.get("User-Agent"));
        requestHeaders.set("Device-Id", headerMap.get("Device-Id"));
        requestHeaders.set("Features", headerMap.get("Features"));
        requestHeaders.set("Content-Type", headerMap.get("Content-Type"));
        requestHeaders.set("Ticket", headerMap.get("Ticket"));
        requestHeaders.set("Local-Language", headerMap.get("Local-Language"));
        requestHeaders.set("Access-Token", headerMap.get("Access-Token"));
        requestHeaders.set("Did", headerMap.get("Did"));
        requestHeaders.set("Channel", headerMap.get("Channel"));
        requestHeaders.set("mitara", headerMap.get("mitara"));
        requestHeaders.set("Device-Platform", headerMap.get("Device-Platform"));
        requestHeaders.set("android", headerMap.get("android"));
        requestHeaders.set("Device-Type", headerMap.get("Device-Type"));
        requestHeaders.set("Os-Version", headerMap.get("Os-Version"));
        requestHeaders.set("Version-Code", headerMap.get("Version-Code"));
        requestHeaders.set("Version-Name", headerMap.get("Version-Name"));

        HttpEntity<MultiValueMap<String, String>> requestEntity = new HttpEntity<MultiValueMap<String, String>>(msg, requestHeaders);
        return restTemplate.exchange(baseUrl + "api/mobile/index.php?version=4&module=favthread&action=add", HttpMethod.POST, requestEntity, String.class);
    }

    /**
     * Returns only the body text, so the status and headers are dropped. Under the default
     * handler, an error status still surfaces as an exception from exchange.
     */
    @Override
    public String reportUser(MultiValueMap<String, String> msg) {
        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.set("User-Agent", headerMap.get("User-Agent"));
        requestHeaders.set("Device-Id", headerMap.get("Device-Id"));
        requestHeaders.set("Features", headerMap.get("Features"));
        requestHeaders.set("Content-Type", headerMap.get("Content-Type"));
        requestHeaders.set("Ticket", headerMap.get("Ticket"));
        requestHeaders.set("Local-Language", headerMap.get("Local-Language"));
        requestHeaders.set("Access-Token", headerMap.get("Access-Token"));
        requestHeaders.set("Did", headerMap.get("Did"));
        requestHeaders.set("Channel", headerMap.get("Channel"));
        requestHeaders.set("mitara", headerMap.get("mitara"));
        requestHeaders.set("Device-Platform", headerMap.get("Device-Platform"));
        requestHeaders.set("android", headerMap.get("android"));
        requestHeaders.set("Device-Type", headerMap.get("Device-Type"));
        requestHeaders.set("Os-Version", headerMap.get("Os-Version"));
        requestHeaders.set("Version-Code", headerMap.get("Version-Code"));
        requestHeaders.set("Version-Name", headerMap.get("Version-Name"));

        HttpEntity<MultiValueMap<String, String>> requestEntity = new HttpEntity<MultiValueMap<String, String>>(msg, requestHeaders);
        ResponseEntity<String> res = restTemplate.exchange(baseUrl + "/api/mobile/index.php?version=6&module=userReport&action=add_normal", HttpMethod.POST, requestEntity, String.class);
        return res.getBody();
    }

    /**
     * Returns the live template, so converters added to it take part in every later request.
     */
    @Override
    public RestTemplate getRestTemplate() {
        return this.restTemplate;
    }

    /**
     * Stores or replaces one header value in the shared map. The value is read by every later
     * request, but not by requests already sent.
     */
    @Override
    public void setHeader(String key, String value) {
        headerMap.put(key, value);
    }

    /**
     * The replacement is used as is: the constructor's two-converter setup is not applied to it.
     * It therefore needs its own form writer and String reader for these methods to work.
     */
    @Override
    public void setRestTemplate(RestTemplate restTemplate) {
        this.restTemplate = restTemplate;
    }

    /**
     * Only fid is a URI variable; for example, fid 12 gives ...module=newthread&fid=12. The thread
     * content travels in msg, and the full ResponseEntity is returned.
     */
    @Override
    public ResponseEntity<String> newThread(long fid, MultiValueMap<String, String> msg) {
        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.set("User-Agent", headerMap.get("User-Agent"));
        requestHeaders.set("Device-Id", headerMap.get("Device-Id"));
        requestHeaders.set("Features", headerMap.get("Features"));
        requestHeaders.set("Content-Type", headerMap.get("Content-Type"));
        requestHeaders.set("Ticket", headerMap.get("Ticket"));
        requestHeaders.set("Local-Language", headerMap.get("Local-Language"));
        requestHeaders.set("Access-Token", headerMap.get("Access-Token"));
        requestHeaders.set("Did", headerMap.get("Did"));
        requestHeaders.set("Channel", headerMap.get("Channel"));
        requestHeaders.set("mitara", headerMap.get("mitara"));
        requestHeaders.set("Device-Platform", headerMap.get("Device-Platform"));
        requestHeaders.set("android", headerMap.get("android"));
        requestHeaders.set("Device-Type", headerMap.get("Device-Type"));
        requestHeaders.set("Os-Version", headerMap.get("Os-Version"));
        requestHeaders.set("Version-Code", headerMap.get("Version-Code"));
        requestHeaders.set("Version-Name", headerMap.get("Version-Name"));

        HttpEntity<MultiValueMap<String, String>> requestEntity = new HttpEntity<MultiValueMap<String, String>>(msg, requestHeaders);
        HashMap<String, Long> map = new HashMap<String, Long>();
        map.put("fid", fid);
        return restTemplate.exchange(baseUrl + "api/mobile/index.php?version=4&module=newthread&fid={fid}", HttpMethod.POST, requestEntity, String.class, map);
    }

    /**
     * The page number goes into the URL through {page}, while the search fields travel in the form
     * body. For example, page 3 gives ...module=search&page=3. Only the body text is returned.
     */
    @Override
    public String searchThreads(int page, MultiValueMap<String, String> msg) {
        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.set("User-Agent", headerMap.get("User-Agent"));
        requestHeaders.set("Device-Id", headerMap.get("Device-Id"));
        requestHeaders.set("Features", headerMap.get("Features"));
        requestHeaders.set("Content-Type", headerMap.get("Content-Type"));
        requestHeaders.set("Ticket", headerMap.get("Ticket"));
        requestHeaders.set("Local-Language", headerMap.get("Local-Language"));
        requestHeaders.set("Access-Token", headerMap.get("Access-Token"));
        requestHeaders.set("Did", headerMap.get("Did"));
        requestHeaders.set("Channel", headerMap.get("Channel"));
        requestHeaders.set("mitara", headerMap.get("mitara"));
        requestHeaders.set("Device-Platform", headerMap.get("Device-Platform"));
        requestHeaders.set("android", headerMap.get("android"));
        requestHeaders.set("Device-Type", headerMap.get("Device-Type"));
        requestHeaders.set("Os-Version", headerMap.get("Os-Version"));
        requestHeaders.set("Version-Code", headerMap.get("Version-Code"));
        requestHeaders.set("Version-Name", headerMap.get("Version-Name"));

        HttpEntity<MultiValueMap<String, String>> requestEntity = new HttpEntity<MultiValueMap<String, String>>(msg, requestHeaders);
        HashMap<String, Integer> map = new HashMap<String, Integer>();
        map.put("page", page);
        ResponseEntity<String> res = restTemplate.exchange(baseUrl + "api/mobile/index.php?version=4&module=search&page={page}", HttpMethod.POST, requestEntity, String.class, map);
        return res.getBody();
    }

    /**
     * The map's values are typed Object, so parts other than strings can be sent; such parts make
     * FormHttpMessageConverter write the request as multipart.
     */
    @Override
    public String uploadForumFile(MultiValueMap<String, Object> msg) {
        // No Content-Type header here; the form converter picks the multipart type.
        HttpHeaders requestHeaders = new HttpHeaders();
        // The same header copy as the other methods, minus Content-Type, for fifteen names in all.
        requestHeaders.set("User-Agent", headerMap.get("User-Agent"));
        requestHeaders.set("Device-Id", headerMap.get("Device-Id"));
        requestHeaders.set("Features", headerMap.get("Features"));
        requestHeaders.set("Ticket", headerMap.get("Ticket"));
        requestHeaders.set("Local-Language", headerMap.get("Local-Language"));
        requestHeaders.set("Access-Token", headerMap.get("Access-Token"));
        requestHeaders.set("Did", headerMap.get("Did"));
        requestHeaders.set("Channel", headerMap.get("Channel"));
        requestHeaders.set("mitara", headerMap.get("mitara"));
        requestHeaders.set("Device-Platform", headerMap.get("Device-Platform"));
        requestHeaders.set("android", headerMap.get("android"));
        requestHeaders.set("Device-Type", headerMap.get("Device-Type"));
        requestHeaders.set("Os-Version", headerMap.get("Os-Version"));
        requestHeaders.set("Version-Code", headerMap.get("Version-Code"));
        requestHeaders.set("Version-Name", headerMap.get("Version-Name"));

        HttpEntity<MultiValueMap<String, Object>> requestEntity = new HttpEntity<MultiValueMap<String, Object>>(msg, requestHeaders);
        // This template uses version=3, while the other POSTs here use version=4 or version=6.
        // Only the response body is returned.
        ResponseEntity<String> res = restTemplate.exchange(baseUrl + "api/mobile/index.php?version=3&module=forumupload", HttpMethod.POST, requestEntity, String.class);
        return res.getBody();
    }
}
