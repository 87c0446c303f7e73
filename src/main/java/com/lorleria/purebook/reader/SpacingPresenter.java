/*
 * Declares the presenter side of the spacing settings: loadSpacing fills the view, the set methods
 * save a final value, and the preview methods show a value while it is still changing.
 */
package com.lorleria.purebook.reader;

import com.lorleria.purebook.BasePresenter;

public interface SpacingPresenter extends BasePresenter {
     void loadSpacing();

     void setWordSpacing(float wordSpacing);

     void setLeftAndRightSpacing(float leftAndRightSpacing);

     void setTopAndBottomSpacing(float topAndBottomSpacing);

     void setLineSpacing(float lineSpacing);

     void previewLineSpacing(float lineSpacing);

     void previewWordSpacing(float wordSpacing);

     void previewLeftAndRightSpacing(float leftAndRightSpacing);

     void previewTopAndBottomSpacing(float topAndBottomSpacing);
}
