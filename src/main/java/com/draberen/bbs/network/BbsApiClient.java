/*
 * Calls a forum's mobile HTTP API through one shared Spring RestTemplate and hands each response
 * body back as raw text for the caller to parse. Each request method builds its address first,
 * mostly by appending a relative query path to baseUrl, though getReportPage uses an absolute
 * address. It then builds fresh HttpHeaders by copying named entries out of headerValues, fills
 * any {name} placeholders from a map, runs a blocking exchange and returns getBody(). headerValues
 * is the state all requests share, so setHeader has to run before a request for its value to be
 * sent, because each request reads the map only when it is built. After construction the template
 * handles String bodies only, and setRestTemplate swaps the template for every later call.
 */
package com.draberen.bbs.network;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

/**
 * Implements ForumRestService with one method per endpoint; no request method writes any field, so
 * calls are independent apart from reading the shared headers, template and base address.
 */
public final class BbsApiClient implements ForumRestService {

    /**
     * Every request goes through this instance. The field is not final because setRestTemplate
     * replaces it. A replacement keeps whatever converters and error handler it arrived with,
     * since the constructor's converter setup ran only on this first instance.
     */
    private RestTemplate restTemplate = new RestTemplate();

    /**
     * Keys must be spelled exactly as in the set calls below, for example "Access-Token". The
     * lookup is case-sensitive even though HTTP header names are not, so a value stored as
     * "access-token" is never read. It is a plain HashMap shared by every request, so setHeader
     * calls from another thread while requests run need outside coordination.
     */
    private HashMap<String,String> headerValues = new HashMap<String,String>();

    /**
     * Computed once when the client is built and never changed afterwards. Request paths are
     * joined to it with String.concat, which inserts nothing, so any slash between this value and
     * a path has to come from one of the two strings.
     */
    private String baseUrl = ServerUrls.apply("https://forum.example/");


    public BbsApiClient(Context c) {
        // Clearing comes first so that no default converter is left to claim the String request
        // bodies or String.class responses. The list holds only the converter added next.
        restTemplate.getMessageConverters().clear();
        // After this line the template can read every response as text and write the two String
        // request bodies sent by bindBbs and uploadAvatar. It has no converter for other body
        // types.
        restTemplate.getMessageConverters().add(new StringHttpMessageConverter());
    }



    /**
     * Asks the app module for the bind status. The query has no parameters, so the exchange
     * overload without URI variables is used.
     */
    @Override
    public String getBindStatus() {
        String body = "";
        {
            // The query contains no {placeholders}, which is why the exchange below needs no
            // variables map. Adding one later means switching to the overload that takes a map, or
            // expansion fails.
            String baseURL = "api/mobile/index.php?version=5&module=app&action=bindStatus";
            String url = baseUrl.concat(baseURL);
            // A new HttpHeaders object is built per call, so values from an earlier request never
            // carry over. Each set copies the current headerValues entry under the same name.
            // Connection is not among the names this method copies.
            HttpHeaders httpHeaders = new HttpHeaders();
            httpHeaders.set("User-Agent", headerValues.get("User-Agent"));
            httpHeaders.set("Device-Id", headerValues.get("Device-Id"));
            httpHeaders.set("Features", headerValues.get("Features"));
            httpHeaders.set("Content-Type", headerValues.get("Content-Type"));
            httpHeaders.set("Ticket", headerValues.get("Ticket"));
            httpHeaders.set("Local-Language", headerValues.get("Local-Language"));
            httpHeaders.set("Access-Token", headerValues.get("Access-Token"));
            httpHeaders.set("Did", headerValues.get("Did"));
            httpHeaders.set("Channel", headerValues.get("Channel"));
            httpHeaders.set("mitara", headerValues.get("mitara"));
            httpHeaders.set("Device-Platform", headerValues.get("Device-Platform"));
            httpHeaders.set("android", headerValues.get("android"));
            httpHeaders.set("Device-Type", headerValues.get("Device-Type"));
            httpHeaders.set("Os-Version", headerValues.get("Os-Version"));
            httpHeaders.set("Version-Code", headerValues.get("Version-Code"));
            httpHeaders.set("Version-Name", headerValues.get("Version-Name"));
            // The entity carries headers and no body, which is all a GET sends.
            HttpEntity<String> requestEntity = new HttpEntity<String>(httpHeaders);


            // Blocks the calling thread until the response arrives, so callers run it off the
            // Android main thread. With RestTemplate's default error handler a 4xx or 5xx status
            // throws instead of returning, and transport failures throw RestClientException.
            // Nothing here catches either, so they reach the caller.
            ResponseEntity<String> responseEntity = restTemplate.exchange(url, HttpMethod.GET, requestEntity, String.class);

            // getBody() returns null when the response has no body. In that case the empty string
            // that body started with is replaced, and the caller receives null.
            body = responseEntity.getBody();
        }
        return body;
    }

    /**
     * Requests the same forumdisplay listing as getForumThreads with digest=1 added. The query
     * fixes the page size at 30 threads through tpp=30.
     */
    @Override
    public String getDigestForumThreads(long fid,int page,String filter,String order) {
        String body = "";
        {
            // Four placeholders are each filled by the map entry of the same name, and the query
            // key orderby is fed by the variable order. Example: fid 12, page 2, filter "lastpost"
            // and order "dateline" expand to
            // ...fid=12&page=2&filter=lastpost&orderby=dateline&tpp=30&digest=1.
            String baseURL = "api/mobile/index.php?version=6&module=forumdisplay&fid={fid}&page={page}&filter={filter}&orderby={order}&tpp=30&digest=1";
            String url = baseUrl.concat(baseURL);
            HttpHeaders httpHeaders = new HttpHeaders();
            httpHeaders.set("User-Agent", headerValues.get("User-Agent"));
            httpHeaders.set("Device-Id", headerValues.get("Device-Id"));
            httpHeaders.set("Features", headerValues.get("Features"));
            httpHeaders.set("Content-Type", headerValues.get("Content-Type"));
            httpHeaders.set("Ticket", headerValues.get("Ticket"));
            httpHeaders.set("Local-Language", headerValues.get("Local-Language"));
            // Besides the names copied by the simpler requests, this method also copies the
            // Connection entry, as do the other thread-listing, thread-view, redirect and bind
            // requests.
            httpHeaders.set("Connection", headerValues.get("Connection"));
            httpHeaders.set("Access-Token", headerValues.get("Access-Token"));
            httpHeaders.set("Did", headerValues.get("Did"));
            httpHeaders.set("Channel", headerValues.get("Channel"));
            httpHeaders.set("mitara", headerValues.get("mitara"));
            httpHeaders.set("Device-Platform", headerValues.get("Device-Platform"));
            httpHeaders.set("android", headerValues.get("android"));
            httpHeaders.set("Device-Type", headerValues.get("Device-Type"));
            httpHeaders.set("Os-Version", headerValues.get("Os-Version"));
            httpHeaders.set("Version-Code", headerValues.get("Version-Code"));
            httpHeaders.set("Version-Name", headerValues.get("Version-Name"));
            HttpEntity<String> requestEntity = new HttpEntity<String>(httpHeaders);



            // Keys must match the placeholder names exactly. A placeholder with no entry in the
            // map makes RestTemplate throw IllegalArgumentException before anything is sent, while
            // keys that match no placeholder are ignored.
            Map<String, Object> urlVariables = new HashMap<>();
            // fid is a long that is boxed to Long here, and page an int boxed to Integer.
            // Expansion writes both as decimal text, so fid 12 becomes "12".
            urlVariables.put("fid", fid);
            urlVariables.put("filter", filter);
            urlVariables.put("page", page);
            urlVariables.put("order", order);
            // This is the map-based exchange overload, so lookup is by name and the order of the
            // put calls above does not matter.
            ResponseEntity<String> responseEntity = restTemplate.exchange(url, HttpMethod.GET, requestEntity, String.class,urlVariables);
            body = responseEntity.getBody();
        }
        return body;
    }

