/*
 * Singleton client for the forum and account servers, built on four injected REST services that
 * share one set of request headers. init() runs after injection: it copies the provider headers
 * and fixed device headers onto the services, then sets connect and read timeouts on each
 * service's request factory. Each public method sends one request (two in
 * getUserPostAndCommentList), reads the JSON with org.json or a Jackson ObjectMapper and fills a
 * bean. Most methods log failures and return null, an empty bean or a default code rather than
 * throwing. setCredentials, checkCloudAccountBindStatus, bindBBS and logout change the shared
 * credential headers, so a change made by one caller is seen by every later request on that
 * service.
 */
package com.draberen.bbs.network;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.widget.ImageView;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.type.TypeFactory;
import com.draberen.bbs.BBSApplication;
import com.draberen.bbs.BbsException;
import com.draberen.bbs.R;
import com.draberen.bbs.beans.CategoryBean;
import com.draberen.bbs.beans.DetailListBean;
import com.draberen.bbs.beans.FavoriteBean;
import com.draberen.bbs.beans.ForumAreaBean;
import com.draberen.bbs.beans.ForumBean;
import com.draberen.bbs.beans.FriendBean;
import com.draberen.bbs.beans.HomeBean;
import com.draberen.bbs.beans.HomeTodaySignBean;
import com.draberen.bbs.beans.HotNewsBean;
import com.draberen.bbs.beans.IllegalBean;
import com.draberen.bbs.beans.IllegalListBean;
import com.draberen.bbs.beans.ManageThreadBean;
import com.draberen.bbs.beans.PostForumInfoBean;
import com.draberen.bbs.beans.RecordBean;
import com.draberen.bbs.beans.RemindBean;
import com.draberen.bbs.beans.ReportListBean;
import com.draberen.bbs.beans.ResponseMsgeBean;
import com.draberen.bbs.beans.SettingConfigBean;
import com.draberen.bbs.beans.SplashBean;
import com.draberen.bbs.beans.ThreadBean;
import com.draberen.bbs.beans.ThreadListBean;
import com.draberen.bbs.beans.UserBean;
import com.draberen.bbs.beans.UserNoticeBean;
import com.draberen.bbs.status.StatusHolder;
import com.draberen.bbs.utils.AppPrefs;
import com.draberen.bbs.utils.BbsLog;
import com.draberen.bbs.utils.CommonUtils;
import com.draberen.bbs.utils.FileUtils;
import com.draberen.bbs.utils.MessageUtils;

import app.account.AccountSdk;
import app.login.bean.LoginResultBean;
import app.account2.AccountCache;
import app.account.sdk.header.HeaderProvider;
import app.helper.UserUtils;
import app.login.facade.LoginWorker;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.rest.spring.annotations.RestService;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.springframework.core.io.FileSystemResource;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.http.client.ClientHttpRequestFactory;
import org.springframework.http.client.HttpComponentsClientHttpRequestFactory;
import org.springframework.http.client.SimpleClientHttpRequestFactory;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.util.support.Base64;
import org.springframework.web.client.RestTemplate;
import org.springframework.web.util.UriTemplate;

/**
 * AndroidAnnotations makes one instance per application, so the header and timeout setup in init()
 * happens once and every caller shares the configured services.
 */
@EBean(scope = EBean.Scope.Singleton)
public class BbsApiClient2 implements LoginWorker {
    /**
     * Connect timeout in milliseconds (5 s) for all three services configured in applyTimeouts.
     * These statics are read only in init(), so changing them later does not affect factories that
     * are already configured.
     */
    public static int CONNECT_TIMEOUT = 5000;
    /**
     * Read timeout of 30 s, used only for mainService.
     */
    public static int READ_TIMEOUT = 30000;
    /**
     * Read timeout of one minute (60,000 ms), used for postService and mournService, which carry
     * uploads and form posts.
     */
    public static int LONG_READ_TIMEOUT = 1 * 60 * 1000;
    /**
     * Injected application root context; no method in this class reads it.
     */
    @RootContext
    Context context;

    /**
     * Main forum API. It carries the Ticket and Access-Token credential headers that
     * setCredentials, checkCloudAccountBindStatus and bindBBS change.
     */
    @RestService
    ForumRestService mainService;

    /**
     * Account server API, used for login, registration, verification codes and logout. Its request
     * factory is replaced in init() with a TimeoutRequestFactory.
     */
    @RestService
    AccountApi accountService;

    /**
     * Forum API for form posts and uploads. refreshHeaders forces its Content-Type to URL-encoded
     * form data.
     */
    @RestService
    ForumApi postService;

    /**
     * API for the mourn-style config and switch. It receives the provider headers but none of the
     * device headers from configHeaders.
     */
    @RestService
    MournStyleApi mournService;

    /**
     * Copies every header from HeaderProvider onto all four services, then adds the fixed device
     * headers. postService ignores the provider's Content-Type and gets form-urlencoded UTF-8
     * instead. Calling this again overwrites headers with the same names, including any Ticket or
     * Access-Token the provider supplies. Headers set earlier under names the provider does not
     * return stay in place.
     */
    public void refreshHeaders() {
        Map<String, String> headers = HeaderProvider.getHeaders();
        Iterator<String> keys = headers.keySet().iterator();
        while (keys.hasNext()) {
            String key = keys.next();
            mainService.setHeader(key, headers.get(key));
            mournService.setHeader(key, headers.get(key));
            accountService.setHeader(key, headers.get(key));
            // The form-encoded override keeps postService's parameter maps encoded as form fields
            // even when the provider sends a JSON content type.
            if (key.equals("Content-Type")) {
                postService.setHeader(key, "application/x-www-form-urlencoded;charset=utf-8");
            } else {
                postService.setHeader(key, headers.get(key));
            }
        }
        // Runs after the provider copy, so these fixed values win over provider headers that have
        // the same names.
        configHeaders();
    }

    /**
     * Sets OS version, a fixed build version code and name, device id, channel, platform and model
     * on mainService, postService and accountService. mournService is left out. The device id is
     * read again for each service.
     */
    private void configHeaders() {
        mainService.setHeader("Os-Version", Build.VERSION.RELEASE);
        mainService.setHeader("Version-Code", String.valueOf(61));
        mainService.setHeader("Version-Name", "1.6.4");
        mainService.setHeader("Did", UserUtils.getDeviceId());
        mainService.setHeader("Channel", "mitara");
        mainService.setHeader("Device-Platform", "android");
        mainService.setHeader("Device-Type", Build.MODEL);

        postService.setHeader("Os-Version", Build.VERSION.RELEASE);
        postService.setHeader("Version-Code", String.valueOf(61));
        postService.setHeader("Version-Name", "1.6.4");
        postService.setHeader("Did", UserUtils.getDeviceId());
        postService.setHeader("Channel", "mitara");
        postService.setHeader("Device-Platform", "android");
        postService.setHeader("Device-Type", Build.MODEL);
        accountService.setHeader("Os-Version", Build.VERSION.RELEASE);
        accountService.setHeader("Version-Code", String.valueOf(61));
        accountService.setHeader("Version-Name", "1.6.4");
        accountService.setHeader("Did", UserUtils.getDeviceId());
        accountService.setHeader("Channel", "mitara");
        accountService.setHeader("Device-Platform", "android");
        accountService.setHeader("Device-Type", Build.MODEL);
    }

    /**
     * The order matters. Headers are set first, then the account template gets its own request
     * factory before any account call is made. applyTimeouts only changes factories whose type it
     * recognises.
     */
    @AfterInject
    void init() {
        refreshHeaders();
        // Passes this client to the new factory. Whatever timeouts that factory uses are set in
        // its own class, not here.
        accountService.getRestTemplate().setRequestFactory(new TimeoutRequestFactory(this));
        applyTimeouts(mainService.getRestTemplate().getRequestFactory(), CONNECT_TIMEOUT, READ_TIMEOUT);
        applyTimeouts(postService.getRestTemplate().getRequestFactory(), CONNECT_TIMEOUT, LONG_READ_TIMEOUT);
        applyTimeouts(mournService.getRestTemplate().getRequestFactory(), CONNECT_TIMEOUT, LONG_READ_TIMEOUT);
    }

    /**
     * Sets timeouts only on the two Spring factory types listed. Any other factory type is left
     * unchanged.
     */
    private void applyTimeouts(ClientHttpRequestFactory factory, int connectTimeout, int readTimeout) {
        if (factory instanceof SimpleClientHttpRequestFactory) {
            ((SimpleClientHttpRequestFactory) factory).setConnectTimeout(connectTimeout);
            ((SimpleClientHttpRequestFactory) factory).setReadTimeout(readTimeout);
        } else if (factory instanceof HttpComponentsClientHttpRequestFactory) {
            ((HttpComponentsClientHttpRequestFactory) factory).setConnectTimeout(connectTimeout);
            ((HttpComponentsClientHttpRequestFactory) factory).setReadTimeout(readTimeout);
        }
    }

