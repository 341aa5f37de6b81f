/*
 * Holds one member's profile as strings, plus a completion flag and a page string. Three
 * constructors take longer prefixes of the same argument list: eight strings, then IsComplete,
 * then Page. Page is the only field with an initializer, so the first two forms leave it as ""
 * rather than null, and IsComplete stays false. This class does not implement Serializable, so it
 * can't go through Java serialization without that change.
 */
package Model;

public class GetSetMemberData {
    /**
     * The "" initializer for Page runs before every constructor body; the ten-argument constructor
     * then replaces it, and passing null there does leave Page null. The other strings have no
     * initializer and are exactly what the caller passes.
     */
    String Page="",UserId,MemberId,Name,EmailId,Mobile,LoginVia,Status,Image;
    boolean IsComplete;

    /**
     * IsComplete stays false and Page stays "" with this form.
     */
    public GetSetMemberData(String userId, String memberId, String name, String emailId, String mobile, String loginVia, String status, String image) {
        UserId = userId;
        MemberId = memberId;
        Name = name;
        EmailId = emailId;
        Mobile = mobile;
        LoginVia = loginVia;
        Status = status;
        Image = image;
    }

    /**
     * Page stays "" with this form.
     */
    public GetSetMemberData(String userId, String memberId, String name, String emailId, String mobile, String loginVia, String status, String image,boolean isComplete) {
        UserId = userId;
        MemberId = memberId;
        Name = name;
        EmailId = emailId;
        Mobile = mobile;
        LoginVia = loginVia;
        Status = status;
        Image = image;
        IsComplete=isComplete;
    }

    /**
     * Page is assigned last, after its "" initializer has run, so the passed value is the one
     * kept.
     */
    public GetSetMemberData(String userId, String memberId, String name, String emailId, String mobile, String loginVia, String status, String image,boolean isComplete,String page) {
        UserId = userId;
        MemberId = memberId;
        Name = name;
        EmailId = emailId;
        Mobile = mobile;
        LoginVia = loginVia;
        Status = status;
        Image = image;
        IsComplete=isComplete;
        Page=page;
    }

    public String getPage() {
        return Page;
    }

    public void setPage(String page) {
        Page = page;
    }

    /**
     * The accessor pair isComplete and setComplete gives bean-based tools a property named
     * complete.
     */
    public boolean isComplete() {
        return IsComplete;
    }

    public void setComplete(boolean complete) {
        IsComplete = complete;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getMemberId() {
        return MemberId;
    }

    public void setMemberId(String memberId) {
        MemberId = memberId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getEmailId() {
        return EmailId;
    }

    public void setEmailId(String emailId) {
        EmailId = emailId;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getLoginVia() {
        return LoginVia;
    }

    public void setLoginVia(String loginVia) {
        LoginVia = loginVia;
    }
}
