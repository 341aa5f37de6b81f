/*
 * Holds one question record with number, date, question, answer, description and image reference,
 * all as Strings supplied to the constructor and exposed through getter and setter pairs.
 * QuestionNo and Date are text, so numeric or date ordering needs parsing by callers.
 */
package Model;

import java.io.Serializable;

public class GetSetCurrentAffairs implements Serializable {

    String QuestionNo;
    String Date;
    String Question;
    String Answer;
    String Description;
    String Image;

    /**
     * No argument is checked: a null image or description is stored as null and returned as null
     * by the getter.
     */
    public GetSetCurrentAffairs(String questionNo, String date,
                                String question, String answer, String description, String image) {
        QuestionNo = questionNo;
        Date = date;
        this.Question = question;
        this.Answer = answer;
        Description = description;
        this.Image = image;
    }

    public String getQuestionNo() {
        return QuestionNo;
    }

    public void setQuestionNo(String questionNo) {
        QuestionNo = questionNo;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getQuestion() {
        return Question;
    }

    public void setQuestion(String question) {
        Question = question;
    }

    public String getAnswer() {
        return Answer;
    }

    public void setAnswer(String answer) {
        Answer = answer;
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
}
