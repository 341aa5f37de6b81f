package Model;

/**
 * A store item's page ("datalists" of the item details): the list fields plus the HTML
 * Description and whether the item is a download.
 */
public class GetSetStoreDetails extends GetSetStoreItem {
    String Description;
    boolean IsDownload;

    public GetSetStoreDetails(String itemId, String title, String caption, String price, String discPrice, int discPercentage, String image, boolean isFree, String description, boolean isDownload) {
        super(itemId, title, caption, price, discPrice, discPercentage, image, isFree);
        Description = description;
        IsDownload = isDownload;
    }

    public String getDescription() {
        return Description;
    }

    public boolean isDownload() {
        return IsDownload;
    }
}
