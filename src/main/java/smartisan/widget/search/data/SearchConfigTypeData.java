/*
 * Represents one selectable search provider within a config type: an identifier, three name
 * variants, an order, click and image URLs, and a default flag. Two static tables, filled once
 * when the class loads, map identifiers to drawable resources for two separate icon sets, and the
 * icon getters look the identifier up in them. Like its containers, it is Parcelable, and
 * writeToParcel and the Parcel constructor share one fixed field sequence.
 */
package smartisan.widget.search.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

import smartisan.widget.DrawableIds;

public class SearchConfigTypeData implements Parcelable {
    /**
     * Maps identifiers to drawable ids in the boom_win icon set. It has one key that iconIdMap
     * lacks, search_toutiao.
     */
    private static final Map<String, Integer> boomIconIdMap = new HashMap();
    public static final Creator<SearchConfigTypeData> CREATOR = new SearchConfigTypeDataCreator();
    /**
     * Maps identifiers to drawable ids in the gloable_search icon set.
     */
    private static final Map<String, Integer> iconIdMap = new HashMap();
    private String clickUrl;
    private String enName;
    private String identifier;
    private String imgUrl;
    private boolean isDefault;
    private String name;
    private int order;
    private String twName;

    public SearchConfigTypeData() {
    }

    /**
     * Returns 0 when the identifier has no entry, and that includes a null identifier, since no
     * null key is ever put. Android never assigns 0 to a resource, so 0 can be read as "no icon".
     * For example, search_toutiao yields a drawable here but 0 from getIconId.
     */
    public int getBoomIconId() {
        if (!boomIconIdMap.containsKey(this.identifier)) {
            return 0;
        }
        return boomIconIdMap.get(this.identifier).intValue();
    }

    public String getClickUrl() {
        return this.clickUrl;
    }

    public String getEnName() {
        return this.enName;
    }

    /**
     * Does the same lookup against iconIdMap, and unknown identifiers give 0.
     */
    public int getIconId() {
        if (!iconIdMap.containsKey(this.identifier)) {
            return 0;
        }
        return iconIdMap.get(this.identifier).intValue();
    }

    public String getIdentifier() {
        return this.identifier;
    }

    public String getImgUrl() {
        return this.imgUrl;
    }

    public String getName() {
        return this.name;
    }

    public int getOrder() {
        return this.order;
    }

    public String getTwName() {
        return this.twName;
    }

