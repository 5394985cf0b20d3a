/*
 * A two-page emoji keyboard. After inflation it builds two GridView pages of emoji indices and
 * shows them in a ViewPager. It also moves a page indicator's drawable level as pages change. A
 * tap reads the tapped cell's Integer tag: -1 calls onEmojiDelete, and an index inside
 * EmojiManager.emojiTexts calls onEmojiInsert with that text. -2, which marks a blank cell, calls
 * nothing. With no EmojiClickListener set, taps are ignored.
 */
package com.draberen.bbs.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.draberen.bbs.R;
import com.draberen.bbs.utils.EmojiManager;

import java.util.ArrayList;
import java.util.List;

public class EmojiView extends RelativeLayout implements
		AdapterView.OnItemClickListener, ViewPager.OnPageChangeListener {

	private Context context;
	private LayoutInflater inflater;

	// views
	private ImageView flagView;
	private List<View> pageViews;

	// control
	private final int columns = 2;
	/**
	 * Cells per page: 14 emoji plus a delete key in the last cell, index 14.
	 */
	private final int pageSize = 15;

	private EmojiClickListener clickListener;

    private Rect visibleFrame;

	public EmojiView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		pageViews = new ArrayList<View>();
		visibleFrame = new Rect();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		// init data
		initPages();

		// init view
		ViewPager pager = (ViewPager) findViewById(R.id.emoji_pager);
		flagView = (ImageView) findViewById(R.id.emoji_pager_flag);
		// The adapter's getCount reads pageViews, so initPages must have filled it before this
		// line. Otherwise the pager would see zero pages.
		pager.setAdapter(new EmojiPagerAdapter());
		pager.setOnPageChangeListener(this);
		pager.setCurrentItem(0);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (clickListener != null) {
			// The tag is the Integer that EmojiGridAdapter.getView stored on this cell.
			Integer tag = (Integer) view.getTag();
			if (tag != null) {
				if (tag == -1) {
					clickListener.onEmojiDelete();
				} else if (tag >= 0) {
					// Guards against an index that has an icon but no text entry. Blank cells,
					// tagged -2, fail the check above and never get here.
					if (tag < EmojiManager.emojiTexts.length) {
						clickListener.onEmojiInsert(EmojiManager.emojiTexts[tag]);
					}
				}
			}
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// Do nothing

	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		// Do nothing

	}

	/**
	 * Sets the indicator's drawable level to the page index, so 0 or 1 here.
	 */
	@Override
	public void onPageSelected(int page) {
		// Change pager flag
		flagView.getDrawable().setLevel(page);
	}

	public void setEmojiClickListener(EmojiClickListener listener) {
		clickListener = listener;
	}

	public interface EmojiClickListener {
		public void onEmojiInsert(String emojiText);

		public void onEmojiDelete();

		public void onExtraButtonClick(int resId);
	}

	private class EmojiPagerAdapter extends PagerAdapter {
		@Override
		public void startUpdate(View container) {
			// Do nothing
		}

		/**
		 * Adds the cached page at child index 0 and returns that same View as the key.
		 * isViewFromObject then matches the key by identity.
		 */
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(pageViews.get(position), 0);
			return pageViews.get(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Only detaches the view from the pager. pageViews keeps it, so instantiateItem can
			// add it again later.
			container.removeView(pageViews.get(position));
		}

		@Override
		public int getCount() {
			return pageViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void finishUpdate(View container) {
			// Do nothing
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
			// Do nothing
		}

		@Override
		public Parcelable saveState() {
			// No state is saved, so the adapter restores nothing.
			return null;
		}

	}

	/**
	 * Init pages, 2 pages each with 14 emoji icons and a delete key
	 */
	private void initPages() {
		// Page i gets indices i*15+j-i for j from 0 to 13, and -1 at j = 14. Page 0 gets 0 to 13,
		// and page 1 gets 15+j-1 = 14 to 27, so no index repeats across pages.
		for (int i = 0; i < 2; i++) {
			GridView page = (GridView) inflater.inflate(
					R.layout.emoji_page_layout, null);
			// init data
			ArrayList<Integer> items = new ArrayList<Integer>();
			for (int j = 0; j < pageSize; j++) {
				if (j == 14) {
					items.add(-1);
				} else {
					items.add(i * 15 + j - i);
				}
			}
			// init view
			page.setAdapter(new EmojiGridAdapter(context, items));
			page.setOnItemClickListener(this);
			pageViews.add(page);
		}
	}

	private class EmojiGridAdapter extends BaseAdapter {
		private Context context;
		/**
		 * The two-argument constructor passes false, so both pages show items in list order.
		 */
		private boolean reversed;
		private List<Integer> items;
		private int count;

		/**
		 * Holds the view last returned for each position. It is sized to the item count.
		 */
		private ImageView[] imageViews;

		public EmojiGridAdapter(Context context, List<Integer> items) {
			this(context, items, false);
		}

		public EmojiGridAdapter(Context context, List<Integer> items,
				boolean reversed) {
			super();
			this.context = context;
			this.items = items;
			this.reversed = reversed;
			count = items.size();
			imageViews = new ImageView[count];
		}

		@Override
		public int getCount() {
			return count;
		}

		@Override
		public Object getItem(int position) {
			// When reversed, positions map from the end. With count 15, position 0 gives item 14.
			return items.get(reversed ? count - 1 - position : position);
		}

		@Override
		public long getItemId(int position) {
			return reversed ? count - 1 - position : position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = inflater
						.inflate(R.layout.emoji_image_view, null);
			}
			// A recycled convertView keeps its old image and tag, so each branch below sets both
			// again.
			imageViews[position] = (ImageView) convertView;
			// take out emoji
			int emoji = items.get(reversed ? count - 1 - position : position);
			// set value
			if (emoji == -1) {
				// The delete cell keeps its -1 tag, which onItemClick turns into onEmojiDelete.
				imageViews[position].setImageResource(R.mipmap.emoji_delete_icon);
				imageViews[position].setTag(emoji);
				imageViews[position].setContentDescription(getResources()
						.getString(R.string.hint_delete));
			} else if (emoji >= EmojiManager.emojiIcons.length) {
				imageViews[position].setImageDrawable(new ColorDrawable(
						Color.TRANSPARENT));
				imageViews[position].setTag(-2);
			} else {
				imageViews[position].setImageResource(EmojiManager.emojiIcons[emoji]);
				imageViews[position]
						.setContentDescription(EmojiManager.emojiLabels[emoji]);
				imageViews[position].setTag(emoji);
			}

			return imageViews[position];
		}

	}
}
