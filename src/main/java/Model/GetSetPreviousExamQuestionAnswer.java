/*
 * Holds one question with its number, id, text, four options, correct answer and the answer
 * recorded as selected. It is built by one of two constructors that differ only in whether the
 * selected answer is supplied. Nothing here compares the selected answer with the correct one;
 * that is left to callers. It implements Serializable.
 */
package Model;

import java.io.Serializable;

public class GetSetPreviousExamQuestionAnswer implements Serializable {

    String QuestionNo;
    String QuestionId;
    String Question;
    String OptionA;
    String OptionB;
    String OptionC;
    String OptionD;
    String Answer;
    /**
     * SelectedAnswer defaults to "", so an object built without a selection returns empty text,
     * not null, from getSelectedAnswer.
     */
    String SelectedAnswer="";

    /**
     * Assigns the eight question values in declaration order and leaves SelectedAnswer at "".
     */
    public GetSetPreviousExamQuestionAnswer(String questionNo,String questionId,String question,String optionA,String optionB,String optionC,String optionD,String answer){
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
     * Adds the selected answer as the ninth argument. A null here replaces the "" default, so
     * later readers can no longer rely on getting a non-null value.
     */
    public GetSetPreviousExamQuestionAnswer(String questionNo,String questionId,String question,String optionA,String optionB,String optionC,String optionD,String answer,String selectedAnswer){
        QuestionNo = questionNo;
        QuestionId = questionId;
        Question = question;
        OptionA = optionA;
        OptionB = optionB;
        OptionC = optionC;
        OptionD = optionD;
        Answer = answer;
        SelectedAnswer = selectedAnswer;
    }

    public String getSelectedAnswer() {
        return SelectedAnswer;
    }

    public void setSelectedAnswer(String selectedAnswer) {
        SelectedAnswer = selectedAnswer;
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
