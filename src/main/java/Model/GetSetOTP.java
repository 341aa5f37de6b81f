/*
 * Groups a user id, a mobile number, an OTP value and an OTP id for one verification step. It does
 * not implement Serializable, unlike most neighbouring model classes, so it cannot be written with
 * Java serialization as it stands.
 */
package Model;

public class GetSetOTP {
  String UserId,MobileNumber,OTP,OTPID;

    /**
     * The OTP and OTPID parameters have exactly the same names as their fields, so `this.` is
     * needed there. Without it, each assignment would write the parameter back to itself and leave
     * the field null.
     */
    public GetSetOTP(String userId, String mobileNumber, String OTP, String OTPID) {
        UserId = userId;
        MobileNumber = mobileNumber;
        this.OTP = OTP;
        this.OTPID = OTPID;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getMobileNumber() {
        return MobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        MobileNumber = mobileNumber;
    }

    public String getOTP() {
        return OTP;
    }

    public void setOTP(String OTP) {
        this.OTP = OTP;
    }

    public String getOTPID() {
        return OTPID;
    }

    public void setOTPID(String OTPID) {
        this.OTPID = OTPID;
    }
}
