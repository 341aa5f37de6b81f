/*
 * Holds one question with its answer, explanation and type, plus a visibility flag that a caller
 * can toggle with setVisible. All values other than the flag are Strings. It implements
 * Serializable.
 */
package Model;

import java.io.Serializable;

public class GetSetQuestionAnswer implements Serializable {
    /**
     * Defaults to false. The five-argument constructor keeps that default, and only the
     * six-argument one or setVisible changes it.
     */
    boolean isVisible = false;
    String QuestionId;
    String Question;
    String Answer;
    String Explanation;
    String Type;

    public GetSetQuestionAnswer(String questionId, String question, String answer, String explanation, String type) {
        QuestionId = questionId;
        Question = question;
        Answer = answer;
        Explanation = explanation;
        Type = type;
    }

    /**
     * Same five values as the shorter form, followed by the initial visibility.
     */
    public GetSetQuestionAnswer(String questionId, String question, String answer, String explanation, String type,boolean isVisible) {
        QuestionId = questionId;
        Question = question;
        Answer = answer;
        Explanation = explanation;
        Type = type;
        this.isVisible = isVisible;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    public String getQuestionId() {
        return QuestionId;
    }

    public void setQuestionId(String questionId) {
        QuestionId = questionId;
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

    public String getExplanation() {
        return Explanation;
    }

    public void setExplanation(String explanation) {
        Explanation = explanation;
    }
}