    /**
     * When either value is non-empty, both headers are written to mainService only, even if the
     * other value is empty or null. When both are empty, all headers are rebuilt from the provider
     * instead, which restores whatever credentials the provider supplies.
     */
    @Override
    public void setCredentials(String ticket, String accessToken) {
        if (!TextUtils.isEmpty(ticket) || !TextUtils.isEmpty(accessToken)) {
            mainService.setHeader("Ticket", ticket);
            mainService.setHeader("Access-Token", accessToken);
        } else {
            refreshHeaders();
        }
    }

    /**
     * Fetches a profile and maps Variables.space to a UserBean. It then adds allowpostimage and
     * the Variables.notice object to the bean. A banned user gives null. Any parse error is logged
     * and gives null too, because user is assigned only after the space object maps.
     */
    public UserBean getUserInfo(int uid) throws BbsException {
        UserBean user = null;
        try {
            String userJson = mainService.getProfile(uid);
            // Page 1 is passed so the HTML check always runs for profile requests.
            checkHtmlError(1, userJson);
            BbsLog.debug("getUserInfo body= " + userJson);
            JSONObject jsonObject = new JSONObject(userJson);
            if (isUserBanned(jsonObject)) {
                return null;
            }
            ObjectMapper mapper = new ObjectMapper();
            JSONObject jsonVariables = jsonObject.getJSONObject("Variables");
            String userInfoJson = jsonVariables.getJSONObject("space").toString();
            user = mapper.readValue(userInfoJson, UserBean.class);
            String allowpostimage = jsonVariables.optString("allowpostimage");
            // optString gives an empty string when the flag is absent, so the profile still loads.
            user.setAllowPostImage(allowpostimage);
            String noticeInfoJson = jsonVariables.getJSONObject("notice").toString();
            UserNoticeBean userNoticeBean = mapper.readValue(noticeInfoJson, UserNoticeBean.class);
            user.setUserNoticeBean(userNoticeBean);
        } catch (Exception e) {
            BbsLog.warnThrowable(e);
        }

        return user;
    }

    /**
     * Loads the user's notes and their comments for the same page and returns the notes followed
     * by the comments. If the notes fail to parse, the whole result is null and the comments are
     * dropped. If only the comments fail, the notes are returned alone.
     */
    public List<ThreadBean> getUserPostAndCommentList(int page) {
        List<ThreadBean> userPostList = null;
        List<ThreadBean> userCommentList = null;
        try {
            String userPostJson = mainService.getMyNotes(page);
            BbsLog.debug("getUserPostList body= " + userPostJson);
            String userCommentJson = mainService.getPostComments(page);
            BbsLog.debug("getUserPCommentList body= " + userCommentJson);
            // Both lists are mapped as RemindBean, so their elements share that subtype.
            userPostList = parseThreadList(userPostJson, RemindBean.class);
            userCommentList = parseThreadList(userCommentJson, RemindBean.class);
            if (userPostList != null && userCommentList != null && userCommentList.size() != 0) {
                userPostList.addAll(userCommentList);
            }
        } catch (Exception e) {
            BbsLog.warnThrowable(e);
        }

        return userPostList;
    }

    /**
     * Maps Variables.list to an ArrayList whose elements are the given ThreadBean subclass. A
     * missing key or a malformed body gives null after logging, never an empty list.
     */
    private List<ThreadBean> parseThreadList(String body, Class<? extends ThreadBean> clazz) {
        List<ThreadBean> list = null;
        try {
            JSONObject jsonObject = new JSONObject(body);
            ObjectMapper mapper = new ObjectMapper();
            JSONObject jsonVariables = jsonObject.getJSONObject("Variables");
            String dateJson = jsonVariables.getJSONArray("list").toString();
            list = mapper.readValue(dateJson, TypeFactory.defaultInstance().constructCollectionType(ArrayList.class,
                    clazz));
        } catch (Exception e) {
            BbsLog.warnThrowable(e);
        }
        return list;
    }

