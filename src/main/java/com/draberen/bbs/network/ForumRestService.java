/*
 * Declares the forum server's HTTP endpoints as annotated methods, from which AndroidAnnotations
 * generates a Spring RestTemplate client. Each call expands its @Path arguments into the query
 * template and adds the headers named in @RequiresHeader, using values stored earlier through
 * setHeader. It then sends a GET or POST and returns the raw response body as a String, read by
 * the single StringHttpMessageConverter. Callers must set the header values before calling and
 * must parse the returned text themselves. The header and template accessors at the end share
 * state with every request method in the generated class.
 */
package com.draberen.bbs.network;

import org.androidannotations.rest.spring.annotations.Body;
import org.androidannotations.rest.spring.annotations.Get;
import org.androidannotations.rest.spring.annotations.Path;
import org.androidannotations.rest.spring.annotations.Post;
import org.androidannotations.rest.spring.annotations.RequiresHeader;
import org.androidannotations.rest.spring.annotations.Rest;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

@Rest(rootUrl = "http://bbs.vendor.example/", converters = {StringHttpMessageConverter.class})
public interface ForumRestService {

    // The version value in the query differs between endpoints (2, 4, 5 or 6) and is fixed per
    // method, so changing one means editing that template alone. This call takes no arguments, and
    // its template is sent unchanged.
    @Get("api/mobile/index.php?version=6&module=forumindex")
    @RequiresHeader({"User-Agent", "Device-Id", "Features", "Content-Type", "Ticket", "Local-Language", "Access-Token", "Did", "Channel", "mitara", "Device-Platform", "android", "Device-Type", "Os-Version", "Version-Code", "Version-Name"})
    String getForumList();

    // Example: getProfile(42) requests api/mobile/index.php?version=5&module=profile&uid=42, with
    // the int written in decimal by the URI template expansion.
    @Get("api/mobile/index.php?version=5&module=profile&uid={uid}")
    @RequiresHeader({"User-Agent", "Device-Id", "Features", "Content-Type", "Ticket", "Local-Language", "Access-Token", "Did", "Channel", "mitara", "Device-Platform", "android", "Device-Type", "Os-Version", "Version-Code", "Version-Name"})
    String getProfile(@Path int uid);

    // Page and uid are matched to the placeholders by parameter name, not by argument order.
    // Reordering the parameters therefore keeps the URL the same as long as their names stay.
    @Get("api/mobile/index.php?version=5&module=mySpace&action=myReply&page={page}&uid={uid}")
    @RequiresHeader({"User-Agent", "Device-Id", "Features", "Content-Type", "Ticket", "Local-Language", "Access-Token", "Did", "Channel", "mitara", "Device-Platform", "android", "Device-Type", "Os-Version", "Version-Code", "Version-Name"})
    String getMyReplies(@Path int page, @Path int uid);

    @Get("api/mobile/index.php?version=5&module=mySpace&action=myThread&page={page}&uid={uid}")
    @RequiresHeader({"User-Agent", "Device-Id", "Features", "Content-Type", "Ticket", "Local-Language", "Access-Token", "Did", "Channel", "mitara", "Device-Platform", "android", "Device-Type", "Os-Version", "Version-Code", "Version-Name"})
    String getMyThreads(@Path int page, @Path int uid);

    // Shares the mynotelist module with getPostComments. The two differ only in the fixed type
    // value: post here, pcomment there.
    @Get("api/mobile/index.php?version=4&module=mynotelist&page={page}&type=post")
    @RequiresHeader({"User-Agent", "Device-Id", "Features", "Content-Type", "Ticket", "Local-Language", "Access-Token", "Did", "Channel", "mitara", "Device-Platform", "android", "Device-Type", "Os-Version", "Version-Code", "Version-Name"})
    String getMyNotes(@Path int page);

    @Get("api/mobile/index.php?version=5&module=mySpace&action=myFriend&page={page}&uid={uid}")
    @RequiresHeader({"User-Agent", "Device-Id", "Features", "Content-Type", "Ticket", "Local-Language", "Access-Token", "Did", "Channel", "mitara", "Device-Platform", "android", "Device-Type", "Os-Version", "Version-Code", "Version-Name"})
    String getMyFriends(@Path int page, @Path int uid);

