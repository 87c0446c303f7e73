/*
 * Reads a NovelInfo by novel id through a callback and stores one without a callback.
 */
package com.lorleria.purebook.data.repository;

import com.lorleria.purebook.data.NovelInfo;

public interface NovelInfoSource {

    void getNovelInfo(String novelId, DataCallback<NovelInfo> callback);

    void saveNovelInfo(NovelInfo novelInfo);

}
