/*
 * Binds the replies of a thread to list rows: author avatar and group icon, name, time, floor
 * number, an optional quoted block, the HTML message with links, the poster's phone name, and a
 * strip of attachment images. Rows are recycled through ReplyViewHolder. Per-row listeners that
 * must follow the current reply either read tags reset on each bind or are created anew each time.
 * Attachment sizes and the joined URL list are cached in each reply's DetailFloorImagesBean,
 * filled by AttachmentImageTarget, so rebinding a reply restores its image layout without waiting
 * for the images.
 */
package com.draberen.bbs.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Html;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.draberen.bbs.R;
import com.draberen.bbs.beans.DetailFloorImagesBean;
import com.draberen.bbs.beans.RepliesBean;
import com.draberen.bbs.utils.BbsLog;
import com.draberen.bbs.utils.CommonUtils;
import com.draberen.bbs.utils.DateUtils2;
import com.draberen.bbs.utils.HtmlImageGetter;
import com.draberen.bbs.utils.UserUtils;

import java.util.List;

public class ReplyListAdapter extends BaseAdapter {
	/**
	 * Package-private so the click listeners and targets in this package can start activities and
	 * read resources with it.
	 */
	Context context;
	private List<RepliesBean> replies;
	public interface ImageLoadedListener {
		public void onImagesLoaded(int pos);
	}

	/**
	 * Optional; AttachmentImageTarget calls it after sizing each attachment.
	 */
	ImageLoadedListener listener;

	public void setListener(ImageLoadedListener listener) {
		this.listener = listener;
	}
	/**
	 * Forum id that ReplyClickListener passes as the fid extra.
	 */
	int forumId;

	public ReplyListAdapter(Context context, List<RepliesBean> replies, int forumId) {
		this.context = context;
		this.replies = replies;
		this.forumId = forumId;
	}

	/**
	 * Swapping the list and notifying makes the list view rebind its visible rows against the new
	 * data.
	 */
	public void setReplies(List<RepliesBean> replies) {
		this.replies = replies;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list shows no rows.
		return replies == null ? 0 : replies.size();
	}

	@Override
	public Object getItem(int position) {
		return replies == null ? null : replies.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Views are inflated and looked up only when convertView is null; every later call rebinds the
	 * held views to replies.get(position).
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RepliesBean reply = replies.get(position);
		ReplyViewHolder holder;
		if (convertView == null) {
			holder = new ReplyViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.details_floor_listitem_template, null);

			holder.avatar = (ImageView) convertView
					.findViewById(R.id.floor_iv_head_icon);
			holder.levelIcon = (ImageView) convertView
					.findViewById(R.id.iv_user_level);
			holder.name = (TextView) convertView.findViewById(R.id.floor_tv_name);
			holder.dateText = (TextView) convertView.findViewById(R.id.floor_tv_date);
			holder.floorText = (TextView) convertView.findViewById(R.id.floor_tv);
			holder.replyWrap = convertView.findViewById(R.id.reply_wrap);
			holder.replyWrapTitle = (TextView) convertView.findViewById(R.id.reply_wrap_title);
			holder.replyWrapContent = (TextView) convertView.findViewById(R.id.reply_wrap_content);

			holder.reportButton = convertView.findViewById(R.id.floor_btn_report);
			// The row click listener is tied to the holder, not to a reply, because it is attached
			// only once per inflated view.
			convertView.setOnClickListener(new ReplyClickListener(this, holder));

			holder.contentText = (TextView) convertView.findViewById(R.id.floor_content_tv);
			holder.phoneName = (TextView) convertView.findViewById(R.id.floor_tv_phone_name);
			holder.imagesLayout = (LinearLayout) convertView.findViewById(R.id.floor_images);
			holder.imagesLayout.setTag(replies.get(position));

			convertView.setTag(holder);
		} else {
			holder = (ReplyViewHolder) convertView.getTag();
		}

		// A new target and a new author listener are made on every bind so both refer to this
		// reply.
		ReplyAvatarTarget target = new ReplyAvatarTarget(this, holder.avatar, holder);
		UserUtils.loadUserHeadIcon(context, reply.getAuthorid(), reply.getAvatarUrl()).into(target);
		holder.avatar.setOnClickListener(new AuthorClickListener(this, reply));

		if (!TextUtils.isEmpty(reply.groupicon)) {
			com.bumptech.glide.Glide.with(context)
					.load(reply.groupicon)
			        .into(holder.levelIcon);
		} else {
			// Clearing cancels any load still pending for this view and empties it, so a recycled
			// row shows no icon left over from another reply.
			com.bumptech.glide.Glide.clear(holder.levelIcon);
			holder.levelIcon.setImageDrawable(null);
		}
		holder.name.setText(reply.getAuthor());
		holder.dateText.setText(DateUtils2.formatTimestamp(reply
				.getDbdateline()));