    /**
     * One page of the user's own notes of type post.
     */
    @Override
    public String getMyNotes(int page) {
        String body = "";
        {
            // type=post is literal text in the query rather than a placeholder, and only page
            // varies. The same module with type=pcomment is what getPostComments requests.
            String baseURL = "api/mobile/index.php?version=4&module=mynotelist&page={page}&type=post";
            String url = baseUrl.concat(baseURL);
            HttpHeaders httpHeaders = new HttpHeaders();
            httpHeaders.set("User-Agent", headerValues.get("User-Agent"));
            httpHeaders.set("Device-Id", headerValues.get("Device-Id"));
            httpHeaders.set("Features", headerValues.get("Features"));
            httpHeaders.set("Content-Type", headerValues.get("Content-Type"));
            httpHeaders.set("Ticket", headerValues.get("Ticket"));
            httpHeaders.set("Local-Language", headerValues.get("Local-Language"));
            httpHeaders.set("Access-Token", headerValues.get("Access-Token"));
            httpHeaders.set("Did", headerValues.get("Did"));
            httpHeaders.set("Channel", headerValues.get("Channel"));
            httpHeaders.set("mitara", headerValues.get("mitara"));
            httpHeaders.set("Device-Platform", headerValues.get("Device-Platform"));
            httpHeaders.set("android", headerValues.get("android"));
            httpHeaders.set("Device-Type", headerValues.get("Device-Type"));
            httpHeaders.set("Os-Version", headerValues.get("Os-Version"));
            httpHeaders.set("Version-Code", headerValues.get("Version-Code"));
            httpHeaders.set("Version-Name", headerValues.get("Version-Name"));
            HttpEntity<String> requestEntity = new HttpEntity<String>(httpHeaders);


            Map<String, Object> urlVariables = new HashMap<>();
            // No type value is sent as a variable.
            urlVariables.put("page", page);

            // page is passed through unchecked, so zero or a negative number goes to the server as
            // written, for example page=0.
            ResponseEntity<String> responseEntity = restTemplate.exchange(url, HttpMethod.GET, requestEntity, String.class,urlVariables);
            body = responseEntity.getBody();
        }
        return body;
    }

    /**
     * Pages through the app module's index with type=app fixed in the query. Only the page number
     * varies.
     */
    @Override
    public String getAppIndex(int page) {
        String body = "";
        {
            // page 3 expands to ...module=app&action=index&page=3&type=app joined after baseUrl.
            String baseURL = "api/mobile/index.php?version=5&module=app&action=index&page={page}&type=app";
            String url = baseUrl.concat(baseURL);
            HttpHeaders httpHeaders = new HttpHeaders();
            httpHeaders.set("User-Agent", headerValues.get("User-Agent"));
            httpHeaders.set("Device-Id", headerValues.get("Device-Id"));
            httpHeaders.set("Features", headerValues.get("Features"));
            httpHeaders.set("Content-Type", headerValues.get("Content-Type"));
            httpHeaders.set("Ticket", headerValues.get("Ticket"));
            httpHeaders.set("Local-Language", headerValues.get("Local-Language"));
            httpHeaders.set("Access-Token", headerValues.get("Access-Token"));
            httpHeaders.set("Did", headerValues.get("Did"));
            httpHeaders.set("Channel", headerValues.get("Channel"));
            httpHeaders.set("mitara", headerValues.get("mitara"));
            httpHeaders.set("Device-Platform", headerValues.get("Device-Platform"));
            httpHeaders.set("android", headerValues.get("android"));
            httpHeaders.set("Device-Type", headerValues.get("Device-Type"));
            httpHeaders.set("Os-Version", headerValues.get("Os-Version"));
            httpHeaders.set("Version-Code", headerValues.get("Version-Code"));
            httpHeaders.set("Version-Name", headerValues.get("Version-Name"));
            HttpEntity<String> requestEntity = new HttpEntity<String>(httpHeaders);


            Map<String, Object> urlVariables = new HashMap<>();
            // This is the only entry the map needs, because {page} is the only placeholder in the
            // path above.
            urlVariables.put("page", page);

            ResponseEntity<String> responseEntity = restTemplate.exchange(url, HttpMethod.GET, requestEntity, String.class,urlVariables);
            body = responseEntity.getBody();
        }
        return body;
    }

    /**
     * Takes the same shape as getReportList but sends action=illegal_list. The page size is fixed
     * at 10 entries.
     */
    @Override
    public String getIllegalReportList(int page) {
        String body = "";
        {
            {
                // Unlike most paths here this one begins with a slash. concat keeps it, so the
                // joined address contains whatever baseUrl ends with followed by this slash.
                String baseURL = "/api/mobile/index.php?version=6&module=userReport&action=illegal_list&page={page}&page_size=10";
                String url = baseUrl.concat(baseURL);
                HttpHeaders httpHeaders = new HttpHeaders();
                httpHeaders.set("User-Agent", headerValues.get("User-Agent"));
                httpHeaders.set("Device-Id", headerValues.get("Device-Id"));
                httpHeaders.set("Features", headerValues.get("Features"));
                httpHeaders.set("Content-Type", headerValues.get("Content-Type"));
                httpHeaders.set("Ticket", headerValues.get("Ticket"));
                httpHeaders.set("Local-Language", headerValues.get("Local-Language"));
                httpHeaders.set("Access-Token", headerValues.get("Access-Token"));
                httpHeaders.set("Did", headerValues.get("Did"));
                httpHeaders.set("Channel", headerValues.get("Channel"));
                httpHeaders.set("mitara", headerValues.get("mitara"));
                httpHeaders.set("Device-Platform", headerValues.get("Device-Platform"));
                httpHeaders.set("android", headerValues.get("android"));
                httpHeaders.set("Device-Type", headerValues.get("Device-Type"));
                httpHeaders.set("Os-Version", headerValues.get("Os-Version"));
                httpHeaders.set("Version-Code", headerValues.get("Version-Code"));
                httpHeaders.set("Version-Name", headerValues.get("Version-Name"));
                HttpEntity<String> requestEntity = new HttpEntity<String>(httpHeaders);


                // Example: page 1 expands the path to ...action=illegal_list&page=1&page_size=10.
                Map<String, Object> urlVariables = new HashMap<>();
                urlVariables.put("page", page);

                ResponseEntity<String> responseEntity = restTemplate.exchange(url, HttpMethod.GET, requestEntity, String.class,urlVariables);
                body = responseEntity.getBody();
            }
        }
        return body;
    }

    /**
     * One page of the user's favourite threads.
     */
    @Override
    public String getMyFavThreads(int page) {
        String body = "";
        {
            {
                // Only page varies. Unlike getMyThreads and getMyReplies, this query sends no uid.
                String baseURL = "api/mobile/index.php?version=4&module=myfavthread&page={page}";
                String url = baseUrl.concat(baseURL);
                HttpHeaders httpHeaders = new HttpHeaders();
                httpHeaders.set("User-Agent", headerValues.get("User-Agent"));
                httpHeaders.set("Device-Id", headerValues.get("Device-Id"));
                httpHeaders.set("Features", headerValues.get("Features"));
                httpHeaders.set("Content-Type", headerValues.get("Content-Type"));
                httpHeaders.set("Ticket", headerValues.get("Ticket"));
                httpHeaders.set("Local-Language", headerValues.get("Local-Language"));
                httpHeaders.set("Access-Token", headerValues.get("Access-Token"));
                httpHeaders.set("Did", headerValues.get("Did"));
                httpHeaders.set("Channel", headerValues.get("Channel"));
                httpHeaders.set("mitara", headerValues.get("mitara"));
                httpHeaders.set("Device-Platform", headerValues.get("Device-Platform"));
                httpHeaders.set("android", headerValues.get("android"));
                httpHeaders.set("Device-Type", headerValues.get("Device-Type"));
                httpHeaders.set("Os-Version", headerValues.get("Os-Version"));
                httpHeaders.set("Version-Code", headerValues.get("Version-Code"));
                httpHeaders.set("Version-Name", headerValues.get("Version-Name"));
                HttpEntity<String> requestEntity = new HttpEntity<String>(httpHeaders);


                Map<String, Object> urlVariables = new HashMap<>();
                // The map's key has to stay "page" to match {page}; renaming one without the other
                // makes expansion throw.
                urlVariables.put("page", page);

                ResponseEntity<String> responseEntity = restTemplate.exchange(url, HttpMethod.GET, requestEntity, String.class,urlVariables);
                body = responseEntity.getBody();
            }
        }
        return body;
    }

    /**
     * One page of notes of type pcomment, from the same module as getMyNotes.
     */
    @Override
    public String getPostComments(int page) {
        String body = "";
        {
            {
                // type=pcomment is literal text, not a placeholder, so the map below still needs
                // only page.
                String baseURL = "api/mobile/index.php?version=4&module=mynotelist&page={page}&type=pcomment";
                String url = baseUrl.concat(baseURL);
                HttpHeaders httpHeaders = new HttpHeaders();
                httpHeaders.set("User-Agent", headerValues.get("User-Agent"));
                httpHeaders.set("Device-Id", headerValues.get("Device-Id"));
                httpHeaders.set("Features", headerValues.get("Features"));
                httpHeaders.set("Content-Type", headerValues.get("Content-Type"));
                httpHeaders.set("Ticket", headerValues.get("Ticket"));
                httpHeaders.set("Local-Language", headerValues.get("Local-Language"));
                httpHeaders.set("Access-Token", headerValues.get("Access-Token"));
                httpHeaders.set("Did", headerValues.get("Did"));
                httpHeaders.set("Channel", headerValues.get("Channel"));
                httpHeaders.set("mitara", headerValues.get("mitara"));
                httpHeaders.set("Device-Platform", headerValues.get("Device-Platform"));
                httpHeaders.set("android", headerValues.get("android"));
                httpHeaders.set("Device-Type", headerValues.get("Device-Type"));
                httpHeaders.set("Os-Version", headerValues.get("Os-Version"));
                httpHeaders.set("Version-Code", headerValues.get("Version-Code"));
                httpHeaders.set("Version-Name", headerValues.get("Version-Name"));
                HttpEntity<String> requestEntity = new HttpEntity<String>(httpHeaders);


                Map<String, Object> urlVariables = new HashMap<>();
                urlVariables.put("page", page);

                ResponseEntity<String> responseEntity = restTemplate.exchange(url, HttpMethod.GET, requestEntity, String.class,urlVariables);
                body = responseEntity.getBody();
            }
        }
        return body;
    }

