/*
 * Pairs a question id with the option recorded as its answer, both Strings. Both values can be
 * replaced through setters after construction, and the class implements Serializable.
 */
package Model;

import java.io.Serializable;

public class GetSetPreviousExamAnswer implements Serializable {
    String QuestionId;
    String AnswerOption;

    public GetSetPreviousExamAnswer(String questionId, String answerOption) {
        QuestionId = questionId;
        AnswerOption = answerOption;
    }

    public String getQuestionId() {
        return QuestionId;
    }

    public void setQuestionId(String questionId) {
        QuestionId = questionId;
    }

    public String getAnswerOption() {
        return AnswerOption;
    }

    public void setAnswerOption(String answerOption) {
        AnswerOption = answerOption;
    }
}
