/*
 * Holds one multiple-choice question: its number, id, text, four option texts, a stored answer and
 * a Selected value. Two constructors differ only in whether Selected is passed in. Getter and
 * setter pairs expose every field, and the class is Serializable.
 */
package Model;

import java.io.Serializable;

public class GetSetDailyExamQuestion implements Serializable {

    /**
     * All of these fields share one declaration. Nothing enforces that Answer matches any of the
     * four options.
     */
    String QuestionNo, QuestionId, Question, OptionOne, OptionTwo,
            OptionThree, OptionFour, Answer;

    /**
     * Starts as an empty String rather than null, and the eight-argument constructor leaves it so.
     */
    String Selected = "";

    /**
     * Leaves Selected at its empty default. For example, new GetSetDailyExamQuestion("1", id, q,
     * a, b, c, d, ans).getSelected() returns "".
     */
    public GetSetDailyExamQuestion(String questionNo, String questionId,
                                   String question, String optionOne, String optionTwo,
                                   String optionThree, String optionFour, String answer) {
        QuestionNo = questionNo;
        QuestionId = questionId;
        Question = question;
        OptionOne = optionOne;
        OptionTwo = optionTwo;
        OptionThree = optionThree;
        OptionFour = optionFour;
        Answer = answer;
    }

    /**
     * Same as the constructor above but also sets Selected; passing null here replaces the empty
     * default with null.
     */
    public GetSetDailyExamQuestion(String questionNo, String questionId,
                                   String question, String optionOne, String optionTwo,
                                   String optionThree, String optionFour, String answer,
                                   String selected) {
        QuestionNo = questionNo;
        QuestionId = questionId;
        Question = question;
        OptionOne = optionOne;
        OptionTwo = optionTwo;
        OptionThree = optionThree;
        OptionFour = optionFour;
        Answer = answer;
        Selected = selected;
    }

    public String getSelected() {
        return Selected;
    }

    /**
     * Stores any String with no check against the options or Answer.
     */
    public void setSelected(String selected) {
        Selected = selected;
    }

    public String getQuestionNo() {
        return QuestionNo;
    }

    public void setQuestionNo(String questionNo) {
        QuestionNo = questionNo;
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

    public String getAnswer() {
        return Answer;
    }

    public void setAnswer(String answer) {
        Answer = answer;
    }
}
