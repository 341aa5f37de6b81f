/*
 * Holds one cart line as seven strings, all set in a single constructor. It is Serializable.
 */
package Model;

import java.io.Serializable;

public class GetSetCartItem implements Serializable {
    String ItemId,Title,Quantity,Price,DiscPrice,Image,ShowPrice;

    /**
     * showPrice is the sixth parameter and image the seventh, the reverse of their order in the
     * field declaration, so callers must follow the parameter order.
     */
    public GetSetCartItem(String itemId, String title, String quantity, String price, String discPrice, String showPrice, String image) {
        ItemId = itemId;
        Title = title;
        Quantity = quantity;
        Price = price;
        DiscPrice = discPrice;
        ShowPrice = showPrice;
        Image = image;
    }

    public String getShowPrice() {
        return ShowPrice;
    }

    public void setShowPrice(String showPrice) {
        ShowPrice = showPrice;
    }

    public String getItemId() {
        return ItemId;
    }

    public void setItemId(String itemId) {
        ItemId = itemId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getQuantity() {
        return Quantity;
    }

    public void setQuantity(String quantity) {
        Quantity = quantity;
    }

    /**
     * Price, DiscPrice and ShowPrice are independent strings, and nothing here multiplies them by
     * the quantity or compares them.
     */
    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public String getDiscPrice() {
        return DiscPrice;
    }

    public void setDiscPrice(String discPrice) {
        DiscPrice = discPrice;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }
}