		// details_floor_tv is a format string filled with the reply's position.
		holder.floorText.setText(String.format(context.getString(R.string.details_floor_tv),
				reply.getPosition()));

		// This tag is what ReplyClickListener reads on a row tap.
		holder.reportButton.setTag(reply);
		holder.reportButton.setOnClickListener(new ReportClickListener(this, reply));

		// Without a title the whole quoted block is hidden, even if quote content exists.
		if (TextUtils.isEmpty(reply.getReplyWrapTitle())) {
			holder.replyWrap.setVisibility(View.GONE);
		} else {
			holder.replyWrap.setVisibility(View.VISIBLE);
			holder.replyWrapTitle.setText(reply.getReplyWrapTitle());
			if (TextUtils.isEmpty(reply.getReplyWrapContent())) {
				holder.replyWrapContent.setText("");
			} else {
				Paint tp = holder.replyWrapContent.getPaint();
				// Inline HTML images are bounded to a square one line-spacing plus 10 px on a
				// side; a paint whose recommended spacing is 40 px gives a 50 by 50 px rect.
				Rect bound = new Rect(0, 0,
						tp.getFontMetricsInt(null) + 10, tp.getFontMetricsInt(null) + 10);
				holder.replyWrapContent.setText(Html.fromHtml(reply.getReplyWrapContent().trim(),
						new HtmlImageGetter(context, bound), null));
			}
		}
		if (TextUtils.isEmpty(reply.getMessage())) {
			holder.contentText.setVisibility(View.GONE);
			// Clearing the phone name here keeps a recycled row from showing the previous reply's
			// device.
			holder.phoneName.setText(null);
		} else {
			holder.contentText.setVisibility(View.VISIBLE);
			Paint tp = holder.contentText.getPaint();
			Rect bound = new Rect(0, 0, tp.getFontMetricsInt(null) + 10, tp.getFontMetricsInt(null) + 10);

			String message = reply.getMessage();
			// Every occurrence, closing tags included, becomes div, so quotes render as plain
			// blocks instead of Html.fromHtml's indented quote style.
			message = message.replaceAll("blockquote", "div");
			holder.contentText.setText(Html.fromHtml(message.trim(), new HtmlImageGetter(context,
					bound), null), TextView.BufferType.SPANNABLE);

			// URL spans from HTML anchors are converted first; Linkify then adds spans for bare
			// web addresses, and the second pass converts those too.
			CharSequence text = holder.contentText.getText();
			if (text instanceof Spannable) {
				holder.contentText.setText(CommonUtils.convertUrlSpans(context, text));
			}
			Linkify.addLinks(holder.contentText, Linkify.WEB_URLS);
			text = holder.contentText.getText();
			if (text instanceof Spannable) {
				holder.contentText.setText(CommonUtils.convertUrlSpans(context, text));
			}

			int colorGray = context.getResources().getColor(R.color.details_reply_phone_name_text_color_gray);
			int colorNotGray = context.getResources().getColor(R.color.details_reply_phone_name_text_color_red);

			// Only a phoneHighLight of exactly "1" uses the red color; any other value, null
			// included, gets gray.
			holder.phoneName.setTextColor(TextUtils.equals("1", reply.phoneHighLight) ? colorNotGray : colorGray);
			holder.phoneName.setText(TextUtils.isEmpty(reply.phoneName) ? null :
					context.getString(R.string.details_phone_name_prefix) + reply.phoneName);
		}

		bindAttachments(position, holder, reply);

