package plugin.download;

public interface RetryPolicy {

    /**
     * When a request hasn't completed successfully and before making the next request, this method is called on implementations of this class.
     *
     * This method is usually called to check if the current number of retries has not been reached.<br>
     *
     * If no more retries can be made, a {@link plugin.download.RetryException} should be thrown.
     *
     */
    public void retry() throws RetryException;

    public int getCurrentRetryCount();
}
