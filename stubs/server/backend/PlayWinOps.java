// Stand-in backend, Play & Win (dailyquizplaywin.php): the daily live quiz, its state by the clock, scores, ranks, winners and prize claims.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A quiz runs Days days; day d starts at StartAt plus d-1 days and lasts its questions times TimePerQuestion seconds.
 * The current quiz is the one that starts last. Before its first day a joined member is told to stay tuned; within
 * config quizCountdownMinutes before a day's start the countdown runs; while the day runs its questions are sent;
 * once the last day has ended the quiz is completed and its winners are the best totals, one for each reward.
 */
class PlayWinOps extends Ops {
    private static final String FILE = "dailyquizplaywin.php";
    private static final DateTimeFormatter CLOCK = DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH);
    private static final String[] CLAIM = {"Name", "Address", "District", "Pincode", "State", "AccountName", "AccountNo", "IFSC", "Branch", "Pan", "BankName"};

    PlayWinOps(BackendServer s) {
        super(s);
        String[] state = {"quizdata", "rulesdata", "rewarddata", "questiondata", "toprank", "winnerdata", "scoredata"};
        on(FILE, "QUIZID", q -> state(q.user(), current()), state);
        on(FILE, "ACCEPTQUIZ", this::accept, state);
        on(FILE, Discriminators.QUIZSCORE, q -> saveScore(q, true), "toprank", "rank=", "score=", "netscore=", "status=");
        on(FILE, "UPDATESCORE", q -> saveScore(q, false));
        on(FILE, "TOPRANK", this::ranks, "toprank", "myrank=", "current=", "status=");
        on(FILE, "WINNERS", this::winners, "winnerdata", "quizno=", "participants=0");
        on(FILE, "CLAIMINFO", this::claimInfo, "userdata", "claimdata");
        on(FILE, "CLAIMADD", this::claim);
    }

    // ---- the schedule

    private JsonObject current() {
        JsonObject last = null;
        for (JsonObject quiz : db.rows("quizzes")) if (last == null || start(quiz, 1).isAfter(start(last, 1))) last = quiz;
        return last;
    }

    private JsonObject quiz(String quizId) {
        JsonObject quiz = db.find("quizzes", "QuizId", quizId);
        if (quiz == null) throw fail("This quiz was not found");
        return quiz;
    }

    private static int days(JsonObject quiz) { return (int) num(str(quiz, "Days")); }

    private static LocalDateTime start(JsonObject quiz, int day) { return Store.time(str(quiz, "StartAt")).plusDays(day - 1); }

    private List<JsonObject> questions(JsonObject quiz, int day) { return questions("W" + str(quiz, "QuizId") + "-" + day); }

    private LocalDateTime end(JsonObject quiz, int day) {
        return start(quiz, day).plusSeconds(questions(quiz, day).size() * (long) num(str(quiz, "TimePerQuestion")));
    }

    private boolean completed(JsonObject quiz) { return !LocalDateTime.now().isBefore(end(quiz, days(quiz))); }

    /** Today's day of the quiz, 1 to Days (1 before it begins). */
    private static int today(JsonObject quiz) {
        long d = ChronoUnit.DAYS.between(start(quiz, 1).toLocalDate(), LocalDate.now()) + 1;
        return (int) Math.max(1, Math.min(d, days(quiz)));
    }

    // ---- members, scores and ranks

    private boolean joined(JsonObject quiz, JsonObject m) { return db.find("quizjoins", "QuizId", str(quiz, "QuizId"), "UserId", str(m, "UserId")) != null; }

    private JsonObject score(JsonObject quiz, JsonObject m, int day) {
        return db.find("quizscores", "QuizId", str(quiz, "QuizId"), "UserId", str(m, "UserId"), "DayId", String.valueOf(day));
    }

    /** Members' scores of a day (dayId) or totals of all days (""), best first. */
    private List<Map.Entry<String, Integer>> standings(JsonObject quiz, String dayId) {
        Map<String, Integer> totals = new LinkedHashMap<>();
        for (JsonObject s : db.where("quizscores", "QuizId", str(quiz, "QuizId")))
            if (dayId.isEmpty() || str(s, "DayId").equals(dayId)) totals.merge(str(s, "UserId"), (int) num(str(s, "Score")), Integer::sum);
        List<Map.Entry<String, Integer>> list = new ArrayList<>(totals.entrySet());
        list.sort(Map.Entry.<String, Integer>comparingByValue().reversed());
        return list;
    }

    /** The rank of each place of the standings: equal scores share a rank. */
    private static int rankAt(List<Map.Entry<String, Integer>> standings, int i) {
        while (i > 0 && standings.get(i - 1).getValue().equals(standings.get(i).getValue())) i--;
        return i + 1;
    }

    private static String rankOf(List<Map.Entry<String, Integer>> standings, JsonObject m) {
        for (int i = 0; i < standings.size(); i++) if (standings.get(i).getKey().equals(str(m, "UserId"))) return String.valueOf(rankAt(standings, i));
        return "";
    }

    private static String total(List<Map.Entry<String, Integer>> standings, JsonObject m) {
        for (Map.Entry<String, Integer> e : standings) if (e.getKey().equals(str(m, "UserId"))) return String.valueOf(e.getValue());
        return "0";
    }

    private static String image(JsonObject m) { return str(m, "Image").isEmpty() ? "images/default-user128.png" : str(m, "Image"); }

    /** The ten best of a day or of the whole quiz (GetSetPlayWinRank). */
    private JsonArray top(JsonObject quiz, String dayId) {
        List<Map.Entry<String, Integer>> standings = standings(quiz, dayId);
        JsonArray a = new JsonArray();
        for (int i = 0; i < Math.min(10, standings.size()); i++) {
            JsonObject m = db.memberById(standings.get(i).getKey()), o = new JsonObject();
            o.addProperty("Image", image(m));
            o.addProperty("Name", str(m, "Name"));
            o.addProperty("Score", String.valueOf(standings.get(i).getValue()));
            o.addProperty("Id", str(m, "MemberId"));
            o.addProperty("Rank", rankAt(standings, i));
            a.add(o);
        }
        return a;
    }

    // ---- the quiz state

    private JsonObject state(JsonObject m, JsonObject quiz) {
        if (quiz == null) throw fail("There is no quiz now; please check again later");
        boolean joined = joined(quiz, m);
        List<Map.Entry<String, Integer>> totals = standings(quiz, "");
        if (completed(quiz)) {
            JsonObject w = new JsonObject(), r = reply("completed", "Quiz " + str(quiz, "QuizNo") + " is over");
            w.addProperty("JoinStatus", joined);
            w.addProperty("MyRank", rankOf(totals, m));
            w.addProperty("QuizID", str(quiz, "QuizId"));
            w.addProperty("QuizNo", str(quiz, "QuizNo"));
            w.addProperty("Message", "Quiz " + str(quiz, "QuizNo") + " is over. Congratulations to the winners!");
            r.add("winnerdata", arr(w));
            r.add("toprank", top(quiz, ""));
            return r;
        }
        int day = today(quiz);
        LocalDateTime now = LocalDateTime.now(), start = start(quiz, day), end = end(quiz, day);
        long toStart = Duration.between(now, start).getSeconds();
        boolean playing = joined && score(quiz, m, day) == null;
        boolean timer = playing && toStart > 0 && toStart <= num(db.config("quizCountdownMinutes")) * 60;
        boolean newGame = joined && !timer && LocalDate.now().isBefore(start(quiz, 1).toLocalDate());
        boolean running = playing && toStart <= 0 && now.isBefore(end);
        JsonObject d = pick(quiz, "QuizId", "TimePerQuestion");
        d.addProperty("QuizDayId", String.valueOf(day));
        d.addProperty("Day", String.valueOf(day));
        d.addProperty("ExamDate", start.toLocalDate().format(Store.DATE));
        d.addProperty("ExamTime", start.format(DateTimeFormatter.ofPattern("HH:mm")));
        d.addProperty("RealTime", start.format(CLOCK));
        d.addProperty("TotalQuestion", String.valueOf(questions(quiz, day).size()));
        d.addProperty("TotalScore", total(totals, m));
        d.addProperty("NetRank", rankOf(totals, m));
        d.addProperty("JoinStatus", joined);
        d.addProperty("RunningStatus", running);
        d.addProperty("TimerStatus", timer);
        d.addProperty("DiffMinute", timer ? (int) (toStart / 60) : 0);
        d.addProperty("DiffSeconds", timer ? (int) (toStart % 60) : 0);
        d.addProperty("NewGameStatus", newGame);
        d.addProperty("RankTime", end.format(CLOCK));
        JsonArray qs = new JsonArray();
        if (running || timer)
            for (JsonObject x : questions(quiz, day)) {
                JsonObject o = question(x, qs.size() + 1, true, OPTIONS);
                o.remove("Selected");
                o.addProperty("SelectedAnswer", "");
                o.addProperty("locked", false);
                qs.add(o);
            }
        JsonObject r = ok(!joined ? "Accept the rules to join the quiz" : newGame ? "The quiz starts on " + str(d, "ExamDate")
                : timer ? "Day " + day + " starts soon" : running ? "Day " + day + " is on"
                : toStart > 0 ? "Day " + day + " starts at " + str(d, "RealTime") : "Today's quiz is over; it starts at " + str(d, "RealTime") + " every day");
        r.add("quizdata", arr(d));
        r.add("rulesdata", pickAll(db.rows("quizrules"), "ItemId", "ItemNo", "ItemTitle"));
        r.add("rewarddata", pickAll(Store.rowsOf(list(quiz, "Rewards")), "Id", "Title", "Reward"));
        r.add("questiondata", qs);
        r.add("toprank", top(quiz, ""));
        JsonArray scores = new JsonArray();
        for (int played = day; played >= 1 && scores.size() == 0; played--)
            if (score(quiz, m, played) != null) {
                List<Map.Entry<String, Integer>> dayStandings = standings(quiz, String.valueOf(played));
                JsonObject o = new JsonObject();
                o.addProperty("DayNo", String.valueOf(played));
                o.addProperty("TodayScore", total(dayStandings, m));
                o.addProperty("TotalScore", total(totals, m));
                o.addProperty("TodayRank", rankOf(dayStandings, m));
                o.addProperty("TotalRank", rankOf(totals, m));
                scores.add(o);
            }
        r.add("scoredata", scores);
        return r;
    }

    /** Joins the member to the current quiz (accepting its rules) and answers its state. */
    private JsonObject accept(Req q) {
        JsonObject m = q.user(), quiz = quiz(q.get("quizid"));
        if (quiz != current() || completed(quiz)) throw fail("This quiz is closed");
        if (!joined(quiz, m)) {
            JsonObject j = new JsonObject();
            j.addProperty("QuizId", str(quiz, "QuizId"));
            j.addProperty("UserId", str(m, "UserId"));
            db.table("quizjoins").add(j);
        }
        return state(m, quiz);
    }

    /** Stores a member's score of a started day; a second score of the same day answers "warning". */
    private JsonObject saveScore(Req q, boolean withRanks) {
        JsonObject m = q.user(), quiz = quiz(q.get("quizid"));
        int day = (int) num(q.get("dayid"));
        if (!joined(quiz, m)) throw fail("Join the quiz to play");
        if (day < 1 || day > days(quiz) || LocalDateTime.now().isBefore(start(quiz, day))) throw fail("This day of the quiz has not started");
        if (score(quiz, m, day) != null) return reply("warning", "Your score of day " + day + " was already saved");
        JsonObject s = new JsonObject();
        s.addProperty("QuizId", str(quiz, "QuizId"));
        s.addProperty("DayId", String.valueOf(day));
        s.addProperty("UserId", str(m, "UserId"));
        s.addProperty("Score", String.valueOf((int) Math.max(0, num(q.get("score")))));
        for (String[] k : new String[][]{{"Right", "rightAnswer"}, {"Wrong", "wrongAnswer"}, {"Unattended", "unattendQuestion"}, {"Total", "totalQuestion"}})
            s.addProperty(k[0], q.get(k[1]));
        s.addProperty("Time", Store.now());
        db.table("quizscores").add(s);
        if (!withRanks) return ok("Your score has been saved");
        List<Map.Entry<String, Integer>> dayStandings = standings(quiz, String.valueOf(day)), totals = standings(quiz, "");
        JsonObject r = ok("Your score has been saved");
        r.addProperty("rank", rankOf(dayStandings, m));
        r.addProperty("score", str(s, "Score"));
        r.addProperty("netscore", total(totals, m));
        r.add("toprank", top(quiz, ""));
        r.addProperty("status", completed(quiz) ? "completed" : "running");
        return r;
    }

    private JsonObject ranks(Req q) {
        JsonObject m = q.user(), quiz = quiz(q.get("quizid")), r = ok("Top ranks");
        r.add("toprank", top(quiz, q.get("dayid")));
        r.addProperty("myrank", rankOf(standings(quiz, q.get("dayid")), m));
        r.addProperty("current", String.valueOf(today(quiz)));
        r.addProperty("status", completed(quiz) ? "completed" : "running");
        return r;
    }

    // ---- winners and claims

    private static String ordinal(int n) { return n + (n % 100 / 10 == 1 ? "th" : n % 10 == 1 ? "st" : n % 10 == 2 ? "nd" : n % 10 == 3 ? "rd" : "th"); }

    /** The reward the member won in a completed quiz, or null. */
    private JsonObject reward(JsonObject quiz, JsonObject m) {
        List<Map.Entry<String, Integer>> totals = standings(quiz, "");
        List<JsonObject> rewards = Store.rowsOf(list(quiz, "Rewards"));
        for (int i = 0; i < Math.min(rewards.size(), totals.size()); i++) if (totals.get(i).getKey().equals(str(m, "UserId"))) return rewards.get(i);
        return null;
    }

    private JsonObject claimOf(JsonObject quiz, JsonObject m) { return db.find("quizclaims", "QuizId", str(quiz, "QuizId"), "UserId", str(m, "UserId")); }

    private JsonObject completedQuiz(Req q) {
        JsonObject quiz = quiz(q.get("quizid"));
        if (!completed(quiz)) throw fail("The winners are announced after the last day of the quiz");
        return quiz;
    }

    private JsonObject winners(Req q) {
        JsonObject m = q.user(), quiz = completedQuiz(q);
        List<Map.Entry<String, Integer>> totals = standings(quiz, "");
        List<JsonObject> rewards = Store.rowsOf(list(quiz, "Rewards"));
        JsonArray a = new JsonArray();
        for (int i = 0; i < Math.min(rewards.size(), totals.size()); i++) {
            JsonObject w = db.memberById(totals.get(i).getKey()), reward = rewards.get(i), o = new JsonObject();
            boolean mine = w == m;
            o.addProperty("Rank", ordinal(i + 1));
            o.addProperty("Score", String.valueOf(totals.get(i).getValue()));
            o.addProperty("Name", str(w, "Name"));
            o.addProperty("Image", image(w));
            o.addProperty("Reward", str(reward, "Reward"));
            o.addProperty("Claim", mine && claimOf(quiz, m) == null);
            o.addProperty("ClaimType", str(reward, "ClaimType"));
            o.addProperty("AddressNeed", true);
            o.addProperty("BankNeed", str(reward, "ClaimType").equals("ALL"));
            a.add(o);
        }
        JsonObject r = ok("Winners of quiz " + str(quiz, "QuizNo"));
        r.addProperty("quizno", str(quiz, "QuizNo"));
        r.addProperty("participants", String.valueOf(db.where("quizjoins", "QuizId", str(quiz, "QuizId")).size()));
        r.add("winnerdata", a);
        return r;
    }

    /** The member's profile address and bank details (userdata) and an earlier claim (claimdata). */
    private JsonObject claimInfo(Req q) {
        JsonObject m = q.user(), quiz = completedQuiz(q), u = new JsonObject(), bank = m.has("Bank") ? m.getAsJsonObject("Bank") : new JsonObject();
        JsonObject address = db.find("addresses", "UserId", str(m, "UserId"));
        u.addProperty("Name", str(m, "Name"));
        u.addProperty("Address", (str(m, "HouseName") + ", " + str(m, "City")).replaceAll("^, |, $", ""));
        u.addProperty("District", str(m, "District"));
        u.addProperty("Pincode", str(m, "Pin"));
        u.addProperty("State", address == null ? "" : str(address, "State"));
        u.addProperty("AccountName", str(m, "Name"));
        u.addProperty("AccountNo", str(bank, "accountno"));
        u.addProperty("IFSC", str(bank, "ifsc"));
        u.addProperty("Branch", str(bank, "branch"));
        u.addProperty("Pan", str(bank, "panno"));
        u.addProperty("BankName", "");
        JsonObject claim = claimOf(quiz, m), r = ok("Claim");
        r.add("userdata", arr(u));
        r.add("claimdata", claim == null ? new JsonArray() : arr(pick(claim, CLAIM)));
        return r;
    }

    /** A winner's prize claim: the address, and for rewards of type ALL the bank details too. */
    private JsonObject claim(Req q) {
        JsonObject m = q.user(), quiz = completedQuiz(q), reward = reward(quiz, m);
        if (reward == null) throw fail("Only the winners can claim a prize");
        String[][] fields = {{"Name", "name"}, {"Address", "address"}, {"District", "district"}, {"Pincode", "pincode"}, {"State", "state"},
                {"AccountName", "accountname"}, {"AccountNo", "accountno"}, {"IFSC", "ifsccode"}, {"Branch", "branch"}, {"Pan", "panno"}, {"BankName", "bankname"}};
        boolean bank = str(reward, "ClaimType").equals("ALL");
        JsonObject c = new JsonObject();
        for (int i = 0; i < fields.length; i++) {
            String v = q.get(fields[i][1]);
            if (v.isEmpty() && (i < 5 || bank)) throw fail("Enter the " + fields[i][0].replaceAll("([a-z])([A-Z])", "$1 $2").toLowerCase(Locale.ROOT));
            c.addProperty(fields[i][0], v);
        }
        if (!q.get("pincode").matches("\\d{6}")) throw fail("Enter a valid 6 digit pincode");
        JsonObject earlier = claimOf(quiz, m);
        if (earlier != null) db.delete("quizclaims", earlier);
        c.addProperty("QuizId", str(quiz, "QuizId"));
        c.addProperty("UserId", str(m, "UserId"));
        c.addProperty("Type", str(reward, "ClaimType"));
        db.table("quizclaims").add(c);
        return ok("Your claim has been received");
    }
}
