/*
 * Holds a question identifier, a chosen option and a question type as three strings, all set by
 * the one constructor. It has the same shape as GetSetMockTestAnswer plus QuestionType, which is
 * stored as given with no check against any set of values. Serializable.
 */
package Model;

import java.io.Serializable;

public class GetSetModelExamAnswer implements Serializable {
    String QuestionId,AnswerOption,QuestionType;

    public GetSetModelExamAnswer(String questionId, String answerOption, String questionType) {
        QuestionId = questionId;
        AnswerOption = answerOption;
        QuestionType = questionType;
    }

    public String getQuestionType() {
        return QuestionType;
    }

    public void setQuestionType(String questionType) {
        QuestionType = questionType;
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
