// Stand-in for the account (sign-in) server, served by ForumServer on its port: registers users with a phone code,
// checks passwords (a captcha after repeated failures), hands out and revokes tickets, and answers the forum's
// questions about them (bind status, login info, binding a forum name, the avatar). An in-memory store.
package stubs.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public class AccountServer {
    private static final ObjectMapper JSON = new ObjectMapper();
    /** Wrong passwords in a row after which a name must also type the captcha. */
    public static final int FAILURES_BEFORE_CAPTCHA = 3;
    private final SecureRandom random = new SecureRandom();

    public static class User {
        public long uid;
        public String cellphone;
        public String email;
        public String password;
        /** The forum name once the account is activated; null before. */
        public String forumName;
        public byte[] avatar;
    }

    public final List<User> users = Collections.synchronizedList(new ArrayList<User>());
    /** The code last sent to each phone (what the SMS would say). */
    public final Map<String, String> codes = new ConcurrentHashMap<>();
    /** Live tickets, and the access tokens the device's account center handed out. */
    public final Map<String, User> tickets = new ConcurrentHashMap<>();
    public final Map<String, User> tokens = new ConcurrentHashMap<>();
    /** Wrong passwords in a row, by login name. */
    public final Map<String, Integer> failures = new ConcurrentHashMap<>();
    /** The text of the captcha image last served. */
    public volatile String captcha;

    /** Adds a user with a password (and a forum name when already activated). */
    public User addUser(String cellphone, String email, String password, String forumName) {
        User user = new User();
        user.uid = 1000 + users.size();
        user.cellphone = cellphone;
        user.email = email;
        user.password = password;
        user.forumName = forumName;
        users.add(user);
        return user;
    }

    private User find(String name) {
        synchronized (users) {
            for (User user : users) {
                if (name != null && (name.equals(user.cellphone) || name.equals(user.email))) {
                    return user;
                }
            }
        }
        return null;
    }

    private String digits(int n) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < n; i++) {
            code.append(random.nextInt(10));
        }
        return code.toString();
    }

    /**
     * The answer to an account path (under /v2/) or to a forum module about the account, as JSON-able data or image
     * bytes; null for any other request.
     */
    Object answer(String method, String path, Map<String, String> params, Map<String, String> headers, byte[] body)
            throws IOException {
        String credential = headers.get("Ticket") == null || headers.get("Ticket").isEmpty()
                ? headers.get("Access-Token") : headers.get("Ticket");
        User signedIn = credential == null ? null : tickets.containsKey(credential) ? tickets.get(credential) : tokens.get(credential);
        if (path.endsWith("/api/mobile/index.php")) {
            return forum(params.get("module") + "/" + params.get("action"), signedIn, body);
        }
        if (!path.startsWith("/v2/")) {
            return null;
        }
        JsonNode in = body.length == 0 ? JSON.createObjectNode() : JSON.readTree(body);
        Map<String, Object> data = new LinkedHashMap<>();
        int errno;
        if (path.equals("/v2/session/captcha/")) {
            return captchaImage();
        } else if (path.equals("/v2/tickets/") && "DELETE".equals(method)) {
            errno = tickets.remove(String.valueOf(headers.get("Ticket"))) == null ? 1701 : 0;
        } else if (path.equals("/v2/tickets/")) {
            String name = in.has("email") ? in.get("email").asText() : in.has("cellphone") ? in.get("cellphone").asText()
                    : in.path("nickname").asText();
            errno = login(name, in.path("password").asText(), in.has("captcha") ? in.get("captcha").asText() : null, data);
            if (errno != 0 && failures.getOrDefault(name, 0) >= FAILURES_BEFORE_CAPTCHA) {
                data.put("captcha", "http://" + headers.get("Host") + "/v2/session/captcha/");
            }
        } else if (path.equals("/v2/cellphone/")) {
            errno = cellphone(in.path("action").asText(), in.path("cellphone").asText(), in.path("email").asText(),
                    in.path("cellphone_code").asText());
        } else if (path.equals("/v2/users/")) {
            JsonNode user = in.path("user");
            String phone = user.path("cellphone").asText();
            errno = find(phone) != null ? 1206 : find(user.path("email").asText()) != null ? 1209
                    : !in.path("ext").path("cellphone_code").asText().equals(codes.get(phone)) ? 1301 : 0;
            if (errno == 0) {
                codes.remove(phone);
                User added = addUser(phone, user.path("email").asText(), user.path("password").asText(), null);
                if (in.path("ext").path("login").asBoolean()) {
                    data.put("ticket", ticket(added));
                }
            }
        } else {
            return null;
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("errno", errno);
        answer.put("data", data);
        return answer;
    }

    private String ticket(User user) {
        String ticket = "T" + digits(16);
        tickets.put(ticket, user);
        return ticket;
    }

    private int login(String name, String password, String typedCaptcha, Map<String, Object> data) {
        User user = find(name);
        if (user == null) {
            return 1106;
        }
        int failed = failures.getOrDefault(name, 0);
        if (failed >= FAILURES_BEFORE_CAPTCHA && typedCaptcha == null) {
            return 1501;
        }
        if (failed >= FAILURES_BEFORE_CAPTCHA && !typedCaptcha.equalsIgnoreCase(captcha)) {
            return 1302;
        }
        if (!user.password.equals(password)) {
            failures.put(name, failed + 1);
            return 1107;
        }
        failures.remove(name);
        data.put("ticket", ticket(user));
        return 0;
    }

    /** "make" sends a code to a phone that is not yet registered; "renew" checks the code typed. */
    private int cellphone(String action, String phone, String email, String code) {
        if (!phone.matches("\\+?[0-9 ]{5,20}")) {
            return 1204;
        } else if (!email.contains("@")) {
            return 1207;
        } else if ("make".equals(action)) {
            if (find(phone) != null) {
                return 1206;
            } else if (find(email) != null) {
                return 1209;
            }
            codes.put(phone, digits(6));
            return 0;
        } else if ("renew".equals(action)) {
            return code.equals(codes.get(phone)) ? 0 : 1301;
        }
        return 1002;
    }

    /** The forum's modules about the signed-in account; null for the others. */
    private Object forum(String module, User user, byte[] body) throws IOException {
        Map<String, Object> data = new LinkedHashMap<>();
        Map<String, Object> answer = new LinkedHashMap<>();
        if ("app/bindStatus".equals(module)) {
            data.put("bindStatus", user == null ? -2 : user.forumName == null ? -1 : 1);
        } else if ("loginInfo/null".equals(module)) {
            data.put("member_uid", user == null || user.forumName == null ? 0 : user.uid);
            data.put("hash", user == null ? "" : Long.toHexString(user.uid * 7919));
            answer.put("Variables", data);
            return answer;
        } else if ("app/bindBbs".equals(module)) {
            String name = JSON.readTree(body).path("username").asText();
            boolean taken = false;
            synchronized (users) {
                for (User other : users) {
                    taken |= name.equals(other.forumName);
                }
            }
            boolean invalid = name.trim().isEmpty();
            data.put("bindStatus", user != null && !taken && !invalid ? 1 : 0);
            if (user == null) {
                answer.put("errorCode", 1602);
                answer.put("errInfo", "Please sign in again");
            } else if (invalid) {
                answer.put("errorCode", 1201);
                answer.put("errInfo", "This name can't be used");
            } else if (taken) {
                answer.put("errorCode", 1203);
                answer.put("errInfo", "This name is taken");
            } else {
                user.forumName = name;
            }
        } else if ("uploadavatar/null".equals(module)) {
            if (user != null) {
                user.avatar = Base64.getMimeDecoder().decode(JSON.readTree(body).path("Filedata").asText());
            }
            data.put("uploadavatar", user == null ? "api_uploadavatar_fail" : "api_uploadavatar_success");
            answer.put("Variables", data);
            return answer;
        } else {
            return null;
        }
        answer.put("data", data);
        return answer;
    }

    /** A new captcha: four digits drawn on a small image. */
    private byte[] captchaImage() throws IOException {
        captcha = digits(4);
        BufferedImage image = new BufferedImage(80, 30, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 80, 30);
        g.setColor(Color.BLACK);
        g.drawString(captcha, 20, 20);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }
}
