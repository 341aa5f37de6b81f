/*
 * Holds seven strings that tie a course and topic to a category id, three category levels and a
 * thumbnail, all set by one constructor. It is not Serializable.
 */
package Model;

public class GetSetCourseCategory {
    /**
     * The fields are package-private, so other classes in the Model package can read and write
     * them directly without using the getters.
     */
    String CourseId, TopicId, CategoryId, MainCategory, SubCategory, MinorCategory,ThumbImage;

    /**
     * The arguments follow the field order: course id, topic id and category id, then the main,
     * sub and minor categories, then the thumbnail.
     */
    public GetSetCourseCategory(String courseId, String topicId, String categoryId, String mainCategory, String subCategory, String minorCategory, String thumbImage) {
        CourseId = courseId;
        TopicId = topicId;
        CategoryId = categoryId;
        MainCategory = mainCategory;
        SubCategory = subCategory;
        MinorCategory = minorCategory;
        ThumbImage = thumbImage;
    }

    public String getCourseId() {
        return CourseId;
    }

    public void setCourseId(String courseId) {
        CourseId = courseId;
    }

    public String getTopicId() {
        return TopicId;
    }

    public void setTopicId(String topicId) {
        TopicId = topicId;
    }

    public String getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(String categoryId) {
        CategoryId = categoryId;
    }

    /**
     * The three category levels are stored separately, and nothing checks that they are consistent
     * with one another.
     */
    public String getMainCategory() {
        return MainCategory;
    }

    public void setMainCategory(String mainCategory) {
        MainCategory = mainCategory;
    }

    public String getSubCategory() {
        return SubCategory;
    }

    public void setSubCategory(String subCategory) {
        SubCategory = subCategory;
    }

    public String getMinorCategory() {
        return MinorCategory;
    }

    public void setMinorCategory(String minorCategory) {
        MinorCategory = minorCategory;
    }

    public String getThumbImage() {
        return ThumbImage;
    }

    public void setThumbImage(String thumbImage) {
        ThumbImage = thumbImage;
    }
}
