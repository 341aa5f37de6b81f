/*
 * Holds one ranking row: a position number, rank, name, mark and a flag marking the row as the
 * current user's, set together by the constructor. It implements Serializable.
 */
package Model;

import java.io.Serializable;

public class GetSetRankList implements Serializable {
    /**
     * The constructor always overwrites this false default with its last argument.
     */
    boolean me=false;
    String No;
    String Rank;
    String Name;
    String Mark;

    /**
     * No and Rank are stored separately and nothing links them, so a caller may pass different
     * values, for example a list position "4" with a shared rank "3".
     */
    public GetSetRankList(String no, String rank, String name, String mark,boolean me) {
        No = no;
        Rank = rank;
        Name = name;
        Mark = mark;
        this.me = me;
    }

    public String getNo() {
        return No;
    }

    public void setNo(String no) {
        No = no;
    }

    public String getRank() {
        return Rank;
    }

    public void setRank(String rank) {
        Rank = rank;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getMark() {
        return Mark;
    }

    public void setMark(String mark) {
        Mark = mark;
    }

    public boolean isMe() {
        return me;
    }

    public void setMe(boolean me) {
        this.me = me;
    }
}