    public boolean isDefault() {
        return this.isDefault;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setTwName(String twName) {
        this.twName = twName;
    }

    @Override
    public String toString() {
        // The twName field is not part of this string.
        return String.format("{mIdentifier:%s,mName:%s,mEnName:%s,mOrder:%d,mClickUrl:%s,mImgUrl:%s,isDefault:%s}\n", new Object[]{this.identifier, this.name, this.enName, Integer.valueOf(this.order), this.clickUrl, this.imgUrl, this.isDefault ? "true" : "false"});
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes fields in this order: identifier, name, enName, twName, order, clickUrl, imgUrl,
        // then the default flag. The Parcel constructor reads them back in exactly this order.
        dest.writeString(this.identifier);
        dest.writeString(this.name);
        dest.writeString(this.enName);
        dest.writeString(this.twName);
        dest.writeInt(this.order);
        dest.writeString(this.clickUrl);
        dest.writeString(this.imgUrl);
        // The flag is written as the int 1 or 0.
        dest.writeInt(this.isDefault ? 1 : 0);
    }

    SearchConfigTypeData(Parcel in) {
        this.identifier = in.readString();
        this.name = in.readString();
        this.enName = in.readString();
        this.twName = in.readString();
        this.order = in.readInt();
        this.clickUrl = in.readString();
        this.imgUrl = in.readString();
        // Any stored value other than 1 reads back as false.
        boolean readDefault = in.readInt() == 1 ? true : false;
        this.isDefault = readDefault;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    static {
        // Runs once when the class loads, before any getter can use the maps. Identifiers not
        // listed here get icon id 0 from both getters.
        iconIdMap.put("search_sogou", Integer.valueOf(DrawableIds.gloable_search_sogou));
        iconIdMap.put("search_baidu", Integer.valueOf(DrawableIds.gloable_search_baidu));
        iconIdMap.put("search_google", Integer.valueOf(DrawableIds.gloable_search_google));
        iconIdMap.put("search_bing", Integer.valueOf(DrawableIds.gloable_search_bing));
        iconIdMap.put("search_360so", Integer.valueOf(DrawableIds.gloable_search_360so));
        iconIdMap.put("dictionary_youdao", Integer.valueOf(DrawableIds.gloable_search_youdao));
        iconIdMap.put("dictionary_bing", Integer.valueOf(DrawableIds.gloable_search_bingdict));
        iconIdMap.put("dictionary_iciba", Integer.valueOf(DrawableIds.gloable_search_kingsoft));
        iconIdMap.put("dictionary_google", Integer.valueOf(DrawableIds.gloable_search_googletrans));
        iconIdMap.put("baike_baidu", Integer.valueOf(DrawableIds.gloable_search_baike));
        iconIdMap.put("baike_hudong", Integer.valueOf(DrawableIds.gloable_search_hudongdict));
        iconIdMap.put("baike_wikiEN", Integer.valueOf(DrawableIds.gloable_search_wiki_en));
        iconIdMap.put("baike_wikiCN", Integer.valueOf(DrawableIds.gloable_search_wiki_cn));
        iconIdMap.put("third_sogou", Integer.valueOf(DrawableIds.gloable_search_weixin));
        iconIdMap.put("third_weibo", Integer.valueOf(DrawableIds.gloable_search_weibo));
        iconIdMap.put("third_zhihu", Integer.valueOf(DrawableIds.gloable_search_zhihu));
        boomIconIdMap.put("search_sogou", Integer.valueOf(DrawableIds.boom_win_search_sogou));
        boomIconIdMap.put("search_baidu", Integer.valueOf(DrawableIds.boom_win_search_baidu));
        boomIconIdMap.put("search_google", Integer.valueOf(DrawableIds.boom_win_search_google));
        boomIconIdMap.put("search_bing", Integer.valueOf(DrawableIds.boom_win_search_bing));
        boomIconIdMap.put("search_360so", Integer.valueOf(DrawableIds.boom_win_search_360so));
        boomIconIdMap.put("search_toutiao", Integer.valueOf(DrawableIds.boom_win_search_toutiao));
        boomIconIdMap.put("dictionary_youdao", Integer.valueOf(DrawableIds.boom_win_search_youdao));
        boomIconIdMap.put("dictionary_bing", Integer.valueOf(DrawableIds.boom_win_search_bingdict));
        boomIconIdMap.put("dictionary_iciba", Integer.valueOf(DrawableIds.boom_win_search_kingsoft));
        boomIconIdMap.put("dictionary_google", Integer.valueOf(DrawableIds.boom_win_search_googletrans));
        boomIconIdMap.put("baike_baidu", Integer.valueOf(DrawableIds.boom_win_search_baike));
        boomIconIdMap.put("baike_hudong", Integer.valueOf(DrawableIds.boom_win_search_hudongdict));
        boomIconIdMap.put("baike_wikiEN", Integer.valueOf(DrawableIds.boom_win_search_wiki_en));
        boomIconIdMap.put("baike_wikiCN", Integer.valueOf(DrawableIds.boom_win_search_wiki_cn));
        boomIconIdMap.put("third_sogou", Integer.valueOf(DrawableIds.boom_win_search_weixin));
        boomIconIdMap.put("third_weibo", Integer.valueOf(DrawableIds.boom_win_search_weibo));
        boomIconIdMap.put("third_zhihu", Integer.valueOf(DrawableIds.boom_win_search_zhihu));
    }
}
