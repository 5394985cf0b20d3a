/*
 * Holds one screen visit: its id and name, its context, details of the previous screen and
 * referrer, and its enter and leave times. Records are made through the constructor or through
 * Builder, which collects the fields and then copies them into a new record.
 */
package app.screen.model;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class ScreenRecord {
    final String screenId;
    final String screenName;
    Map<String, String> context;
    String prevScreenId;
    String prevScreenName;
    Map<String, String> prevScreenContext;
    Map<String, String> refererContext;
    long enterTime;
    long leaveTime;
    /**
     * Being transient, the session id is skipped by Java serialization.
     */
    transient long sessionId;

    public ScreenRecord(String screenName, String id) {
        // Both a null and an empty id get a random UUID, so every record has a non-empty screenId.
        if (TextUtils.isEmpty(id)){
            id=ScreenUtils.newUuid();
        }
        this.screenId = id;
        this.screenName = screenName;
    }

    @Override
    public String toString() {
        return "ScreenRecord{" +
                "screen_id='" + screenId + '\'' +
                ", screen_name='" + screenName + '\'' +
                ", context=" + context +
                ", prev_screen_id='" + prevScreenId + '\'' +
                ", prev_screen_name='" + prevScreenName + '\'' +
                ", prev_screen_context=" + prevScreenContext +
                ", referer_context=" + refererContext +
                ", enter_time=" + enterTime +
                ", leave_time=" + leaveTime +
                ", session_id=" + sessionId +
                '}';
    }

    /**
     * None of the builder's methods assigns screenId, so a record built here gets a generated UUID
     * unless same-package code sets that field first.
     */
    public static final class Builder{
        Map<String,String> context;
        String prevScreenId;
        String prevScreenName;
        String screenName;
        String screenId;
        Map<String,String> prevScreenContext;
        Map<String,String> refererContext;
        long enterTime;
        long leaveTime;
        transient long sessionId;
        public Builder() {
        }

        public ScreenRecord.Builder setScreenName(String name) {
            this.screenName  = name;
            return this;
        }

        /**
         * The map is created even when the pairs are then ignored; for example,
         * putContext("from","home","tab","2") gives {from=home, tab=2}, while putContext("a")
         * leaves an empty map.
         */
        public ScreenRecord.Builder putContext(String... pairs) {
            if(context==null){
                context = new HashMap<>();
            }
            ScreenUtils.putPairs(this.context, pairs);
            return this;
        }

        /**
         * The builder's maps go into the record without being copied, so later putContext calls on
         * the same builder also change records it already built.
         */
        public ScreenRecord build() {
            ScreenRecord record = new ScreenRecord(screenName,screenId);
            record.context = this.context;
            record.prevScreenId = this.prevScreenId;
            record.prevScreenName = this.prevScreenName;
            record.prevScreenContext = this.prevScreenContext;
            record.refererContext = this.refererContext;
            record.enterTime = this.enterTime;
            record.leaveTime = this.leaveTime;
            // A session id of zero or less is not copied, so the record keeps its default of 0.
            if (this.sessionId > 0L) {
                record.sessionId = this.sessionId;
            }

            return record;
        }
    }
}
