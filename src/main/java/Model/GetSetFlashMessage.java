/*
 * Holds one message record with id, text, date and status Strings plus an integer timeout, all set
 * by one constructor and changeable through setters. The class is Serializable.
 */
package Model;

import java.io.Serializable;

public class GetSetFlashMessage implements Serializable {
    String MessageId;
    String Message;
    String Date;
    String Status;
    /**
     * The default of 10 is always replaced by the constructor's timeout argument. No range check
     * applies, so zero or negative values are stored as given.
     */
    int Timeout = 10;

    public GetSetFlashMessage(String messageId, String message,
                               String date, String status, int timeout) {
        MessageId = messageId;
        this.Message = message;
        this.Date = date;
        this.Status = status;
        Timeout = timeout;
    }

    public int getTimeout() {
        return Timeout;
    }

    public void setTimeout(int timeout) {
        Timeout = timeout;
    }

    public String getMessageId() {
        return MessageId;
    }

    public void setMessageId(String messageId) {
        MessageId = messageId;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }
}
