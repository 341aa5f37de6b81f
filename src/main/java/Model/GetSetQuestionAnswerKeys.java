/*
 * Holds one answer-key entry: question id and number, question text, correct answer, four options
 * with an optional fifth and sixth, and the answer recorded for the user. Two constructors differ
 * only in whether the fifth and sixth options are given. All values are Strings, and nothing here
 * compares MyAnswer with Answer. It implements Serializable.
 */
package Model;

import java.io.Serializable;

public class GetSetQuestionAnswerKeys implements Serializable {
    String QuestionId;
    String QuestionNo;
    String Question;
    String Answer;
    String OptionOne;
    String OptionTwo;
    String OptionThree;
    String OptionFour;
    /**
     * MyAnswer is declared between the fourth and fifth options, but both constructors take it as
     * their last argument.
     */
    String MyAnswer;
    String OptionFive;
    String OptionSix;

    /**
     * Never sets OptionFive or OptionSix, so their getters return null for objects built this way.
     */
    public GetSetQuestionAnswerKeys(String questionId, String questionNo, String question, String answer, String optionOne, String optionTwo, String optionThree, String optionFour, String myAnswer) {
        QuestionId = questionId;
        QuestionNo = questionNo;
        Question = question;
        Answer = answer;
        OptionOne = optionOne;
        OptionTwo = optionTwo;
        OptionThree = optionThree;
        OptionFour = optionFour;
        MyAnswer = myAnswer;
    }

    /**
     * The ninth argument changes meaning between the two forms: with nine arguments it is
     * myAnswer, but here it is optionFive, and myAnswer moves to eleventh place. For example,
     * ("1","1","Q","B","a","b","c","d","e","f","C") stores OptionFive "e", OptionSix "f" and
     * MyAnswer "C".
     */
    public GetSetQuestionAnswerKeys(String questionId, String questionNo, String question, String answer, String optionOne, String optionTwo, String optionThree, String optionFour, String optionFive, String optionSix, String myAnswer ) {
        QuestionId = questionId;
        QuestionNo = questionNo;
        Question = question;
        Answer = answer;
        OptionOne = optionOne;
        OptionTwo = optionTwo;
        OptionThree = optionThree;
        OptionFour = optionFour;
        OptionFive = optionFive;
        OptionSix = optionSix;
        MyAnswer = myAnswer;
    }

    public String getMyAnswer() {
        return MyAnswer;
    }

    public void setMyAnswer(String myAnswer) {
        MyAnswer = myAnswer;
    }

    public String getQuestionId() {
        return QuestionId;
    }

    public void setQuestionId(String questionId) {
        QuestionId = questionId;
    }

    public String getQuestionNo() {
        return QuestionNo;
    }

    public void setQuestionNo(String questionNo) {
        QuestionNo = questionNo;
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

    public String getOptionFive() {
        return OptionFive;
    }

    public void setOptionFive(String optionFive) {
        OptionFive = optionFive;
    }

    public String getOptionSix() {
        return OptionSix;
    }

    public void setOptionSix(String optionSix) {
        OptionSix = optionSix;
    }
}