    // Unlike the mySpace calls above, this query carries no uid, so only the page number varies
    // between calls.
    @Get("api/mobile/index.php?version=4&module=myfavthread&page={page}")
    @RequiresHeader({"User-Agent", "Device-Id", "Features", "Content-Type", "Ticket", "Local-Language", "Access-Token", "Did", "Channel", "mitara", "Device-Platform", "android", "Device-Type", "Os-Version", "Version-Code", "Version-Name"})
    String getMyFavThreads(@Path int page);

    @Get("/api/mobile/index.php?version=5&module=sign")
    @RequiresHeader({"User-Agent", "Device-Id", "Features", "Content-Type", "Ticket", "Local-Language", "Access-Token", "Did", "Channel", "mitara", "Device-Platform", "android", "Device-Type", "Os-Version", "Version-Code", "Version-Name"})
    String getHomeTodaySign();

    // Unlike most methods here, this header list also names Connection, so the Connection value
    // stored through setHeader is sent too. The same holds for the thread view, redirect and
    // bindBbs calls. tpp is sent fixed at 30. Example: fid 7 and page 2 give
    // ...fid=7&page=2&filter=…&orderby=…&tpp=30, with filter and order inserted as given.
    @Get("api/mobile/index.php?version=6&module=forumdisplay&fid={fid}&page={page}&filter={filter}&orderby={order}&tpp=30")
    @RequiresHeader({"User-Agent", "Device-Id", "Features", "Content-Type", "Ticket", "Local-Language", "Connection", "Access-Token", "Did", "Channel", "mitara", "Device-Platform", "android", "Device-Type", "Os-Version", "Version-Code", "Version-Name"})
    String getForumThreads(@Path long fid, @Path int page, @Path String filter, @Path String order);

    // Same request as getForumThreads plus a fixed digest=1 pair. The filter and order strings are
    // inserted without any checks here.
    @Get("api/mobile/index.php?version=6&module=forumdisplay&fid={fid}&page={page}&filter={filter}&orderby={order}&tpp=30&digest=1")
    @RequiresHeader({"User-Agent", "Device-Id", "Features", "Content-Type", "Ticket", "Local-Language", "Connection", "Access-Token", "Did", "Channel", "mitara", "Device-Platform", "android", "Device-Type", "Os-Version", "Version-Code", "Version-Name"})
    String getDigestForumThreads(@Path long fid, @Path int page, @Path String filter, @Path String order);

    // Extends getForumThreads with the typesfilter and typeId placeholders. typeId is a String
    // here, so whatever text the caller passes is expanded into the query.
    @Get("api/mobile/index.php?version=6&module=forumdisplay&fid={fid}&page={page}&filter={filter}&orderby={order}&tpp=30&filter={typesfilter}&typeid={typeId}")
    @RequiresHeader({"User-Agent", "Device-Id", "Features", "Content-Type", "Ticket", "Local-Language", "Connection", "Access-Token", "Did", "Channel", "mitara", "Device-Platform", "android", "Device-Type", "Os-Version", "Version-Code", "Version-Name"})
    String getTypedForumThreads(@Path long fid, @Path int page, @Path String filter, @Path String order, @Path String typesfilter, @Path String typeId);

    // The typed form of getDigestForumThreads: both the type placeholders and digest=1 are added.
    @Get("api/mobile/index.php?version=6&module=forumdisplay&fid={fid}&page={page}&filter={filter}&orderby={order}&tpp=30&filter={typesfilter}&typeid={typeId}&digest=1")
    @RequiresHeader({"User-Agent", "Device-Id", "Features", "Content-Type", "Ticket", "Local-Language", "Connection", "Access-Token", "Did", "Channel", "mitara", "Device-Platform", "android", "Device-Type", "Os-Version", "Version-Code", "Version-Name"})
    String getTypedDigestThreads(@Path long fid, @Path int page, @Path String filter, @Path String order, @Path String typesfilter, @Path String typeId);

    // status=2 is fixed in the template, so only fid varies between calls.
    @Get("api/mobile/index.php?version=4&module=foruminfo&status=2&fid={fid}")
    @RequiresHeader({"User-Agent", "Device-Id", "Features", "Content-Type", "Ticket", "Local-Language", "Access-Token", "Did", "Channel", "mitara", "Device-Platform", "android", "Device-Type", "Os-Version", "Version-Code", "Version-Name"})
    String getForumInfo(@Path long fid);

