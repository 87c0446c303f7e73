/*
 * Records that a novel was read at a given time: its id, name and cover, plus the read date. There
 * are no Gson annotations, so any serialization uses the field names.
 */
package com.lorleria.purebook.data;

import java.util.Date;

public class ReadTrace {
    private String novelCover;
    private String novelId;
    private String novelName;
    private Date readDate;

    public ReadTrace() {
    }

    /**
     * The parameter order is id, name, cover, date, not the field declaration order. Passing name
     * and cover swapped still compiles because both are Strings.
     */
    public ReadTrace(String novelId, String novelName, String novelCover, Date readDate) {
        this.novelId = novelId;
        this.novelName = novelName;
        this.novelCover = novelCover;
        // Stores the caller's Date without copying it.
        this.readDate = readDate;
    }

    public String getNovelCover() {
        return novelCover;
    }

    public String getNovelId() {
        return novelId;
    }

    public String getNovelName() {
        return novelName;
    }

    public Date getReadDate() {
        return readDate;
    }

    public void setNovelCover(String novelCover) {
        this.novelCover = novelCover;
    }

    public void setNovelId(String novelId) {
        this.novelId = novelId;
    }

    public void setNovelName(String novelName) {
        this.novelName = novelName;
    }

    public void setReadDate(Date readDate) {
        this.readDate = readDate;
    }
}
