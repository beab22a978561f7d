/*
 * Plain model for one main-list entry: its Type picks the card, and the ad path and resource key
 * are set only for ad entries.
 */
package net.elredex;

public class Items {


    /**
     * Each constant maps to one view type in RecycleAdapter.
     */
    public enum Type {
        HOROSCOPE_CARD,
        LUCKY_NUMBER_CARD,
        AD_CARD,
    }
    private String adResoureKey;

    public String getAdResoureKey() {
        return adResoureKey;
    }

    public void setAdResoureKey(String adResoureKey) {
        this.adResoureKey = adResoureKey;
    }

    private String adPath;
    public Type type;

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public String getAdPath() {
        return adPath;
    }

    public void setAdPath(String adPath) {
        this.adPath = adPath;
    }

}
