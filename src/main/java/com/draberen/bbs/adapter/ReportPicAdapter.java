/*
 * Backs a grid of picked image files for a report: fileList keeps the paths in order, and getCount
 * adds one trailing add cell until five files are present. getView draws each file as a 120-pixel
 * square thumbnail rotated by its EXIF orientation and cached in bitmapCache, or draws the add
 * cell; the position goes in the view tag for the shared click listeners. The context must be a
 * ReportActivity, since getView looks up the add-picture text there. Of addFile, replaceFile,
 * setFileList and clearFiles, only clearFiles notifies the view.
 */
package com.draberen.bbs.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.draberen.bbs.R;
import com.draberen.bbs.activity.ReportActivity;
import com.draberen.feedbackhelper.utils.BitmapSampler;

import java.io.File;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ReportPicAdapter extends BaseAdapter {

    /**
     * Looked up from the activity on every getView call, and visible only while no files are
     * picked.
     */
    TextView addPicView;

    /**
     * Chooses the layout and the add-cell look: add_image_item_view with the add_image background
     * when true, grid_view_item with report_fragment_add otherwise. It has to be set before rows
     * are inflated, because a reused convertView keeps its layout.
     */
    private boolean isFromReport;
    Context context;

    Handler handler;

    LinkedList<String> fileList = new LinkedList<>();
    /**
     * Keyed by file path; soft references let the system reclaim thumbnails under memory pressure,
     * after which getView decodes them again.
     */
    public Map<String, SoftReference<Bitmap>> bitmapCache = new ConcurrentHashMap<>();

    View.OnClickListener deleteListener = new DeleteItemClickListener(this);

    View.OnClickListener itemListener = new ImagePickClickListener(this);

    public ReportPicAdapter(Context context) {
        this.context = context;
        // Created on the constructing thread and bound to that thread's looper, so the adapter
        // must be built on a thread that has one.
        handler = new Handler();
    }

    /**
     * True when the path names an existing file.
     */
    public static boolean isValidFile(String path) {
        return path != null && new File(path).isFile();
    }

    /**
     * 判断图片是否有效
     */
    public static boolean isValidImage(String uri) {
        // Decodes only the bounds; a file that cannot be decoded leaves a width or height that is
        // not positive, so the result is false.
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(uri, options);
        int size = options.outWidth < options.outHeight ? options.outWidth : options.outHeight;
        return size > 0;
    }

    /**
     * Builds a square thumbnail: decodes the file, crops the centered square of the shorter side,
     * scales it to 120 pixels and rotates it by the EXIF orientation.
     */
    private Bitmap loadThumbnail(String atch) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inSampleSize = BitmapSampler.computeSampleSize(options, -1, 128 * 128);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(atch, options);

        // The offsets center the crop on the longer side. For a 400x300 decoded bitmap, size is
        // 300, offsetX is 50 and offsetY is clamped to 0, so columns 50 to 349 are kept.
        int size = options.outWidth < options.outHeight ? options.outWidth : options.outHeight;

        int offsetX = (options.outWidth - options.outHeight) / 2;
        int offsetY = (options.outHeight - options.outWidth) / 2;

        if (offsetX < 0) {
            offsetX = 0;
        }

        if (offsetY < 0) {
            offsetY = 0;
        }

        float SCALED_IMAGE_SIZE = 120;

        Matrix matrix = new Matrix();
        // Maps the square's side to 120 pixels; for example, a side of 300 gives a scale of 0.4.
        float scale = SCALED_IMAGE_SIZE / (float) size;
        matrix.setScale(scale, scale);

        ExifInterface exif = null;
        try {
            exif = new ExifInterface(atch);
        } catch (IOException e) {
            e.printStackTrace();
        }
        int ori = 0;
        if (exif != null) {
            // Missing or unreadable EXIF data leaves the orientation at 0, so nothing is rotated;
            // only the 90, 180 and 270 orientations rotate, and every other value falls to the
            // default.
            ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
        }
        int degree = 0;
        switch (ori) {
        case ExifInterface.ORIENTATION_ROTATE_90:
            degree = 90;
            break;
        case ExifInterface.ORIENTATION_ROTATE_180:
            degree = 180;
            break;
        case ExifInterface.ORIENTATION_ROTATE_270:
            degree = 270;
            break;
        default:
            break;
        }

        if (degree != 0) {
            matrix.postRotate(degree);
        }

        // With filtering on, the scaled and rotated square is smoothed.
        return Bitmap.createBitmap(bitmap, offsetX, offsetY, size, size, matrix, true);
    }

    public boolean containsFile(String filePath) {
        return fileList.contains(filePath);
    }

    public int getActualCount() {
        return fileList.size();
    }

    /**
     * Until five files are present one extra add cell is shown; for example, 3 files give 4 cells,
     * while 5 or more give exactly the file count.
     */
    @Override
    public int getCount() {
        if (fileList.size() >= 5) {
            return fileList.size();
        }
        return fileList.size() + 1;
    }

    public LinkedList<String> getFileList() {
        return fileList;
    }

    /**
     * Returns null for every position; paths are read with getFile instead.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Positions below fileList.size() are file cells; when there are fewer than five files, the
     * last position is the add cell.
     */
    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        addPicView = (TextView) ((ReportActivity) context).findViewById(R.id.bug2go_addpic);
        Bitmap bitmap = null;
        if (convertView == null) {
            if (isFromReport) {
                convertView = inflater.inflate(R.layout.add_image_item_view, null);
            } else {
                convertView = inflater.inflate(R.layout.grid_view_item, null);
            }
        }
        ImageView deleteView = (ImageView) convertView.findViewById(R.id.grid_del);
        ImageView view = (ImageView) convertView.findViewById(R.id.grid_item);
        if (isFileListEmpty()) {
            addPicView.setVisibility(View.VISIBLE);
        } else {
            addPicView.setVisibility(View.GONE);
        }
        if (fileList.size() - 1 >= position) {
            String file = fileList.get(position);
            // A cached bitmap is used only while its soft reference is still alive; otherwise the
            // thumbnail is decoded again and the cache entry is replaced.
            if (bitmapCache.containsKey(file)) {
                SoftReference<Bitmap> ref = bitmapCache.get(file);
                if (ref.get() != null) {
                    bitmap = ref.get();
                }
            }
            if (bitmap == null) {
                bitmap = loadThumbnail(file);
                bitmapCache.put(file, new SoftReference<>(bitmap));
            }
            view.setImageBitmap(bitmap);
            // The position stored in the tag tells the shared click listeners which cell was
            // tapped.
            view.setTag(position);
            view.setOnClickListener(itemListener);
            deleteView.setVisibility(View.VISIBLE);
            deleteView.setTag(Integer.valueOf(position));
            deleteView.setOnClickListener(deleteListener);
        } else {
            deleteView.setVisibility(View.GONE);
            if(isFromReport){
                // Clears any thumbnail left from a recycled file cell before setting the add
                // background.
                view.setImageDrawable(null);
                view.setBackgroundResource(R.drawable.add_image);
            }else{
                view.setImageResource(R.drawable.report_fragment_add);
            }
            view.setTag(position);
            view.setOnClickListener(itemListener);
        }
        return convertView;
    }


    /**
     * Appends to the current files rather than replacing them, keeps duplicates and does not
     * notify; null or empty input changes nothing.
     */
    public void setFileList(ArrayList<String> fileList) {
        if (fileList == null || fileList.isEmpty()) {
            return;
        }
        for (int i = 0; i < fileList.size(); i++) {
            addFile(fileList.get(i));
        }
    }

    public void setIsFromReport(boolean isFromReport) {
        this.isFromReport = isFromReport;
    }


    /**
     * Only this mutator calls notifyDataSetChanged; after addFile, replaceFile or setFileList the
     * grid updates only when the caller notifies it.
     */
    public void clearFiles() {
        fileList.clear();
        notifyDataSetChanged();
    }

    /**
     * get file path ,by index
     *
     * @param index index position
     * @return file path
     */
    public String getFile(int index) {
        // Returns null for an index at or past the end of the list.
        if (index < fileList.size()) {
            return fileList.get(index);
        }
        return null;
    }


    public static boolean fileExists(String filePath) {
        // Unlike isValidFile, this also returns true for directories.
        return (new File(filePath)).exists();
    }

    public void addFile(String file) {
        fileList.addLast(file);
    }

    public void replaceFile(int index, String file) {
        // LinkedList.set throws IndexOutOfBoundsException when index is not an existing position.
        fileList.set(index, file);
    }


    public boolean isFileListEmpty() {
        return fileList == null || fileList.size() <= 0;
    }
}
