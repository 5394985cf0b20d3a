/*
 * A true shouldAbort makes DownloadTask skip the request before it downloads anything.
 */
package plugin.download;

/**
 * 下载拦截器
 */
public interface DownloadInterceptor {
    boolean shouldAbort();
}
