/*
 * Forwards activity resume and pause to ScreenLogger and, when an AnalyticsAgent has been stored,
 * to that agent as well; version and channel strings go only to the agent. The agent lives in one
 * static field set by setUmengAgent, and the agent part of any call made while that field is null
 * is skipped.
 */
package app.analytics;

import android.content.Context;

import com.ss.android.common.applog.ScreenLogger;

public class AnalyticsBridge {
    public interface AnalyticsAgent {
        void onPause(Context context);
        void onResume(Context context);
        void setCustomVersion(String str);
        void setCustomVersionCode(int i);
        void setUmengChannel(String str);
    }

    private static AnalyticsAgent agent;

    public static void onResume(Context context) {
        ScreenLogger.onResume(context);
        if (agent != null) {
            agent.onResume(context);
        }
    }

    public static void onPause(Context context) {
        ScreenLogger.onPause(context);
        if (agent != null) {
            agent.onPause(context);
        }
    }

    public static void setCustomVersion(String version) {
        if(agent != null) {
            agent.setCustomVersion(version);
        }
    }

    public static void setUmengAgent(AnalyticsAgent UmengAgent) {
        agent = UmengAgent;
    }

    public static void setUmengChannel(String channel) {
        if(agent != null) {
            agent.setUmengChannel(channel);
        }
    }
}
