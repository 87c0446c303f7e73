/*
 * Presents the reader's appearance settings: it loads saved settings into a ReaderView and, on
 * each user change, saves that value to a ReaderSettingsRepository and then updates the view.
 * loadSettings fills the view from the repository and falls back to view defaults on error or on
 * invalid values. setDialect also loads a dictionary for each traditional variant on first use.
 * Loads in progress are tracked per presenter, while completed loads are kept in static flags
 * shared by every presenter in the process. Repository callbacks read the view field when they
 * run, so after onDestroy they reach the empty view instead.
 */
package com.lorleria.purebook.reader;

import com.lorleria.purebook.data.ReaderSettings;
import com.lorleria.purebook.data.repository.ActionCallback;
import com.lorleria.purebook.data.repository.DataCallback;
import com.lorleria.purebook.data.repository.ErrorType;
import com.lorleria.purebook.data.repository.ReaderSettingsRepository;
import com.lorleria.purebook.exception.UnreachableCodeException;
import com.lorleria.purebook.util.ColorUtils;
import com.lorleria.purebook.util.EmptyListeners;

import com.google.common.base.Preconditions;

public class ReaderSettingsPresenterImpl implements ReaderSettingsPresenter {
    /**
     * Set once a dictionary load succeeds and never reset here; because the flags are static, a
     * later presenter shows that dialect at once without loading again.
     */
    private static boolean traditionalLoaded = false;
    private static boolean traditionalTwLoaded = false;
    private static boolean traditionalHkLoaded = false;
    private final ReaderSettingsRepository settingsRepository;
    private ReaderView view;
    /**
     * Per-instance guards, so picking a dialect again while its dictionary is still loading does
     * not start a second load.
     */
    private boolean traditionalLoading = false;
    private boolean traditionalTwLoading = false;
    private boolean traditionalHkLoading = false;
    /**
     * Set to true when the user picks SIMPLE and cleared when a dictionary load starts; a load
     * that finishes while it is true leaves the shown dialect alone.
     */
    private boolean simpleDialectSelected = false;

    public ReaderSettingsPresenterImpl(
            ReaderView view,
            ReaderSettingsRepository settingsRepository) {
        this.view = Preconditions.checkNotNull(view);
        this.settingsRepository = Preconditions.checkNotNull(settingsRepository);
        this.view.setPresenter(this);
    }

    @Override
    public void loadSettings() {
        // Shows the loading state and hides the color and spacing sections until the repository
        // answers; both callbacks end by hiding the loading indicator.
        view.showSettingsLoading();
        view.hideColorSettings();
        view.hideSpacingSettings();
        settingsRepository.getSettings(new DataCallback<ReaderSettings>() {
            @Override
            public void onError(ErrorType errorType) {
                // On failure an error is shown and dialect, colors and text size all fall back to
                // the view's defaults.
                view.showLoadError();
                view.resetDialect();
                view.useDefaultColorScheme();
                view.useDefaultTextSize();
                view.hideSettingsLoading();
            }

            @Override
            public void onSuccess(ReaderSettings settings) {
                view.setDialectSelection(settings.getDialect());
                view.setFontStyle(settings.getFontStyle());

                // Colors are used only when both strings pass the ARGB hex check; a single bad
                // value drops the pair, and the default scheme is used.
                if (ColorUtils.isArgbHex(settings.getBackgroundColor())
                        && ColorUtils.isArgbHex(settings.getTextColor())) {
                    view.showColorScheme(new ColorTheme(settings.getBackgroundColor(), settings.getTextColor()));
                } else {
                    view.useDefaultColorScheme();
                }

                // A stored size of 0 is treated as unset, so the default size is shown instead.
                if (settings.getTextSize() == 0) {
                    view.useDefaultTextSize();
                } else {
                    view.showTextSize(settings.getTextSize());
                }

                view.hideSettingsLoading();
            }
        });
    }

    @Override
    public void setColorScheme(ColorTheme colorTheme) {
        // A fresh ReaderSettings with only the two color fields set is handed to the repository.
        ReaderSettings settings = new ReaderSettings();
        settings.setBackgroundColor(colorTheme.backgroundColor);
        settings.setTextColor(colorTheme.textColor);
        settingsRepository.saveSettings(settings);

        view.showColorScheme(colorTheme);
        // An empty background or text color clears the applied scheme instead of applying it,
        // though the theme is still saved and shown as the selection.
        if (colorTheme.backgroundColor.isEmpty() || colorTheme.textColor.isEmpty()) {
            view.clearColorScheme();
        } else {
            view.applyColorScheme(colorTheme);
        }
    }

