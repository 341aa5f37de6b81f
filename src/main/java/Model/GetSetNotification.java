/*
 * Carries one notification record as six strings: id, title, message, display date, display time
 * and type. The single constructor sets all six, and getters and setters expose each of them. It
 * implements Serializable.
 */
package Model;

import java.io.Serializable;

public class GetSetNotification implements Serializable {
    /**
     * ShowDate and ShowTime are kept as separate, unparsed strings, so no date format is enforced
     * or combined here.
     */
    String Id,Title,Message,ShowDate,ShowTime,Type;

    /**
     * Assigns every field, so none stays null unless the caller passes null.
     */
    public GetSetNotification(String id, String title, String message, String showDate, String showTime, String type) {
        Id = id;
        Title = title;
        Message = message;
        ShowDate = showDate;
        ShowTime = showTime;
        Type = type;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getShowDate() {
        return ShowDate;
    }

    public void setShowDate(String showDate) {
        ShowDate = showDate;
    }

    public String getShowTime() {
        return ShowTime;
    }

    public void setShowTime(String showTime) {
        ShowTime = showTime;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }
}
