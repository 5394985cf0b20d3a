/*
 * Keeps the picked screenshot paths in one list that every method reads or changes, and each
 * change calls notifyDataSetChanged so the grid redraws. getView decodes each file as a small
 * thumbnail, and the delete icon carries its cell position as a tag, which onClick uses to remove
 * that path.
 */
package com.draberen.feedbackhelper.utils;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.draberen.feedbackhelper.DrawableIds;
import com.draberen.feedbackhelper.FeedbackActivity;
import com.draberen.feedbackhelper.FeedbackFragment;
import com.draberen.feedbackhelper.LayoutIds;
import com.draberen.feedbackhelper.ViewIds;

import java.util.ArrayList;

/**
 * Grid of the screenshot paths. While fewer than MAX_FILES are present, one more cell follows:
 * the add tile, which opens the picker (the context must be a FeedbackActivity). A file cell's
 * delete icon removes it.
 */
public class ImageGridAdapter extends BaseAdapter implements View.OnClickListener {

    public static final int MAX_FILES = 5;

    private final Context context;
    /**
     * Holds only non-null paths, in the order they were added; grid positions are indexes into it.
     */
    private final ArrayList<String> fileList = new ArrayList<>();

    public ImageGridAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends the paths; null is taken as no paths.
     */
    public void setFileList(ArrayList<String> files) {
        if (files != null) {
            for (String file : files) {
                addFile(file);
            }
        }
    }

    /**
     * A null path (one that could not be resolved) is ignored.
     */
    public void addFile(String file) {
        if (file != null) {
            // A path already present is appended again; containsFile lets a caller check first.
            fileList.add(file);
            notifyDataSetChanged();
        }
    }

    public void clearFiles() {
        fileList.clear();
        notifyDataSetChanged();
    }

    public boolean containsFile(String file) {
        return fileList.contains(file);
    }

    /**
     * A copy of the paths.
     */
    public ArrayList<String> getFileList() {
        // The caller gets a copy, so changing the returned list leaves the grid unchanged.
        return new ArrayList<>(fileList);
    }

    /**
     * True when no file is picked; the add tile does not count.
     */
    @Override
    public boolean isEmpty() {
        return fileList.isEmpty();
    }

    @Override
    public int getCount() {
        // For example, 3 paths give 4 cells, the last being the add tile, and 5 paths give 5 cells
        // with no add tile.
        return fileList.size() < MAX_FILES ? fileList.size() + 1 : fileList.size();
    }

    @Override
    public Object getItem(int position) {
        // Null at the add tile's position.
        return position < fileList.size() ? fileList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(LayoutIds.grid_view_item, parent, false);
        }
        ImageView image = (ImageView) convertView.findViewById(ViewIds.grid_item);
        ImageView delete = (ImageView) convertView.findViewById(ViewIds.grid_del);
        if (position < fileList.size()) {
            String file = fileList.get(position);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, this pass only fills outWidth and outHeight, which the
            // sample size needs.
            BitmapFactory.decodeFile(file, options);
            // A 1080x1920 screenshot against a limit of 16384 pixels halves through 1, 2, 4, 8 and
            // 16, and at 16 it is 67x120 = 8040 pixels, so the thumbnail is decoded at 1/16.
            options.inSampleSize = BitmapSampler.computeSampleSize(options, -1, 128 * 128);
            options.inJustDecodeBounds = false;
            image.setImageBitmap(BitmapFactory.decodeFile(file, options));
            // A recycled view may have been the add tile, so its click listener is cleared here.
            image.setOnClickListener(null);
            delete.setVisibility(View.VISIBLE);
            delete.setImageResource(DrawableIds.feedback_delete);
            delete.setTag(position);
            delete.setOnClickListener(this);
        } else {
            image.setImageResource(DrawableIds.feedback_add);
            image.setOnClickListener(this);
            delete.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ViewIds.grid_del) {
            // The cast to int picks remove by index rather than remove by object; the tag is the
            // position set in getView.
            fileList.remove((int) (Integer) view.getTag());
            notifyDataSetChanged();
        } else {
            FeedbackFragment.startFilePicker(context, FeedbackActivity.REQUEST_PICK_IMAGE, "image/*", false);
        }
    }
}
