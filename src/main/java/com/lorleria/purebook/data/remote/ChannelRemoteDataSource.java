/*
 * Fetches a channel page as raw JSON, parses it on the disk I/O executor and reports the result
 * through the main thread executor. getChannels enqueues the request, and its response handler
 * gives a parsing task to the disk executor. That task reads the top-level array and turns each
 * section into channels according to its "type" field, using mergeChannels to fold grouped sets
 * into one entry per channel name. The channels are then filtered, given derived ids when missing
 * and upper-cased before the callback receives them. The single instance comes from getInstance
 * and keeps the first API and executors it receives.
 */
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

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class ChannelRemoteDataSource implements ChannelDataSource {

    /**
     * Lazily created singleton, volatile so that the double-checked read in getInstance sees a
     * fully constructed object.
     */
    private static volatile ChannelRemoteDataSource instance;

    private ApiService api;
    private AppExecutors executors;

    /**
     * Consulted only when the requested type is "noyq": any channel whose name this
     * case-insensitive pattern finds a match in is dropped from the result.
     */
    private static Pattern pattern = Pattern.compile("(无cp)|(百合)", Pattern.CASE_INSENSITIVE);

    // Prevent direct instantiation.
    private ChannelRemoteDataSource(ApiService api, AppExecutors executors){
        // A null API or null executors fail here with a NullPointerException, before any request
        // can be made.
        this.api = Preconditions.checkNotNull(api);
        this.executors = Preconditions.checkNotNull(executors);
    }

    /**
     * Only the first call constructs the instance, and later calls return it and ignore their
     * arguments; the second null check inside the lock stops two threads that both saw null from
     * each creating one.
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
        // A null set, or a set without a channel list, adds nothing to the map.
        if (channelSet == null) return;

        if (channelSet.getChannels() == null) return;

        for (Channel channel : channelSet.getChannels()) {
            if (channel == null) continue;

            // The map is keyed by channel name, so the first channel seen with a name becomes the
            // entry and takes the given type, and later ones only add their novels. Example: sets
            // A and B that both hold a channel X, with 3 and 2 novels, give one entry X with 5
            // novels, in A's position.
            Channel c = channelMap.get(channel.getChannelName());
            if (c == null) {
                channel.setType(type);
                channelMap.put(channel.getChannelName(), channel);
                continue;
            }

            // A duplicate without novels leaves the existing entry unchanged.
            if (channel.getNovelsInfo() == null) continue;

            // Novels are appended to the existing entry's own list, which is modified in place; if
            // the entry had none, it takes the duplicate's list as is.
            if (c.getNovelsInfo() != null) {
                c.getNovelsInfo().addAll(channel.getNovelsInfo());
            } else {
                c.setNovelsInfo(channel.getNovelsInfo());
            }
        }
    }

    @Override
    public void getChannels(final String type, final ListCallback<Channel> callback) {
        // The request runs asynchronously, and onResponse only schedules parsing on the disk I/O
        // executor, so the JSON work does not run on Retrofit's callback thread.
        api.getFullPage(type).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Runnable task = new Runnable() {
                    @Override
                    public void run() {
                        // Every outcome inside this task is posted to the main thread executor, so
                        // the caller's callback runs there; a non-2xx response maps to ANY.
                        if (!response.isSuccessful()) {
                            executors.getMainThreadExecutor().execute(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onError(ErrorType.ANY);
                                }
                            });
                            return;
                        }

                        final String body = response.body();
                        // A null or empty body counts as bad data, not as a network problem.
                        if (Strings.isNullOrEmpty(body)) {
                            executors.getMainThreadExecutor().execute(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onError(ErrorType.DATA);
                                }
                            });
                            return;
                        }

                        JsonElement tree;
                        try {
                            // Malformed JSON is logged and reported as DATA.
                            tree = new JsonParser().parse(body);
                        } catch (JsonParseException e) {
                            Logger.error("ChannelRemoteDataSource", e.toString());

                            executors.getMainThreadExecutor().execute(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onError(ErrorType.DATA);
                                }
                            });
                            return;
                        }

                        // The page must be a JSON array of sections, and any other top-level value
                        // is DATA.
                        if (!tree.isJsonArray()) {
                            executors.getMainThreadExecutor().execute(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onError(ErrorType.DATA);
                                }
                            });
                            return;
                        }

                        List<Channel> channels = new ArrayList<>();
                        for (JsonElement element : tree.getAsJsonArray()) {
                            // Elements that are not objects or lack a primitive "type" are skipped
                            // silently, as are types that match none of the branches below.
                            if (!element.isJsonObject()) continue;

                            JsonObject object = element.getAsJsonObject();
                            JsonElement typeElement = object.get("type");
                            if (typeElement == null || !typeElement.isJsonPrimitive()) continue;

                            String channelType = typeElement.getAsString();
                            try {
                                // Grouped sections hold several channel sets. Their channels are
                                // merged by name, keeping first-seen order through the
                                // LinkedHashMap, and new entries take the section's type.
                                if ("eightgod".equals(channelType)) {
                                    ChannelSetSet channelSetSet = GsonProvider.getGson().fromJson(object, ChannelSetSet.class);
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
                                    // Ranking-style sections are a single set, and each non-null
                                    // channel gets the set's type. The whole list, nulls included,
                                    // is added; the filter pass below drops the nulls.
                                    ChannelSet channelSet = GsonProvider.getGson().fromJson(object, ChannelSet.class);
                                    if (channelSet == null || channelSet.getChannels() == null) continue;

                                    for (Channel channel : channelSet.getChannels()) {
                                        if (channel == null) continue;
                                        channel.setType(channelSet.getType());
                                    }
                                    channels.addAll(channelSet.getChannels());

                                } else if (StringUtils.equalsAny(
                                        channelType,
                                        "text",
                                        "img",
                                        "taowen"
                                )) {
                                    // Single-channel sections map straight to one Channel, which
                                    // may be null; the filter below removes it.
                                    Channel channel = GsonProvider.getGson().fromJson(object, Channel.class);
                                    channels.add(channel);
                                }
                            } catch (JsonSyntaxException e) {
                                // A section whose shape does not fit its class is logged and
                                // skipped, so one bad section does not fail the whole page.
                                Logger.error("ChannelRemoteDataSource", e.toString());
                            }
                        }

                        List<Channel> validChannels = new ArrayList<>();
                        for (Channel channel: channels) {
                            // Channels without a name are dropped.
                            if (channel == null || Strings.isNullOrEmpty(channel.getChannelName())) continue;
                            if ("noyq".equals(type)) {
                                if (Strings.isNullOrEmpty(channel.getChannelName())
                                        || pattern.matcher(channel.getChannelName()).find()) continue;
                            }

                            // Channels without an id get one derived from the type and the name.
                            if (Strings.isNullOrEmpty(channel.getChannelId())) {
                                // The id is the requested type followed by the md5ToString result
                                // of the name as it is before upper-casing below, so the id does
                                // not depend on that step.
                                String md5 = HashUtils.md5ToString(channel.getChannelName());
                                channel.setChannelId(type + md5);
                            }

                            // Upper-casing happens after merging, so duplicates whose names differ
                            // only in case were kept as separate entries.
                            channel.setChannelName(channel.getChannelName().toUpperCase());
                            validChannels.add(channel);
                        }

                        // An empty result, whether from an empty array or from filtering, is
                        // reported as DATA rather than as an empty success.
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
            public void onFailure(Call<String> call, Throwable t) {
                // Transport failures skip the executors, calling the callback directly on
                // Retrofit's callback thread with NETWORK.
                callback.onError(ErrorType.NETWORK);
            }
        });
    }

    @Override
    public void saveChannels(String type, List<Channel> channels) {
        // Remote channels are read-only here, so saving always throws.
        throw new UnsupportedMethodException();
    }
}
