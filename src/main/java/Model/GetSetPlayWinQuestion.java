/*
 * Holds one multiple-choice question with exactly four option strings, the correct answer, the
 * answer the user selected and a locked flag. Three constructors add selectedAnswer and locked
 * step by step. It implements Serializable, so instances can be written with Java serialization.
 */
package Model;

import java.io.Serializable;

public class GetSetPlayWinQuestion implements Serializable{
/**
 * SelectedAnswer defaults to "", so a question built without a selection returns "" from
 * getSelectedAnswer, not null. The class never compares SelectedAnswer with Answer, so any scoring
 * is left to whoever reads both.
 */
String QuestionId,QuestionNo,Question,OptionOne,OptionTwo,OptionThree,OptionFour,Answer,SelectedAnswer="";

/**
 * Defaults to false, and only the ten-argument constructor or setLocked changes it.
 */
boolean locked=false;

    /**
     * Leaves SelectedAnswer as "" and locked as false.
     */
    public GetSetPlayWinQuestion(String questionId, String questionNo, String question, String optionOne, String optionTwo, String optionThree, String optionFour, String answer) {
        QuestionId = questionId;
        QuestionNo = questionNo;
        Question = question;
        OptionOne = optionOne;
        OptionTwo = optionTwo;
        OptionThree = optionThree;
        OptionFour = optionFour;
        Answer = answer;
    }

    /**
     * Stores a selectedAnswer but leaves locked false. Passing null here replaces the "" default
     * with null.
     */
    public GetSetPlayWinQuestion(String questionId, String questionNo, String question, String optionOne, String optionTwo, String optionThree, String optionFour, String answer, String selectedAnswer) {
        QuestionId = questionId;
        QuestionNo = questionNo;
        Question = question;
        OptionOne = optionOne;
        OptionTwo = optionTwo;
        OptionThree = optionThree;
        OptionFour = optionFour;
        Answer = answer;
        SelectedAnswer = selectedAnswer;
    }

    /**
     * The locked parameter shadows the field of the same name, so `this.locked` is needed to store
     * it.
     */
    public GetSetPlayWinQuestion(String questionId, String questionNo, String question, String optionOne, String optionTwo, String optionThree, String optionFour, String answer, String selectedAnswer, boolean locked) {
        QuestionId = questionId;
        QuestionNo = questionNo;
        Question = question;
        OptionOne = optionOne;
        OptionTwo = optionTwo;
        OptionThree = optionThree;
        OptionFour = optionFour;
        Answer = answer;
        SelectedAnswer = selectedAnswer;
        this.locked = locked;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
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

    public String getSelectedAnswer() {
        return SelectedAnswer;
    }

    /**
     * Overwrites the selection without checking locked, so a locked question can still have its
     * answer changed through this setter.
     */
    public void setSelectedAnswer(String selectedAnswer) {
        SelectedAnswer = selectedAnswer;
    }
}
