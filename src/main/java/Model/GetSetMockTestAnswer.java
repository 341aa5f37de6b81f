/*
 * Pairs a question identifier with a chosen option string. The constructor sets both, the setters
 * can replace either, and Serializable lets the pair go through Java serialization.
 */
package Model;

import java.io.Serializable;

public class GetSetMockTestAnswer implements Serializable {
    String QuestionId,AnswerOption;

    public GetSetMockTestAnswer(String questionId, String answerOption) {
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
