/*
 * A generic Serializable holder for up to three strings: a title, an id and a number.
 */
package Model;

import java.io.Serializable;

public class GetSetCommon implements Serializable {
    String ItemTitle,ItemId,ItemNo;

    /**
     * Sets only the title, so ItemId and ItemNo stay null.
     */
    public GetSetCommon(String itemTitle) {
        ItemTitle = itemTitle;
    }

    /**
     * The title is always the last argument: new GetSetCommon("7", "Intro") sets ItemId to "7" and
     * ItemTitle to "Intro".
     */
    public GetSetCommon(String itemId, String itemTitle) {
        ItemId = itemId;
        ItemTitle = itemTitle;
    }

    /**
     * The number comes first and the id second.
     */
    public GetSetCommon(String itemNo, String itemId, String itemTitle) {
        ItemNo = itemNo;
        ItemId = itemId;
        ItemTitle = itemTitle;
    }

    public String getItemNo() {
        return ItemNo;
    }

    public void setItemNo(String itemNo) {
        ItemNo = itemNo;
    }

    public String getItemId() {
        return ItemId;
    }

    public void setItemId(String itemId) {
        ItemId = itemId;
    }

    public String getItemTitle() {
        return ItemTitle;
    }

    public void setItemTitle(String itemTitle) {
        ItemTitle = itemTitle;
    }
}