    /**
     * Saves mainService's current Ticket and Access-Token, switches to the given pair, then reads
     * data.bindStatus. A failure leaves the result at 0. The saved pair is put back only when the
     * status is 1; any other status leaves the new pair in place on mainService.
     */
    public int checkCloudAccountBindStatus(String tiket, String accessToken) {
        String ticket = mainService.getHeader("Ticket");
        String token = mainService.getHeader("Access-Token");
        int errno = 0;
        try {
            setCredentials(tiket, accessToken);
            // The request carries the credentials just set, so it reports the status for the given
            // pair rather than the saved one.
            String body = mainService.getBindStatus();
            BbsLog.debug("checkCloudAccountBindStatus body=" + body);
            JSONObject jo = new JSONObject(body).getJSONObject("data");
            errno = jo.getInt("bindStatus");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (errno == 1) {
            // Passing empty saved values here falls into the refreshHeaders branch of
            // setCredentials.
            setCredentials(ticket, token);
        }
        return errno;
    }

    /**
     * Exchanges the cached account credential for a session response and returns the raw body
     * text. An access token takes priority. When it is empty, the ticket endpoint and Ticket
     * header are used instead. Any failure returns an empty string, not null.
     */
    public String getCookie() {
        try {
            String mAccessToken = AccountCache.getInstance().getToken();
            String ticket = AccountCache.getInstance().getTicket();
            BbsLog.debug("getCookie hasTicket=" + !TextUtils.isEmpty(ticket) + ", hasAccessToken="
                    + !TextUtils.isEmpty(mAccessToken));
            final String url;
            boolean isTokenValid = !TextUtils.isEmpty(mAccessToken);
            if (isTokenValid) {
                url = ServerUrls.apply("https://account.example/v2/session/access-token/?client_id=CLIENT_ID");
            } else {
                url = ServerUrls.apply("https://account.example/v2/session/ticket/?client_id=CLIENT_ID");
            }

            HttpHeaders headers = new HttpHeaders();
            headers.add("Referer", "https://account.example/");
            headers.add("User-Agent", AccountSdk.getAccountCallBack().getHttpUserAgent());
            headers.add("Content-Type", "application/json;charset=utf-8");
            headers.add("Device-Id", UserUtils.getDeviceId());
            if (isTokenValid) {
                headers.add("Access-Token", mAccessToken);
            } else {
                headers.add("Ticket", ticket);
            }
            HttpEntity<String> entity = new HttpEntity<String>(headers);
            RestTemplate restTemplate = accountService.getRestTemplate();
            // Adds a string converter to the account template's converter list so the body comes
            // back as text. The list is shared, so the converter stays after the call.
            restTemplate.getMessageConverters().add(new StringHttpMessageConverter());
            ResponseEntity<String> response = restTemplate.exchange(url, HttpMethod.GET, entity, String.class);

            String body = response.getBody();
            BbsLog.debug("getCookie body received");
            return body;
        } catch (Exception e) {
            BbsLog.warnThrowable(e);
            return "";
        }
    }

    /**
     * Builds a forum URL for a fixed index. Index 1 is the app index with page already expanded to
     * 1. Index 2 is the forum index. Index 3 is returned with the {uid} placeholder still in it
     * for the caller to fill. Any other index returns null.
     */
    public String getUrl(int index) {
        switch (index) {
            case 1:
                String originalUrl = ServerUrls.apply("http://bbs.example/")
                        + "api/mobile/index.php?version=5&module=app&action=index&page={page}&type=app";
                HashMap<String, Integer> hashMap = new HashMap<>();
                hashMap.put("page", 1);
                UriTemplate uriTemplate = new UriTemplate(originalUrl);
                return uriTemplate.expand(hashMap).toString();
            case 2:
                return ServerUrls.apply("http://bbs.example/") + "api/mobile/index.php?version=6&module=forumindex";
            case 3:
                return ServerUrls.apply("http://bbs.example/") + "api/mobile/index.php?version=5&module=profile&uid={uid}";
        }
        return null;
    }

    /**
     * Always returns a bean. member_uid and hash are copied only when present and non-null, so a
     * failed request gives a bean with neither set. The refill argument is not read.
     */
    public LoginResultBean getUserIdAndHash(boolean refill) {
        LoginResultBean loginResultBean = new LoginResultBean();
        try {
            String userJson = mainService.getUserIdAndHash();
            BbsLog.debug("get user id json " + userJson);
            JSONObject jsonObject = new JSONObject(userJson);
            JSONObject jsonVariables = jsonObject.getJSONObject("Variables");
            if (!jsonVariables.isNull("member_uid")) {
                long uid = jsonVariables.getLong("member_uid");
                loginResultBean.setUserId(uid);
            }
            if (!jsonVariables.isNull("hash")) {
                String hash = jsonVariables.getString("hash");
                loginResultBean.setHash(hash);
            }
        } catch (Exception e) {
            BbsLog.warnThrowable(e);
        }

        return loginResultBean;
    }

    /**
     * Returns the raw response text, or null if the request throws.
     */
    public String uploadUserPlanChoice(String versionName, int plansState) {
        String response = null;
        try {
            response = mainService.getReportPage(versionName, plansState);
            BbsLog.debug("UserPlanState :" + response);
        } catch (Exception e) {
            BbsLog.warnThrowable(e);
        }
        return response;
    }

    /**
     * Maps the whole data object to a HomeBean, then replaces its thread list, page count and hot
     * news from nested objects. homeBean is assigned before the nested reads, so a missing
     * threadList or news object logs and returns a partly filled bean. A banned user or an
     * unparsable body gives null.
     */
    public HomeBean getHomeList(int page) throws BbsException {
        HomeBean homeBean = null;
        try {
            String homeListJson = mainService.getAppIndex(page);
            // Pages after the first skip the HTML check, so only the first page can raise the
            // HTML-body exception.
            checkHtmlError(page, homeListJson);
            JSONObject jsonObject = new JSONObject(homeListJson);
            if (isUserBanned(jsonObject)) {
                return null;
            }
            BbsLog.debug("getHomeList body= " + homeListJson);
            ObjectMapper mapper = new ObjectMapper();
            JSONObject jsonVariables = jsonObject.getJSONObject("data");
            homeBean = mapper.readValue(jsonVariables.toString(), HomeBean.class);
            JSONObject jsonVariablesApp = jsonVariables.getJSONObject("threadList");
            if (!jsonVariablesApp.isNull("list")) {
                List<ThreadBean> homeList = mapper.readValue(jsonVariablesApp.getJSONArray("list").toString(), TypeFactory.defaultInstance().constructCollectionType(ArrayList.class, ThreadBean
                        .class));
                homeBean.setThreadlist(homeList);
            }
            if (!jsonVariablesApp.isNull("page")) {
                JSONObject jsonObject1 = jsonVariablesApp.getJSONObject("page");
                if (!jsonObject1.isNull("pageCount")) {
                    // The value stored through setThreadCount is the server's pageCount, not a
                    // count of threads.
                    int threadCount = jsonObject1.getInt("pageCount");
                    homeBean.setThreadCount(threadCount);
                }

            }

            JSONObject jsonVariablesHotNews = jsonVariables.getJSONObject("news");
            if (!jsonVariablesHotNews.isNull("list")) {
                List<HotNewsBean> hotNewes = mapper.readValue(jsonVariablesHotNews.getJSONArray("list").toString(), TypeFactory.defaultInstance().constructCollectionType(ArrayList.class,
                        HotNewsBean.class));
                // readValue on a JSON array gives a list, not null, so the null check only guards
                // against an unusual mapper result.
                if (hotNewes != null) {
                    homeBean.hotNewsList = hotNewes;
                }
            }

        } catch (Exception e) {
            BbsLog.warnThrowable(e);
        }

        return homeBean;
    }

    /**
     * Throws BbsException, with the body and code 1, when a first-page body starts with the bare
     * token <html> instead of JSON. Any later page returns at once. An empty or untokenisable body
     * is only logged. A body whose first value is ordinary JSON, or something like <html
     * lang=...>, does not match the literal.
     */
    private void checkHtmlError(int page, String homeListJson) throws BbsException {
        if (page > 1) {
            return;
        }
        JSONTokener jsonTokener = new JSONTokener(homeListJson);
        Object nextValue = null;

        try {
            nextValue = jsonTokener.nextValue();
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // JSONTokener reads an unquoted leading literal up to whitespace or a JSON delimiter, so
        // "<html>\n..." yields the string "<html>" here.
        if ("<html>".equals(nextValue.toString())) {
            throw new BbsException(homeListJson, 1);
        }
    }

    /**
     * Matches the top-level error field without regard to case and shows the localised ban toast
     * as a side effect. Callers return null when this is true.
     */
    private boolean isUserBanned(JSONObject jsonObject) {
        String error = jsonObject.optString("error");
        if ("user_banned".equalsIgnoreCase(error)) {
            MessageUtils.showResToast(R.string.forbid_ip_or_login);
            return true;
        }
        return false;
    }

    /**
     * Maps data to a HomeTodaySignBean. The result is null when data is absent, JSON null, or when
     * parsing fails.
     */
    public HomeTodaySignBean getHomeTodaySign() {
        HomeTodaySignBean homeTodaySignBean = null;
        try {
            String homeSignTodaySign = mainService.getHomeTodaySign();
            BbsLog.debug("getHomeTodaySign body=" + homeSignTodaySign);
            JSONObject jsonObject = new JSONObject(homeSignTodaySign);
            if (!jsonObject.isNull("data")) {
                JSONObject data = jsonObject.getJSONObject("data");
                if (data != null) {
                    ObjectMapper objectMapper = new ObjectMapper();
                    homeTodaySignBean = objectMapper.readValue(data.toString(), HomeTodaySignBean.class);
                }
            }

        } catch (Exception e) {
            BbsLog.warnThrowable(e);
        }
        return homeTodaySignBean;
    }

    /**
     * Maps orderBy to a sort type and code, and typeid to one of four endpoints. For example,
     * "views" becomes order 3, which sends orderType "reply" and orderCode "views". "digest"
     * switches to the digest endpoints with orderType "digest". "lastposts" or any unknown value
     * sends empty strings. A null orderBy makes the string switch throw, which is logged and
     * returns null.
     */
    public ThreadListBean getThreadList(long fourmId, int page, String orderBy, String typeid) {
        ThreadListBean threadListBean = null;
        try {
            String body = null;
            String orderType = "";
            String orderCode = "";
            boolean isDigest = false;
            int order = -1;
            switch (orderBy) {
                case "lastposts":
                    order = 1;
                    break;
                case "replies":
                    order = 2;
                    break;
                case "views":
                    order = 3;
                    break;
                case "dateline":
                    order = 4;
                    break;
                case "digest":
                    order = 5;
                    break;
            }
            switch (order) {
                case 2:
                case 3:
                    orderType = "reply";
                    orderCode = orderBy;
                    break;
                case 4:
                    orderType = "author";
                    orderCode = orderBy;
                    break;
                case 5:
                    isDigest = true;
                    orderCode = orderBy;
                    orderType = "digest";
                    break;
            }
            // The literal "0" means no thread-type filter. Any other value, including null, goes
            // to the typed endpoints with typeid as a named parameter.
            if ("0".equals(typeid)) {
                if (isDigest) {
                    body = mainService.getDigestForumThreads(fourmId, page, orderType, orderCode);
                } else {
                    body = mainService.getForumThreads(fourmId, page, orderType, orderCode);
                }
            } else {
                if (isDigest) {
                    body = mainService.getTypedDigestThreads(fourmId, page, orderType, orderCode, "typeid", typeid);
                } else {
                    body = mainService.getTypedForumThreads(fourmId, page, orderType, orderCode, "typeid", typeid);
                }
            }
            JSONObject json = new JSONObject(body);
            ObjectMapper objectMapper = new ObjectMapper();
            BbsLog.debug("getThreadList body= " + body);
            // Variables is mapped directly, so any field missing from the bean class is left at
            // its default.
            threadListBean = objectMapper.readValue(json.getJSONObject("Variables").toString(), ThreadListBean.class);
        } catch (Exception e) {
            BbsLog.warnThrowable(e);
        }
        return threadListBean;
    }

    /**
     * Groups forums under their categories in the order of catlist, and within each category in
     * the order of its forum id list. Each matched forum gets the category name. Forums that
     * appear in no category are left out. Ids with no matching forum are skipped, so a category
     * can end up with an empty list.
     */
    public List<ForumAreaBean> getForumAreaList() throws BbsException {
        List<ForumAreaBean> forumAreaBeanList = null;
        try {
            String forumListJson = mainService.getForumList();
            checkHtmlError(1, forumListJson);

            BbsLog.debug("getForumList body= " + forumListJson);
            JSONObject jsonObject = new JSONObject(forumListJson);
            if (isUserBanned(jsonObject)) {
                return null;
            }
            ObjectMapper mapper = new ObjectMapper();
            JSONObject jsonVariables = jsonObject.getJSONObject("Variables");
            String catList = jsonVariables.getJSONArray("catlist").toString();
            String forumList = jsonVariables.getJSONArray("forumlist").toString();
            CategoryBean[] categorys = mapper.readValue(catList, TypeFactory.defaultInstance().constructArrayType
                    (CategoryBean.class));
            List<ForumBean> forums = mapper.readValue(forumList, TypeFactory.defaultInstance()
                    .constructCollectionType(ArrayList.class, ForumBean.class));
            forumAreaBeanList = new ArrayList<>();
            for (CategoryBean category : categorys) {
                String cName = category.getName();
                ForumAreaBean forumAreaBean = new ForumAreaBean();
                forumAreaBean.setName(cName);
                forumAreaBean.setFid(category.getFid());
                List<ForumBean> forumBeans = new ArrayList<>();
                // The list is attached to the area before it is filled, so forums added later in
                // the loop are visible through the bean.
                forumAreaBean.setForumBeanList(forumBeans);
                forumAreaBeanList.add(forumAreaBean);
                for (int fid : category.getForums()) {
                    int size = forums.size();
                    for (int i = 0; i < size; i++) {
                        ForumBean forum = forums.get(i);
                        if (fid == forum.getFid()) {
                            forum.setCategoryName(cName);
                            forumBeans.add(forum);
                            // Removing the match and breaking right away keeps the cached size
                            // safe for this pass. It also means a forum listed under two
                            // categories is placed only under the first.
                            forums.remove(i);
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            BbsLog.warnThrowable(e);
        }

        return forumAreaBeanList;
    }

    /**
     * Same matching as getForumAreaList, but returns one flat list in category order with each
     * forum tagged by its category name. There is no HTML check here, so an HTML body fails JSON
     * parsing and returns null.
     */
    public List<ForumBean> getForumList() {
        List<ForumBean> forumBeansResult = null;
        try {
            String forumListJson = mainService.getForumList();

            BbsLog.debug("getForumList body= " + forumListJson);
            JSONObject jsonObject = new JSONObject(forumListJson);
            if (isUserBanned(jsonObject)) {
                return null;
            }
            ObjectMapper mapper = new ObjectMapper();
            JSONObject jsonVariables = jsonObject.getJSONObject("Variables");
            String catList = jsonVariables.getJSONArray("catlist").toString();
            String forumList = jsonVariables.getJSONArray("forumlist").toString();
            CategoryBean[] categorys = mapper.readValue(catList, TypeFactory.defaultInstance().constructArrayType
                    (CategoryBean.class));
            List<ForumBean> forums = mapper.readValue(forumList, TypeFactory.defaultInstance()
                    .constructCollectionType(ArrayList.class, ForumBean.class));
            forumBeansResult = new ArrayList<>();
            for (CategoryBean category : categorys) {
                String cName = category.getName();
                for (int fid : category.getForums()) {
                    int size = forums.size();
                    for (int i = 0; i < size; i++) {
                        ForumBean forum = forums.get(i);
                        if (fid == forum.getFid()) {
                            forum.setCategoryName(cName);
                            forumBeansResult.add(forum);
                            forums.remove(i);
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            BbsLog.warnThrowable(e);
        }
        return forumBeansResult;
    }

    /**
     * Maps the data object to a SplashBean. Any failure gives null.
     */
    public SplashBean getSplashImage() {
        SplashBean splashBean = null;
        try {
            String splashImageBean = mainService.getSplashImage();

            JSONObject jsonObject = new JSONObject(splashImageBean);
            JSONObject jsonVariables = jsonObject.getJSONObject("data");
            ObjectMapper mapper = new ObjectMapper();
            splashBean = mapper.readValue(jsonVariables.toString(), SplashBean.class);
        } catch (Exception e) {
            BbsLog.warnThrowable(e);
        }
        return splashBean;
    }

    /**
     * Returns, as a string, the value of the first key the data object's iterator yields, whatever
     * that key is called. A missing data object or a failed request gives an empty string.
     */
    public String getUserCanPostOrReply() {
        String flag = "";
        try {
            String body = mainService.getUserCanPostOrReply();
            BbsLog.debug("getUserCanPostOrReply body=" + body);
            JSONObject jsonObject = new JSONObject(body);
            if (!jsonObject.isNull("data")) {
                JSONObject jsonVariables = jsonObject.getJSONObject("data");
                Iterator<String> keys = jsonVariables.keys();
                if (keys != null && keys.hasNext()) {
                    String key = keys.next();
                    flag = jsonVariables.get(key).toString();
                }
            }
        } catch (Exception e) {
            BbsLog.warnThrowable(e);
        }

        return flag;
    }

    /**
     * The whole body, not a nested key, is mapped to SettingConfigBean. Any failure gives null.
     */
    public SettingConfigBean getMournStyleConfig() {
        SettingConfigBean settingConfigBean = null;
        try {
            String body = mournService.getMournStyleConfig();
            BbsLog.debug("getMournStyleConfig body=" + body);
            ObjectMapper mapper = new ObjectMapper();
            settingConfigBean = mapper.readValue(body, SettingConfigBean.class);
        } catch (Exception e) {
            BbsLog.warnThrowable(e);
        }
        return settingConfigBean;
    }

    /**
     * Fetches the given absolute URL with the mourn service's template. It is true only when
     * mourn_style_switch is exactly 1; a missing key reads as 0. The result is saved to
     * preferences only when the request and parse succeed, so a failure keeps the stored value and
     * returns false.
     */
    public boolean getMournStyleSwitch(String url) {
        boolean flag = false;
        try {
            RestTemplate restTemplate = mournService.getRestTemplate();
            ResponseEntity<String> entity = restTemplate.getForEntity(url, String.class);
            String body = entity.getBody();
            BbsLog.debug("getMournStyleSwitch body=" + entity);
            JSONObject jsonObject = new JSONObject(body);
            int mournStyleSwitch = jsonObject.optInt("mourn_style_switch");
            if (mournStyleSwitch == 1) {
                flag = true;
            }
            AppPrefs.setMournStyleSwitch(BBSApplication.getBbsContext(), flag);
        } catch (Exception e) {
            BbsLog.warnThrowable(e);
        }
        return flag;
    }

    /**
     * Posts the keyword as the srchtxt form field, with the page in the URL. Variables is mapped
     * to a ThreadListBean; any failure gives null.
     */
    public ThreadListBean postSearch(int page, String keyword) {
        ThreadListBean data = null;
        MultiValueMap<String, String> params = new LinkedMultiValueMap<>();
        try {
            params.add("srchtxt", keyword);
            String body = postService.searchThreads(page, params);
            BbsLog.debug("postSearch= " + body);
            JSONObject jsonObject = new JSONObject(body);
            ObjectMapper mapper = new ObjectMapper();
            data = mapper.readValue(jsonObject.getJSONObject("Variables").toString(), ThreadListBean.class);

        } catch (Exception e) {
            BbsLog.warnThrowable(e);
        }
        return data;
    }

    /**
     * Favorites are parsed as FavoriteBean elements behind the ThreadBean list type.
     */
    public List<ThreadBean> getUserFavoriteList(int page) {
        List<ThreadBean> userFavoriteList = null;
        try {
            String userFavoriteJson = mainService.getMyFavThreads(page);
            BbsLog.debug("getUserFavoriteList body= " + userFavoriteJson);
            userFavoriteList = parseThreadList(userFavoriteJson, FavoriteBean.class);
        } catch (Exception e) {
            BbsLog.warnThrowable(e);
        }
        return userFavoriteList;
    }

    /**
     * Fetches one page of the user's threads, using the server's Variables.list layout.
     */
    public List<ThreadBean> getUserThemesList(int page, int pageSize) {
        List<ThreadBean> userThemesList = null;
        try {
            String userThemesJson = mainService.getMyThreads(page, pageSize);
            BbsLog.debug("getUserThemesList body= " + userThemesJson);
            userThemesList = parseThreadList(userThemesJson, ThreadBean.class);
        } catch (Exception e) {
            BbsLog.warnThrowable(e);
        }
        return userThemesList;
    }

    /**
     * Fetches one page of the user's replies, using the same Variables.list layout as the other
     * list calls.
     */
    public List<ThreadBean> getUserReplysList(int page, int pageSize) {
        List<ThreadBean> userckList = null;
        try {
            String userckJson = mainService.getMyReplies(page, pageSize);
            BbsLog.debug("getUserReplysList body= " + userckJson);
            userckList = parseThreadList(userckJson, ThreadBean.class);
        } catch (Exception e) {
            BbsLog.warnThrowable(e);
        }
        return userckList;
    }

    /**
     * Friends come from the same list layout and are typed as FriendBean inside a ThreadBean list.
     */
    public List<ThreadBean> getUserFriendsList(int page, int pageSize) {
        List<ThreadBean> userFriendsList = null;
        try {
            String userFriendsJson = mainService.getMyFriends(page, pageSize);
            BbsLog.debug("getUserFriendsList body= " + userFriendsJson);
            userFriendsList = parseThreadList(userFriendsJson, FriendBean.class);
        } catch (Exception e) {
            BbsLog.warnThrowable(e);
        }
        return userFriendsList;
    }

    /**
     * Maps Variables to a DetailListBean and attaches the top-level Message when it is present. A
     * missing Variables gives null. A bad Message after a good Variables also ends at the catch,
     * but the bean already mapped is still returned.
     */
    public DetailListBean getThreadListDetails2(long tid, int page, int ppp) {
        DetailListBean threadDetailList = null;
        try {
            String detailsJson = mainService.getThreadView(tid, page, ppp);
            BbsLog.debug("getThreadListDetails() detailsJson= " + detailsJson);
            JSONObject jSONObject = new JSONObject(detailsJson);
            ObjectMapper objectMapper = new ObjectMapper();
            JSONObject jsonVat = jSONObject.getJSONObject("Variables");
            threadDetailList = objectMapper.readValue(jsonVat.toString(), DetailListBean.class);
            if (jSONObject.has("Message")) {
                JSONObject jsonJSONObject = jSONObject.getJSONObject("Message");
                ResponseMsgeBean msg = objectMapper.readValue(jsonJSONObject.toString(), ResponseMsgeBean.class);
                threadDetailList.setResponseMsgeBean(msg);
            }
        } catch (Exception e) {
            BbsLog.warnThrowable(e);
        }

        return threadDetailList;
    }

    /**
     * Converts the server's page for a post into a page here by halving and rounding up. For
     * example, page 5 becomes 5/2+1 = 3 and page 4 becomes 2. When data.page is absent or anything
     * fails, it defaults to 1.
     */
    public int getDetailsJumpPage(long tid, long postid) {
        int detailsJumpPage = 1;
        try {
            String body = mainService.getThreadRedirect(tid, postid);
            BbsLog.debug("getDetailsJumpPage body=" + body);
            JSONObject jsonObject = new JSONObject(body);
            JSONObject jsonData = jsonObject.getJSONObject("data");
            if (!jsonData.isNull("page")) {
                int page = Integer.parseInt(jsonData.getString("page"));
                if (page % 2 == 0) {
                    detailsJumpPage = page / 2;
                } else {
                    detailsJumpPage = page / 2 + 1;
                }
            }
        } catch (Exception e) {
            BbsLog.warnThrowable(e);
        }
        return detailsJumpPage;
    }

    /**
     * Combines three sources into one PostForumInfoBean. Thread types and moderators come from a
     * streaming pass over the raw body. Sort options come from threadSorts. Permissions come from
     * forumPerm. Unlike most methods here, any failure returns null rather than a partly filled
     * bean, so a missing Variables or forumPerm discards everything.
     */
    public PostForumInfoBean getForumInfo(long fid) {
        PostForumInfoBean postForumInfoBean = null;
        try {
            String body = mainService.getForumInfo(fid);
            BbsLog.debug("getForumInfo body= " + body);
            JSONObject jsonObject = new JSONObject(body);
            if (isUserBanned(jsonObject)) {
                return null;
            }

            postForumInfoBean = new PostForumInfoBean();
            // Given the body string rather than the parsed object, this uses Jackson's streaming
            // parser. Its own errors are swallowed, so a thread-types problem never reaches the
            // catch below.
            parseThreadTypes(body, postForumInfoBean);

            JSONObject variablesObject = jsonObject.getJSONObject("Variables");
            List<PostForumInfoBean.ProblemType> problemTypes = parseProblemTypes(variablesObject);
            postForumInfoBean.setProblemTypes(problemTypes);

            // threadSorts is read first as an array of problem types. Only when that yields none
            // is it read as a single object carrying sortId and options; optJSONObject returns
            // null for an array, so just one of the two shapes applies.
            if (postForumInfoBean.getProblemTypes().size() == 0) {
                JSONObject threadSorts = variablesObject.optJSONObject("threadSorts");
                if (threadSorts != null) {
                    // getInt throws when an object threadSorts has no sortId, and that sends the
                    // whole method to its null return.
                    postForumInfoBean.setSortId(threadSorts.getInt("sortId"));
                    JSONArray optionJson = threadSorts.optJSONArray("option");
                    if (optionJson != null) {
                        List<PostForumInfoBean.Option> defalutOption = parseOptions(optionJson);
                        postForumInfoBean.setOptions(defalutOption);
                    }
                }
            }
            ObjectMapper objectMapper = new ObjectMapper();
            JSONObject forumPerm = variablesObject.getJSONObject("forumPerm");

            PostForumInfoBean.ForumPerm objectForumPerm =
                    objectMapper.readValue(forumPerm.toString(), PostForumInfoBean.ForumPerm.class);
            postForumInfoBean.setForumPerm(objectForumPerm);

        } catch (Exception e) {
            BbsLog.warnThrowable(e);
            return null;
        }

        return postForumInfoBean;
    }

    /**
     * Reads each threadSorts array entry that has an option array into a ProblemType. Entries
     * without options are skipped. A JSONException, such as a missing description, sortId or
     * types, stops the loop and keeps the entries read so far. A missing or non-array threadSorts
     * gives an empty list.
     */
    private List<PostForumInfoBean.ProblemType> parseProblemTypes(JSONObject variablesObject) {
        List<PostForumInfoBean.ProblemType> problemTypes = new ArrayList<>();
        JSONArray problemTypeJson = variablesObject.optJSONArray("threadSorts");
        if (problemTypeJson != null) {
            for (int i = 0, length = problemTypeJson.length(); i < length; i++) {
                try {
                    JSONObject problemTypeObject = problemTypeJson.getJSONObject(i);
                    JSONArray optionJson = problemTypeObject.optJSONArray("option");
                    PostForumInfoBean.ProblemType problemType = new PostForumInfoBean.ProblemType();
                    if (optionJson != null) {
                        List<PostForumInfoBean.Option> problemTypeOptions = parseOptions(optionJson);
                        problemType.setDescription(problemTypeObject.getString("description"));
                        problemType.setSortId(problemTypeObject.getInt("sortId"));
                        problemType.setTypes(problemTypeObject.getString("types"));
                        problemType.setProblemTypeContainerOptions(problemTypeOptions);
                        problemTypes.add(problemType);
                    }
                } catch (JSONException e) {
                    BbsLog.warnThrowable(e);
                    break;
                }
            }
        }
        return problemTypes;
    }

    /**
     * Entries that are not JSON objects are logged and skipped. Missing string fields become empty
     * strings through optString. choices is stored as the raw JSONObject, or null when absent or
     * not an object.
     */
    private List<PostForumInfoBean.Option> parseOptions(JSONArray optionJson) {
        List<PostForumInfoBean.Option> result = new ArrayList<>();
        for (int i = 0, length = optionJson.length(); i < length; i++) {
            PostForumInfoBean.Option option = new PostForumInfoBean.Option();
            JSONObject optionObject = null;
            try {
                optionObject = optionJson.getJSONObject(i);
            } catch (JSONException e) {
                BbsLog.warnThrowable(e);
            }
            if (optionObject != null) {
                option.setTitle(optionObject.optString("title"));
                option.setIdentifier(optionObject.optString("identifier"));
                option.setType(optionObject.optString("type"));

                JSONObject choices = optionObject.optJSONObject("choices");
                option.setChoices(choices);
                result.add(option);
            }
        }
        return result;
    }

    /**
     * Scans tokens in three stages: up to the start of the Variables object, then up to a
     * threadTypes object, then through the rest looking for "types" and "moderators" objects. Each
     * types entry is a numeric key and a string value, so {"3":"Bug"} gives typeIds [3] and types
     * ["Bug"]. Lists are stored only when their object closes. Any exception is swallowed and
     * leaves whatever was set before it.
     */
    private void parseThreadTypes(String body, PostForumInfoBean postForumInfoBean) {
        try {
            JsonFactory f = new ObjectMapper().getFactory();
            JsonParser jp = f.createJsonParser(body);
            while (jp.nextToken() != null) {
                String name = jp.getCurrentName();
                if ("Variables".equals(name) && jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    break;
                }
            }
            while (jp.nextToken() != null) {
                String variablesName = jp.getCurrentName();
                if ("threadTypes".equals(variablesName) && jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    break;
                }
            }
            while (jp.nextToken() != null) {
                String typesName = jp.getCurrentName();
                if ("types".equals(typesName) && jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    List<String> types = new ArrayList<>();
                    List<Integer> typeIds = new ArrayList<>();
                    // Once setTypeIds has run at the closing brace, the getTypeIds check ends this
                    // inner loop, so only the first types object is collected.
                    while (jp.nextToken() != null && postForumInfoBean.getTypeIds() == null) {
                        String typeName = jp.getCurrentName();
                        if ("types".equals(typeName) && jp.getCurrentToken() == JsonToken.END_OBJECT) {
                            postForumInfoBean.setTypes(types);
                            postForumInfoBean.setTypeIds(typeIds);
                            continue;
                        }
                        // getText on a field-name token returns the key, so a non-numeric key
                        // throws here and types is never stored.
                        typeIds.add(Integer.parseInt(jp.getText()));
                        // nextTextValue moves to the value token and returns its text only for a
                        // string value; any other value type adds null.
                        types.add(jp.nextTextValue());
                    }
                }
                if ("moderators".equals(typesName) && jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    List<String> moderators = new ArrayList<>();
                    while (jp.nextToken() != null) {
                        String mododeratorsName = jp.getCurrentName();
                        if ("moderators".equals(mododeratorsName) && jp.getCurrentToken() == JsonToken
                                .END_OBJECT) {
                            postForumInfoBean.setModerators(moderators);
                            // Returning after the moderators object closes ends the scan, so
                            // nothing after it is read.
                            return;
                        }
                        // Moderator keys are skipped; only the string values are collected, in
                        // document order.
                        moderators.add(jp.nextTextValue());
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Builds the new-thread form and reads the reply. typeid and sortid are sent only when
     * non-zero. Each typeOptions entry becomes typeoption[key]. Each comma-separated attachment id
     * becomes an empty attachnew<id>[description] field. The returned bean is never null; a non-OK
     * status or any failure leaves it empty apart from fields read before the failure.
     */
    public ResponseMsgeBean postNew(
        long fid, int typeid, String subject, String message, int sortid, String attachs, Map<String, String> typeOptions, String postHash) {
        ResponseMsgeBean responseMsgBean = new ResponseMsgeBean();
        MultiValueMap<String, String> params = new LinkedMultiValueMap<>();
        try {
            if (typeid != 0) {
                params.add("typeid", typeid + "");
            }
            params.add("allownoticeauthor", "1");
            params.add("usesig", "1");
            params.add("wysiwyg", "1");
            params.add("subject", subject);
            params.add("message", message);
            // This fixed submit value is sent unchanged with every new thread.
            params.add("topicsubmit", "\u53d1\u8868\u5e16\u5b50");
            params.add("post_hash", postHash);
            params.add("post_action", "true");
            if (sortid != 0) {
                params.add("selectsortid", sortid + "");
                params.add("sortid", sortid + "");
            }
            if (typeOptions != null) {
                Set<String> tmpKey = typeOptions.keySet();
                Iterator<String> it = tmpKey.iterator();
                String key = null;
                while (it.hasNext()) {
                    key = it.next();
                    // For example, key "price" is sent as the field name typeoption[price].
                    String str = String.format("typeoption[%s]", key);
                    params.add(str, typeOptions.get(key));
                }
            }
            if (!TextUtils.isEmpty(attachs)) {
                // For example, attachs "12,15" adds attachnew12[description] and
                // attachnew15[description], both with empty values.
                String[] attachsArray = attachs.split(",");
                for (String attach : attachsArray) {
                    params.add("attachnew" + attach + "[description]", "");
                }
            }
            ResponseEntity<String> postnewResponseEntity = postService.newThread(fid, params);
            HttpStatus statusCode = postnewResponseEntity.getStatusCode();
            if (statusCode == HttpStatus.OK) {
                String body = postnewResponseEntity.getBody();
                BbsLog.debug(" postNew responseBody= " + body);
                JSONObject json = new JSONObject(body);
                if (!json.isNull("Message")) {
                    JSONObject messageJson = json.getJSONObject("Message");

                    if (!messageJson.isNull("messageval")) {
                        String messageval = messageJson.getString("messageval");
                        responseMsgBean.setMessageval(messageval);
                    }
                    if (!messageJson.isNull("messagestr")) {
                        String messagestr = messageJson.getString("messagestr");
                        responseMsgBean.setMessagestr(messagestr);
                    }
                } else {
                    BbsLog.debug("POSTNEW :" + body + " " + responseMsgBean);
                }
                if (!json.isNull("Variables")) {
                    JSONObject jsonVariable = json.getJSONObject("Variables");
                    // tid is taken from Variables, separately from the Message fields, so a
                    // response can set the message, the tid, both or neither.
                    if (!jsonVariable.isNull("tid")) {
                        long tid = jsonVariable.getLong("tid");
                        responseMsgBean.setTid(tid);
                    }
                }
            } else {
                BbsLog.error("Error status code:" + statusCode + " " + statusCode.getReasonPhrase());
            }
        } catch (Exception e) {
            BbsLog.warnThrowable(e);
        }
        return responseMsgBean;
    }


    /**
     * 发表帖子时 values 依次为附件ID字符串、subject、message
     * 发表评论时 values 依次为附件ID字符串、reppid、message、noticetrimstr
     *
     * @param fid    帖子所在的版号
     * @param tid    帖子的ID
     * @param mode   0:发表帖子 其他:发表评论
     * @param values 附件ID字符串中每个id以逗号分隔
     */
    public ResponseMsgeBean reply(long fid, long tid, int mode, String... values) {
        // The reply text is in values[2] in both modes. Mode 0 needs at least three values; any
        // other mode needs four, with values[1] sent as both reppid and reppost. Too few values
        // throw an index error, which is logged and returns an empty bean.
        String body = null;
        ResponseMsgeBean responseMsgBean = new ResponseMsgeBean();
        MultiValueMap<String, String> data = new LinkedMultiValueMap<String, String>();
        try {
            if (mode == 0) {//发表帖子
                data.add("subject", values[1]);
                data.add("message", values[2]);
                data.add("usesig", String.valueOf(2));
            } else {
                data.add("reppid", values[1]);
                data.add("reppost", values[1]);
                data.add("message", values[2]);
                data.add("noticetrimstr", values[3]);
            }
            // An empty or null attachment string sends no attachment fields.
            if (!TextUtils.isEmpty(values[0])) {
                String[] attachments = values[0].split(",");
                for (String s : attachments) {
                    data.add("attachnew" + s + "[description]", "");
                }
            }
            ResponseEntity<String> postReplyResponseEntity = postService.sendReply(fid, tid, data);
            HttpStatus statusCode = postReplyResponseEntity.getStatusCode();
            if (statusCode == HttpStatus.OK) {
                body = postReplyResponseEntity.getBody();
                BbsLog.debugWithTag("TransactionWorker", "responseBody= " + body);
                JSONObject json = new JSONObject(body);
                if (!json.isNull("Message")) {
                    JSONObject messageJson = json.getJSONObject("Message");

                    if (!messageJson.isNull("messageval")) {
                        String messageval = messageJson.getString("messageval");
                        responseMsgBean.setMessageval(messageval);
                    }
                    if (!messageJson.isNull("messagestr")) {
                        String messagestr = messageJson.getString("messagestr");
                        responseMsgBean.setMessagestr(messagestr);
                    }
                } else {
                    BbsLog.debugWithTag("TransactionWorker", "reply :" + body + " " + responseMsgBean);
                }
            } else {
                BbsLog.errorWithTag("TransactionWorker", "Error status code:" + statusCode + " " + statusCode
                        .getReasonPhrase());
            }
        } catch (Exception e) {
            BbsLog.warnThrowable(e);
        }
        return responseMsgBean;
    }

    /**
     * postList is passed straight to the service. The top-level Message object is mapped to the
     * result, which is null when Message is absent or anything fails.
     */
    public ManageThreadBean deleteThread(String postList) {
        ManageThreadBean manageThreadBean = null;
        try {
            String body = mainService.deleteThread(postList);
            BbsLog.debug("deleteThread body=" + body);
            JSONObject jsonObject = new JSONObject(body);
            if (!jsonObject.isNull("Message")) {
                JSONObject jsonVariables = jsonObject.getJSONObject("Message");
                if (jsonVariables != null) {
                    ObjectMapper mapper = new ObjectMapper();
                    manageThreadBean = mapper.readValue(jsonVariables.toString(), ManageThreadBean.class);
                }
            }
        } catch (Exception e) {
            BbsLog.warnThrowable(e);
        }
        return manageThreadBean;
    }

    /**
     * Sends the user id and day count to the speech-ban endpoint and maps Message the same way as
     * deleteThread.
     */
    public ManageThreadBean forbidPostReply(String uid, int day) {
        ManageThreadBean manageThreadBean = null;
        try {
            String body = mainService.banSpeak(uid, day);
            BbsLog.debug("forbidPostReply body=" + body);
            JSONObject jsonObject = new JSONObject(body);
            if (!jsonObject.isNull("Message")) {
                JSONObject jsonVariables = jsonObject.getJSONObject("Message");
                if (jsonVariables != null) {
                    ObjectMapper mapper = new ObjectMapper();
                    manageThreadBean = mapper.readValue(jsonVariables.toString(), ManageThreadBean.class);
                }
            }
        } catch (Exception e) {
            BbsLog.warnThrowable(e);
        }
        return manageThreadBean;
    }

    /**
     * Visit-ban variant, with the same Message mapping and null result on absence or failure.
     */
    public ManageThreadBean forbidLogin(String uid, int day) {
        ManageThreadBean manageThreadBean = null;
        try {
            String body = mainService.banVisit(uid, day);
            BbsLog.debug("forbidLogin body=" + body);
            JSONObject jsonObject = new JSONObject(body);
            if (!jsonObject.isNull("Message")) {
                JSONObject jsonVariables = jsonObject.getJSONObject("Message");
                if (jsonVariables != null) {
                    ObjectMapper mapper = new ObjectMapper();
                    manageThreadBean = mapper.readValue(jsonVariables.toString(), ManageThreadBean.class);
                }
            }
        } catch (Exception e) {
            BbsLog.warnThrowable(e);
        }
        return manageThreadBean;
    }

    /**
     * IP-ban variant. It sends the user id, not an address, together with the day count.
     */
    public ManageThreadBean forbidIP(String uid, int day) {
        ManageThreadBean manageThreadBean = null;
        try {
            String body = mainService.banIp(uid, day);
            BbsLog.debug("forbidIP body=" + body);

            JSONObject jsonObject = new JSONObject(body);
            if (!jsonObject.isNull("Message")) {
                JSONObject jsonVariables = jsonObject.getJSONObject("Message");
                if (jsonVariables != null) {
                    ObjectMapper mapper = new ObjectMapper();
                    manageThreadBean = mapper.readValue(jsonVariables.toString(), ManageThreadBean.class);
                }
            }
        } catch (Exception e) {
            BbsLog.warnThrowable(e);
        }
        return manageThreadBean;
    }

    /**
     * Posts the thread id and description as form fields. Unlike postNew, code and messagestr are
     * read from the top level of the body, not from a Message object. The bean is always returned
     * and is empty on a non-OK status or a failure.
     */
    public ResponseMsgeBean addFavorite(long tid, String description) {

        ResponseMsgeBean responseMsgeBean = new ResponseMsgeBean();
        MultiValueMap<String, String> data = new LinkedMultiValueMap<>();
        String body = null;
        try {
            data.add("id", String.valueOf(tid));
            data.add("description", description);
            ResponseEntity<String> postReplyResponseEntity = postService.addFavorite(data);
            HttpStatus statusCode = postReplyResponseEntity.getStatusCode();
            if (statusCode == HttpStatus.OK) {
                body = postReplyResponseEntity.getBody();
                BbsLog.debugWithTag("TransactionWorker", "responseBody= " + body);
                JSONObject responseJson = new JSONObject(body);
                if (!responseJson.isNull("code")) {
                    int code = responseJson.getInt("code");
                    responseMsgeBean.setCode(code);
                }
                if (!responseJson.isNull("messagestr")) {
                    String messagestr = responseJson.getString("messagestr");
                    responseMsgeBean.setMessagestr(messagestr);
                }
            } else {
                BbsLog.errorWithTag("TransactionWorker", "Error status code:" + statusCode + " " + statusCode
                        .getReasonPhrase());
            }
        } catch (Exception e) {
            BbsLog.warnThrowable(e);
        }
        return responseMsgeBean;
    }

    /**
     * Posts only the thread id.
     */
    public ResponseMsgeBean removeFavorite(long tid) {
        ResponseMsgeBean responseMsgeBean = new ResponseMsgeBean();
        MultiValueMap<String, String> data = new LinkedMultiValueMap<>();
        String body = null;
        try {
            data.add("id", String.valueOf(tid));
            ResponseEntity<String> postReplyResponseEntity = postService.removeFavorite(data);
            HttpStatus statusCode = postReplyResponseEntity.getStatusCode();
            if (statusCode == HttpStatus.OK) {
                body = postReplyResponseEntity.getBody();
                BbsLog.debugWithTag("TransactionWorker", "responseBody= " + body);
                JSONObject responseJson = new JSONObject(body);
                // Same top-level code and messagestr layout as addFavorite.
                if (!responseJson.isNull("code")) {
                    int code = responseJson.getInt("code");
                    responseMsgeBean.setCode(code);
                }
                if (!responseJson.isNull("messagestr")) {
                    String messagestr = responseJson.getString("messagestr");
                    responseMsgeBean.setMessagestr(messagestr);
                }
            } else {
                BbsLog.errorWithTag("TransactionWorker", "Error status code:" + statusCode + " " + statusCode
                        .getReasonPhrase());
            }
        } catch (Exception e) {
            BbsLog.warnThrowable(e);
        }
        return responseMsgeBean;
    }

    /**
     * Uploads one image as multipart Filedata with the uid and hash. Images other than GIF are
     * first decoded, scaled and written under the compress directory with the original file name,
     * and that copy is uploaded. The finally block deletes only that copy, never the caller's
     * file, whether or not the upload succeeds.
     */
    public ResponseMsgeBean uploadImageAttachment(long uid, String hash, String uploadPicPath) {
        ResponseMsgeBean responseMsgBean = new ResponseMsgeBean();
        MultiValueMap<String, Object> params = new LinkedMultiValueMap<>();
        File copyfile = null;
        try {
            // The extension test is reversed: the check passes when the reported extension is a
            // tail of ".gif", so ".gif" or "gif" skip scaling and keep animation.
            if (!".gif".endsWith(FileUtils.getImageExtension(uploadPicPath))) {
                File file = new File(uploadPicPath);
                String compressFilePath = FileUtils.getCompressPath() + file.getName();
                copyfile = new File(compressFilePath);
                BbsLog.debug("compressFilePath = " + compressFilePath);
                FileUtils.scaleAndSaveBitmap(BitmapFactory.decodeFile(uploadPicPath), copyfile);
                uploadPicPath = compressFilePath;
            }
            params.add("Filedata", new FileSystemResource(uploadPicPath));
            params.add("uid", String.valueOf(uid));
            params.add("hash", hash);

            String body = postService.uploadForumFile(params);
            BbsLog.debug("uploadImageAttachment body=" + body);
            JSONObject jsonObject = new JSONObject(body);
            if (!jsonObject.isNull("Variables")) {
                JSONObject jsonVariables = jsonObject.getJSONObject("Variables");
                if (!jsonVariables.isNull("code")) {
                    String strResultCode = jsonVariables.getString("code");
                    // The code arrives as a string and is parsed, so a non-numeric value throws
                    // and the remaining fields are not read.
                    responseMsgBean.setCode(Integer.parseInt(strResultCode));//成功与否
                }
                // getJSONObject throws when ret is missing, after code has been set, so such a
                // bean has a code but no aid or image flag.
                JSONObject jsonVariableRet = jsonVariables.getJSONObject("ret");
                if (!jsonVariableRet.isNull("aId")) {
                    String strAid = jsonVariableRet.getString("aId");
                    responseMsgBean.setAid(Integer.parseInt(strAid));//返回的aid
                }
                if (!jsonVariableRet.isNull("image")) {
                    String isImage = jsonVariableRet.getString("image");
                    responseMsgBean.setImage(Integer.parseInt(isImage));//是否为图片
                }

            }
        } catch (Exception e) {
            BbsLog.warnThrowable(e);
        } finally {
            if (copyfile != null && copyfile.exists()) {
                copyfile.delete();
            }
        }

        return responseMsgBean;
    }

    /**
     * Passes the username and password through as the ticket and access token for the bind-status
     * check, and returns bindStatus (0 on failure).
     */
    @Override
    public int login(String username, String password) {
        return checkCloudAccountBindStatus(username, password);
    }

    /**
     * Picks the identifier key by format: email first, then phone, otherwise nickname. It sends a
     * durable ticket request, with the captcha only when one is given. errno, a captcha image URL
     * and the ticket are copied from the reply. Any exception sets errno to -1. A non-OK status
     * leaves errno at the bean's default.
     */
    @Override
    public LoginResultBean loginWithVerifyCode(String username, String password, String verifyCode) {
        LoginResultBean loginResultBean = new LoginResultBean();

        try {
            String usernamekey = CommonUtils.isValidEmail(username) ? "email" : CommonUtils.isValidPhone(username) ?
                    "cellphone" : "nickname";

            JSONObject data = new JSONObject();
            data.put(usernamekey, username);
            data.put("password", password);
            if (!TextUtils.isEmpty(verifyCode)) {
                data.put("captcha", verifyCode);
            }
            data.put("durable", true);
            String requestBody = data.toString();

            ResponseEntity<String> loginResponseEntity = accountService.postTicket(requestBody);
            HttpStatus statusCode = loginResponseEntity.getStatusCode();
            if (statusCode == HttpStatus.OK) {
                String body = loginResponseEntity.getBody();
                JSONObject jsonBody = new JSONObject(body);
                int errno = jsonBody.getInt("errno");
                loginResultBean.setErrno(errno);
                if (!jsonBody.isNull("data")) {
                    JSONObject data2 = jsonBody.getJSONObject("data");
                    if (!data2.isNull("captcha")) {
                        String captcha = data2.getString("captcha");
                        loginResultBean.setVerifyCodeUrl(captcha);
                    }
                    if (!data2.isNull("ticket")) {
                        String ticket = data2.getString("ticket");
                        loginResultBean.setTicket(ticket);
                    }
                }
                BbsLog.debug("login errno=" + errno);
            } else {
                BbsLog.error("Error status code:" + statusCode + " " + statusCode.getReasonPhrase());
            }

        } catch (Exception e) {
            BbsLog.warnThrowable(e);
            loginResultBean.setErrno(-1);
        }
        return loginResultBean;
    }

    @Override
    public void loadVerifyCodeImage(ImageView imageView, String url) {
        if (imageView == null || TextUtils.isEmpty(url)) {
            return;
        }
        HeaderCacheLoader urlLoader = new HeaderCacheLoader(this, BBSApplication.getBbsContext());
        com.bumptech.glide.Glide.with(BBSApplication.getBbsContext())
                .using(urlLoader)
                .load(url)
                .skipMemoryCache(true)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                .error(R.mipmap.login_code_fail)
                .fitCenter()
                .into(imageView);
    }

    /**
     * Binds a forum username using the given credentials, which are swapped onto mainService for
     * this call only. It returns true when bindStatus is 1 or when errorCode is -8, and false for
     * other errors or any exception. Error 1602 also clears the cached account and posts status 7
     * on the event bus.
     */
    public boolean bindBBS(String loginTicket, String username, String access_token, boolean showTip) {
        String oldTicket = mainService.getHeader("Ticket");
        String oldToken = mainService.getHeader("Access-Token");
        try {
            setCredentials(loginTicket, access_token);

            JSONObject data = new JSONObject();
            data.put("username", username);
            String requestBody = data.toString();

            String body = mainService.bindBbs(requestBody);
            BbsLog.debug("bindBBS body=" + body);
            JSONObject bodyJson = new JSONObject(body);
            JSONObject data2 = bodyJson.getJSONObject("data");
            int bindStatus = data2.getInt("bindStatus");
            if (bindStatus == 1) {
                return true;
            }
            // These reads run only when binding failed, so a successful reply need not contain
            // errInfo or errorCode.
            String msg = bodyJson.getString("errInfo");
            int errCode = bodyJson.getInt("errorCode");
            if (showTip) {
                MessageUtils.showToast(msg);
            }
            BbsLog.error(" bindBBS error " + bodyJson);
            if (errCode != -8) {
                if (errCode == 1602) {
                    AccountCache.getInstance().clearAccount();
                    EventBus.getDefault().post(new StatusHolder(7));
                }
                return false;
            }
        } catch (Exception e) {
            BbsLog.warnThrowable(e);
            return false;
        } finally {
            // finally also runs after the early returns, so the previous Ticket and Access-Token,
            // or the provider defaults when both were empty, are always put back.
            setCredentials(oldTicket, oldToken);
        }
        return true;
    }

    /**
     * Sends the ticket delete with one header temporarily set to the given value. The header's
     * previous value is restored in finally. It is true only when errno is 0; a missing errno or
     * any failure gives false.
     */
    @Override
    public boolean logout(String key, String value) {
        String oldValue = accountService.getHeader(key);
        try {
            accountService.setHeader(key, value);
            String body = accountService.deleteTicket();
            JSONObject json = new JSONObject(body);
            int errno = json.getInt("errno");

            if (errno != 0) {
                BbsLog.error("Logout Error:" + errno);
                return false;
            } else {
                BbsLog.debug("Logout Success " + key);
            }
        } catch (Exception e) {
            BbsLog.warnThrowable(e);
            return false;
        } finally {
            accountService.setHeader(key, oldValue);
        }
        return true;
    }

    @Override
    public int sendRegisterVerificationCode(String phoneNumber, String email) {
        int errno = -1;
        try {
            JSONObject data = new JSONObject();
            data.put("action", "make");
            data.put("cellphone", phoneNumber);
            data.put("email", email);
            String requestBody = data.toString();
            String body = accountService.postCellphoneRaw(requestBody);
            BbsLog.debug("sendRegisterVerificationCode body=" + body);
            JSONObject json = new JSONObject(body);
            errno = json.getInt("errno");
        } catch (Exception e) {
            BbsLog.warnThrowable(e);
        }
        return errno;
    }

    @Override
    public int verifyCode(String phoneNumber, String email, String verificationCode) {
        int errno = -1;
        try {
            JSONObject data = new JSONObject();
            data.put("action", "renew");
            data.put("cellphone", phoneNumber);
            data.put("email", email);
            data.put("cellphone_code", verificationCode);
            String requestBody = data.toString();
            String body = accountService.postCellphone(requestBody);
            BbsLog.debug("checkRegisterVerificationCode body=" + body);
            JSONObject json = new JSONObject(body);
            errno = json.getInt("errno");
        } catch (Exception e) {
            BbsLog.warnThrowable(e);
        }
        return errno;
    }

    @Override
    public LoginResultBean registerAccount(String phoneNumber, String email, String verificationCode, String password) {
        LoginResultBean loginResultBean = new LoginResultBean();
        try {

            JSONObject info = new JSONObject();
            info.put("cellphone", phoneNumber);
            info.put("email", email);
            info.put("password", password);
            JSONObject ext = new JSONObject();
            ext.put("cellphone_code", verificationCode);
            ext.put("login", true);
            ext.put("durable", true);
            JSONObject data = new JSONObject();
            data.put("user", info);
            data.put("ext", ext);

            String requestBody = data.toString();

            String body = accountService.postUser(requestBody);

            BbsLog.debug("register response received");
            JSONObject json = new JSONObject(body);
            int errno = json.getInt("errno");
            loginResultBean.setErrno(errno);

            if (!json.isNull("data")) {
                JSONObject data2 = json.getJSONObject("data");
                if (!data2.isNull("ticket")) {
                    loginResultBean.setTicket(data2.getString("ticket"));
                }
            }
        } catch (Exception e) {
            BbsLog.warnThrowable(e);
            loginResultBean.setErrno(-1);
        }

        return loginResultBean;
    }

    /**
     * Sends the file as Base64 text in a JSON Filedata field. Success is only the exact marker
     * string in Variables.uploadavatar. Anything else, including an unreadable file, gives false.
     */
    public boolean uploadAvatar(String pathCache) {
        boolean result = false;
        try {
            String imgstring = Base64.encodeFromFile(pathCache);
            JSONObject jsonData = new JSONObject();
            jsonData.put("Filedata", imgstring);
            String requestStr = jsonData.toString();
            String body = mainService.uploadAvatar(requestStr);
            BbsLog.debug("uploadAvater body=" + body);
            JSONObject jsonObject = new JSONObject(body);
            JSONObject Variables = jsonObject.getJSONObject("Variables");
            String uploadavatar = Variables.getString("uploadavatar");
            if ("api_uploadavatar_success".equals(uploadavatar)) {
                result = true;
            }

        } catch (Exception e) {
            BbsLog.warnThrowable(e);
        }
        return result;
    }

    /**
     * Always returns a bean. The list holds every record mapped before any failure, and hasNext
     * stays "0" unless has_next was read. Items are mapped only when code is "0"; optString turns
     * a numeric 0 into "0" as well.
     */
    public ReportListBean getMyReportList(int page) {
        ReportListBean reportListBean = new ReportListBean();
        String hasNext = "0";
        List<RecordBean> recordBeanList = new ArrayList<>();
        try {
            String body = mainService.getReportList(page);
            BbsLog.debug("getMyReportList body=" + body);
            JSONObject jsonObject = new JSONObject(body);
            if ("0".equals(jsonObject.optString("code"))) {
                if (!jsonObject.isNull("data")) {
                    JSONObject dataObject = jsonObject.getJSONObject("data");
                    JSONArray jsonArray = dataObject.getJSONArray("list");
                    // has_next is read before the items, so a failure while mapping an item still
                    // keeps the server's flag with a shorter list.
                    hasNext = dataObject.getString("has_next");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject reportObject = jsonArray.getJSONObject(i);
                        ObjectMapper mapper = new ObjectMapper();
                        RecordBean recordBean = mapper.readValue(reportObject.toString(), RecordBean.class);
                        recordBeanList.add(recordBean);
                    }
                }
            }
        } catch (Exception e) {
            BbsLog.warnThrowable(e);
        }
        reportListBean.setRecordBeanList(recordBeanList);
        reportListBean.setHasNext(hasNext);
        return reportListBean;
    }

    /**
     * Same structure as getMyReportList, but calls the illegal-report endpoint and maps entries to
     * IllegalBean.
     */
    public IllegalListBean getMyIllegalList(int page) {
        IllegalListBean illegalListBean = new IllegalListBean();
        String hasNext = "0";
        List<IllegalBean> recordBeanList = new ArrayList<>();
        try {
            String body = mainService.getIllegalReportList(page);
            BbsLog.debug("getMyReportList body=" + body);
            JSONObject jsonObject = new JSONObject(body);
            if ("0".equals(jsonObject.optString("code"))) {
                if (!jsonObject.isNull("data")) {
                    JSONObject dataObject = jsonObject.getJSONObject("data");
                    JSONArray jsonArray = dataObject.getJSONArray("list");
                    hasNext = dataObject.getString("has_next");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject reportObject = jsonArray.getJSONObject(i);
                        ObjectMapper mapper = new ObjectMapper();
                        IllegalBean recordBean = mapper.readValue(reportObject.toString(), IllegalBean.class);
                        recordBeanList.add(recordBean);
                    }
                }
            }
        } catch (Exception e) {
            BbsLog.warnThrowable(e);
        }
        illegalListBean.setIllegalBeanList(recordBeanList);
        illegalListBean.setHasNext(hasNext);
        return illegalListBean;

    }

    /**
     * Posts a report as form fields, with each image id repeated under report_images[]. The
     * request sits outside any try, so failures from the service call reach the caller. Only a
     * body that does not parse is absorbed. It returns the top-level code as a string, or an empty
     * string when code is absent or the body is not JSON.
     */
    public String reportContent(String userId, String reportType, String reportId, String reason, String
            describe, List<Integer> imgsA) {
        MultiValueMap<String, String> data = new LinkedMultiValueMap<>();
        data.add("report_uid", userId);
        data.add("report_type", reportType);
        data.add("report_data_id", reportId);
        data.add("report_reason", reason);
        data.add("report_detail", describe);

        // A null or empty image list sends no image field at all.
        if (imgsA != null && imgsA.size() > 0) {
            for (int i : imgsA) {
                data.add("report_images[]", String.valueOf(i));
            }
        }
        String body = postService.reportUser(data);
        JSONObject json = null;
        try {
            json = new JSONObject(body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (json != null) {
            if (!json.isNull("code")) {
                return json.optString("code");
            }
        }
        return "";
    }
}
