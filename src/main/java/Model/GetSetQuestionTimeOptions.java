/*
 * Holds one timed question: id, text, correct answer, four options and a selected value. All eight
 * Strings are set by the single constructor and can be replaced through setters. It implements
 * Serializable.
 */
package Model;

import java.io.Serializable;

public class GetSetQuestionTimeOptions implements Serializable {
    String QuestionId;
    String Question;
    String Answer;
    String OptionOne;
    String OptionTwo;
    String OptionThree;
    String OptionFour;
    /**
     * Has no initializer, so it holds exactly what the constructor received, including null, until
     * setSelected changes it.
     */
    String Selected;

    /**
     * The correct answer comes third, before the four options, and the selection comes last. Every
     * argument is stored without checks.
     */
    public GetSetQuestionTimeOptions(String questionId, String question, String answer, String optionOne, String optionTwo, String optionThree, String optionFour,String selected) {
        QuestionId = questionId;
        Question = question;
        Answer = answer;
        OptionOne = optionOne;
        OptionTwo = optionTwo;
        OptionThree = optionThree;
        OptionFour = optionFour;
        Selected = selected;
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

    public String getOptionOne() {
        return OptionOne;
    }

    public void setOptionOne(String optionOne) {
        OptionOne = optionOne;
    }

    public String getOptionTwo() {
        return OptionTwo;
    }

    public void setOptionTwo(String optionTwo) {
        OptionTwo = optionTwo;
    }

    public String getOptionThree() {
        return OptionThree;
    }

    public void setOptionThree(String optionThree) {
        OptionThree = optionThree;
    }

    public String getOptionFour() {
        return OptionFour;
    }

    public void setOptionFour(String optionFour) {
        OptionFour = optionFour;
    }

    public String getSelected() {
        return Selected;
    }

    public void setSelected(String selected) {
        Selected = selected;
    }
}
