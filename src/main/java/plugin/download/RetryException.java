package plugin.download;

/**
 * Exception where all retries specified by the {@link plugin.download.RetryPolicy} have been exhausted
 */
public class RetryException extends Exception{

}
