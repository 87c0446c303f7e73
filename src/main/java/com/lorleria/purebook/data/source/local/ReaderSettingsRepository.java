/*
 * Loads and saves the reader's display settings and warms HanLP's Chinese conversion dictionaries,
 * with all work on the network executor. getSettings reads through readerSettingsDao and posts
 * either the settings or a data error to the main thread. The three dictionary loaders each run
 * one throwaway conversion so the matching dictionary is loaded before the reader needs it, then
 * post onSuccess. saveSettings writes and reports nothing back.
 */
package com.lorleria.purebook.data.source.local;

import static com.google.common.base.Preconditions.checkNotNull;

import com.lorleria.purebook.data.ReaderSettings;
import com.lorleria.purebook.data.repository.ActionCallback;
import com.lorleria.purebook.data.repository.DataCallback;
import com.lorleria.purebook.data.repository.ErrorType;
import com.lorleria.purebook.data.repository.ReaderSettingsDataSource;
import com.lorleria.purebook.util.AppExecutors;

import com.hankcs.hanlp.HanLP;

public class ReaderSettingsRepository implements ReaderSettingsDataSource {

    /**
     * volatile makes the unlocked first check in getInstance see a fully built instance.
     */
    private static volatile ReaderSettingsRepository instance;

    private AppExecutors appExecutors;
    private ReaderSettingsDao readerSettingsDao;

    private ReaderSettingsRepository(AppExecutors appExecutors, ReaderSettingsDao readerSettingsDao) {
        this.appExecutors = checkNotNull(appExecutors);
        this.readerSettingsDao = checkNotNull(readerSettingsDao);
    }

    /**
     * Builds the instance once; a call with other dependencies than the held instance's (those of
     * a new Application) builds a new one.
     */
    public static ReaderSettingsRepository getInstance(AppExecutors executors, ReaderSettingsDao dao) {
        // Only the dao is compared, by reference; a new executors object with the same dao keeps
        // the old instance and its executors.
        if (instance == null || instance.readerSettingsDao != dao) {
            synchronized (ReaderSettingsRepository.class) {
                if (instance == null || instance.readerSettingsDao != dao) {
                    instance = new ReaderSettingsRepository(executors, dao);
                }
            }
        }
        return instance;
    }

    @Override
    public void getSettings(final DataCallback<ReaderSettings> callback) {
        Runnable loadTask = new Runnable() {
            @Override
            public void run() {
                // The read runs on the network executor, keeping database work off the main
                // thread.
                final ReaderSettings readerSettings = readerSettingsDao.getReaderSettings();
                appExecutors.getMainThreadExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        // A missing settings row becomes ErrorType.DATA, so callers must handle
                        // the no-settings-saved case as an error.
                        if (readerSettings == null) {
                            callback.onError(ErrorType.DATA);
                        } else {
                            callback.onSuccess(readerSettings);
                        }
                    }
                });
            }
        };
        appExecutors.getNetworkExecutor().execute(loadTask);
    }

    @Override
    public void loadTraditionalDictionary(final ActionCallback callback) {
        Runnable loadTask = new Runnable() {
            @Override
            public void run() {
                // The converted text is discarded; the call only makes HanLP load the traditional
                // dictionary on this background thread. If it throws, the task ends before
                // posting, so onSuccess runs only after a normal return.
                HanLP.convertToTraditionalChinese("LoadDictionary");
                appExecutors.getMainThreadExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess();
                    }
                });
            }
        };
        appExecutors.getNetworkExecutor().execute(loadTask);
    }

    @Override
    public void loadHongKongDictionary(final ActionCallback callback) {
        Runnable loadTask = new Runnable() {
            @Override
            public void run() {
                // Same rule as loadTraditionalDictionary: onSuccess follows only a normal return.
                HanLP.s2hk("LoadDictionary");
                appExecutors.getMainThreadExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess();
                    }
                });
            }
        };
        appExecutors.getNetworkExecutor().execute(loadTask);
    }

    @Override
    public void loadTaiwanDictionary(final ActionCallback callback) {
        Runnable loadTask = new Runnable() {
            @Override
            public void run() {
                // Same rule as loadTraditionalDictionary: onSuccess follows only a normal return.
                HanLP.s2tw("LoadDictionary");
                appExecutors.getMainThreadExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess();
                    }
                });
            }
        };
        appExecutors.getNetworkExecutor().execute(loadTask);
    }

    @Override
    public void saveSettings(final ReaderSettings settings) {
        Runnable saveTask = new Runnable() {
            @Override
            public void run() {
                // Runs on the background thread with no callback, so a caller cannot tell when or
                // whether the write finished.
                readerSettingsDao.saveReaderSettings(settings);
            }
        };
        appExecutors.getNetworkExecutor().execute(saveTask);
    }
}