    /**
     * Fetches the forum index in one request, with no paging and no variables.
     */
    @Override
    public String getForumList() {
        String body = "";
        {
            // The query has no placeholders, matching the exchange overload without a map used
            // below.
            String baseURL = "api/mobile/index.php?version=6&module=forumindex";
            String url = baseUrl.concat(baseURL);
            HttpHeaders httpHeaders = new HttpHeaders();
            httpHeaders.set("User-Agent", headerValues.get("User-Agent"));
            httpHeaders.set("Device-Id", headerValues.get("Device-Id"));
            httpHeaders.set("Features", headerValues.get("Features"));
            httpHeaders.set("Content-Type", headerValues.get("Content-Type"));
            httpHeaders.set("Ticket", headerValues.get("Ticket"));
            httpHeaders.set("Local-Language", headerValues.get("Local-Language"));
            httpHeaders.set("Access-Token", headerValues.get("Access-Token"));
            httpHeaders.set("Did", headerValues.get("Did"));
            httpHeaders.set("Channel", headerValues.get("Channel"));
            httpHeaders.set("mitara", headerValues.get("mitara"));
            httpHeaders.set("Device-Platform", headerValues.get("Device-Platform"));
            httpHeaders.set("android", headerValues.get("android"));
            httpHeaders.set("Device-Type", headerValues.get("Device-Type"));
            httpHeaders.set("Os-Version", headerValues.get("Os-Version"));
            httpHeaders.set("Version-Code", headerValues.get("Version-Code"));
            httpHeaders.set("Version-Name", headerValues.get("Version-Name"));
            HttpEntity<String> requestEntity = new HttpEntity<String>(httpHeaders);


            // The response is read as String through the single converter set up in the
            // constructor, and a missing body leaves null in body.
            ResponseEntity<String> responseEntity = restTemplate.exchange(url, HttpMethod.GET, requestEntity, String.class);
            body = responseEntity.getBody();
        }
        return body;
    }

    /**
     * Returns the value last stored by setHeader under exactly this name, or null if none was
     * stored. It only reads the map and sends nothing.
     */
    @Override
    public String getHeader(String name) {
        return headerValues.get(name);
    }

    /**
     * Calls the sign module. The request is built directly in the method body rather than in a
     * nested block, but the steps match the other GET requests.
     */
    @Override
    public String getHomeTodaySign() {
        String body = "";
        // This path begins with a slash, and concat joins it to baseUrl without adjusting either
        // side.
        String baseURL = "/api/mobile/index.php?version=5&module=sign";
        String url = baseUrl.concat(baseURL);
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.set("User-Agent", headerValues.get("User-Agent"));
        httpHeaders.set("Device-Id", headerValues.get("Device-Id"));
        httpHeaders.set("Features", headerValues.get("Features"));
        httpHeaders.set("Content-Type", headerValues.get("Content-Type"));
        httpHeaders.set("Ticket", headerValues.get("Ticket"));
        httpHeaders.set("Local-Language", headerValues.get("Local-Language"));
        httpHeaders.set("Access-Token", headerValues.get("Access-Token"));
        httpHeaders.set("Did", headerValues.get("Did"));
        httpHeaders.set("Channel", headerValues.get("Channel"));
        httpHeaders.set("mitara", headerValues.get("mitara"));
        httpHeaders.set("Device-Platform", headerValues.get("Device-Platform"));
        httpHeaders.set("android", headerValues.get("android"));
        httpHeaders.set("Device-Type", headerValues.get("Device-Type"));
        httpHeaders.set("Os-Version", headerValues.get("Os-Version"));
        httpHeaders.set("Version-Code", headerValues.get("Version-Code"));
        httpHeaders.set("Version-Name", headerValues.get("Version-Name"));
        HttpEntity<String> requestEntity = new HttpEntity<String>(httpHeaders);


        // The call has no variables map because the path holds no placeholders, and its exceptions
        // propagate the same way as in the other methods.
        ResponseEntity<String> responseEntity = restTemplate.exchange(url, HttpMethod.GET, requestEntity, String.class);
        body = responseEntity.getBody();

        return body;
    }

    /**
     * Hands out the live template rather than a copy, so any change a caller makes to its
     * converters or error handler applies to every later request through this client.
     */
    @Override
    public RestTemplate getRestTemplate() {
        return restTemplate;
    }

    /**
     * Asks the app module for its screen action, with no parameters besides the fixed version=4.
     */
    @Override
    public String getSplashImage() {
        String body = "";
        {
            {
                // The path contains no placeholders, so the plain exchange overload below is
                // enough.
                String baseURL = "api/mobile/index.php?version=4&module=app&action=screen";
                String url = baseUrl.concat(baseURL);
                HttpHeaders httpHeaders = new HttpHeaders();
                httpHeaders.set("User-Agent", headerValues.get("User-Agent"));
                httpHeaders.set("Device-Id", headerValues.get("Device-Id"));
                httpHeaders.set("Features", headerValues.get("Features"));
                httpHeaders.set("Content-Type", headerValues.get("Content-Type"));
                httpHeaders.set("Ticket", headerValues.get("Ticket"));
                httpHeaders.set("Local-Language", headerValues.get("Local-Language"));
                httpHeaders.set("Access-Token", headerValues.get("Access-Token"));
                httpHeaders.set("Did", headerValues.get("Did"));
                httpHeaders.set("Channel", headerValues.get("Channel"));
                httpHeaders.set("mitara", headerValues.get("mitara"));
                httpHeaders.set("Device-Platform", headerValues.get("Device-Platform"));
                httpHeaders.set("android", headerValues.get("android"));
                httpHeaders.set("Device-Type", headerValues.get("Device-Type"));
                httpHeaders.set("Os-Version", headerValues.get("Os-Version"));
                httpHeaders.set("Version-Code", headerValues.get("Version-Code"));
                httpHeaders.set("Version-Name", headerValues.get("Version-Name"));
                HttpEntity<String> requestEntity = new HttpEntity<String>(httpHeaders);


                ResponseEntity<String> responseEntity = restTemplate.exchange(url, HttpMethod.GET, requestEntity, String.class);
                body = responseEntity.getBody();
            }
        }

        return body;
    }

    /**
     * Calls checkPost with no parameters. The answer depends only on the fixed query and the
     * headers copied from headerValues.
     */
    @Override
    public String getUserCanPostOrReply() {
        String body = "";
        {
            // The query has nothing to expand, so no variables map is built in this method.
            String baseURL = "api/mobile/index.php?version=5&module=checkPost";
            String url = baseUrl.concat(baseURL);
            HttpHeaders httpHeaders = new HttpHeaders();
            httpHeaders.set("User-Agent", headerValues.get("User-Agent"));
            httpHeaders.set("Device-Id", headerValues.get("Device-Id"));
            httpHeaders.set("Features", headerValues.get("Features"));
            httpHeaders.set("Content-Type", headerValues.get("Content-Type"));
            httpHeaders.set("Ticket", headerValues.get("Ticket"));
            httpHeaders.set("Local-Language", headerValues.get("Local-Language"));
            httpHeaders.set("Access-Token", headerValues.get("Access-Token"));
            httpHeaders.set("Did", headerValues.get("Did"));
            httpHeaders.set("Channel", headerValues.get("Channel"));
            httpHeaders.set("mitara", headerValues.get("mitara"));
            httpHeaders.set("Device-Platform", headerValues.get("Device-Platform"));
            httpHeaders.set("android", headerValues.get("android"));
            httpHeaders.set("Device-Type", headerValues.get("Device-Type"));
            httpHeaders.set("Os-Version", headerValues.get("Os-Version"));
            httpHeaders.set("Version-Code", headerValues.get("Version-Code"));
            httpHeaders.set("Version-Name", headerValues.get("Version-Name"));
            HttpEntity<String> requestEntity = new HttpEntity<String>(httpHeaders);


            ResponseEntity<String> responseEntity = restTemplate.exchange(url, HttpMethod.GET, requestEntity, String.class);
            body = responseEntity.getBody();
        }
        return body;
    }

