/*
 * Describes one scheduled quiz: ids, day, exam date and time, a real-time string, question count,
 * time per question, total score and rank data, plus several boolean status flags and a split
 * minute and second difference. Three overloaded constructors differ in whether they take netRank
 * and rankTime. Getters and setters expose every field, and it implements Serializable. Times,
 * counts and scores are stored as unparsed strings, so they are neither validated nor converted
 * here.
 */
package Model;

import java.io.Serializable;

public class GetSetPlayWinQuiz implements Serializable {
    String QuizId,QuizDayId,Day,ExamDate,ExamTime,RealTime,TotalQuestion,TimePerQuestion,TotalScore;
    /**
     * NetRank starts as "0". The fifteen-argument constructor does not assign it, so quizzes built
     * that way report "0".
     */
    String NetRank = "0";
    /**
     * Three separate flags, each false until a constructor or setter changes it. Nothing here
     * enforces any relation between them.
     */
    boolean JoinStatus = false,RunningStatus = false,TimerStatus = false;
    /**
     * Minutes and seconds are held in two independent ints with no normalisation. For example,
     * setting DiffMinute to 0 and DiffSeconds to 90 keeps 90 rather than turning it into 1 and 30.
     */
    int DiffMinute = 0,DiffSeconds = 0;
    boolean NewGameStatus=false;
    /**
     * RankTime starts as "" and is set only by the seventeen-argument constructor or setRankTime.
     */
    String  RankTime="";

    /**
     * The sixteen-argument form takes netRank as the tenth argument, right after totalScore, and
     * leaves RankTime as "".
     */
    public GetSetPlayWinQuiz(String quizId, String quizDayId, String day, String examDate, String examTime, String realTime, String totalQuestion, String timePerQuestion, String totalScore, String netRank, boolean joinStatus, boolean runningStatus, boolean timerStatus, int diffMinute, int diffSeconds, boolean newGameStatus) {
        QuizId = quizId;
        QuizDayId = quizDayId;
        Day = day;
        ExamDate = examDate;
        ExamTime = examTime;
        RealTime = realTime;
        TotalQuestion = totalQuestion;
        TimePerQuestion = timePerQuestion;
        TotalScore = totalScore;
        NetRank = netRank;
        JoinStatus = joinStatus;
        RunningStatus = runningStatus;
        TimerStatus = timerStatus;
        DiffMinute = diffMinute;
        DiffSeconds = diffSeconds;
        NewGameStatus = newGameStatus;
    }

    /**
     * The same arguments as the sixteen-argument form plus a trailing rankTime.
     */
    public GetSetPlayWinQuiz(String quizId, String quizDayId, String day, String examDate, String examTime, String realTime, String totalQuestion, String timePerQuestion, String totalScore, String netRank, boolean joinStatus, boolean runningStatus, boolean timerStatus, int diffMinute, int diffSeconds, boolean newGameStatus,String rankTime) {
        QuizId = quizId;
        QuizDayId = quizDayId;
        Day = day;
        ExamDate = examDate;
        ExamTime = examTime;
        RealTime = realTime;
        TotalQuestion = totalQuestion;
        TimePerQuestion = timePerQuestion;
        TotalScore = totalScore;
        NetRank = netRank;
        JoinStatus = joinStatus;
        RunningStatus = runningStatus;
        TimerStatus = timerStatus;
        DiffMinute = diffMinute;
        DiffSeconds = diffSeconds;
        NewGameStatus = newGameStatus;
        RankTime=rankTime;
    }

    /**
     * Omits netRank, so the tenth argument is the boolean joinStatus. A call with 15 arguments
     * resolves here, while 16 or 17 arguments select the other constructors.
     */
    public GetSetPlayWinQuiz(String quizId, String quizDayId, String day, String examDate, String examTime, String realTime, String totalQuestion, String timePerQuestion, String totalScore, boolean joinStatus, boolean runningStatus, boolean timerStatus, int diffMinute, int diffSeconds, boolean newGameStatus) {
        QuizId = quizId;
        QuizDayId = quizDayId;
        Day = day;
        ExamDate = examDate;
        ExamTime = examTime;
        RealTime = realTime;
        TotalQuestion = totalQuestion;
        TimePerQuestion = timePerQuestion;
        TotalScore = totalScore;
        JoinStatus = joinStatus;
        RunningStatus = runningStatus;
        TimerStatus = timerStatus;
        DiffMinute = diffMinute;
        DiffSeconds = diffSeconds;
        NewGameStatus = newGameStatus;
    }

    public String getRankTime() {
        return RankTime;
    }

    public void setRankTime(String rankTime) {
        RankTime = rankTime;
    }

    public boolean isNewGameStatus() {
        return NewGameStatus;
    }

    public void setNewGameStatus(boolean newGameStatus) {
        NewGameStatus = newGameStatus;
    }

    public String getNetRank() {
        return NetRank;
    }

    public void setNetRank(String netRank) {
        NetRank = netRank;
    }

    public String getTotalScore() {
        return TotalScore;
    }

    public void setTotalScore(String totalScore) {
        TotalScore = totalScore;
    }

    public String getQuizId() {
        return QuizId;
    }

    public void setQuizId(String quizId) {
        QuizId = quizId;
    }

    public String getQuizDayId() {
        return QuizDayId;
    }

    public void setQuizDayId(String quizDayId) {
        QuizDayId = quizDayId;
    }

    public String getDay() {
        return Day;
    }

    public void setDay(String day) {
        Day = day;
    }

    public String getExamDate() {
        return ExamDate;
    }

    public void setExamDate(String examDate) {
        ExamDate = examDate;
    }

    public String getExamTime() {
        return ExamTime;
    }

    public void setExamTime(String examTime) {
        ExamTime = examTime;
    }

    public String getRealTime() {
        return RealTime;
    }

    public void setRealTime(String realTime) {
        RealTime = realTime;
    }

    public String getTotalQuestion() {
        return TotalQuestion;
    }

    public void setTotalQuestion(String totalQuestion) {
        TotalQuestion = totalQuestion;
    }

    public String getTimePerQuestion() {
        return TimePerQuestion;
    }

    public void setTimePerQuestion(String timePerQuestion) {
        TimePerQuestion = timePerQuestion;
    }

    public boolean isJoinStatus() {
        return JoinStatus;
    }

    public void setJoinStatus(boolean joinStatus) {
        JoinStatus = joinStatus;
    }

    public boolean isRunningStatus() {
        return RunningStatus;
    }

    public void setRunningStatus(boolean runningStatus) {
        RunningStatus = runningStatus;
    }

    public boolean isTimerStatus() {
        return TimerStatus;
    }

    public void setTimerStatus(boolean timerStatus) {
        TimerStatus = timerStatus;
    }

    /**
     * Returns the stored minute part only. Callers who need a total must combine it with
     * getDiffSeconds, for example 2 minutes and 15 seconds gives 135 seconds.
     */
    public int getDiffMinute() {
        return DiffMinute;
    }

    public void setDiffMinute(int diffMinute) {
        DiffMinute = diffMinute;
    }

    public int getDiffSeconds() {
        return DiffSeconds;
    }

    public void setDiffSeconds(int diffSeconds) {
        DiffSeconds = diffSeconds;
    }
}
