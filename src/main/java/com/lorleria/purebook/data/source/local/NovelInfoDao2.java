/*
 * Declares saving a NovelInfo and fetching one by novel id, left to subclasses.
 */
package com.lorleria.purebook.data.source.local;

import com.lorleria.purebook.data.NovelInfo;

public abstract class NovelInfoDao2 {
    public abstract void saveNovelInfo(NovelInfo novelInfo);

    public abstract NovelInfo getNovelInfo(String novelId);
}
