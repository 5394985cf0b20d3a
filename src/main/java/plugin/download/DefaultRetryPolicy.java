/*
 * Counts calls to retry and throws RetryException on the third call, so two retries are allowed; a
 * subclass can override canRetry to change the limit.
 */
package plugin.download;

public class DefaultRetryPolicy implements RetryPolicy{

    private int retryCount;

    @Override
    public void retry() throws RetryException {
        retryCount ++;
        if(!canRetry()){
            throw new RetryException();
        }
    }

    protected boolean canRetry(){
        return retryCount <= 2;
    }

    @Override
    public int getCurrentRetryCount() {
        return retryCount;
    }
}
