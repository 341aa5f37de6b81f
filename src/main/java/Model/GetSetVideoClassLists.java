/*
 * Holds one video entry as plain strings: table id, title, URL, video id, thumbnail, and the
 * category and sub-category ids it belongs to, plus an optional No value. Instances come from one
 * of two constructors and are then read or changed through matching getter and setter pairs. None
 * of these checks or converts input, so any field may be null. Implementing Serializable lets a
 * whole entry pass through standard Java object serialization.
 */
package Model;

import java.io.Serializable;

public class GetSetVideoClassLists implements Serializable {
    /**
     * Fields are package-private, so other classes in the Model package can read or write them
     * directly without the setters; ids are kept as strings, not numbers.
     */
    String No,VideoTableId,Title,VideoURL,VideoId,ThumbImage,CategoryId,SubCategoryId;
    /**
     * Leaves No unset, so getNo returns null until setNo is called.
     */
    public GetSetVideoClassLists(String videoTableId, String title, String videoURL, String videoId, String thumbImage,String categoryId,String subCategoryId) {
        VideoTableId = videoTableId;
        Title = title;
        VideoURL = videoURL;
        VideoId = videoId;
        ThumbImage = thumbImage;
        CategoryId = categoryId;
        SubCategoryId = subCategoryId;
    }

    /**
     * Same as the seven-argument constructor but also fills No, which comes first in the argument
     * order.
     */
    public GetSetVideoClassLists(String no, String videoTableId, String title, String videoURL, String videoId, String thumbImage, String categoryId, String subCategoryId) {
        No = no;
        VideoTableId = videoTableId;
        Title = title;
        VideoURL = videoURL;
        VideoId = videoId;
        ThumbImage = thumbImage;
        CategoryId = categoryId;
        SubCategoryId = subCategoryId;
    }

    public String getNo() {
        return No;
    }

    public void setNo(String no) {
        No = no;
    }

    public String getVideoTableId() {
        return VideoTableId;
    }

    public void setVideoTableId(String videoTableId) {
        VideoTableId = videoTableId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getVideoURL() {
        return VideoURL;
    }

    public void setVideoURL(String videoURL) {
        VideoURL = videoURL;
    }

    public String getVideoId() {
        return VideoId;
    }

    public void setVideoId(String videoId) {
        VideoId = videoId;
    }

    public String getThumbImage() {
        return ThumbImage;
    }

    public void setThumbImage(String thumbImage) {
        ThumbImage = thumbImage;
    }

    public String getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(String categoryId) {
        CategoryId = categoryId;
    }

    public String getSubCategoryId() {
        return SubCategoryId;
    }

    public void setSubCategoryId(String subCategoryId) {
        SubCategoryId = subCategoryId;
    }
}
