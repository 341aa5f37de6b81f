/*
 * Holds one course topic record: identifiers, a title, a day number, three levels of category
 * text, six integer counts and five boolean flags. Every field is set by a single
 * nineteen-argument constructor and then exposed through getter and setter pairs, with no
 * validation or derived values. Unlike several sibling model classes, it does not implement
 * Serializable.
 */
package Model;

public class GetSetCourseTopic {
    String CourseId;
    String TopicId;
    String CategoryId;
    String Title;
    /**
     * DayNo is a String, so if callers compare or sort day numbers as text, "10" orders before
     * "9"; numeric ordering needs parsing first.
     */
    String DayNo;
    String MainCategory;
    String SubCategory;
    String MinorCategory;
    /**
     * The counts are plain ints with no range check; negative or any other values are stored
     * exactly as passed.
     */
    int VideoCount;
    int AudioCount;
    int TopicCount;
    int QstImpCount;
    int QstRepCount;
    int IntroCount;

    /**
     * These false initializers are always overwritten, because the only constructor assigns all
     * five flags from its arguments.
     */
    boolean IsModelAvailable = false;
    boolean IsHomeWork = false;
    boolean IsPDF = false;
    boolean IsSpecialStory = false;
    boolean IsMockTest = false;

    /**
     * Argument order follows the field declarations. With nineteen parameters, runs of adjacent
     * Strings, six adjacent ints and five adjacent booleans, a swapped argument compiles without
     * error and silently lands in the wrong field.
     */
    public GetSetCourseTopic(String courseId, String topicId,
                             String categoryId, String title, String dayNo, String MainCategory,
                             String SubCategory, String MinorCategory, int videoCount, int audioCount,
                             int topicCount, int qstImpCount, int qstRepCount, int introCount, boolean isModelAvailable, boolean isHomeWork, boolean isPDF, boolean isSpecialStory, boolean isMockTest) {
        CourseId = courseId;
        TopicId = topicId;
        CategoryId = categoryId;
        this.Title = title;
        this.DayNo = dayNo;
        // The parameters MainCategory, SubCategory and MinorCategory share the field names, so
        // this. is required here. A bare assignment would copy each parameter onto itself and
        // leave the field null.
        this.MainCategory = MainCategory;
        this.SubCategory = SubCategory;
        this.MinorCategory = MinorCategory;
        VideoCount = videoCount;
        AudioCount = audioCount;
        TopicCount = topicCount;
        QstImpCount = qstImpCount;
        QstRepCount = qstRepCount;
        IntroCount = introCount;
        IsModelAvailable = isModelAvailable;
        IsHomeWork = isHomeWork;
        IsPDF = isPDF;
        IsSpecialStory = isSpecialStory;
        IsMockTest = isMockTest;
    }

    /**
     * Each flag accessor drops the Is prefix. Bean introspection therefore sees the properties
     * mockTest, specialStory, homeWork and modelAvailable, and PDF in capitals, since isPDF starts
     * with two capital letters.
     */
    public boolean isMockTest() {
        return IsMockTest;
    }

    public void setMockTest(boolean mockTest) {
        IsMockTest = mockTest;
    }

    public boolean isSpecialStory() {
        return IsSpecialStory;
    }

    public void setSpecialStory(boolean specialStory) {
        IsSpecialStory = specialStory;
    }

    public boolean isPDF() {
        return IsPDF;
    }

    public void setPDF(boolean PDF) {
        IsPDF = PDF;
    }

    public boolean isHomeWork() {
        return IsHomeWork;
    }

    public void setHomeWork(boolean homeWork) {
        IsHomeWork = homeWork;
    }

    public boolean isModelAvailable() {
        return IsModelAvailable;
    }

    public void setModelAvailable(boolean modelAvailable) {
        IsModelAvailable = modelAvailable;
    }

    public int getIntroCount() {
        return IntroCount;
    }

    public void setIntroCount(int introCount) {
        IntroCount = introCount;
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

    public String getTitle() {
        return Title;
    }


    /**
     * Returns the stored text unchanged; no number parsing happens here.
     */
    public String getDayNo() {
        return DayNo;
    }

    public void setDayNo(String dayNo) {
        DayNo = dayNo;
    }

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

    /**
     * This setter pairs with getTitle further up. Like every other setter here, it replaces the
     * field with no checks.
     */
    public void setTitle(String title) {
        Title = title;
    }

    public int getVideoCount() {
        return VideoCount;
    }

    public void setVideoCount(int videoCount) {
        VideoCount = videoCount;
    }

    public int getAudioCount() {
        return AudioCount;
    }

    public void setAudioCount(int audioCount) {
        AudioCount = audioCount;
    }

    public int getTopicCount() {
        return TopicCount;
    }

    public void setTopicCount(int topicCount) {
        TopicCount = topicCount;
    }

    public int getQstImpCount() {
        return QstImpCount;
    }

    public void setQstImpCount(int qstImpCount) {
        QstImpCount = qstImpCount;
    }

    public int getQstRepCount() {
        return QstRepCount;
    }

    public void setQstRepCount(int qstRepCount) {
        QstRepCount = qstRepCount;
    }
}
