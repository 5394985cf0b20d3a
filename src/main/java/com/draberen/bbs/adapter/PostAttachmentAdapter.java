/*
 * Backs a list of images picked for a new post, each row showing a thumbnail of a Uri and a delete
 * button. The delete button carries its row's Uri as a tag, and that tagged view is what the
 * UriTagClickListener built with this adapter receives on click. The AttachmentDeleteListener
 * passed in is kept in a package-private field.
 */
package com.draberen.bbs.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.draberen.bbs.R;

import java.util.List;

public class PostAttachmentAdapter extends BaseAdapter {
	public interface AttachmentDeleteListener {
		public void onAttachmentDelete(Uri uri);
	}

	private Context context;
	private List<Uri> attachments;
	AttachmentDeleteListener listener;

	public PostAttachmentAdapter(Context context, List<Uri> attachments2,
			AttachmentDeleteListener listener) {
		this.listener = listener;
		this.context = context;
		this.attachments = attachments2;
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return attachments == null ? 0 : attachments.size();
	}

	@Override
	public Uri getItem(int position) {
		return attachments == null ? null : attachments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AttachmentViewHolder holder;
		if (convertView == null) {
			holder = new AttachmentViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.post_attachment_image, null);
			holder.image = (ImageView) convertView
					.findViewById(R.id.post_attachimage);
			holder.deleteButton = (ImageView) convertView
					.findViewById(R.id.post_attachimage_delete);

			// The click listener is attached once, when the row is inflated; the Uri tag on every bind.
			holder.deleteButton.setOnClickListener(new UriTagClickListener(this));

			convertView.setTag(holder);
		} else {
			holder = (AttachmentViewHolder) convertView.getTag();
		}
		holder.deleteButton.setTag(attachments.get(position));
		String uri = attachments.get(position).toString();
		if (!TextUtils.isEmpty(uri)) {
			// Each bind reloads the thumbnail with both disk and memory caching off,
			// centre-cropped to the view; Uri.decode first turns percent-escapes in the string
			// back into plain characters.
			com.bumptech.glide.Glide.with(context).load(Uri.decode(uri))
					.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).skipMemoryCache(true).centerCrop()
					.into(holder.image);
		}
		return convertView;
	}

	/**
	 * Caches the two child views so recycled rows skip findViewById.
	 */
	class AttachmentViewHolder {
		ImageView image;
		ImageView deleteButton;
	}

}