		return convertView;
	}

	/**
	 * Rebuilds the attachment strip on every bind: all child views are removed and one is inflated
	 * per attachment with a non-empty URL. The reply's DetailFloorImagesBean is created on first
	 * use and carries sizes and the joined URL string across binds.
	 */
	private void bindAttachments(int position, ReplyViewHolder holder, RepliesBean reply) {
		if (reply.getAttachments().size() != 0) {
			holder.imagesLayout.setVisibility(View.VISIBLE);
			holder.imagesLayout.removeAllViews();
			if (reply.getmImagesBean() == null) {
				reply.setmImagesBean(new DetailFloorImagesBean());
			}
			DetailFloorImagesBean imagesBean = reply.getmImagesBean();
			LinearLayout ll = holder.imagesLayout;
			// When every attachment has cached params, the container is fixed at the cached total
			// height, so a rebound row keeps its height before images arrive; otherwise it wraps
			// its content.
			ViewGroup.LayoutParams lp = getImageLayoutParams(reply, ll);
			ll.setLayoutParams(lp);

			// Starts from the cached joined list if present; the loop appends only when nothing
			// was cached, so the string is built once per reply.
			StringBuilder allImages = new StringBuilder(
					imagesBean.getmAllImagesUrls() != null ?
					imagesBean.getmAllImagesUrls() : "");
			List<RepliesBean.Attachment> attachments = reply.getAttachments();
			for (int i = 0; i < attachments.size(); i++) {
				RepliesBean.Attachment attachment = attachments.get(i);
				BbsLog.debug("attachment.getUrl()= " + attachment.getUrl()
						+ ", attachment.getAttachment()= "
						+ attachment.getAttachment());
				if (!TextUtils.isEmpty(attachment.getUrl())) {
					StringBuilder url = new StringBuilder(attachment.getUrl());
					if (!TextUtils.isEmpty(attachment.getAttachment())) {
						url.append(attachment.getAttachment());
					}

					// URLs are joined with a comma after each but the last index, so attachments
					// a, b, c give a,b,c.
					if (TextUtils.isEmpty(imagesBean.getmAllImagesUrls())) {
						if (i == (attachments.size() - 1)) {
							allImages.append(url);
						} else {
							allImages.append(url);
							allImages.append(",");
						}
					}

					View imageRootView = LayoutInflater.from(context).inflate(
							R.layout.details_floor_image_view, null);
					ImageView imageView = (ImageView) imageRootView
							.findViewById(R.id.floor_attach_image);
					// The index is stored under the view's id as key and read back by
					// AttachmentImageTarget and getImageLayoutParams.
					imageView.setTag(imageView.getId(), i);
					ProgressBar progressBar = (ProgressBar) imageRootView
							.findViewById(R.id.floor_attach_image_progress);
					// Uses the cached params for this index when present, so the frame is sized
					// before its image loads.
					imageView.setLayoutParams(getImageLayoutParams(reply, imageView));

					AttachmentImageTarget target = new AttachmentImageTarget(this, imageView, imageView, imagesBean, holder, i, progressBar, position);
					ImageLoadListener listener = new ImageLoadListener(this, progressBar);
					// The decoded image skips the memory cache, while DiskCacheStrategy.SOURCE
					// keeps the downloaded original on disk.
					UserUtils.loadIcon(context, String.valueOf(url)).listener(listener).skipMemoryCache(true).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE).into(target);

					// Both listeners share allImages and read it when touched, after this loop has
					// completed it.
					imageView.setOnClickListener(new OpenImageClickListener(this, i, allImages));
					imageView.setOnLongClickListener(new ImageLongClickListener(this, allImages, i));
					holder.imagesLayout.addView(imageRootView);
				}
			}
			// Storing only when the bean was empty keeps the first complete list.
			if (TextUtils.isEmpty(imagesBean.getmAllImagesUrls())) {
				imagesBean.setmAllImagesUrls(allImages.toString());
			}
		} else {
			holder.imagesLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Picks layout params for the attachment container or one image view from the reply's cached
	 * DetailFloorImagesBean, which must already exist; bindAttachments creates it before calling.
	 * Any other view, or a case with nothing cached, gets its current params back.
	 */
	private ViewGroup.LayoutParams getImageLayoutParams(RepliesBean reply, View view) {
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		DetailFloorImagesBean detail = reply.getmImagesBean();
		if (view instanceof LinearLayout) {
			if (detail.getmImagesParams().size() == reply.getAttachments()
					.size()) {
				// Bottom padding is added on top of the total image height the bean keeps.
				lp.height = detail.getmTotalImagesHeight() + view.getPaddingBottom();
			} else {
				lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			}
		} else if (view instanceof ImageView) {
			// The lookup key is the index stored in the id-keyed tag, and the cached params object
			// is returned in place of the view's own.
			if (detail.getmImagesParams() != null
					&& detail.getmImagesParams().get(
							view.getTag(view.getId())) != null) {
				lp = detail.getmImagesParams().get(
						view.getTag(view.getId()));
			}
		} else {
			BbsLog.debug("DetailsListAdapter getLayoutParamsAboutImage : return default layoutParams. ");
		}
		return lp;
	}

	/**
	 * Holds a row's child views; the reportButton tag also carries the reply currently bound to
	 * the row.
	 */
	class ReplyViewHolder {
		ImageView avatar;
		ImageView levelIcon;
		TextView name;
		TextView dateText;
		View replyWrap;
		TextView replyWrapTitle;
		TextView replyWrapContent;
		TextView floorText;
		View reportButton;
		TextView contentText;
		LinearLayout imagesLayout;
		TextView phoneName;
	}

}
