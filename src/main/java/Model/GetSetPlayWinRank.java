/*
 * Represents one leaderboard row: an image string, a name, a score string, an int rank and an
 * optional id. It implements Serializable.
 */
package Model;

import java.io.Serializable;

public class GetSetPlayWinRank implements Serializable {
/**
 * Rank is an int, while Score and Id are strings, so ordering by rank needs no parsing but
 * ordering by score does.
 */
String Image,Name,Score,Id;int Rank;

    /**
     * Leaves Id null, so getId returns null for rows built this way.
     */
    public GetSetPlayWinRank(String image, String name, String score, int rank) {
        Image = image;
        Name = name;
        Score = score;
        Rank = rank;
    }

    /**
     * Takes the id first and then the same four values as the shorter constructor.
     */
    public GetSetPlayWinRank(String id,String image, String name, String score, int rank) {
        Id = id;
        Image = image;
        Name = name;
        Score = score;
        Rank = rank;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getScore() {
        return Score;
    }

    public void setScore(String score) {
        Score = score;
    }

    public int getRank() {
        return Rank;
    }

    public void setRank(int rank) {
        Rank = rank;
    }
}
