/*
 * Reports the outcome of joining a quiz: a join flag, the user's rank, quiz id, quiz number and a
 * message. It implements Serializable.
 */
package Model;

import java.io.Serializable;

public class GetSetPlayWinComplete implements Serializable {
    /**
     * The false initialiser is overwritten by the only constructor, so the stored value is always
     * whatever the caller passed.
     */
    boolean JoinStatus = false;
    String MyRank,QuizID,QuizNo,Message;

    /**
     * Rank, id and number are all kept as strings, so a rank such as "3" is not parsed or
     * validated.
     */
    public GetSetPlayWinComplete(boolean joinStatus, String myRank, String quizID, String quizNo, String message) {
        JoinStatus = joinStatus;
        MyRank = myRank;
        QuizID = quizID;
        QuizNo = quizNo;
        Message = message;
    }

    public boolean isJoinStatus() {
        return JoinStatus;
    }

    public void setJoinStatus(boolean joinStatus) {
        JoinStatus = joinStatus;
    }

    public String getMyRank() {
        return MyRank;
    }

    public void setMyRank(String myRank) {
        MyRank = myRank;
    }

    public String getQuizID() {
        return QuizID;
    }

    public void setQuizID(String quizID) {
        QuizID = quizID;
    }

    public String getQuizNo() {
        return QuizNo;
    }

    public void setQuizNo(String quizNo) {
        QuizNo = quizNo;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }
}
