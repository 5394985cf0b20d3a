/*
 * Immutable outcome of a registration step: a success flag, a numeric code, and optionally an
 * email, a phone number and a verification code.
 */
package app.login.result;

public class RegisterResult {
    private boolean success;

    private int registerCode;

    private  String email;

    private String phone;

    private String verificationCode;

    /**
     * Leaves email, phone and verification code null.
     */
    public RegisterResult(boolean success, int registerCode) {
        this(success,registerCode,null,null,null);
    }

    public boolean isSuccess() {
        return success;
    }

    public String getEmail() {
        return email;
    }


    public String getPhone() {
        return phone;
    }

    public int getRegisterCode() {
        return registerCode;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    /**
     * The errorCode argument becomes registerCode, and mobile becomes phone.
     */
    public RegisterResult(boolean success, int errorCode, String email, String mobile, String verificationCode) {
        this.success = success;
        this.registerCode = errorCode;;
        this.email = email;
        this.phone = mobile;
        this.verificationCode = verificationCode;
    }
}
