/*
 * Carries a store reply: status and message, four lists of store types and one list of cart
 * entries, each tied by @SerializedName to its JSON key for Gson. With only two constructors, an
 * object built in code has either all five lists from the caller or none of them. Lists missing
 * from the JSON stay null after parsing. The getters and setters pass the list references straight
 * through.
 */
package ResponseModel;

import Model.GetSetCartBase;
import Model.GetSetStoreType;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseOnlineStore implements Serializable {
    @SerializedName("response")
    private String AuthResponse;

    @SerializedName("message")
    private String AuthMessage;

    /**
     * The four GetSetStoreType lists share one element type and differ only by JSON key
     * ("alltypes", "bestsellers", "recommend", "freezone"). Swapping two of them in the long
     * constructor still compiles and quietly files the data under the wrong key.
     */
    @SerializedName("alltypes")
    private ArrayList<GetSetStoreType> alltypes;

    @SerializedName("bestsellers")
    private ArrayList<GetSetStoreType> bestsellers;

    @SerializedName("recommend")
    private ArrayList<GetSetStoreType> recommend;

    @SerializedName("freezone")
    private ArrayList<GetSetStoreType> freezone;

    /**
     * Cart entries under "cartdata", with an element type different from the store lists.
     */
    @SerializedName("cartdata")
    private ArrayList<GetSetCartBase> cartdata;

    public ResponseOnlineStore(String authResponse, String authMessage) {
        AuthResponse = authResponse;
        AuthMessage = authMessage;
    }

    /**
     * Arguments must come in the order alltypes, bestsellers, recommend, freezone, cartdata. The
     * compiler cannot catch a mix-up among the first four.
     */
    public ResponseOnlineStore(String authResponse, String authMessage, ArrayList<GetSetStoreType> alltypes, ArrayList<GetSetStoreType> bestsellers, ArrayList<GetSetStoreType> recommend, ArrayList<GetSetStoreType> freezone, ArrayList<GetSetCartBase> cartdata) {
        AuthResponse = authResponse;
        AuthMessage = authMessage;
        this.alltypes = alltypes;
        this.bestsellers = bestsellers;
        this.recommend = recommend;
        this.freezone = freezone;
        this.cartdata = cartdata;
    }

    public ArrayList<GetSetCartBase> getCartdata() {
        return cartdata;
    }

    public void setCartdata(ArrayList<GetSetCartBase> cartdata) {
        this.cartdata = cartdata;
    }

    public ArrayList<GetSetStoreType> getBestsellers() {
        return bestsellers;
    }

    public void setBestsellers(ArrayList<GetSetStoreType> bestsellers) {
        this.bestsellers = bestsellers;
    }

    public ArrayList<GetSetStoreType> getRecommend() {
        return recommend;
    }

    public void setRecommend(ArrayList<GetSetStoreType> recommend) {
        this.recommend = recommend;
    }

    public ArrayList<GetSetStoreType> getFreezone() {
        return freezone;
    }

    public void setFreezone(ArrayList<GetSetStoreType> freezone) {
        this.freezone = freezone;
    }

    public ArrayList<GetSetStoreType> getAlltypes() {
        return alltypes;
    }

    public void setAlltypes(ArrayList<GetSetStoreType> alltypes) {
        this.alltypes = alltypes;
    }

    public String getAuthResponse() {
        return AuthResponse;
    }

    public void setAuthResponse(String authResponse) {
        AuthResponse = authResponse;
    }

    public String getAuthMessage() {
        return AuthMessage;
    }

    public void setAuthMessage(String authMessage) {
        AuthMessage = authMessage;
    }

}
