/*
 * Holds one reward entry made of an id, a title and a reward text, all Strings set together by the
 * constructor and readable or replaceable through getters and setters. It implements Serializable.
 */
package Model;

import java.io.Serializable;

public class GetSetPlayWinRewardsGift implements Serializable {

    String Id;
    String Title;
    String Reward;

    public GetSetPlayWinRewardsGift(String id,String title,String reward){
        this.Id = id;
        this.Title = title;
        this.Reward = reward;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getReward() {
        return Reward;
    }

    public void setReward(String reward) {
        Reward = reward;
    }
}
