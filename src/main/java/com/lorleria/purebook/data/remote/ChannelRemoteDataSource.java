package com.lorleria.purebook.data.remote;

import com.lorleria.purebook.data.Channel;
import com.lorleria.purebook.data.ChannelSet;
import com.lorleria.purebook.data.ChannelSetSet;
import com.lorleria.purebook.data.repository.ChannelDataSource;
import com.lorleria.purebook.data.repository.ErrorType;
import com.lorleria.purebook.data.repository.ListCallback;
import com.lorleria.purebook.data.source.remote.api.ApiService;
import com.lorleria.purebook.exception.UnsupportedMethodException;
import com.lorleria.purebook.util.AppExecutors;
import com.lorleria.purebook.util.CollectionUtils;
import com.lorleria.purebook.util.GsonProvider;
import com.lorleria.purebook.util.HashUtils;
import com.lorleria.purebook.util.Logger;
import com.lorleria.purebook.util.StringUtils;

import e.c.b.a.e_2;
import e.c.b.a.f_2;
import e.c.c.l;
import e.c.c.o;
import e.c.c.p;
import e.c.c.q;
import e.c.c.u;
import k.b_2;
import k.d_2;
import k.r;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Reads the channel list for a page type from the full-page endpoint and flattens the page's typed
 * sections into one list of Channel objects. Parsing runs on the disk IO executor, and every
 * outcome of it is posted to the main-thread executor.
 */
public class ChannelRemoteDataSource implements ChannelDataSource {

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile ChannelRemoteDataSource instance;

    private ApiService api;
    private AppExecutors executors;

    private static Pattern pattern = Pattern.compile("(无cp)|(百合)", Pattern.CASE_INSENSITIVE);

    // Prevent direct instantiation.
    private ChannelRemoteDataSource(ApiService api, AppExecutors executors){
        this.api = e_2.i(api);
        this.executors = e_2.i(executors);
    }

    /**
     * Only the first call builds the instance; the arguments of later calls are ignored.
     */
    public static ChannelRemoteDataSource getInstance(ApiService api, AppExecutors executors) {
        if (instance == null) {
            synchronized (ChannelRemoteDataSource.class) {
                if (instance == null) {
                    instance = new ChannelRemoteDataSource(api, executors);
                }
            }
        }

        return instance;
    }

    // Channels with the same name are merged into one entry of the map.
    private void mergeChannels(ChannelSet channelSet, Map<String, Channel> channelMap, String type) {
        if (channelSet == null) return;

        if (channelSet.getChannels() == null) return;

        for (Channel channel : channelSet.getChannels()) {
            if (channel == null) continue;

            // The first channel seen for a name keeps its slot and position in the LinkedHashMap
            // and takes the set's type. Later channels with that name only contribute their novels
            // info.
            Channel c = channelMap.get(channel.getChannelName());
            if (c == null) {
                channel.setType(type);
                channelMap.put(channel.getChannelName(), channel);
                continue;
            }

            if (channel.getNovelsInfo() == null) continue;

            // This appends into the first channel's own list, so that object is changed in place.
            // When the first channel has no list, it adopts the later channel's list object
            // itself.
            if (c.getNovelsInfo() != null) {
                c.getNovelsInfo().addAll(channel.getNovelsInfo());
            } else {
                c.setNovelsInfo(channel.getNovelsInfo());
            }
        }
    }

    @Override
    public void getChannels(final String type, final ListCallback<Channel> callback) {
        // A network failure is reported as NETWORK straight away. A response hands all of its work
        // to the disk IO executor.
        api.getFullPage(type).b(new d_2<String>() {
            @Override
            public void a(b_2<String> call, r<String> response) {
                Runnable task = new Runnable() {
                    @Override
                    public void run() {
                        if (!response.e()) {
                            executors.getMainThreadExecutor().execute(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onError(ErrorType.ANY);
                                }
                            });
                            return;
                        }

                        final String body = response.a();
                        if (f_2.a(body)) {
                            executors.getMainThreadExecutor().execute(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onError(ErrorType.DATA);
                                }
                            });
                            return;
                        }

                        l tree;
                        try {
                            tree = new q().c(body);
                        } catch (p e) {
                            Logger.error("ChannelRemoteDataSource", e.toString());

                            executors.getMainThreadExecutor().execute(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onError(ErrorType.DATA);
                                }
                            });
                            return;
                        }

