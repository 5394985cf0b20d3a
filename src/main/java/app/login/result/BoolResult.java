/*
 * Immutable wrapper around one success flag fixed at construction.
 */
package app.login.result;

public class BoolResult {

    private boolean success;

    public BoolResult(boolean result) {
        this.success = result;
    }

    public boolean isSuccess() {
        return success;
    }
}