    @Override
    public void setDialect(final ReaderSettings.Dialect dialect) {
        ReaderSettings settings = new ReaderSettings();
        settings.setDialect(dialect);
        settingsRepository.saveSettings(settings);

        // The choice is saved and marked as selected before any dictionary work, so the selection
        // shows the pick even while a load is running.
        view.setDialectSelection(dialect);
        switch (dialect) {
            case SIMPLE:
                // SIMPLE needs no dictionary, so it goes straight to showDialect below; the flag
                // stops a pending load from switching the shown dialect away from SIMPLE.
                simpleDialectSelected = true;
                break;
            case TRADITIONAL:
                // A load for this variant is already running, so nothing more is done here; its
                // callback shows the dialect unless SIMPLE was picked in the meantime.
                if (traditionalLoading) {
                    return;
                }
                // First use: show a loading state, start the load and return, leaving showDialect
                // to the success callback. Picking TRADITIONAL twice before the load ends starts
                // one load; picking it after success skips to showDialect below.
                if (!traditionalLoaded) {
                    view.showTraditionalLoading();
                    traditionalLoading = true;
                    simpleDialectSelected = false;
                    settingsRepository.loadTraditionalDictionary(new ActionCallback() {
                        @Override
                        public void onError(ErrorType errorType) {
                            throw new UnreachableCodeException();
                        }

                        @Override
                        public void onSuccess() {
                            // Shows the dialect only if the user has not switched to SIMPLE while
                            // the dictionary was loading.
                            if (!simpleDialectSelected) {
                                view.showDialect(dialect);
                            }
                            // Marks the dictionary as loaded for all instances and releases the
                            // guard, so later picks take the direct path.
                            traditionalLoaded = true;
                            traditionalLoading = false;
                        }
                    });
                    return;
                }
                break;
            // Same pattern as TRADITIONAL, with its own guard and its own loaded flag.
            case TRADITIONAL_TW:
                if (traditionalTwLoading) {
                    return;
                }
                if (!traditionalTwLoaded) {
                    view.showTraditionalTwLoading();
                    traditionalTwLoading = true;
                    simpleDialectSelected = false;
                    settingsRepository.loadTaiwanDictionary(new ActionCallback() {
                        @Override
                        public void onError(ErrorType errorType) {
                            throw new UnreachableCodeException();
                        }

                        @Override
                        public void onSuccess() {
                            if (!simpleDialectSelected) {
                                view.showDialect(dialect);
                            }
                            traditionalTwLoaded = true;
                            traditionalTwLoading = false;
                        }
                    });
                    return;
                }
                break;
            case TRADITIONAL_HK:
                if (traditionalHkLoading) {
                    return;
                }
                if (!traditionalHkLoaded) {
                    view.showTraditionalHkLoading();
                    traditionalHkLoading = true;
                    simpleDialectSelected = false;
                    settingsRepository.loadHongKongDictionary(new ActionCallback() {
                        @Override
                        public void onError(ErrorType errorType) {
                            throw new UnreachableCodeException();
                        }

                        @Override
                        public void onSuccess() {
                            if (!simpleDialectSelected) {
                                view.showDialect(dialect);
                            }
                            traditionalHkLoaded = true;
                            traditionalHkLoading = false;
                        }
                    });
                    return;
                }
                break;
            default:
                // Any other dialect value is saved and selected but never shown.
                return;
        }
        // Reached for SIMPLE and for any variant whose dictionary is already loaded.
        view.showDialect(dialect);
    }

    @Override
    public void setFontStyle(ReaderSettings.FontStyle fontStyle) {
        ReaderSettings settings = new ReaderSettings();
        settings.setFontStyle(fontStyle);
        settingsRepository.saveSettings(settings);

        view.setFontStyle(fontStyle);
        view.applyFontStyle(fontStyle);
    }

    @Override
    public void setTextSize(float textSize) {
        // Only saved; the view is not updated here.
        ReaderSettings settings = new ReaderSettings();
        settings.setTextSize(textSize);
        settingsRepository.saveSettings(settings);
    }

    @Override
    public void start() {
        view.showSettingsPanel();
    }

    @Override
    public void onDestroy() {
        // Swaps in an empty view so that repository callbacks still pending do not touch the
        // destroyed one.
        view = EmptyListeners.emptyReaderView();
    }
}
