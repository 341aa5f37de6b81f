/*
 * Holds one multiple-choice question with four options, the correct answer, an explanation and a
 * recorded choice in SelectedAnswer. The two constructors take the same arguments in the same
 * order as GetSetMockTestQuestion, and the ten-argument form also sets SelectedAnswer; otherwise
 * it stays "". Its accessors reuse the names getSelected and setSelected, so calling code written
 * for the other class uses the same method names, though the two types share no interface.
 * Serializable.
 */
package Model;

import java.io.Serializable;

public class GetSetMockTestQuestionAnswer implements Serializable {
    /**
     * SelectedAnswer starts as "", not null, so equals on getSelected() works without a null check
     * unless null is later passed in.
     */
    String  SelectedAnswer="",QuestionNo,QuestionId,Question,OptionA,OptionB,OptionC,OptionD,Answer,Explanation;

    /**
     * Leaves SelectedAnswer at "". All nine parameters are Strings, so misordered arguments
     * compile without error.
     */
    public GetSetMockTestQuestionAnswer(String questionNo, String questionId, String question, String optionA, String optionB, String optionC, String optionD, String answer, String explanation) {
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

    public GetSetMockTestQuestionAnswer(String questionNo, String questionId, String question, String optionA, String optionB, String optionC, String optionD, String answer, String explanation,String selectedAnswer) {
        QuestionNo = questionNo;
        QuestionId = questionId;
        Question = question;
        OptionA = optionA;
        OptionB = optionB;
        OptionC = optionC;
        OptionD = optionD;
        Answer = answer;
        Explanation = explanation;
        // Runs after the field initializer, so the passed value replaces "".
        SelectedAnswer=selectedAnswer;
    }

    /**
     * The field behind this getter and the setter below is SelectedAnswer, despite the shorter
     * method names.
     */
    public String getSelected() {
        return SelectedAnswer;
    }

    public void setSelected(String selected) {
        SelectedAnswer = selected;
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
