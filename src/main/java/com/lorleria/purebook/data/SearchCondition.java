package com.lorleria.purebook.data;

import com.lorleria.purebook.util.CollectionUtils;

/**
 * One choice of the advanced search: its shown name, the key sent to the server and its group
 * (fw=1, fbsj=2, yc=3, xx=4, sd=5, lx=6, fg=7, mainview=8, tag rule=9, bq=10, status=11; key type=0).
 */
public class SearchCondition implements CollectionUtils.DeepCloneable<SearchCondition> {
    private final String name;
    private final String value;
    private final int type;
    private boolean checked;

    public SearchCondition(String name, String value, int type) {
        this.name = name;
        this.value = value;
        this.type = type;
    }

    @Override
    public SearchCondition deepClone() {
        try {
            return (SearchCondition) clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public int getType() {
        return type;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
