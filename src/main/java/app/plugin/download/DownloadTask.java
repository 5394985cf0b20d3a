/*
 * Immutable description of one download: source URL, target directory and file name, optional MD5,
 * size limit, Wi-Fi requirement and priority. Instances come only from Builder.build, which
 * rejects missing locations and fills in defaults.
 */
package app.plugin.download;

import com.bytedance.common.utility.StringUtils;

public class DownloadTask {
    public final String url;
    public final String fileName;
    public final String fileDir;
    public final String md5;
    public final int maxSize;
    public final boolean requireWifi;
    public final int priority;

    private DownloadTask(String url, String md5, String fileName, String fileDir,
                         boolean requireWifi, int priority, int maxSize) {
        this.url = url;
        this.md5 = md5;
        this.fileName = fileName;
        this.fileDir = fileDir;
        this.requireWifi = requireWifi;
        this.priority = priority;
        this.maxSize = maxSize;
    }

    public static class Builder {

        int maxSize;
        String url;
        String fileDir;
        String fileName;
        String md5;
        boolean requireWifi;
        int priority;

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setMd5(String md5) {
            this.md5 = md5;
            return this;
        }

        public Builder setFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public Builder setFileDir(String fileDir) {
            this.fileDir = fileDir;
            return this;
        }

        public Builder setRequireWifi(boolean requireWifi) {
            this.requireWifi = requireWifi;
            return this;
        }

        public Builder setMaxSize(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public Builder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public DownloadTask build() {
            // md5 is never checked here and may stay null. Each failed check throws
            // IllegalArgumentException before any task is made.
            if (StringUtils.isEmpty(url)) throw new IllegalArgumentException("url is null");
            if (StringUtils.isEmpty(fileDir)) throw new IllegalArgumentException("file dir is null");
            if (StringUtils.isEmpty(fileName)) throw new IllegalArgumentException("file name is null");
            // Negative priorities are raised to 0, so -3 becomes 0. Zero and positive values are
            // kept.
            if (priority <= 0) priority = 0;
            // A missing or non-positive size becomes 5 * 1024 * 1024 = 5242880. These defaults are
            // written back into the builder, so a later build sees them too.
            if (maxSize <= 0) maxSize = 5 * 1024 * 1024;
            return new DownloadTask(url, md5, fileName, fileDir, requireWifi, priority, maxSize);
        }
    }
}
