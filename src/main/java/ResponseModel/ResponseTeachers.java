/*
 * Holds one decoded teachers reply. It has a caption, an optional category list and a list of
 * teacher entries, alongside the status pair. Gson fills the fields from the keys in each
 * @SerializedName. The three constructors fill progressively more fields: status only; status,
 * caption and list; or all five.
 */
package ResponseModel;

import Model.GetSetTeachersCategory;
import Model.GetSetTeachersList;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseTeachers implements Serializable {

    /**
     * Caption, category and datalists all stay null.
     */
    public ResponseTeachers(String AuthResponse, String AuthMessage) {
        this.AuthResponse = AuthResponse;
        this.AuthMessage = AuthMessage;
    }

    /**
     * Sets caption and datalists but leaves category null. Code showing categories must handle a
     * null list even when teachers are present.
     */
    public ResponseTeachers(String AuthResponse, String AuthMessage, String Caption, ArrayList<GetSetTeachersList> datalists) {
        this.AuthResponse = AuthResponse;
        this.AuthMessage = AuthMessage;
        this.Caption = Caption;
        this.datalists = datalists;
    }

    /**
     * Parameter order is caption, category, then the teacher list. This differs from
     * ResponseVideoCategory, where the caption comes last.
     */
    public ResponseTeachers(String AuthResponse, String AuthMessage, String Caption, ArrayList<GetSetTeachersCategory> category, ArrayList<GetSetTeachersList> datalists) {
        this.AuthResponse = AuthResponse;
        this.AuthMessage = AuthMessage;
        this.Caption = Caption;
        this.category = category;
        this.datalists = datalists;
    }

    /**
     * Read from the lower-case key "caption".
     */
    @SerializedName("caption")
    private String Caption;

    public String getCaption() {
        return Caption;
    }

    public void setCaption(String Caption) {
        this.Caption = Caption;
    }

    /**
     * Filled only by the five-argument constructor, the setter, or JSON carrying "category".
     */
    @SerializedName("category")
    private ArrayList<GetSetTeachersCategory> category;

    public ArrayList<GetSetTeachersCategory> getCategory() {
        return category;
    }

    public void setCategory(ArrayList<GetSetTeachersCategory> category) {
        this.category = category;
    }

    @SerializedName("datalists")
    private ArrayList<GetSetTeachersList> datalists;

    /**
     * Returns the stored list, not a copy.
     */
    public ArrayList<GetSetTeachersList> getDatalists() {
        return datalists;
    }

    public void setDatalists(ArrayList<GetSetTeachersList> datalists) {
        this.datalists = datalists;
    }

    @SerializedName("response")
    private String AuthResponse;

    public String getAuthResponse() {
        return AuthResponse;
    }

    public void setAuthResponse(String AuthResponse) {
        this.AuthResponse = AuthResponse;
    }

    @SerializedName("message")
    private String AuthMessage;

    public String getAuthMessage() {
        return AuthMessage;
    }

    public void setAuthMessage(String AuthMessage) {
        this.AuthMessage = AuthMessage;
    }

}
