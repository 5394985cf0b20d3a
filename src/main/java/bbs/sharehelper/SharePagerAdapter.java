/*
 * Splits the share targets into pages of up to six and gives each page a GridView backed by its
 * own ShareAdapter. All pages are built once in the constructor and kept in a list, so
 * instantiateItem and destroyItem only attach and detach those cached views. The view itself
 * serves as the page's key object.
 */
package bbs.sharehelper;

import android.content.Context;
import android.content.pm.ResolveInfo;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

import app.res2.Drawable2;
import app.res2.Layout2;
import app.res2.StringRes;

public class SharePagerAdapter extends PagerAdapter {
  private ShareDialog dialog;
  private ShareDialog.ShareType shareType;
  private Context context;
  private List<View> pages;
  private List<ResolveInfo> resolveInfos;
  private LayoutInflater inflater;
  /**
   * Fixed labels and icons for the known targets. ShareAdapter.bindView reads both using the index
   * of the matching ResolveInfoFilter.composerComponents entry, so the order must match.
   */
  public static final int[] labelIds = new int[] {
      StringRes.sina_weibo, StringRes.we_chat, StringRes.we_chat_timeline, StringRes.qzone, StringRes.twitter, StringRes.facebook
  };
  public static final int[] iconIds = new int[] {
      Drawable2.weibo_new, Drawable2.wx_new, Drawable2.pyq, Drawable2.qzone, Drawable2.twitter, Drawable2.fb
  };
  /**
   * Passed to ShareAdapter's five-argument constructor: a ShareContent for articles or an image
   * path string; it stays null with the four-argument constructor.
   */
  private Object extra;

  public SharePagerAdapter(Context context, ShareDialog dialog, ShareDialog.ShareType shareType,
      List<ResolveInfo> resolveList) {
    this.context = context;
    this.shareType = shareType;
    inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    pages = new ArrayList<View>();
    this.dialog = dialog;
    this.resolveInfos = resolveList;
    buildPages();
  }

  public SharePagerAdapter(Context context, ShareDialog dialog, ShareDialog.ShareType shareType,
      List<ResolveInfo> resolveList, Object extra) {
    this.context = context;
    this.shareType = shareType;
    inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    pages = new ArrayList<View>();
    this.dialog = dialog;
    this.resolveInfos = resolveList;
    this.extra = extra;
    buildPages();
  }

  @Override public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView(pages.get(position));
  }

  @Override public int getCount() {
    return pages.size();
  }

  @Override public Object instantiateItem(ViewGroup container, int position) {
    container.addView(pages.get(position));
    return pages.get(position);
  }

  @Override public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }

  // Splits the targets into pages of at most 6 items.
  private void buildPages() {
    // A null or empty list leaves no pages, so getCount returns 0.
    if (resolveInfos == null || resolveInfos.size() <= 0) return;
    int numShare = resolveInfos.size();
    int i = 0;
    while (i < numShare) {
      List<ResolveInfo> ris = new ArrayList<>();
      // Example: 14 targets give pages of 6, 6 and 2; i keeps counting across pages.
      for (int j = 0; j < 6 && i < numShare; j++, i++) ris.add(resolveInfos.get(i));
      GridView gridView = createPage(ris);
      pages.add(gridView);
    }
  }

  private GridView createPage(List<ResolveInfo> ris) {
    GridView gridView = (GridView) inflater.inflate(Layout2.resolver_grid_view, null);
    // TEXT_APP needs no content, so extra is not passed for it.
    gridView.setAdapter(ShareDialog.ShareType.TEXT_APP == shareType ? new ShareAdapter(this.context, ris, this.dialog, shareType) : new ShareAdapter(this.context, ris, this.dialog, shareType, extra));
    return gridView;
  }
}
