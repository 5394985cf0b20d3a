/*
 * Holds one download's settings, filled in through the nested Builder and read by DownloadTask.
 * Identity rests on url and downloadDir alone. DownloadTask's shared queues therefore treat two
 * requests for the same url into the same folder as one download, whatever their filename,
 * callback or interceptors. Interceptors are copied into the request's own list when it is
 * constructed.
 */
package plugin.download;

import java.util.ArrayList;
import java.util.List;

public class DownloadRequest {

    private String url;

    private String downloadDir;
    private String downloadFilename;

    private DownloadCallback downloadCallback;

    private boolean wifiOnly;

    private List<DownloadInterceptor> interceptors = new ArrayList<>();
    private int upperBoundWhenMobile;

    /**
     * Copies the builder's interceptors, so interceptors added to the builder after build do not
     * reach this request.
     */
    public DownloadRequest(Builder builder) {
        this.url = builder.url;
        this.downloadFilename = builder.downloadFilename;
        this.downloadDir = builder.downloadDir;
        this.wifiOnly = builder.wifiOnly;
        if (builder.interceptors != null) {
            this.interceptors.addAll(builder.interceptors);
        }
        this.downloadCallback = builder.downloadCallback;
        this.upperBoundWhenMobile = builder.upperBoundWhenMobile;
    }

    public boolean isWifiOnly() {
        return wifiOnly;
    }

    /**
     * Filename, callback, wifiOnly and interceptors play no part here, and the exact-class test
     * makes subclasses unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || DownloadRequest.class != o.getClass()) {
            return false;
        }

        DownloadRequest request = (DownloadRequest) o;

        if (url != null ? !url.equals(request.url) : request.url != null) {
            return false;
        }
        return downloadDir != null ? downloadDir.equals(request.downloadDir) : request.downloadDir == null;
    }

    /**
     * Matches equals: a null field hashes as 0, so a request with neither url nor directory hashes
     * to 0.
     */
    @Override
    public int hashCode() {
        int result = url != null ? url.hashCode() : 0;
        result = 31 * result + (downloadDir != null ? downloadDir.hashCode() : 0);
        return result;
    }

    public DownloadCallback getDownloadCallback() {
        return downloadCallback;
    }

    public String getDownloadDir() {
        return downloadDir;
    }

    public String getDownloadFilename() {
        return downloadFilename;
    }

    /**
     * Returns the request's own list, which is never null and which DownloadTask walks in
     * insertion order.
     */
    public List<DownloadInterceptor> getInterceptors() {
        return interceptors;
    }

    public int getUpperBoundWhenMobile() {
        return upperBoundWhenMobile;
    }

    public String getUrl() {
        return url;
    }


    /**
     * Unset fields stay null, false or 0. build does no validation; DownloadTask rejects an empty
     * url or directory by returning -1.
     */
    public static class Builder {

        private String url;
        /**
         * 下载目录
         */
        private String downloadDir;
        /**
         * 文件名
         */
        private String downloadFilename;
        /**
         * 下载回调
         */
        private DownloadCallback downloadCallback;
        /**
         * 网络策略
         */
        private boolean wifiOnly;
        /**
         * 4G环境限流，暂不支持
         */
        private int upperBoundWhenMobile;
        /**
         * 拦截器
         */
        private List<DownloadInterceptor> interceptors;

        /**
         * Creates the list on first use, so a builder with no interceptors passes null, which the
         * constructor skips.
         */
        public Builder addInterceptor(DownloadInterceptor interceptor) {
            if (interceptors == null) {
                interceptors = new ArrayList<DownloadInterceptor>();
            }
            interceptors.add(interceptor);
            return this;
        }

        public Builder setDownloadFilename(String downloadFilename) {
            this.downloadFilename = downloadFilename;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setDownloadCallback(DownloadCallback downloadCallback) {
            this.downloadCallback = downloadCallback;
            return this;
        }

        public Builder setDownloadDir(String downloadDir) {
            this.downloadDir = downloadDir;
            return this;
        }

        public Builder setWifiOnly(boolean wifiOnly) {
            this.wifiOnly = wifiOnly;
            return this;
        }

        public DownloadRequest build() {
            return new DownloadRequest(this);
        }
    }
}