    /**
     * Calls loginInfo with no parameters and returns the raw response text.
     */
    @Override
    public String getUserIdAndHash() {
        String body = "";
        {
            {
                // The path contains no placeholders, so the plain exchange overload below is
                // enough.
                String baseURL = "api/mobile/index.php?version=5&module=loginInfo";
                String url = baseUrl.concat(baseURL);
                HttpHeaders httpHeaders = new HttpHeaders();
                httpHeaders.set("User-Agent", headerValues.get("User-Agent"));
                httpHeaders.set("Device-Id", headerValues.get("Device-Id"));
                httpHeaders.set("Features", headerValues.get("Features"));
                httpHeaders.set("Content-Type", headerValues.get("Content-Type"));
                httpHeaders.set("Ticket", headerValues.get("Ticket"));
                httpHeaders.set("Local-Language", headerValues.get("Local-Language"));
                httpHeaders.set("Access-Token", headerValues.get("Access-Token"));
                httpHeaders.set("Did", headerValues.get("Did"));
                httpHeaders.set("Channel", headerValues.get("Channel"));
                httpHeaders.set("mitara", headerValues.get("mitara"));
                httpHeaders.set("Device-Platform", headerValues.get("Device-Platform"));
                httpHeaders.set("android", headerValues.get("android"));
                httpHeaders.set("Device-Type", headerValues.get("Device-Type"));
                httpHeaders.set("Os-Version", headerValues.get("Os-Version"));
                httpHeaders.set("Version-Code", headerValues.get("Version-Code"));
                httpHeaders.set("Version-Name", headerValues.get("Version-Name"));
                HttpEntity<String> requestEntity = new HttpEntity<String>(httpHeaders);


                ResponseEntity<String> responseEntity = restTemplate.exchange(url, HttpMethod.GET, requestEntity, String.class);
                body = responseEntity.getBody();
            }
        }
        return body;
    }

    /**
     * Stores or replaces the value for one header name. The change reaches the next request that
     * is built, not one already sent. A null value is stored as null, because HashMap permits it.
     */
    @Override
    public void setHeader(String name,String value) {
        headerValues.put(name,value);
    }

    /**
     * Replaces the template for all later calls and uses it as given. The constructor's converter
     * setup is not reapplied, so the String request bodies and String.class responses then depend
     * on the converters the replacement already has.
     */
    @Override
    public void setRestTemplate(RestTemplate replace) {
        this.restTemplate = replace;
    }

    /**
     * Fetches information on one forum, with status=2 fixed in the query and only fid varying.
     */
    @Override
    public String getForumInfo(long fid) {
        String body = "";
        {
            {
                // Example: fid 7 expands to ...module=foruminfo&status=2&fid=7.
                String baseURL = "api/mobile/index.php?version=4&module=foruminfo&status=2&fid={fid}";
                String url = baseUrl.concat(baseURL);
                HttpHeaders httpHeaders = new HttpHeaders();
                httpHeaders.set("User-Agent", headerValues.get("User-Agent"));
                httpHeaders.set("Device-Id", headerValues.get("Device-Id"));
                httpHeaders.set("Features", headerValues.get("Features"));
                httpHeaders.set("Content-Type", headerValues.get("Content-Type"));
                httpHeaders.set("Ticket", headerValues.get("Ticket"));
                httpHeaders.set("Local-Language", headerValues.get("Local-Language"));
                httpHeaders.set("Access-Token", headerValues.get("Access-Token"));
                httpHeaders.set("Did", headerValues.get("Did"));
                httpHeaders.set("Channel", headerValues.get("Channel"));
                httpHeaders.set("mitara", headerValues.get("mitara"));
                httpHeaders.set("Device-Platform", headerValues.get("Device-Platform"));
                httpHeaders.set("android", headerValues.get("android"));
                httpHeaders.set("Device-Type", headerValues.get("Device-Type"));
                httpHeaders.set("Os-Version", headerValues.get("Os-Version"));
                httpHeaders.set("Version-Code", headerValues.get("Version-Code"));
                httpHeaders.set("Version-Name", headerValues.get("Version-Name"));
                HttpEntity<String> requestEntity = new HttpEntity<String>(httpHeaders);


                Map<String, Object> urlVariables = new HashMap<>();
                // The long fid is boxed to Long and written as decimal text during expansion.
                urlVariables.put("fid", fid);

                ResponseEntity<String> responseEntity = restTemplate.exchange(url, HttpMethod.GET, requestEntity, String.class,urlVariables);
                body = responseEntity.getBody();
            }
        }
        return body;
    }

    /**
     * Pages through one user's threads in the mySpace module, identified by uid.
     */
    @Override
    public String getMyThreads(int page,int uid) {
        String body = "";
        {
            {
                // Example: page 1 and uid 300 give ...action=myThread&page=1&uid=300.
                String baseURL = "api/mobile/index.php?version=5&module=mySpace&action=myThread&page={page}&uid={uid}";
                String url = baseUrl.concat(baseURL);
                HttpHeaders httpHeaders = new HttpHeaders();
                httpHeaders.set("User-Agent", headerValues.get("User-Agent"));
                httpHeaders.set("Device-Id", headerValues.get("Device-Id"));
                httpHeaders.set("Features", headerValues.get("Features"));
                httpHeaders.set("Content-Type", headerValues.get("Content-Type"));
                httpHeaders.set("Ticket", headerValues.get("Ticket"));
                httpHeaders.set("Local-Language", headerValues.get("Local-Language"));
                httpHeaders.set("Access-Token", headerValues.get("Access-Token"));
                httpHeaders.set("Did", headerValues.get("Did"));
                httpHeaders.set("Channel", headerValues.get("Channel"));
                httpHeaders.set("mitara", headerValues.get("mitara"));
                httpHeaders.set("Device-Platform", headerValues.get("Device-Platform"));
                httpHeaders.set("android", headerValues.get("android"));
                httpHeaders.set("Device-Type", headerValues.get("Device-Type"));
                httpHeaders.set("Os-Version", headerValues.get("Os-Version"));
                httpHeaders.set("Version-Code", headerValues.get("Version-Code"));
                httpHeaders.set("Version-Name", headerValues.get("Version-Name"));
                HttpEntity<String> requestEntity = new HttpEntity<String>(httpHeaders);


                Map<String, Object> urlVariables = new HashMap<>();
                // The map is keyed by name, so putting uid before page does not affect where each
                // value lands in the query.
                urlVariables.put("uid", uid);
                urlVariables.put("page", page);

                ResponseEntity<String> responseEntity = restTemplate.exchange(url, HttpMethod.GET, requestEntity, String.class,urlVariables);
                body = responseEntity.getBody();
            }
        }
        return body;
    }

    /**
     * Sent as a GET with both values in the query string; nothing travels in a body.
     */
    @Override
    public String banSpeak(String tid,int banexpirynew) {
        String body = "";
        {
            {
                // This path begins with a slash and is joined to baseUrl as is. tid is a String,
                // so whatever text the caller passes, such as "123", fills the placeholder after
                // expansion.
                String baseURL = "/api/mobile/index.php?version=6&module=banSpeak&tid={tid}&banexpirynew={banexpirynew}";
                String url = baseUrl.concat(baseURL);
                HttpHeaders httpHeaders = new HttpHeaders();
                httpHeaders.set("User-Agent", headerValues.get("User-Agent"));
                httpHeaders.set("Device-Id", headerValues.get("Device-Id"));
                httpHeaders.set("Features", headerValues.get("Features"));
                httpHeaders.set("Content-Type", headerValues.get("Content-Type"));
                httpHeaders.set("Ticket", headerValues.get("Ticket"));
                httpHeaders.set("Local-Language", headerValues.get("Local-Language"));
                httpHeaders.set("Access-Token", headerValues.get("Access-Token"));
                httpHeaders.set("Did", headerValues.get("Did"));
                httpHeaders.set("Channel", headerValues.get("Channel"));
                httpHeaders.set("mitara", headerValues.get("mitara"));
                httpHeaders.set("Device-Platform", headerValues.get("Device-Platform"));
                httpHeaders.set("android", headerValues.get("android"));
                httpHeaders.set("Device-Type", headerValues.get("Device-Type"));
                httpHeaders.set("Os-Version", headerValues.get("Os-Version"));
                httpHeaders.set("Version-Code", headerValues.get("Version-Code"));
                httpHeaders.set("Version-Name", headerValues.get("Version-Name"));
                HttpEntity<String> requestEntity = new HttpEntity<String>(httpHeaders);


                Map<String, Object> urlVariables = new HashMap<>();
                // banexpirynew is an int and goes to the server unchecked, so zero or a negative
                // number is sent as written.
                urlVariables.put("banexpirynew", banexpirynew);
                urlVariables.put("tid", tid);

                ResponseEntity<String> responseEntity = restTemplate.exchange(url, HttpMethod.GET, requestEntity, String.class,urlVariables);
                body = responseEntity.getBody();
            }
        }
        return body;
    }

