/*
 * Carries one row of a ranking as Gson maps it. Every value is kept as a String, including score
 * and rank, so any ordering or arithmetic must parse them first.
 */
package com.lorleria.purebook.data;

import com.google.gson.annotations.SerializedName;

public class KingRanking {
    private String level;

    /**
     * Taken from the score key.
     */
    @SerializedName("score")
    private String points;

    /**
     * A String from rank. Comparing two of these as text orders "10" before "9".
     */
    @SerializedName("rank")
    private String ranking;

    @SerializedName("readerid")
    private String readerId;

    /**
     * The consumer key fills readerName and the name key fills title, so these Java names do not
     * follow the payload's names.
     */
    @SerializedName("consumer")
    private String readerName;

    @SerializedName("name")
    private String title;

    /**
     * level has no annotation and is matched by its field name under Gson's default naming.
     */
    public String getLevel() {
        return level;
    }

    public String getPoints() {
        return points;
    }

    public String getRanking() {
        return ranking;
    }

    public String getReaderId() {
        return readerId;
    }

    public String getReaderName() {
        return readerName;
    }

    public String getTitle() {
        return title;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public void setRanking(String ranking) {
        this.ranking = ranking;
    }

    public void setReaderId(String readerId) {
        this.readerId = readerId;
    }

    public void setReaderName(String readerName) {
        this.readerName = readerName;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
