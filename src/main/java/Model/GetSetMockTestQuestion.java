/*
 * Holds one multiple-choice question with four option strings, the correct answer, an explanation
 * and Selected, which records a choice. Both constructors take the same first nine arguments; the
 * ten-argument form also sets Selected, while the nine-argument form leaves it at its ""
 * initializer. Nothing here compares Selected with Answer, so any scoring is up to the caller.
 * Serializable lets instances go through Java serialization.
 */
package Model;

import java.io.Serializable;

public class GetSetMockTestQuestion implements Serializable {
    /**
     * Selected starts as "", not null, so getSelected().equals(...) is null-safe unless null is
     * passed to the ten-argument constructor or to setSelected. The other fields are exactly what
     * the caller passes.
     */
    String  Selected="",QuestionNo,QuestionId,Question,OptionA,OptionB,OptionC,OptionD,Answer,Explanation;

    /**
     * All nine parameters are Strings, so swapping answer and explanation, for example, compiles
     * without error and stores each in the wrong field.
     */
    public GetSetMockTestQuestion(String questionNo, String questionId, String question, String optionA, String optionB, String optionC, String optionD, String answer, String explanation) {
        QuestionNo = questionNo;
        QuestionId = questionId;
        Question = question;
        OptionA = optionA;
        OptionB = optionB;
        OptionC = optionC;
        OptionD = optionD;
        Answer = answer;
        Explanation = explanation;
    }

    public GetSetMockTestQuestion(String questionNo, String questionId, String question, String optionA, String optionB, String optionC, String optionD, String answer, String explanation,String selected) {
        QuestionNo = questionNo;
        QuestionId = questionId;
        Question = question;
        OptionA = optionA;
        OptionB = optionB;
        OptionC = optionC;
        OptionD = optionD;
        Answer = answer;
        Explanation = explanation;
        // This assignment runs after the "" initializer, so the passed value replaces the default.
        Selected=selected;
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

    public String getExplanation() {
        return Explanation;
    }

    public void setExplanation(String explanation) {
        Explanation = explanation;
    }
}