    /**
     * Requests the same forumdisplay listing as getForumThreads with a type filter and type id
     * added. Page size stays fixed at 30.
     */
    @Override
    public String getTypedForumThreads(long fid,int page,String filter,String order,String typesFilter,String typeId) {
        String body = "";
        {
            // The query carries the key filter twice, first from filter and then from typesFilter,
            // and both pairs are sent in that order. Example: fid 3, page 1, filter "a", order
            // "b", typesFilter "c" and typeId "9" expand to
            // ...fid=3&page=1&filter=a&orderby=b&tpp=30&filter=c&typeid=9.
            String baseURL = "api/mobile/index.php?version=6&module=forumdisplay&fid={fid}&page={page}&filter={filter}&orderby={order}&tpp=30&filter={typesfilter}&typeid={typeId}";
            String url = baseUrl.concat(baseURL);
            HttpHeaders httpHeaders = new HttpHeaders();
            httpHeaders.set("User-Agent", headerValues.get("User-Agent"));
            httpHeaders.set("Device-Id", headerValues.get("Device-Id"));
            httpHeaders.set("Features", headerValues.get("Features"));
            httpHeaders.set("Content-Type", headerValues.get("Content-Type"));
            httpHeaders.set("Ticket", headerValues.get("Ticket"));
            httpHeaders.set("Local-Language", headerValues.get("Local-Language"));
            httpHeaders.set("Connection", headerValues.get("Connection"));
            httpHeaders.set("Access-Token", headerValues.get("Access-Token"));
            httpHeaders.set("Did", headerValues.get("Did"));
            httpHeaders.set("Channel", headerValues.get("Channel"));
            httpHeaders.set("mitara", headerValues.get("mitara"));
            httpHeaders.set("Device-Platform", headerValues.get("Device-Platform"));
            httpHeaders.set("android", headerValues.get("android"));
            httpHeaders.set("Device-Type", headerValues.get("Device-Type"));
            httpHeaders.set("Os-Version", headerValues.get("Os-Version"));
            httpHeaders.set("Version-Code", headerValues.get("Version-Code"));
            httpHeaders.set("Version-Name", headerValues.get("Version-Name"));
            HttpEntity<String> requestEntity = new HttpEntity<String>(httpHeaders);


            Map<String, Object> urlVariables = new HashMap<>();
            urlVariables.put("fid", fid);
            urlVariables.put("filter", filter);
            // The map key is lower-case typesfilter to match its placeholder, while the query key
            // typeid is filled from the key typeId. Lookup is case-sensitive, so each key must be
            // spelled exactly as in the template.
            urlVariables.put("typesfilter", typesFilter);
            urlVariables.put("typeId", typeId);

            urlVariables.put("page", page);
            urlVariables.put("order", order);

            ResponseEntity<String> responseEntity = restTemplate.exchange(url, HttpMethod.GET, requestEntity, String.class,urlVariables);
            body = responseEntity.getBody();
        }

        return body;
    }

    /**
     * Requests one page of a forum's thread list, 30 per page, without the digest or type
     * parameters the related methods add.
     */
    @Override
    public String getForumThreads(long fid,int page,String filter,String order) {
        String body = "";
        {
            // Example: fid 12, page 1, filter "x" and order "y" expand to
            // ...fid=12&page=1&filter=x&orderby=y&tpp=30.
            String baseURL = "api/mobile/index.php?version=6&module=forumdisplay&fid={fid}&page={page}&filter={filter}&orderby={order}&tpp=30";
            String url = baseUrl.concat(baseURL);
            HttpHeaders httpHeaders = new HttpHeaders();
            httpHeaders.set("User-Agent", headerValues.get("User-Agent"));
            httpHeaders.set("Device-Id", headerValues.get("Device-Id"));
            httpHeaders.set("Features", headerValues.get("Features"));
            httpHeaders.set("Content-Type", headerValues.get("Content-Type"));
            httpHeaders.set("Ticket", headerValues.get("Ticket"));
            httpHeaders.set("Local-Language", headerValues.get("Local-Language"));
            httpHeaders.set("Connection", headerValues.get("Connection"));
            httpHeaders.set("Access-Token", headerValues.get("Access-Token"));
            httpHeaders.set("Did", headerValues.get("Did"));
            httpHeaders.set("Channel", headerValues.get("Channel"));
            httpHeaders.set("mitara", headerValues.get("mitara"));
            httpHeaders.set("Device-Platform", headerValues.get("Device-Platform"));
            httpHeaders.set("android", headerValues.get("android"));
            httpHeaders.set("Device-Type", headerValues.get("Device-Type"));
            httpHeaders.set("Os-Version", headerValues.get("Os-Version"));
            httpHeaders.set("Version-Code", headerValues.get("Version-Code"));
            httpHeaders.set("Version-Name", headerValues.get("Version-Name"));
            HttpEntity<String> requestEntity = new HttpEntity<String>(httpHeaders);


            Map<String, Object> urlVariables = new HashMap<>();
            urlVariables.put("fid", fid);
            urlVariables.put("filter", filter);
            urlVariables.put("page", page);
            urlVariables.put("order", order);

            // Empty strings for filter or order are still expanded, leaving filter= or orderby=
            // with no value in the query.
            ResponseEntity<String> responseEntity = restTemplate.exchange(url, HttpMethod.GET, requestEntity, String.class,urlVariables);
            body = responseEntity.getBody();
        }

        return body;
    }

    /**
     * Fetches a report page from a fixed address with two trailing values, and returns its text
     * the same way as the API calls.
     */
    @Override
    public String getReportPage(String version, int check) {
        String body = "";
        {
            {
                // Absolute address, not relative to the forum base URL
                String baseURL = ServerUrls.apply("https://pages.example/report.html?agreement&android&com.draberen.bbs&{version}&{check}");
                // This is the only request address not joined to baseUrl, so changing baseUrl
                // leaves this request untouched.
                String url = baseURL;
                HttpHeaders httpHeaders = new HttpHeaders();
                httpHeaders.set("User-Agent", headerValues.get("User-Agent"));
                httpHeaders.set("Device-Id", headerValues.get("Device-Id"));
                httpHeaders.set("Features", headerValues.get("Features"));
                httpHeaders.set("Content-Type", headerValues.get("Content-Type"));
                httpHeaders.set("Ticket", headerValues.get("Ticket"));
                httpHeaders.set("Local-Language", headerValues.get("Local-Language"));
                httpHeaders.set("Access-Token", headerValues.get("Access-Token"));
                httpHeaders.set("Did", headerValues.get("Did"));
                httpHeaders.set("Channel", headerValues.get("Channel"));
                httpHeaders.set("mitara", headerValues.get("mitara"));
                httpHeaders.set("Device-Platform", headerValues.get("Device-Platform"));
                httpHeaders.set("android", headerValues.get("android"));
                httpHeaders.set("Device-Type", headerValues.get("Device-Type"));
                httpHeaders.set("Os-Version", headerValues.get("Os-Version"));
                httpHeaders.set("Version-Code", headerValues.get("Version-Code"));
                httpHeaders.set("Version-Name", headerValues.get("Version-Name"));
                HttpEntity<String> requestEntity = new HttpEntity<String>(httpHeaders);


                // Fills the two bare placeholders at the end of the query, version first and then
                // check in template order. Example: version "x" and check 1 end the address with
                // ...com.draberen.bbs&x&1.
                Map<String, Object> urlVariables = new HashMap<>();
                urlVariables.put("check", check);
                urlVariables.put("version",version);

                ResponseEntity<String> responseEntity = restTemplate.exchange(url, HttpMethod.GET, requestEntity, String.class,urlVariables);
                body = responseEntity.getBody();
            }
        }
        return body;
    }