    // ordertype is an int expanded into the query. For example, getThreadView(300, 1, 0) sends
    // tid=300&page=1&ordertype=0.
    @Get("api/mobile/index.php?version=6&module=viewthread&tid={tid}&page={page}&ordertype={ordertype}")
    @RequiresHeader({"User-Agent", "Device-Id", "Features", "Content-Type", "Ticket", "Local-Language", "Connection", "Access-Token", "Did", "Channel", "mitara", "Device-Platform", "android", "Device-Type", "Os-Version", "Version-Code", "Version-Name"})
    String getThreadView(@Path long tid, @Path int page, @Path int ordertype);

    // The Java argument tid fills the ptid key, while pid fills the pid key.
    @Get("api/mobile/index.php?version=5&module=redirect&pid={pid}&ptid={tid}")
    @RequiresHeader({"User-Agent", "Device-Id", "Features", "Content-Type", "Ticket", "Local-Language", "Connection", "Access-Token", "Did", "Channel", "mitara", "Device-Platform", "android", "Device-Type", "Os-Version", "Version-Code", "Version-Name"})
    String getThreadRedirect(@Path long pid, @Path long tid);

    // A POST whose String body is written unchanged by the string converter. It is sent with
    // whatever Content-Type value was stored through setHeader.
    @Post("api/mobile/index.php?version=4&module=app&action=bindBbs")
    @RequiresHeader({"User-Agent", "Device-Id", "Features", "Content-Type", "Ticket", "Local-Language", "Connection", "Access-Token", "Did", "Channel", "mitara", "Device-Platform", "android", "Device-Type", "Os-Version", "Version-Code", "Version-Name"})
    String bindBbs(@Body String data);

    @Get("api/mobile/index.php?version=5&module=app&action=bindStatus")
    @RequiresHeader({"User-Agent", "Device-Id", "Features", "Content-Type", "Ticket", "Local-Language", "Access-Token", "Did", "Channel", "mitara", "Device-Platform", "android", "Device-Type", "Os-Version", "Version-Code", "Version-Name"})
    String getBindStatus();

    // tid is a String here, unlike the long tid of the thread-reading calls, and banexpirynew is
    // passed through as an int. This moderation action is sent as a GET.
    @Get("api/mobile/index.php?version=6&module=banVisit&tid={tid}&banexpirynew={banexpirynew}")
    @RequiresHeader({"User-Agent", "Device-Id", "Features", "Content-Type", "Ticket", "Local-Language", "Access-Token", "Did", "Channel", "mitara", "Device-Platform", "android", "Device-Type", "Os-Version", "Version-Code", "Version-Name"})
    String banVisit(@Path String tid, @Path int banexpirynew);

    // Page size is fixed at 10 in the template for both report lists, so only the page number
    // varies.
    @Get("/api/mobile/index.php?version=6&module=userReport&action=report_list&page={page}&page_size=10")
    @RequiresHeader({"User-Agent", "Device-Id", "Features", "Content-Type", "Ticket", "Local-Language", "Access-Token", "Did", "Channel", "mitara", "Device-Platform", "android", "Device-Type", "Os-Version", "Version-Code", "Version-Name"})
    String getReportList(@Path int page);

    @Get("/api/mobile/index.php?version=6&module=userReport&action=illegal_list&page={page}&page_size=10")
    @RequiresHeader({"User-Agent", "Device-Id", "Features", "Content-Type", "Ticket", "Local-Language", "Access-Token", "Did", "Channel", "mitara", "Device-Platform", "android", "Device-Type", "Os-Version", "Version-Code", "Version-Name"})
    String getIllegalReportList(@Path int page);

    @Get("api/mobile/index.php?version=5&module=app&action=index&page={page}&type=app")
    @RequiresHeader({"User-Agent", "Device-Id", "Features", "Content-Type", "Ticket", "Local-Language", "Access-Token", "Did", "Channel", "mitara", "Device-Platform", "android", "Device-Type", "Os-Version", "Version-Code", "Version-Name"})
    String getAppIndex(@Path int page);

    @Get("api/mobile/index.php?version=5&module=checkPost")
    @RequiresHeader({"User-Agent", "Device-Id", "Features", "Content-Type", "Ticket", "Local-Language", "Access-Token", "Did", "Channel", "mitara", "Device-Platform", "android", "Device-Type", "Os-Version", "Version-Code", "Version-Name"})
    String getUserCanPostOrReply();

