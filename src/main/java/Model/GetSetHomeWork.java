/*
 * Holds one question record as five strings, plus a user answer and two boolean display flags.
 * Three constructors assign longer prefixes of one argument list: the five-string form leaves both
 * flags false and MyAnswer null, the six-argument form also sets isVisible, and the eight-argument
 * form sets every field. The boolean accessors follow JavaBeans naming, so bean-based tools see
 * properties named visible and answerVisible.
 */
package Model;

import java.io.Serializable;

public class GetSetHomeWork implements Serializable {
    /**
     * These false initializers run before every constructor body, so the shorter constructors keep
     * both flags false; the eight-argument constructor then overwrites them.
     */
    boolean isVisible = false;
    boolean isAnswerVisible = false;
    /**
     * MyAnswer has no initializer, so it stays null unless the eight-argument constructor or
     * setMyAnswer supplies it; check for null before comparing it with Answer.
     */
    String QuestionId,Question,Answer,Explanation,Type,MyAnswer;

    public GetSetHomeWork(String questionId, String question, String answer, String explanation, String type) {
        QuestionId = questionId;
        Question = question;
        Answer = answer;
        Explanation = explanation;
        Type = type;
    }

    public GetSetHomeWork(String questionId, String question, String answer, String explanation, String type,boolean isVisible) {
        QuestionId = questionId;
        Question = question;
        Answer = answer;
        Explanation = explanation;
        Type = type;
        // The this. prefix is required because the parameter shadows the field; without it the
        // parameter would assign to itself and the field would stay false.
        this.isVisible = isVisible;
    }

    public GetSetHomeWork(String questionId, String question, String answer, String explanation, String type,boolean isVisible,String myAnswer,boolean isAnswerVisible) {
        QuestionId = questionId;
        Question = question;
        Answer = answer;
        Explanation = explanation;
        Type = type;
        this.isVisible = isVisible;
        MyAnswer = myAnswer;
        this.isAnswerVisible = isAnswerVisible;
    }

    public boolean isAnswerVisible() {
        return isAnswerVisible;
    }

    public void setAnswerVisible(boolean answerVisible) {
        isAnswerVisible = answerVisible;
    }

    public String getMyAnswer() {
        return MyAnswer;
    }

    public void setMyAnswer(String myAnswer) {
        MyAnswer = myAnswer;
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