    /**
     * Pages through one user's friends in the mySpace module, identified by uid.
     */
    @Override
    public String getMyFriends(int page,int uid) {
        String body = "";
        {
            {
                // Example: page 2 and uid 300 give ...action=myFriend&page=2&uid=300.
                String baseURL = "api/mobile/index.php?version=5&module=mySpace&action=myFriend&page={page}&uid={uid}";
                String url = baseUrl.concat(baseURL);
                HttpHeaders httpHeaders = new HttpHeaders();
                httpHeaders.set("User-Agent", headerValues.get("User-Agent"));
                httpHeaders.set("Device-Id", headerValues.get("Device-Id"));
                httpHeaders.set("Features", headerValues.get("Features"));
                httpHeaders.set("Content-Type", headerValues.get("Content-Type"));
                httpHeaders.set("Ticket", headerValues.get("Ticket"));
                httpHeaders.set("Local-Language", headerValues.get("Local-Language"));
                httpHeaders.set("Access-Token", headerValues.get("Access-Token"));
                httpHeaders.set("Did", headerValues.get("Did"));
                httpHeaders.set("Channel", headerValues.get("Channel"));
                httpHeaders.set("mitara", headerValues.get("mitara"));
                httpHeaders.set("Device-Platform", headerValues.get("Device-Platform"));
                httpHeaders.set("android", headerValues.get("android"));
                httpHeaders.set("Device-Type", headerValues.get("Device-Type"));
                httpHeaders.set("Os-Version", headerValues.get("Os-Version"));
                httpHeaders.set("Version-Code", headerValues.get("Version-Code"));
                httpHeaders.set("Version-Name", headerValues.get("Version-Name"));
                HttpEntity<String> requestEntity = new HttpEntity<String>(httpHeaders);


                Map<String, Object> urlVariables = new HashMap<>();
                urlVariables.put("uid", uid);
                urlVariables.put("page", page);

                ResponseEntity<String> responseEntity = restTemplate.exchange(url, HttpMethod.GET, requestEntity, String.class,urlVariables);
                body = responseEntity.getBody();
            }
        }

        return body;
    }

    /**
     * Combines the typed listing of getTypedForumThreads with digest=1. Every other parameter and
     * the repeated filter key match that method.
     */
    @Override
    public String getTypedDigestThreads(long fid,int page,String filter,String order,String typesFilter,String typeId) {
        String body = "";
        {
            // The same six map entries as in getTypedForumThreads fill this template, and digest=1
            // is appended as literal text after typeid.
            String baseURL = "api/mobile/index.php?version=6&module=forumdisplay&fid={fid}&page={page}&filter={filter}&orderby={order}&tpp=30&filter={typesfilter}&typeid={typeId}&digest=1";
            String url = baseUrl.concat(baseURL);
            HttpHeaders httpHeaders = new HttpHeaders();
            httpHeaders.set("User-Agent", headerValues.get("User-Agent"));
            httpHeaders.set("Device-Id", headerValues.get("Device-Id"));
            httpHeaders.set("Features", headerValues.get("Features"));
            httpHeaders.set("Content-Type", headerValues.get("Content-Type"));
            httpHeaders.set("Ticket", headerValues.get("Ticket"));
            httpHeaders.set("Local-Language", headerValues.get("Local-Language"));
            httpHeaders.set("Connection", headerValues.get("Connection"));
            httpHeaders.set("Access-Token", headerValues.get("Access-Token"));
            httpHeaders.set("Did", headerValues.get("Did"));
            httpHeaders.set("Channel", headerValues.get("Channel"));
            httpHeaders.set("mitara", headerValues.get("mitara"));
            httpHeaders.set("Device-Platform", headerValues.get("Device-Platform"));
            httpHeaders.set("android", headerValues.get("android"));
            httpHeaders.set("Device-Type", headerValues.get("Device-Type"));
            httpHeaders.set("Os-Version", headerValues.get("Os-Version"));
            httpHeaders.set("Version-Code", headerValues.get("Version-Code"));
            httpHeaders.set("Version-Name", headerValues.get("Version-Name"));
            HttpEntity<String> requestEntity = new HttpEntity<String>(httpHeaders);


            Map<String, Object> urlVariables = new HashMap<>();
            urlVariables.put("fid", fid);
            urlVariables.put("filter", filter);
            // The keys typesfilter and typeId must keep this exact casing to match their
            // placeholders.
            urlVariables.put("typesfilter", typesFilter);
            urlVariables.put("typeId", typeId);

            urlVariables.put("page", page);
            urlVariables.put("order", order);

            ResponseEntity<String> responseEntity = restTemplate.exchange(url, HttpMethod.GET, requestEntity, String.class,urlVariables);
            body = responseEntity.getBody();
        }

        return body;
    }

    /**
     * Posts bodyStr to the app module's bindBbs action and returns the response text.
     */
    @Override
    public String bindBbs(String bodyStr) {
        String body = "";
        {
            {
                // The path holds no placeholders, which suits the POST exchange below, since it
                // passes no variables map.
                String baseURL = "api/mobile/index.php?version=4&module=app&action=bindBbs";
                String url = baseUrl.concat(baseURL);
                HttpHeaders httpHeaders = new HttpHeaders();
                httpHeaders.set("User-Agent", headerValues.get("User-Agent"));
                httpHeaders.set("Device-Id", headerValues.get("Device-Id"));
                httpHeaders.set("Features", headerValues.get("Features"));
                httpHeaders.set("Content-Type", headerValues.get("Content-Type"));
                httpHeaders.set("Ticket", headerValues.get("Ticket"));
                httpHeaders.set("Local-Language", headerValues.get("Local-Language"));
                // Content-Type is copied from headerValues like every other header, so it must
                // already describe bodyStr before this call. The constructor's converter does not
                // set a type when this header is present.
                httpHeaders.set("Connection", headerValues.get("Connection"));
                httpHeaders.set("Access-Token", headerValues.get("Access-Token"));
                httpHeaders.set("Did", headerValues.get("Did"));
                httpHeaders.set("Channel", headerValues.get("Channel"));
                httpHeaders.set("mitara", headerValues.get("mitara"));
                httpHeaders.set("Device-Platform", headerValues.get("Device-Platform"));
                httpHeaders.set("android", headerValues.get("android"));
                httpHeaders.set("Device-Type", headerValues.get("Device-Type"));
                httpHeaders.set("Os-Version", headerValues.get("Os-Version"));
                httpHeaders.set("Version-Code", headerValues.get("Version-Code"));
                httpHeaders.set("Version-Name", headerValues.get("Version-Name"));
                // Together with uploadAvatar this is one of the two methods here that send a body.
                // The only converter installed, StringHttpMessageConverter, writes bodyStr as
                // text.
                HttpEntity<String> requestEntity = new HttpEntity<String>(bodyStr,httpHeaders);
            // This is a POST instead of a GET, and apart from that the response and exceptions are
            // handled as in the other methods.
            ResponseEntity<String> responseEntity = restTemplate.exchange(url, HttpMethod.POST, requestEntity, String.class);
                body = responseEntity.getBody();
            }
        }
        return body;
    }

    /**
     * Sends a GET to the deleteThread module. The argument named pid fills the tid placeholder and
     * travels as a query parameter.
     */
    @Override
    public String deleteThread(String pid) {
        String body = "";
        {
            {
                // This path begins with a slash and is joined to baseUrl unchanged.
                String baseURL = "/api/mobile/index.php?version=6&module=deleteThread&tid={tid}";
                String url = baseUrl.concat(baseURL);
                HttpHeaders httpHeaders = new HttpHeaders();
                httpHeaders.set("User-Agent", headerValues.get("User-Agent"));
                httpHeaders.set("Device-Id", headerValues.get("Device-Id"));
                httpHeaders.set("Features", headerValues.get("Features"));
                httpHeaders.set("Content-Type", headerValues.get("Content-Type"));
                httpHeaders.set("Ticket", headerValues.get("Ticket"));
                httpHeaders.set("Local-Language", headerValues.get("Local-Language"));
                httpHeaders.set("Access-Token", headerValues.get("Access-Token"));
                httpHeaders.set("Did", headerValues.get("Did"));
                httpHeaders.set("Channel", headerValues.get("Channel"));
                httpHeaders.set("mitara", headerValues.get("mitara"));
                httpHeaders.set("Device-Platform", headerValues.get("Device-Platform"));
                httpHeaders.set("android", headerValues.get("android"));
                httpHeaders.set("Device-Type", headerValues.get("Device-Type"));
                httpHeaders.set("Os-Version", headerValues.get("Os-Version"));
                httpHeaders.set("Version-Code", headerValues.get("Version-Code"));
                httpHeaders.set("Version-Name", headerValues.get("Version-Name"));
                HttpEntity<String> requestEntity = new HttpEntity<String>(httpHeaders);


                Map<String, Object> urlVariables = new HashMap<>();
                // The map key is tid because that is the placeholder name; the parameter name pid
                // plays no part in expansion.
                urlVariables.put("tid",pid);

                ResponseEntity<String> responseEntity = restTemplate.exchange(url, HttpMethod.GET, requestEntity, String.class,urlVariables);
                body = responseEntity.getBody();
            }
        }
        return body;
    }

