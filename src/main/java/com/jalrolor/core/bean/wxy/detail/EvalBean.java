package com.jalrolor.core.bean.wxy.detail;

import io.realm.RealmObject;

/**
 * One shop rating: type is "desc", "serv" or "post", level "-1", "0" or "1" (worse than, equal to
 * or better than the average), levelText the words shown for it.
 */
public class EvalBean extends RealmObject {
    public String type;
    /**
     * Text as sent, not a number.
     */
    public String score;
    /**
     * Compare with "-1", "0" and "1" as strings, not as numbers.
     */
    public String level;
    public String levelText;

    public String getType() {
        return type;
    }

    public String getScore() {
        return score;
    }

    public String getLevel() {
        return level;
    }

    public String getLevelText() {
        return levelText;
    }
}
