// Stand-in for a network library's user-agent helper (not served): the platform's HTTP user agent.
package app.common.network.http.client.util;

public class UserAgentUtils {
    public static String getUserAgent() {
        return System.getProperty("http.agent");
    }
}
