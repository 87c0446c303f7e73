/*
 * Called by the presenters with a row position after the repository has removed a favorite.
 */
package com.lorleria.purebook.library;

public interface OnItemRemovedListener {
    void onItemRemoved(int position);
}