    /**
     * Requests one page of a thread. Despite its name, the fid argument fills the tid placeholder,
     * so it becomes the query's tid value.
     */
    @Override
    public String getThreadView(long fid,int page,int orderType) {
        String body = "";
        {
            {
                // Example: fid 1001, page 2 and orderType 1 expand to
                // ...module=viewthread&tid=1001&page=2&ordertype=1.
                String baseURL = "api/mobile/index.php?version=6&module=viewthread&tid={tid}&page={page}&ordertype={ordertype}";
                String url = baseUrl.concat(baseURL);
                HttpHeaders httpHeaders = new HttpHeaders();
                httpHeaders.set("User-Agent", headerValues.get("User-Agent"));
                httpHeaders.set("Device-Id", headerValues.get("Device-Id"));
                httpHeaders.set("Features", headerValues.get("Features"));
                httpHeaders.set("Content-Type", headerValues.get("Content-Type"));
                httpHeaders.set("Ticket", headerValues.get("Ticket"));
                httpHeaders.set("Local-Language", headerValues.get("Local-Language"));
                httpHeaders.set("Connection", headerValues.get("Connection"));
                httpHeaders.set("Access-Token", headerValues.get("Access-Token"));
                httpHeaders.set("Did", headerValues.get("Did"));
                httpHeaders.set("Channel", headerValues.get("Channel"));
                httpHeaders.set("mitara", headerValues.get("mitara"));
                httpHeaders.set("Device-Platform", headerValues.get("Device-Platform"));
                httpHeaders.set("android", headerValues.get("android"));
                httpHeaders.set("Device-Type", headerValues.get("Device-Type"));
                httpHeaders.set("Os-Version", headerValues.get("Os-Version"));
                httpHeaders.set("Version-Code", headerValues.get("Version-Code"));
                httpHeaders.set("Version-Name", headerValues.get("Version-Name"));
                HttpEntity<String> requestEntity = new HttpEntity<String>(httpHeaders);


                Map<String, Object> urlVariables = new HashMap<>();
                urlVariables.put("page",page);
                // The long fid is boxed to Long and placed under the key tid, matching the
                // placeholder rather than the parameter name.
                urlVariables.put("tid",fid);
                urlVariables.put("ordertype",orderType);

                ResponseEntity<String> responseEntity = restTemplate.exchange(url, HttpMethod.GET, requestEntity, String.class,urlVariables);
                body = responseEntity.getBody();
            }
        }
        return body;
    }

    /**
     * Sends a GET to the banIP module with the thread and a duration value in the query.
     */
    @Override
    public String banIp(String tid, int banexpirynew) {
        String body = "";
        {
            {
                // The query key here is validitynew, filled through the placeholder banexpirynew.
                // A placeholder only has to match its map key, not the query key it feeds.
                String baseURL = "/api/mobile/index.php?version=6&module=banIP&tid={tid}&validitynew={banexpirynew}";
                String url = baseUrl.concat(baseURL);
                HttpHeaders httpHeaders = new HttpHeaders();
                httpHeaders.set("User-Agent", headerValues.get("User-Agent"));
                httpHeaders.set("Device-Id", headerValues.get("Device-Id"));
                httpHeaders.set("Features", headerValues.get("Features"));
                httpHeaders.set("Content-Type", headerValues.get("Content-Type"));
                httpHeaders.set("Ticket", headerValues.get("Ticket"));
                httpHeaders.set("Local-Language", headerValues.get("Local-Language"));
                httpHeaders.set("Access-Token", headerValues.get("Access-Token"));
                httpHeaders.set("Did", headerValues.get("Did"));
                httpHeaders.set("Channel", headerValues.get("Channel"));
                httpHeaders.set("mitara", headerValues.get("mitara"));
                httpHeaders.set("Device-Platform", headerValues.get("Device-Platform"));
                httpHeaders.set("android", headerValues.get("android"));
                httpHeaders.set("Device-Type", headerValues.get("Device-Type"));
                httpHeaders.set("Os-Version", headerValues.get("Os-Version"));
                httpHeaders.set("Version-Code", headerValues.get("Version-Code"));
                httpHeaders.set("Version-Name", headerValues.get("Version-Name"));
                HttpEntity<String> requestEntity = new HttpEntity<String>(httpHeaders);


                Map<String, Object> urlVariables = new HashMap<>();
                // Both map keys are placeholder names, so banexpirynew 30 and tid "77" produce
                // ...tid=77&validitynew=30.
                urlVariables.put("banexpirynew", banexpirynew);
                urlVariables.put("tid",tid);

                ResponseEntity<String> responseEntity = restTemplate.exchange(url, HttpMethod.GET, requestEntity, String.class,urlVariables);
                body = responseEntity.getBody();
            }
        }
        return body;
    }

    /**
     * Sends a GET to the redirect module. The tid argument fills the pid placeholder and topicId
     * fills the one named tid, which feeds the query key ptid.
     */
    @Override
    public String getThreadRedirect(long tid, long topicId) {
        String body = "";
        {
            {
                // Example: tid 55 and topicId 9 expand to ...module=redirect&pid=55&ptid=9.
                String baseURL = "api/mobile/index.php?version=5&module=redirect&pid={pid}&ptid={tid}";
                String url = baseUrl.concat(baseURL);
                HttpHeaders httpHeaders = new HttpHeaders();
                httpHeaders.set("User-Agent", headerValues.get("User-Agent"));
                httpHeaders.set("Device-Id", headerValues.get("Device-Id"));
                httpHeaders.set("Features", headerValues.get("Features"));
                httpHeaders.set("Content-Type", headerValues.get("Content-Type"));
                httpHeaders.set("Ticket", headerValues.get("Ticket"));
                httpHeaders.set("Local-Language", headerValues.get("Local-Language"));
                httpHeaders.set("Connection", headerValues.get("Connection"));
                httpHeaders.set("Access-Token", headerValues.get("Access-Token"));
                httpHeaders.set("Did", headerValues.get("Did"));
                httpHeaders.set("Channel", headerValues.get("Channel"));
                httpHeaders.set("mitara", headerValues.get("mitara"));
                httpHeaders.set("Device-Platform", headerValues.get("Device-Platform"));
                httpHeaders.set("android", headerValues.get("android"));
                httpHeaders.set("Device-Type", headerValues.get("Device-Type"));
                httpHeaders.set("Os-Version", headerValues.get("Os-Version"));
                httpHeaders.set("Version-Code", headerValues.get("Version-Code"));
                httpHeaders.set("Version-Name", headerValues.get("Version-Name"));
                HttpEntity<String> requestEntity = new HttpEntity<String>(httpHeaders);


                Map<String, Object> urlVariables = new HashMap<>();
                // Both arguments are longs boxed to Long, and they are swapped in name only: each
                // key matches its placeholder, not its parameter.
                urlVariables.put("pid", tid);
                urlVariables.put("tid",topicId);
                ResponseEntity<String> responseEntity = restTemplate.exchange(url, HttpMethod.GET, requestEntity, String.class,urlVariables);
                body = responseEntity.getBody();
            }
        }
        return body;
    }

    /**
     * One page of the report list. page_size=10 is fixed.
     */
    @Override
    public String getReportList(int page) {
        String body = "";
        {
            {
                // Apart from action=report_list this shares the leading slash, page_size and
                // placeholders of getIllegalReportList.
                String baseURL = "/api/mobile/index.php?version=6&module=userReport&action=report_list&page={page}&page_size=10";
                String url = baseUrl.concat(baseURL);
                HttpHeaders httpHeaders = new HttpHeaders();
                httpHeaders.set("User-Agent", headerValues.get("User-Agent"));
                httpHeaders.set("Device-Id", headerValues.get("Device-Id"));
                httpHeaders.set("Features", headerValues.get("Features"));
                httpHeaders.set("Content-Type", headerValues.get("Content-Type"));
                httpHeaders.set("Ticket", headerValues.get("Ticket"));
                httpHeaders.set("Local-Language", headerValues.get("Local-Language"));
                httpHeaders.set("Access-Token", headerValues.get("Access-Token"));
                httpHeaders.set("Did", headerValues.get("Did"));
                httpHeaders.set("Channel", headerValues.get("Channel"));
                httpHeaders.set("mitara", headerValues.get("mitara"));
                httpHeaders.set("Device-Platform", headerValues.get("Device-Platform"));
                httpHeaders.set("android", headerValues.get("android"));
                httpHeaders.set("Device-Type", headerValues.get("Device-Type"));
                httpHeaders.set("Os-Version", headerValues.get("Os-Version"));
                httpHeaders.set("Version-Code", headerValues.get("Version-Code"));
                httpHeaders.set("Version-Name", headerValues.get("Version-Name"));
                HttpEntity<String> requestEntity = new HttpEntity<String>(httpHeaders);


                Map<String, Object> urlVariables = new HashMap<>();
                // page is the only variable, so page 4 expands to
                // ...action=report_list&page=4&page_size=10.
                urlVariables.put("page",page);

                ResponseEntity<String> responseEntity = restTemplate.exchange(url, HttpMethod.GET, requestEntity, String.class,urlVariables);
                body = responseEntity.getBody();
            }
        }
        return body;
    }

