/*
 * Pairs a question id with a chosen answer option, both Strings set by the constructor and
 * replaceable by setters; nothing ties the option to any question.
 */
package Model;

import java.io.Serializable;

public class GetSetDailyExamAnswer implements Serializable {
    String QuestionId;
    String AnswerOption;

    public GetSetDailyExamAnswer(String questionId, String answerOption) {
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
