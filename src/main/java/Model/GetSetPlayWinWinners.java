/*
 * Describes one winner entry: rank, score, name, image, reward text and a claim flag, plus what a
 * claim requires, namely a claim type and whether an address or bank details are needed. The short
 * constructor leaves the three requirement values at their defaults, and the long one sets them
 * too. It implements Serializable.
 */
package Model;

import java.io.Serializable;

public class GetSetPlayWinWinners implements Serializable {
    /**
     * Five String fields are declared in one statement, and each starts as null until a
     * constructor assigns it.
     */
    String Rank,Score,Name,Image,Reward;
    /**
     * Both constructors always overwrite this false default with the claim argument.
     */
    boolean Claim = false;
    /**
     * The six-argument constructor does not touch ClaimType, AddressNeed or BankNeed, so objects
     * built that way keep "", false and false here.
     */
    String  ClaimType = "";
    boolean  AddressNeed = false;
    boolean  BankNeed = false;

    public GetSetPlayWinWinners(String rank, String score, String name, String image, String reward, boolean claim) {
        Rank = rank;
        Score = score;
        Name = name;
        Image = image;
        Reward = reward;
        Claim = claim;
    }

    /**
     * Sets the same six values as the short form, then the three claim requirements. Passing a
     * null claimType replaces the "" default with null.
     */
    public GetSetPlayWinWinners(String rank, String score, String name, String image, String reward, boolean claim, String claimType, boolean addressNeed, boolean bankNeed) {
        Rank = rank;
        Score = score;
        Name = name;
        Image = image;
        Reward = reward;
        Claim = claim;
        ClaimType = claimType;
        AddressNeed = addressNeed;
        BankNeed = bankNeed;
    }

    public String getClaimType() {
        return ClaimType;
    }

    public void setClaimType(String claimType) {
        ClaimType = claimType;
    }

    public boolean isAddressNeed() {
        return AddressNeed;
    }

    public void setAddressNeed(boolean addressNeed) {
        AddressNeed = addressNeed;
    }

    public boolean isBankNeed() {
        return BankNeed;
    }

    public void setBankNeed(boolean bankNeed) {
        BankNeed = bankNeed;
    }

    public String getRank() {
        return Rank;
    }

    public void setRank(String rank) {
        Rank = rank;
    }

    public String getScore() {
        return Score;
    }

    public void setScore(String score) {
        Score = score;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public String getReward() {
        return Reward;
    }

    public void setReward(String reward) {
        Reward = reward;
    }

    public boolean isClaim() {
        return Claim;
    }

    public void setClaim(boolean claim) {
        Claim = claim;
    }
}