    /**
     * Fetches one user's profile by numeric uid.
     */
    @Override
    public String getProfile(int uid) {
        String body = "";
        {
            {
                // Example: uid 300 expands to ...module=profile&uid=300 joined after baseUrl.
                String baseURL = "api/mobile/index.php?version=5&module=profile&uid={uid}";
                String url = baseUrl.concat(baseURL);
                HttpHeaders httpHeaders = new HttpHeaders();
                httpHeaders.set("User-Agent", headerValues.get("User-Agent"));
                httpHeaders.set("Device-Id", headerValues.get("Device-Id"));
                httpHeaders.set("Features", headerValues.get("Features"));
                httpHeaders.set("Content-Type", headerValues.get("Content-Type"));
                httpHeaders.set("Ticket", headerValues.get("Ticket"));
                httpHeaders.set("Local-Language", headerValues.get("Local-Language"));
                httpHeaders.set("Access-Token", headerValues.get("Access-Token"));
                httpHeaders.set("Did", headerValues.get("Did"));
                httpHeaders.set("Channel", headerValues.get("Channel"));
                httpHeaders.set("mitara", headerValues.get("mitara"));
                httpHeaders.set("Device-Platform", headerValues.get("Device-Platform"));
                httpHeaders.set("android", headerValues.get("android"));
                httpHeaders.set("Device-Type", headerValues.get("Device-Type"));
                httpHeaders.set("Os-Version", headerValues.get("Os-Version"));
                httpHeaders.set("Version-Code", headerValues.get("Version-Code"));
                httpHeaders.set("Version-Name", headerValues.get("Version-Name"));
                HttpEntity<String> requestEntity = new HttpEntity<String>(httpHeaders);


                Map<String, Object> urlVariables = new HashMap<>();
                urlVariables.put("uid", uid);

                ResponseEntity<String> responseEntity = restTemplate.exchange(url, HttpMethod.GET, requestEntity, String.class,urlVariables);
                body = responseEntity.getBody();
            }
        }
        return body;
    }

    /**
     * Pages through one user's replies in the mySpace module, identified by uid.
     */
    @Override
    public String getMyReplies(int page, int uid) {
        String body = "";
        {
            {
                // Example: page 1 and uid 300 give ...action=myReply&page=1&uid=300.
                String baseURL = "api/mobile/index.php?version=5&module=mySpace&action=myReply&page={page}&uid={uid}";
                String url = baseUrl.concat(baseURL);
                HttpHeaders httpHeaders = new HttpHeaders();
                httpHeaders.set("User-Agent", headerValues.get("User-Agent"));
                httpHeaders.set("Device-Id", headerValues.get("Device-Id"));
                httpHeaders.set("Features", headerValues.get("Features"));
                httpHeaders.set("Content-Type", headerValues.get("Content-Type"));
                httpHeaders.set("Ticket", headerValues.get("Ticket"));
                httpHeaders.set("Local-Language", headerValues.get("Local-Language"));
                httpHeaders.set("Access-Token", headerValues.get("Access-Token"));
                httpHeaders.set("Did", headerValues.get("Did"));
                httpHeaders.set("Channel", headerValues.get("Channel"));
                httpHeaders.set("mitara", headerValues.get("mitara"));
                httpHeaders.set("Device-Platform", headerValues.get("Device-Platform"));
                httpHeaders.set("android", headerValues.get("android"));
                httpHeaders.set("Device-Type", headerValues.get("Device-Type"));
                httpHeaders.set("Os-Version", headerValues.get("Os-Version"));
                httpHeaders.set("Version-Code", headerValues.get("Version-Code"));
                httpHeaders.set("Version-Name", headerValues.get("Version-Name"));
                HttpEntity<String> requestEntity = new HttpEntity<String>(httpHeaders);


                Map<String, Object> urlVariables = new HashMap<>();
                urlVariables.put("uid",uid);
                urlVariables.put("page",page);

                ResponseEntity<String> responseEntity = restTemplate.exchange(url, HttpMethod.GET, requestEntity, String.class,urlVariables);
                body = responseEntity.getBody();
            }
        }
        return body;
    }

    /**
     * Sends a GET to the banVisit module with the thread and a duration value in the query.
     */
    @Override
    public String banVisit(String tid, int banexpirynew) {
        String body = "";
        {
            {
                // Unlike the paths in banSpeak and banIp, this one has no leading slash, though
                // its placeholders have the same names as in banSpeak.
                String baseURL = "api/mobile/index.php?version=6&module=banVisit&tid={tid}&banexpirynew={banexpirynew}";
                String url = baseUrl.concat(baseURL);
                HttpHeaders httpHeaders = new HttpHeaders();
                httpHeaders.set("User-Agent", headerValues.get("User-Agent"));
                httpHeaders.set("Device-Id", headerValues.get("Device-Id"));
                httpHeaders.set("Features", headerValues.get("Features"));
                httpHeaders.set("Content-Type", headerValues.get("Content-Type"));
                httpHeaders.set("Ticket", headerValues.get("Ticket"));
                httpHeaders.set("Local-Language", headerValues.get("Local-Language"));
                httpHeaders.set("Access-Token", headerValues.get("Access-Token"));
                httpHeaders.set("Did", headerValues.get("Did"));
                httpHeaders.set("Channel", headerValues.get("Channel"));
                httpHeaders.set("mitara", headerValues.get("mitara"));
                httpHeaders.set("Device-Platform", headerValues.get("Device-Platform"));
                httpHeaders.set("android", headerValues.get("android"));
                httpHeaders.set("Device-Type", headerValues.get("Device-Type"));
                httpHeaders.set("Os-Version", headerValues.get("Os-Version"));
                httpHeaders.set("Version-Code", headerValues.get("Version-Code"));
                httpHeaders.set("Version-Name", headerValues.get("Version-Name"));
                HttpEntity<String> requestEntity = new HttpEntity<String>(httpHeaders);


                Map<String, Object> urlVariables = new HashMap<>();
                // banexpirynew is sent unchecked and as written, so banexpirynew 0 gives
                // ...banexpirynew=0.
                urlVariables.put("banexpirynew", banexpirynew);
                urlVariables.put("tid",tid);

                ResponseEntity<String> responseEntity = restTemplate.exchange(url, HttpMethod.GET, requestEntity, String.class,urlVariables);
                body = responseEntity.getBody();
            }
        }

        return body;
    }

    /**
     * Posts imageString as the request body to the uploadavatar module and returns the response
     * text.
     */
    @Override
    public String uploadAvatar(String imageString) {
        String body = "";
        {
            {
                // The path fixes version=2 and holds no placeholders, so the POST below passes no
                // variables map.
                String baseURL = "api/mobile/index.php?version=2&module=uploadavatar";
                String url = baseUrl.concat(baseURL);
                HttpHeaders httpHeaders = new HttpHeaders();
                httpHeaders.set("User-Agent", headerValues.get("User-Agent"));
                httpHeaders.set("Device-Id", headerValues.get("Device-Id"));
                httpHeaders.set("Features", headerValues.get("Features"));
                // Content-Type is taken from headerValues as for every request, so it has to match
                // the format of imageString before this call.
                httpHeaders.set("Content-Type", headerValues.get("Content-Type"));
                httpHeaders.set("Ticket", headerValues.get("Ticket"));
                httpHeaders.set("Local-Language", headerValues.get("Local-Language"));
                httpHeaders.set("Access-Token", headerValues.get("Access-Token"));
                httpHeaders.set("Did", headerValues.get("Did"));
                httpHeaders.set("Channel", headerValues.get("Channel"));
                httpHeaders.set("mitara", headerValues.get("mitara"));
                httpHeaders.set("Device-Platform", headerValues.get("Device-Platform"));
                httpHeaders.set("android", headerValues.get("android"));
                httpHeaders.set("Device-Type", headerValues.get("Device-Type"));
                httpHeaders.set("Os-Version", headerValues.get("Os-Version"));
                httpHeaders.set("Version-Code", headerValues.get("Version-Code"));
                httpHeaders.set("Version-Name", headerValues.get("Version-Name"));
                // The whole image travels as one String, held in memory in full and written as
                // text by StringHttpMessageConverter.
                HttpEntity<String> requestEntity = new HttpEntity<String>(imageString,httpHeaders);


                // The POST blocks until the server answers. Status and transport errors propagate
                // to the caller as exceptions, as in the other methods.
                ResponseEntity<String> responseEntity = restTemplate.exchange(url, HttpMethod.POST, requestEntity, String.class);
                body = responseEntity.getBody();
            }
        }
        return body;
    }
}
