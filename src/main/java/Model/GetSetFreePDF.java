/*
 * Holds one downloadable item entry (id, caption, title, description, image reference and file
 * name) as Strings from a single six-argument constructor. Each field has a getter and setter, and
 * the class is Serializable.
 */
package Model;

import java.io.Serializable;

public class GetSetFreePDF implements Serializable {
    String ItemId;
    String Caption;
    String Title;
    String Description;
    String Image;
    /**
     * FileName is kept apart from Image, and nothing checks or derives either one.
     */
    String FileName;

    /**
     * Six adjacent String parameters are copied in declaration order, so a swapped pair compiles
     * silently and lands in the wrong field.
     */
    public GetSetFreePDF(String itemId, String caption,
                             String title, String description, String image, String fileName) {
        ItemId = itemId;
        this.Caption = caption;
        this.Title = title;
        this.Description = description;
        this.Image = image;
        FileName = fileName;
    }

    public String getItemId() {
        return ItemId;
    }

    public void setItemId(String itemId) {
        ItemId = itemId;
    }

    public String getCaption() {
        return Caption;
    }

    public void setCaption(String caption) {
        Caption = caption;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }
}
