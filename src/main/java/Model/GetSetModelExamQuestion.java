/*
 * Holds one question with up to six option strings, the correct answer, a question type and a
 * Selected value. Both constructors take the same first eleven arguments; the twelve-argument form
 * also sets Selected, otherwise it stays "". Unlike the mock-test question classes, it has no
 * explanation field and its constructors put questionId before questionNo and answer before the
 * options, so calls can't be moved across unchanged. Serializable lets instances go through Java
 * serialization.
 */
package Model;

import java.io.Serializable;

public class GetSetModelExamQuestion implements Serializable {
    /**
     * Selected starts as "", not null. The other fields have no initializer, so nothing requires
     * all six options to be filled; an option is null when null is passed.
     */
    String  Selected="",QuestionId, QuestionNo, Question, Answer, OptionOne, OptionTwo, OptionThree, OptionFour, OptionFive, OptionSix,QuestionType;

    /**
     * All eleven parameters are Strings, so a misplaced argument, such as answer given in
     * optionOne's place, compiles without error.
     */
    public GetSetModelExamQuestion(String questionId, String questionNo, String question, String answer, String optionOne, String optionTwo, String optionThree, String optionFour, String optionFive, String optionSix,String questionType) {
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
        QuestionType = questionType;
    }

    public GetSetModelExamQuestion(String questionId, String questionNo, String question, String answer, String optionOne, String optionTwo, String optionThree, String optionFour, String optionFive, String optionSix, String questionType, String selected) {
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
        QuestionType = questionType;
        // Assigned after the "" initializer, so the passed value is the one kept.
        Selected = selected;
    }

    /**
     * QuestionType is stored as free text; nothing here checks it against the number of options
     * that are filled.
     */
    public String getQuestionType() {
        return QuestionType;
    }

    public void setQuestionType(String questionType) {
        QuestionType = questionType;
    }

    public String getSelected() {
        return Selected;
    }

    public void setSelected(String selected) {
        Selected = selected;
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
