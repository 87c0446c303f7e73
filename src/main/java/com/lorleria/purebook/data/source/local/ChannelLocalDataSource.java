package com.lorleria.purebook.data.source.local;

import static com.google.common.base.Preconditions.checkNotNull;

import com.lorleria.purebook.data.Channel;
import com.lorleria.purebook.data.repository.ChannelDataSource;
import com.lorleria.purebook.data.repository.ErrorType;
import com.lorleria.purebook.data.repository.ListCallback;
import com.lorleria.purebook.util.AppExecutors;

import java.util.List;

/**
 * The home channels last loaded for each home type. Database work runs on the disk executor;
 * results arrive on the main thread.
 */
public class ChannelLocalDataSource implements ChannelDataSource {
    private final NovelInfoDao channelDao;
    private final AppExecutors appExecutors;

    public ChannelLocalDataSource(NovelInfoDao channelDao, AppExecutors appExecutors) {
        this.channelDao = checkNotNull(channelDao);
        this.appExecutors = checkNotNull(appExecutors);
    }

    /**
     * A home type with no stored channels is reported as DATA.
     */
    @Override
    public void getChannels(String type, ListCallback<Channel> callback) {
        appExecutors.getDiskIOExecutor().execute(() -> {
            List<Channel> channels = channelDao.getChannels(type);
            appExecutors.getMainThreadExecutor().execute(() -> {
                if (channels.size() != 0) {
                    callback.onSuccess(channels);
                } else {
                    callback.onError(ErrorType.DATA);
                }
            });
        });
    }

    @Override
    public void saveChannels(String type, List<Channel> channels) {
        appExecutors.getDiskIOExecutor().execute(() -> channelDao.saveChannels(type, channels));
    }
}
