/*
 * A store list entry is filled entirely by the constructor and has getters only.
 * GetSetStoreDetails extends it with an HTML description and a download flag, passing these eight
 * values through super.
 */
package Model;

import java.io.Serializable;

/**
 * A store item in a list ("datalists" of the store items).
 */
public class GetSetStoreItem implements Serializable {
    /**
     * Price and DiscPrice are text, while DiscPercentage, the only numeric field, is an int.
     */
    String ItemId, Title, Caption, Price, DiscPrice;
    int DiscPercentage;
    String Image;
    /**
     * This flag is read back through isFree.
     */
    boolean IsFree;

    public GetSetStoreItem(String itemId, String title, String caption, String price, String discPrice, int discPercentage, String image, boolean isFree) {
        ItemId = itemId;
        Title = title;
        Caption = caption;
        Price = price;
        DiscPrice = discPrice;
        DiscPercentage = discPercentage;
        Image = image;
        IsFree = isFree;
    }

    public String getItemId() {
        return ItemId;
    }

    public String getTitle() {
        return Title;
    }

    public String getCaption() {
        return Caption;
    }

    public String getPrice() {
        return Price;
    }

    public String getDiscPrice() {
        return DiscPrice;
    }

    public int getDiscPercentage() {
        return DiscPercentage;
    }

    public String getImage() {
        return Image;
    }

    public boolean isFree() {
        return IsFree;
    }
}
