/*
 * Holds one past-exam question: its number, id, text, four options, the correct answer and a
 * selected option. Both constructors set every value except the selection. Only the nine-argument
 * form supplies a selection, and otherwise the empty default stays. It implements Serializable.
 */
package Model;

import java.io.Serializable;

public class GetSetPreviousExamQuestion implements Serializable {

    String QuestionNo;
    String QuestionId;
    String Question;
    String OptionA;
    String OptionB;
    String OptionC;
    String OptionD;
    String Answer;
    /**
     * Selected starts as "" rather than null, so with the eight-argument constructor getSelected
     * returns empty text until setSelected is called, and callers can test for empty text without
     * a null check.
     */
    String Selected = "";

    /**
     * Leaves Selected at its "" default.
     */
    public GetSetPreviousExamQuestion(String questionNo,String questionId,String question,String optionA,String optionB,String optionC,String optionD,String answer){
        QuestionNo = questionNo;
        QuestionId = questionId;
        Question = question;
        OptionA = optionA;
        OptionB = optionB;
        OptionC = optionC;
        OptionD = optionD;
        Answer = answer;
    }

    /**
     * Takes the same eight values in the same order plus the selection last. Passing null here
     * overrides the "" default, so getSelected can then return null.
     */
    public GetSetPreviousExamQuestion(String questionNo,String questionId,String question,String optionA,String optionB,String optionC,String optionD,String answer,String selected){
        QuestionNo = questionNo;
        QuestionId = questionId;
        Question = question;
        OptionA = optionA;
        OptionB = optionB;
        OptionC = optionC;
        OptionD = optionD;
        Answer = answer;
        Selected = selected;
    }

    public String getSelected() {
        return Selected;
    }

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

    public String getOptionA() {
        return OptionA;
    }

    public void setOptionA(String optionA) {
        OptionA = optionA;
    }

    public String getOptionB() {
        return OptionB;
    }

    public void setOptionB(String optionB) {
        OptionB = optionB;
    }

    public String getOptionC() {
        return OptionC;
    }

    public void setOptionC(String optionC) {
        OptionC = optionC;
    }

    public String getOptionD() {
        return OptionD;
    }

    public void setOptionD(String optionD) {
        OptionD = optionD;
    }

    public String getAnswer() {
        return Answer;
    }

    public void setAnswer(String answer) {
        Answer = answer;
    }
}
