/*
 * A store section has three text fields fixed at construction and one see-all flag. The flag,
 * unlike the text fields, can change afterwards through setSeeAll.
 */
package Model;

import java.io.Serializable;

/**
 * A store section ("alltypes", "bestsellers", "recommend", "freezone").
 */
public class GetSetStoreType implements Serializable {
    String ItemTypeId, ItemType, Section;
    boolean IsSeeAll;

    public GetSetStoreType(String itemTypeId, String itemType, String section, boolean isSeeAll) {
        ItemTypeId = itemTypeId;
        ItemType = itemType;
        Section = section;
        IsSeeAll = isSeeAll;
    }

    public String getItemTypeId() {
        return ItemTypeId;
    }

    public String getItemType() {
        return ItemType;
    }

    public String getSection() {
        return Section;
    }

    public boolean isSeeAll() {
        return IsSeeAll;
    }

    /**
     * This is the class's only mutator; it changes the object in place, so every holder of the
     * same instance sees the new value.
     */
    public void setSeeAll(boolean seeAll) {
        IsSeeAll = seeAll;
    }
}