    @Get("api/mobile/index.php?version=5&module=loginInfo")
    @RequiresHeader({"User-Agent", "Device-Id", "Features", "Content-Type", "Ticket", "Local-Language", "Access-Token", "Did", "Channel", "mitara", "Device-Platform", "android", "Device-Type", "Os-Version", "Version-Code", "Version-Name"})
    String getUserIdAndHash();

    @Get("api/mobile/index.php?version=4&module=app&action=screen")
    @RequiresHeader({"User-Agent", "Device-Id", "Features", "Content-Type", "Ticket", "Local-Language", "Access-Token", "Did", "Channel", "mitara", "Device-Platform", "android", "Device-Type", "Os-Version", "Version-Code", "Version-Name"})
    String getSplashImage();

    // The body String is sent exactly as given. Any encoding of the upload into that text must be
    // done by the caller, because the string converter does not transform it.
    @Post("api/mobile/index.php?version=2&module=uploadavatar")
    @RequiresHeader({"User-Agent", "Device-Id", "Features", "Content-Type", "Ticket", "Local-Language", "Access-Token", "Did", "Channel", "mitara", "Device-Platform", "android", "Device-Type", "Os-Version", "Version-Code", "Version-Name"})
    String uploadAvatar(@Body String res);

    // This template is a full https URL rather than a path under the root. version and check are
    // inserted as bare query tokens; for example, version "1.0" and check 1 give
    // ...&com.draberen.bbs&1.0&1.
    @Get("https://small.vendor.example/report.html?agreement&android&com.draberen.bbs&{version}&{check}")
    @RequiresHeader({"User-Agent", "Device-Id", "Features", "Content-Type", "Ticket", "Local-Language", "Access-Token", "Did", "Channel", "mitara", "Device-Platform", "android", "Device-Type", "Os-Version", "Version-Code", "Version-Name"})
    String getReportPage(@Path String version, @Path int check);

    // Deletion is requested with a GET that carries only tid.
    @Get("/api/mobile/index.php?version=6&module=deleteThread&tid={tid}")
    @RequiresHeader({"User-Agent", "Device-Id", "Features", "Content-Type", "Ticket", "Local-Language", "Access-Token", "Did", "Channel", "mitara", "Device-Platform", "android", "Device-Type", "Os-Version", "Version-Code", "Version-Name"})
    String deleteThread(@Path String tid);

    @Get("/api/mobile/index.php?version=6&module=banSpeak&tid={tid}&banexpirynew={banexpirynew}")
    @RequiresHeader({"User-Agent", "Device-Id", "Features", "Content-Type", "Ticket", "Local-Language", "Access-Token", "Did", "Channel", "mitara", "Device-Platform", "android", "Device-Type", "Os-Version", "Version-Code", "Version-Name"})
    String banSpeak(@Path String tid, @Path int banexpirynew);

    // The banexpirynew argument fills the validitynew key here, whereas banVisit and banSpeak send
    // it under banexpirynew.
    @Get("/api/mobile/index.php?version=6&module=banIP&tid={tid}&validitynew={banexpirynew}")
    @RequiresHeader({"User-Agent", "Device-Id", "Features", "Content-Type", "Ticket", "Local-Language", "Access-Token", "Did", "Channel", "mitara", "Device-Platform", "android", "Device-Type", "Os-Version", "Version-Code", "Version-Name"})
    String banIp(@Path String tid, @Path int banexpirynew);

    // Counterpart of getMyNotes that uses type=pcomment.
    @Get("api/mobile/index.php?version=4&module=mynotelist&page={page}&type=pcomment")
    @RequiresHeader({"User-Agent", "Device-Id", "Features", "Content-Type", "Ticket", "Local-Language", "Access-Token", "Did", "Channel", "mitara", "Device-Platform", "android", "Device-Type", "Os-Version", "Version-Code", "Version-Name"})
    String getPostComments(@Path int page);

    // Returns a value previously stored with setHeader in the generated class.
    String getHeader(String name);

    // Returns the template the generated methods send through. Converters or interceptors added to
    // it affect every later call.
    RestTemplate getRestTemplate();

    // Stores a header value that the generated class adds to any request whose @RequiresHeader
    // list names that key. Calling again with the same name replaces the value for all following
    // requests.
    void setHeader(String name, String value);

    // Replaces the template used by every method. Each method reads its result as a String, so the
    // replacement needs a converter that can produce one.
    void setRestTemplate(RestTemplate restTemplate);
}
