package Model;

import java.io.Serializable;

/**
 * A revision day ("revisionday"); DataCount is the number of its categories as text.
 */
public class GetSetRevisionDay implements Serializable {
    String DayNo, TopicId, DataCount;

    public GetSetRevisionDay(String dayNo, String topicId, String dataCount) {
        DayNo = dayNo;
        TopicId = topicId;
        DataCount = dataCount;
    }

    public String getDayNo() {
        return DayNo;
    }

    public String getTopicId() {
        return TopicId;
    }

    public String getDataCount() {
        return DataCount;
    }
}
