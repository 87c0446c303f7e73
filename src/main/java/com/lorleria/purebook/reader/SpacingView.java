/*
 * Lists what the spacing presenter asks of its view: set bar maxima and positions, post previews,
 * update percentage labels and attach seek listeners. The progress methods take spacing
 * multipliers, which the implementation converts into bar steps.
 */
package com.lorleria.purebook.reader;

import com.lorleria.purebook.BaseView;

public interface SpacingView extends BaseView<SpacingPresenter> {
    void setLineSpacingProgress(float progress);

    void setWordSpacingProgress(float progress);

    void setLeftAndRightProgress(float progress);

    void setTopAndBottomProgress(float progress);

    void postLineSpacingPreview(float lineSpacing);

    void postWordSpacingPreview(float wordSpacing);

    void postLeftAndRightPreview(float leftAndRightSpacing);

    void postTopAndBottomPreview(float topAndBottomSpacing);

    void setLineSpacingLabel(float lineSpacing);

    void setWordSpacingLabel(float wordSpacing);

    void setLeftAndRightLabel(float leftAndRightSpacing);

    void setTopAndBottomLabel(float topAndBottomSpacing);

    void bindSeekListeners();

    void setSeekBarMaxima();
}
