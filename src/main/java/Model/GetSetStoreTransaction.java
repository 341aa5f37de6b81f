package Model;

/**
 * A bought store item ("storedata"): a cart line plus the purchase Date.
 */
public class GetSetStoreTransaction extends GetSetCartItem {
    String Date;

    public GetSetStoreTransaction(String itemId, String title, String quantity, String price, String discPrice, String showPrice, String image, String date) {
        super(itemId, title, quantity, price, discPrice, showPrice, image);
        Date = date;
    }

    public String getDate() {
        return Date;
    }
}