                        if (!tree.g()) {
                            executors.getMainThreadExecutor().execute(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onError(ErrorType.DATA);
                                }
                            });
                            return;
                        }

                        List<Channel> channels = new ArrayList<>();
                        // Non-object elements and objects without a "type" member are skipped.
                        // Unknown type values add nothing.
                        for (l element : tree.b()) {
                            if (!element.i()) continue;

                            o object = element.c();
                            l typeElement = object.m("type");
                            if (typeElement == null) continue;

                            String channelType = typeElement.f();
                            try {
                                // An "eightgod" section holds several channel sets. Their
                                // same-named channels are merged, in first-seen order, before
                                // being added.
                                if ("eightgod".equals(channelType)) {
                                    ChannelSetSet channelSetSet = GsonProvider.getGson().g(object, ChannelSetSet.class);
                                    if (CollectionUtils.hasNull(channelSetSet, channelSetSet.getChanelSets())) {
                                        continue;
                                    }

                                    Map<String, Channel> channelMap = new LinkedHashMap<>();
                                    for (ChannelSet channelSet : channelSetSet.getChanelSets()) {
                                        mergeChannels(channelSet, channelMap, channelSetSet.getType());
                                    }
                                    channels.addAll(channelMap.values());

                                } else if (StringUtils.equalsAny(
                                        channelType,
                                        "rankings",
                                        "guancang"
                                )) {
                                    ChannelSet channelSet = GsonProvider.getGson().g(object, ChannelSet.class);
                                    if (channelSet == null) continue;

                                    // Each channel takes the section's type, replacing any type it
                                    // had.
                                    for (Channel channel : channelSet.getChannels()) {
                                        channel.setType(channelSet.getType());
                                    }
                                    channels.addAll(channelSet.getChannels());

                                } else if (StringUtils.equalsAny(
                                        channelType,
                                        "text",
                                        "img",
                                        "taowen"
                                )) {
                                    // Each of these three section types describes a single
                                    // channel. A null result is filtered out below.
                                    Channel channel = GsonProvider.getGson().g(object, Channel.class);
                                    channels.add(channel);
                                }
                            } catch (u e) {
                                Logger.error("ChannelRemoteDataSource", e.toString());
                            }
                        }

                        // Null channels and channels with an empty name never reach the callback.
                        List<Channel> validChannels = new ArrayList<>();
                        for (Channel channel: channels) {
                            if (channel == null || f_2.a(channel.getChannelName())) continue;
                            // For the "noyq" request type, names the pattern finds a match in are
                            // dropped as well.
                            if ("noyq".equals(type)) {
                                if (f_2.a(channel.getChannelName())
                                        || pattern.matcher(channel.getChannelName()).find()) continue;
                            }

                            // Channels without an id get one derived from the type and the name.
                            if (f_2.a(channel.getChannelId())) {
                                // The id uses the request type rather than the channel's own type,
                                // and the name before uppercasing. The same name therefore always
                                // yields the same id.
                                String md5 = HashUtils.md5ToString(channel.getChannelName());
                                channel.setChannelId(type + md5);
                            }

                            // Names are uppercased only after the id is derived. Swapping these
                            // steps would change every derived id.
                            channel.setChannelName(channel.getChannelName().toUpperCase());
                            validChannels.add(channel);
                        }

                        // An empty result is reported as a DATA error, never as an empty success.
                        if (validChannels.size() == 0) {
                            executors.getMainThreadExecutor().execute(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onError(ErrorType.DATA);
                                }
                            });
                        } else {
                            executors.getMainThreadExecutor().execute(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onSuccess(validChannels);
                                }
                            });
                        }
                    }
                };

                executors.getDiskIOExecutor().execute(task);
            }

            @Override
            public void b(b_2<String> call, Throwable t) {
                callback.onError(ErrorType.NETWORK);
            }
        });
    }

    /**
     * This source only reads; saving is refused.
     */
    @Override
    public void saveChannels(String type, List<Channel> channels) {
        throw new UnsupportedMethodException();
    }
}
