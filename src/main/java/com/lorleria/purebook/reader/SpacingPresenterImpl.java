/*
 * Drives the spacing settings view from a ReaderSettingsRepository. loadSpacing sets the seek-bar
 * maxima, restores the four saved spacings (using 1 when a value is missing or the load fails) and
 * only then attaches the seek listeners. Preview calls post an event and update the label without
 * saving, while set calls save one field and leave the view alone.
 */
package com.lorleria.purebook.reader;

import com.lorleria.purebook.data.ReaderSettings;
import com.lorleria.purebook.data.repository.DataCallback;
import com.lorleria.purebook.data.repository.ErrorType;
import com.lorleria.purebook.data.repository.ReaderSettingsRepository;
import com.lorleria.purebook.util.EmptyListeners;

import com.google.common.base.Preconditions;

public class SpacingPresenterImpl implements SpacingPresenter {
    private final ReaderSettingsRepository settingsRepository;
    private SpacingView view;

    public SpacingPresenterImpl(
            SpacingView view,
            ReaderSettingsRepository settingsRepository) {
        this.view = Preconditions.checkNotNull(view);
        this.settingsRepository = Preconditions.checkNotNull(settingsRepository);
        this.view.setPresenter(this);
    }

    /**
     * A stored 0 means unset and becomes 1, shown as 100%; for example, a saved line spacing of 0
     * puts that bar at progress 20.
     */
    private float defaultIfZero(float spacing) {
        return spacing == 0 ? 1 : spacing;
    }

    @Override
    public void loadSpacing() {
        // Maxima are set before any progress value.
        view.setSeekBarMaxima();
        settingsRepository.getSettings(new DataCallback<ReaderSettings>() {
            @Override
            public void onError(ErrorType errorType) {
                // On error every bar starts at a spacing of 1.
                view.setLineSpacingProgress(1);
                view.setWordSpacingProgress(1);
                view.setTopAndBottomProgress(1);
                view.setLeftAndRightProgress(1);
                // Listeners are attached only after all four restored values have been set.
                view.bindSeekListeners();
            }

            @Override
            public void onSuccess(ReaderSettings data) {
                view.setLineSpacingProgress(defaultIfZero(data.getLineSpacing()));
                view.setWordSpacingProgress(defaultIfZero(data.getWordSpacing()));
                view.setTopAndBottomProgress(defaultIfZero(data.getTopAndBottomSpacing()));
                view.setLeftAndRightProgress(defaultIfZero(data.getLeftAndRightSpacing()));
                view.bindSeekListeners();
            }
        });
    }

    @Override
    public void setWordSpacing(float wordSpacing) {
        // Only wordSpacing is set on the fresh ReaderSettings sent to the repository.
        ReaderSettings settings = new ReaderSettings();
        settings.setWordSpacing(wordSpacing);
        settingsRepository.saveSettings(settings);
    }

    @Override
    public void setLeftAndRightSpacing(float leftAndRightSpacing) {
        ReaderSettings settings = new ReaderSettings();
        settings.setLeftAndRightSpacing(leftAndRightSpacing);
        settingsRepository.saveSettings(settings);
    }

    @Override
    public void setTopAndBottomSpacing(float topAndBottomSpacing) {
        ReaderSettings settings = new ReaderSettings();
        settings.setTopAndBottomSpacing(topAndBottomSpacing);
        settingsRepository.saveSettings(settings);
    }

    @Override
    public void setLineSpacing(float lineSpacing) {
        ReaderSettings settings = new ReaderSettings();
        settings.setLineSpacing(lineSpacing);
        settingsRepository.saveSettings(settings);
    }

    @Override
    public void previewLineSpacing(float lineSpacing) {
        // Posts the event, then updates the label; the fragment fetches the label before calling
        // this method.
        view.postLineSpacingPreview(lineSpacing);
        view.setLineSpacingLabel(lineSpacing);
    }

    @Override
    public void previewWordSpacing(float wordSpacing) {
        view.postWordSpacingPreview(wordSpacing);
        view.setWordSpacingLabel(wordSpacing);
    }

    @Override
    public void previewLeftAndRightSpacing(float leftAndRightSpacing) {
        view.postLeftAndRightPreview(leftAndRightSpacing);
        view.setLeftAndRightLabel(leftAndRightSpacing);
    }

    @Override
    public void previewTopAndBottomSpacing(float topAndBottomSpacing) {
        view.postTopAndBottomPreview(topAndBottomSpacing);
        view.setTopAndBottomLabel(topAndBottomSpacing);
    }

    @Override
    public void onDestroy() {
        // Later repository callbacks then reach the empty view instead of the destroyed fragment.
        view = EmptyListeners.emptySpacingView();
    }
}
