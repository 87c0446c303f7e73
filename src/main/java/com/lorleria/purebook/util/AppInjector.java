/*
 * Serves as the app's static wiring point. It lazily builds one Retrofit with its three API
 * interfaces, one AppExecutors, and a set of local data sources bound to the current application
 * context, then passes them into the getInstance factories of remote sources and repositories and
 * builds each screen's presenter from those. All shared objects live in static fields, and
 * getRetrofit, getAppExecutors and buildLocalSources are synchronized on the class so that first
 * use builds them once. Getters that read the API fields call getRetrofit first, and getters that
 * read local-source fields call buildLocalSources first; otherwise they would hand out null.
 */
package com.lorleria.purebook.util;

/**
 * Builds the app's shared objects once (per Application) and hands each screen its presenter.
 */
public final class AppInjector {

    /**
     * Private and empty, since every member is static and the class is never instantiated.
     */
    private AppInjector() {
    }

    // ==== network (data-remote) ====
    // One OkHttp client and one Retrofit per process (the remote sources keep the first services
    // they are given); AuthManager and AppSettings are rebound to the current Application by
    // every getter, and HostInterceptor reads the host:port of the network setting per request.
    private static retrofit2.Retrofit retrofit;
    /**
     * Set only inside getRetrofit, together with retrofit, so these three are non-null once
     * getRetrofit has returned. Each getter below reads them only after calling it.
     */
    private static com.lorleria.purebook.data.source.remote.api.ApiService apiService;
    private static com.lorleria.purebook.data.source.remote.api.ReviewMessageApi reviewMessageApi;
    private static com.lorleria.purebook.data.source.remote.api.VersionApi versionApi;

    /**
     * Returns the shared Retrofit and builds it on the first call. AppSettings and the AuthManager
     * are fetched on every call, but they reach the interceptors only during that first build.
     */
    private static synchronized retrofit2.Retrofit getRetrofit(android.content.Context context) {
        AppSettings settings = AppSettings.getInstance(context);
        AuthManager authManager = getAuthManager(context);
        if (retrofit == null) {
            // OkHttp runs application interceptors in the order they are added. Each request
            // therefore passes the host interceptor, then the token interceptor, then the
            // cookie-form interceptor before it goes out.
            okhttp3.OkHttpClient client = new okhttp3.OkHttpClient.Builder()
                    .addInterceptor(new com.lorleria.purebook.data.source.remote.api.HostInterceptor(settings))
                    .addInterceptor(new com.lorleria.purebook.data.source.remote.api.TokenInterceptor(authManager))
                    .addInterceptor(new com.lorleria.purebook.data.source.remote.api.CookieFormInterceptor(authManager))
                    .build();
            // Scalars is registered before Gson because Retrofit asks its converters in order and
            // Gson would accept any type. This keeps String and primitive bodies as raw text and
            // sends everything else through the shared Gson. Callbacks of enqueued calls are
            // delivered through the main-thread executor.
            retrofit = new retrofit2.Retrofit.Builder()
                    .baseUrl("http://" + AppSettings.DEFAULT_NETWORK_HOST + "/")
                    .client(client)
                    .callbackExecutor(getAppExecutors().getMainThreadExecutor())
                    .addConverterFactory(retrofit2.converter.scalars.ScalarsConverterFactory.create())
                    .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(GsonProvider.getGson()))
                    .build();
            // Each interface is created once on the shared client, and later calls reuse these
            // instances.
            apiService = retrofit.create(com.lorleria.purebook.data.source.remote.api.ApiService.class);
            reviewMessageApi = retrofit.create(com.lorleria.purebook.data.source.remote.api.ReviewMessageApi.class);
            versionApi = retrofit.create(com.lorleria.purebook.data.source.remote.api.VersionApi.class);
        }
        return retrofit;
    }

    /**
     * Looked up on every call rather than cached, so each caller gets whatever
     * AuthManager.getInstance yields for that context.
     */
    public static AuthManager getAuthManager(android.content.Context context) {
        return AuthManager.getInstance(context);
    }

    public static com.lorleria.purebook.data.source.remote.api.ApiService getApiService(android.content.Context context) {
        // Called only for its side effect of filling apiService on first use. The return value is
        // ignored.
        getRetrofit(context);
        return apiService;
    }

    public static com.lorleria.purebook.data.source.remote.api.ReviewMessageApi getReviewMessageApi(android.content.Context context) {
        getRetrofit(context);
        return reviewMessageApi;
    }

    public static com.lorleria.purebook.data.source.remote.api.VersionApi getVersionApi(android.content.Context context) {
        getRetrofit(context);
        return versionApi;
    }

    /**
     * The remote-source getters from here on pass freshly fetched services and the AuthManager on
     * every call. Whether a new instance comes back is decided inside each class's getInstance.
     */
    public static com.lorleria.purebook.data.remote.AccountRemoteDataSource getAccountRemoteDataSource(android.content.Context context) {
        return com.lorleria.purebook.data.remote.AccountRemoteDataSource.getInstance(getApiService(context), getAuthManager(context));
    }

    public static com.lorleria.purebook.data.remote.AuthorColumnRemoteDataSource getAuthorColumnRemoteDataSource(android.content.Context context) {
        return com.lorleria.purebook.data.remote.AuthorColumnRemoteDataSource.getInstance(getApiService(context));
    }

    public static com.lorleria.purebook.data.remote.AuthorRemoteDataSource getAuthorRemoteDataSource(android.content.Context context) {
        return com.lorleria.purebook.data.remote.AuthorRemoteDataSource.getInstance(getApiService(context), getAuthManager(context));
    }

    public static com.lorleria.purebook.data.remote.CatalogRemoteDataSource getCatalogRemoteDataSource(android.content.Context context) {
        return com.lorleria.purebook.data.remote.CatalogRemoteDataSource.getInstance(getApiService(context), getAuthManager(context));
    }

    public static com.lorleria.purebook.data.remote.ChannelRemoteDataSource getChannelRemoteDataSource(android.content.Context context) {
        // The channel, comment, deposit-trace and purchase-trace sources also receive the shared
        // AppExecutors.
        return com.lorleria.purebook.data.remote.ChannelRemoteDataSource.getInstance(getApiService(context), getAppExecutors());
    }

    public static com.lorleria.purebook.data.remote.ChapterRemoteDataSource getChapterRemoteDataSource(android.content.Context context) {
        return com.lorleria.purebook.data.remote.ChapterRemoteDataSource.getInstance(getApiService(context));
    }

    public static com.lorleria.purebook.data.remote.CommentRemoteDataSource getCommentRemoteDataSource(android.content.Context context) {
        // The comment and message sources are the two remote sources built on both ApiService and
        // ReviewMessageApi.
        return com.lorleria.purebook.data.remote.CommentRemoteDataSource.getInstance(getApiService(context),
                getReviewMessageApi(context), getAppExecutors(), getAuthManager(context));
    }

    public static com.lorleria.purebook.data.remote.DepositTraceRemoteDataSource getDepositTraceRemoteDataSource(android.content.Context context) {
        return com.lorleria.purebook.data.remote.DepositTraceRemoteDataSource.getInstance(getApiService(context),
                getAuthManager(context), getAppExecutors());
    }

    public static com.lorleria.purebook.data.remote.FavoriteRemoteDataSource getFavoriteRemoteDataSource(android.content.Context context) {
        return com.lorleria.purebook.data.remote.FavoriteRemoteDataSource.getInstance(getApiService(context), getAuthManager(context));
    }

    public static com.lorleria.purebook.data.remote.KingRankingRemoteDataSource getKingRankingRemoteDataSource(android.content.Context context) {
        return com.lorleria.purebook.data.remote.KingRankingRemoteDataSource.getInstance(getApiService(context));
    }

    public static com.lorleria.purebook.data.remote.MessageRemoteDataSource getMessageRemoteDataSource(android.content.Context context) {
        // The factory handed in builds a new MessageNotificationDetailsParser for each HTML string
        // it is given.
        return com.lorleria.purebook.data.remote.MessageRemoteDataSource.getInstance(getApiService(context),
                getReviewMessageApi(context), getAppExecutors(),
                new com.lorleria.purebook.notification.NotificationDetailsParserFactory() {
                    @Override
                    public com.lorleria.purebook.notification.NotificationDetailsParser createParser(String html) {
                        return new com.lorleria.purebook.notification.MessageNotificationDetailsParser(html);
                    }
                }, getAuthManager(context));
    }

    public static com.lorleria.purebook.data.remote.NovelInfoRemoteDataSource getNovelInfoRemoteDataSource(android.content.Context context) {
        return com.lorleria.purebook.data.remote.NovelInfoRemoteDataSource.getInstance(getApiService(context));
    }

    public static com.lorleria.purebook.data.remote.NovelSearchRemoteDataSource getNovelSearchRemoteDataSource(android.content.Context context) {
        return com.lorleria.purebook.data.remote.NovelSearchRemoteDataSource.getInstance(getApiService(context));
    }

    public static com.lorleria.purebook.data.remote.PurchaseTraceRemoteDataSource getPurchaseTraceRemoteDataSource(android.content.Context context) {
        return com.lorleria.purebook.data.remote.PurchaseTraceRemoteDataSource.getInstance(getApiService(context),
                getAuthManager(context), getAppExecutors());
    }

    public static com.lorleria.purebook.data.remote.UserRemoteDataSource getUserRemoteDataSource(android.content.Context context) {
        // A new DeviceIdentifier over the application context is built on every call and passed
        // along with the service.
        return com.lorleria.purebook.data.remote.UserRemoteDataSource.getInstance(getApiService(context),
                new DeviceIdentifier(context.getApplicationContext()));
    }

    public static com.lorleria.purebook.data.remote.VersionRemoteDataSource getVersionRemoteDataSource(android.content.Context context) {
        // The only remote source here that is built on VersionApi.
        return com.lorleria.purebook.data.remote.VersionRemoteDataSource.getInstance(getVersionApi(context));
    }


    // ==== storage and repositories (data-local) ====
    // The database and the local sources belong to one Application: when the application context
    // differs (a new process, or a new Robolectric test) they are built again, and the
    // repositories' getInstance builds a new repository when handed other sources.
    private static AppExecutors appExecutors;
    /**
     * The application context the local sources below were built for. It is null until the first
     * build and is compared by identity in buildLocalSources.
     */
    private static android.content.Context storageContext;
    /**
     * Shared by the comment local source and the favorite local source built in
     * getFavoriteRepository.
     */
    private static com.lorleria.purebook.util.PreferenceStore preferenceStore;
    private static com.lorleria.purebook.data.source.local.CatalogLocalDataSource catalogLocalDataSource;
    private static com.lorleria.purebook.data.source.local.ChapterLocalDataSource chapterLocalDataSource;
    private static com.lorleria.purebook.data.source.local.ChannelLocalDataSource channelLocalDataSource;
    private static com.lorleria.purebook.data.source.local.CommentLocalDataSource commentLocalDataSource;
    private static com.lorleria.purebook.data.source.local.UserLocalDataSource userLocalDataSource;
    private static com.lorleria.purebook.data.source.local.NovelLocalDataSource novelLocalDataSource;

    /**
     * Process-wide and tied to no context, so unlike the local sources it survives a change of
     * application context. It is synchronized so that two first callers share one instance.
     */
    public static synchronized AppExecutors getAppExecutors() {
        if (appExecutors == null) {
            appExecutors = new AppExecutors();
        }
        return appExecutors;
    }

    /**
     * Delegates on every call; the repository getters ask for the database again instead of any
     * copy being kept here.
     */
    public static com.lorleria.purebook.data.source.local.PureBookDatabase getDatabase(android.content.Context context) {
        return com.lorleria.purebook.data.source.local.PureBookDatabase.getInstance(context);
    }

    /**
     * Rebuilds the database-backed sources when the caller's application context is not the one
     * recorded. For example, the first call finds storageContext null and builds everything, while
     * a later call from any Activity of the same app gets the same application context and returns
     * at once.
     */
    private static synchronized void buildLocalSources(android.content.Context context) {
        if (storageContext == context.getApplicationContext()) {
            return;
        }
        com.lorleria.purebook.data.source.local.PureBookDatabase db = getDatabase(context);
        preferenceStore = new PreferenceStore(context);
        // Every local source gets its own DAO from the same database plus the shared executors.
        catalogLocalDataSource = new com.lorleria.purebook.data.source.local.CatalogLocalDataSource(db.catalogDao(), getAppExecutors());
        chapterLocalDataSource = new com.lorleria.purebook.data.source.local.ChapterLocalDataSource(db.chapterDao(), getAppExecutors());
        channelLocalDataSource = new com.lorleria.purebook.data.source.local.ChannelLocalDataSource(db.channelNovelInfoDao(), getAppExecutors());
        commentLocalDataSource = new com.lorleria.purebook.data.source.local.CommentLocalDataSource(db.commentDao(), preferenceStore, getAppExecutors());
        userLocalDataSource = new com.lorleria.purebook.data.source.local.UserLocalDataSource(db.userDao(), getAppExecutors());
        novelLocalDataSource = new com.lorleria.purebook.data.source.local.NovelLocalDataSource(db.searchTraceDao(), getAppExecutors());
        // Recorded last, so if any constructor above throws, the next call runs the whole build
        // again instead of returning early with some fields unset.
        storageContext = context.getApplicationContext();
    }

    /**
     * buildLocalSources must run first because preferenceStore is read from its field. The
     * favorite local source itself comes from its own getInstance, not from the cached fields.
     */
    public static com.lorleria.purebook.data.repository.CachedFavoriteRepository getFavoriteRepository(android.content.Context context) {
        buildLocalSources(context);
        return com.lorleria.purebook.data.repository.CachedFavoriteRepository.getInstance(
                com.lorleria.purebook.data.source.local.LocalFavoriteDataSource.getInstance(getDatabase(context).workDao(), preferenceStore, getAppExecutors()),
                getFavoriteRemoteDataSource(context));
    }

    /**
     * Needs only the database and the executors, so it does not call buildLocalSources.
     */
    public static com.lorleria.purebook.data.repository.BookmarkRepository getBookmarkRepository(android.content.Context context) {
        return com.lorleria.purebook.data.repository.BookmarkRepository.getInstance(
                com.lorleria.purebook.data.source.local.LocalBookmarkDataSource.getInstance(getDatabase(context).bookmarkDao(), getAppExecutors()));
    }

    /**
     * The read-trace local source reads from six DAOs of the same database.
     */
    public static com.lorleria.purebook.data.repository.ReadTraceRepository getReadTraceRepository(android.content.Context context) {
        com.lorleria.purebook.data.source.local.PureBookDatabase db = getDatabase(context);
        return com.lorleria.purebook.data.repository.ReadTraceRepository.getInstance(
                com.lorleria.purebook.data.source.local.ReadTraceLocalDataSource.getInstance(getAppExecutors(), db.readTraceDao(),
                        db.workDao(), db.channelNovelInfoDao(), db.novelInfoDao(), db.authorColumnDao(), db.authorDao()));
    }

    /**
     * Two different classes share the simple name ReaderSettingsRepository, which is why both are
     * written fully qualified. The one in data.source.local wraps the DAO and the executors and is
     * passed to the one in data.repository.
     */
    public static com.lorleria.purebook.data.repository.ReaderSettingsRepository getReaderSettingsRepository(android.content.Context context) {
        return com.lorleria.purebook.data.repository.ReaderSettingsRepository.getInstance(
                com.lorleria.purebook.data.source.local.ReaderSettingsRepository.getInstance(getAppExecutors(), getDatabase(context).readerSettingsDao()));
    }

    /**
     * Follows the same pattern as the reader settings: the local AuthorRepository over the user
     * and author DAOs feeds the data.repository AuthorRepository, together with the remote author
     * source.
     */
    public static com.lorleria.purebook.data.repository.AuthorRepository getAuthorRepository(android.content.Context context) {
        com.lorleria.purebook.data.source.local.PureBookDatabase db = getDatabase(context);
        return com.lorleria.purebook.data.repository.AuthorRepository.getInstance(
                com.lorleria.purebook.data.source.local.AuthorRepository.getInstance(db.userDao(), db.authorDao(), getAppExecutors()),
                getAuthorRemoteDataSource(context));
    }

    /**
     * The author column: the stored copy is the primary source, the server the fallback.
     */
    public static com.lorleria.purebook.data.repository.FallbackAuthorColumnSource getAuthorColumnSource(android.content.Context context) {
        return com.lorleria.purebook.data.repository.FallbackAuthorColumnSource.getInstance(
                com.lorleria.purebook.data.source.local.AuthorColumnLocalDataSource.getInstance(getAppExecutors(), getDatabase(context).authorColumnDao()),
                getAuthorColumnRemoteDataSource(context));
    }

    /**
     * Novel details: the server is the primary source, the stored copy the fallback.
     */
    public static com.lorleria.purebook.data.repository.FallbackNovelInfoSource getNovelInfoSource(android.content.Context context) {
        return com.lorleria.purebook.data.repository.FallbackNovelInfoSource.getInstance(getNovelInfoRemoteDataSource(context),
                com.lorleria.purebook.data.source.local.NovelInfoLocalDataSource.getInstance(getDatabase(context).novelInfoDao(), getAppExecutors()));
    }

    /**
     * NovelRepository sends the searches to its first source and the history to its second.
     */
    public static com.lorleria.purebook.data.repository.NovelRepository getNovelRepository(android.content.Context context) {
        // Each getter from here through getUserRepository reads a local-source field, so
        // buildLocalSources must come first.
        buildLocalSources(context);
        return com.lorleria.purebook.data.repository.NovelRepository.getInstance(getNovelSearchRemoteDataSource(context), novelLocalDataSource);
    }

    public static com.lorleria.purebook.data.repository.CatalogRepository getCatalogRepository(android.content.Context context) {
        buildLocalSources(context);
        return com.lorleria.purebook.data.repository.CatalogRepository.getInstance(catalogLocalDataSource, getCatalogRemoteDataSource(context));
    }

    public static com.lorleria.purebook.data.repository.ChapterRepository getChapterRepository(android.content.Context context) {
        buildLocalSources(context);
        return com.lorleria.purebook.data.repository.ChapterRepository.getInstance(chapterLocalDataSource, getChapterRemoteDataSource(context));
    }

    /**
     * ChannelRepository asks its first source (the server) and stores into its second.
     */
    public static com.lorleria.purebook.data.repository.ChannelRepository getChannelRepository(android.content.Context context) {
        buildLocalSources(context);
        return com.lorleria.purebook.data.repository.ChannelRepository.getInstance(getChannelRemoteDataSource(context), channelLocalDataSource);
    }

    public static com.lorleria.purebook.data.repository.CommentRepository getCommentRepository(android.content.Context context) {
        buildLocalSources(context);
        return com.lorleria.purebook.data.repository.CommentRepository.getInstance(commentLocalDataSource, getCommentRemoteDataSource(context));
    }

    public static com.lorleria.purebook.data.repository.UserRepository getUserRepository(android.content.Context context) {
        buildLocalSources(context);
        return com.lorleria.purebook.data.repository.UserRepository.create(userLocalDataSource, getUserRemoteDataSource(context));
    }

    /**
     * The account, version, message and purchase-trace sources and the deposit-trace and
     * king-ranking repositories below are built from remote sources only, with no local part.
     */
    public static com.lorleria.purebook.data.repository.SingletonAccountSource getAccountSource(android.content.Context context) {
        return com.lorleria.purebook.data.repository.SingletonAccountSource.getInstance(getAccountRemoteDataSource(context));
    }

    public static com.lorleria.purebook.data.repository.SingletonVersionSource getVersionSource(android.content.Context context) {
        return com.lorleria.purebook.data.repository.SingletonVersionSource.getInstance(getVersionRemoteDataSource(context));
    }

    public static com.lorleria.purebook.data.repository.SingletonMessageSource getMessageSource(android.content.Context context) {
        return com.lorleria.purebook.data.repository.SingletonMessageSource.getInstance(getMessageRemoteDataSource(context));
    }

    public static com.lorleria.purebook.data.repository.ValidatingPurchaseTraceSource getPurchaseTraceSource(android.content.Context context) {
        return com.lorleria.purebook.data.repository.ValidatingPurchaseTraceSource.getInstance(getPurchaseTraceRemoteDataSource(context));
    }

    public static com.lorleria.purebook.data.repository.DepositTraceRepository getDepositTraceRepository(android.content.Context context) {
        return com.lorleria.purebook.data.repository.DepositTraceRepository.getInstance(getDepositTraceRemoteDataSource(context));
    }

    public static com.lorleria.purebook.data.repository.KingRankingsRepository getKingRankingsRepository(android.content.Context context) {
        return com.lorleria.purebook.data.repository.KingRankingsRepository.getInstance(getKingRankingRemoteDataSource(context));
    }

    // ==== start, login, settings, search, react native (universal) ====
    // Main, search and settings don't call start() themselves: it is called here.

    public static void startMain(com.lorleria.purebook.universal.MainActivity activity) {
        // The presenter is constructed and started here, and this method keeps no reference to it.
        new com.lorleria.purebook.universal.MainPresenterImpl(activity, getVersionSource(activity)).start();
    }

    public static void startLogin(com.lorleria.purebook.universal.LoginActivity activity) {
        // Unlike the main, search and settings presenters, the login presenter is only constructed
        // here, and start() is not called.
        new com.lorleria.purebook.universal.LoginPresenterImpl(getUserRepository(activity),
                getAuthManager(activity), DataInitializer.getInstance(activity), activity);
    }

    public static void startSearch(com.lorleria.purebook.universal.SearchActivity activity) {
        new com.lorleria.purebook.universal.NovelSearchPresenter(activity, getNovelRepository(activity)).start();
    }

    public static void startSettings(com.lorleria.purebook.universal.SettingsFragment fragment) {
        android.content.Context context = fragment.requireContext();
        // The settings presenter receives six collaborators, among them the chapter repository and
        // the Glide cache manager.
        new com.lorleria.purebook.universal.SettingsPresenterImpl(DataInitializer.getInstance(context),
                getUserRepository(context), getAuthManager(context), GlideCacheManager.getInstance(context),
                getChapterRepository(context), fragment).start();
    }

    // ==== home, library, followings, author column ====
    // Screens that don't call getPresenter().start() themselves are started here.

    public static void inject(com.lorleria.purebook.home.HomeFragment fragment) {
        // An overload of inject that Java picks by the argument's static type. A HomeFragment
        // lands here and a RewardActivity in the other inject.
        android.content.Context context = fragment.requireContext();
        new com.lorleria.purebook.home.HomePresenterImpl(fragment, getChannelRepository(context),
                getReadTraceRepository(context), AppSettings.getInstance(context)).start();
    }

    public static void startLibrary(com.lorleria.purebook.library.LibraryFragment fragment) {
        android.content.Context context = fragment.requireContext();
        new com.lorleria.purebook.library.LibraryPresenterImpl(fragment, getFavoriteRepository(context),
                getChapterRepository(context), getAuthManager(context)).start();
    }

    public static void startLibraryOnCategory(com.lorleria.purebook.library.LibraryOnCategoryActivity activity) {
        // Constructed without start(), like the followings and novel-info presenters below.
        new com.lorleria.purebook.library.FavoriteItemPresenterImpl(activity, getFavoriteRepository(activity),
                getChapterRepository(activity));
    }

    public static void startFollowings(com.lorleria.purebook.followings.FollowingsActivity activity) {
        new com.lorleria.purebook.followings.FollowingsPresenterImpl(activity, getAuthorRepository(activity));
    }

    public static void startAuthorColumn(com.lorleria.purebook.authorcolumn.AuthorColumnActivity activity) {
        // The author column presenter combines the fallback column source with the author
        // repository.
        new com.lorleria.purebook.authorcolumn.AuthorColumnPresenterImpl(activity, getAuthorColumnSource(activity),
                getAuthorRepository(activity)).start();
    }

    // ==== novel info, comments, mine ====
    // The novel info screen and the comment service start their presenters themselves (or need no start).

    public static void startNovelInfo(com.lorleria.purebook.novelinfo.NovelInfoActivity activity) {
        new com.lorleria.purebook.novelinfo.NovelInfoPresenterImpl(activity, getNovelInfoSource(activity),
                getCommentRepository(activity), getFavoriteRepository(activity));
    }

    public static void inject(com.lorleria.purebook.novelinfo.RewardActivity activity) {
        // The novel id comes from an intent extra. getStringExtra yields null when the extra is
        // missing, and that null is passed on as is.
        new com.lorleria.purebook.novelinfo.RewardPresenterImpl(
                activity.getIntent().getStringExtra("com.lorleria.purebook.NOVEL_ID"),
                getKingRankingsRepository(activity), activity).start();
    }

    public static void startComments(com.lorleria.purebook.comments.CommentsFragment fragment) {
        // requireArguments throws IllegalStateException when the fragment has no arguments. The
        // parcelable stored under this key becomes the list target handed to the presenter.
        com.lorleria.purebook.comments.CommentListArgs args =
                fragment.requireArguments().getParcelable("com.example.purebook.COMMENTS_TARGET");
        new com.lorleria.purebook.comments.CommentListPresenter(
                getCommentRepository(fragment.requireContext()), fragment, args).start();
    }

    public static void startNewComment(com.lorleria.purebook.comments.NewCommentActivity activity) {
        android.content.Intent intent = activity.getIntent();
        // The chapter number falls back to 1 when the intent lacks it.
        new com.lorleria.purebook.comments.CommentEditor(intent.getStringExtra("com.example.purebook.NOVEL_ID"),
                intent.getIntExtra("com.example.purebook.CHAPTER_NUMBER", 1), activity,
                getCommentRepository(activity)).start();
    }

    public static void startCommentService(com.lorleria.purebook.comments.NewCommentService service) {
        // Built for the service without calling start().
        new com.lorleria.purebook.comments.CommentSubmitter(service, getCommentRepository(service));
    }

    public static void startMine(com.lorleria.purebook.mine.MineFragment fragment) {
        android.content.Context context = fragment.requireContext();
        new com.lorleria.purebook.mine.MinePresenterImpl(fragment, getUserRepository(context),
                getAccountSource(context), getBookmarkRepository(context), getAuthManager(context)).start();
    }

    public static void startAccountDepositHistory(com.lorleria.purebook.mine.AccountDepositHistoryActivity activity) {
        new com.lorleria.purebook.mine.DepositPresenterImpl(activity, getDepositTraceRepository(activity)).start();
    }

    public static void startAccountPurchaseHistory(com.lorleria.purebook.mine.AccountPurchaseHistoryActivity activity) {
        new com.lorleria.purebook.mine.PurchaseTracePresenterImpl(activity, getPurchaseTraceSource(activity)).start();
    }

    public static void startNotifications(com.lorleria.purebook.mine.NotificationsFragment fragment) {
        // This screen and the comment list below share the message source built on the remote
        // message source.
        new com.lorleria.purebook.mine.MessageNotificationsPresenter2(fragment,
                getMessageSource(fragment.requireContext())).start();
    }

    public static void startCommentList(com.lorleria.purebook.mine.NotificationsCommentFragment fragment) {
        new com.lorleria.purebook.mine.CommentListPresenter(fragment,
                getMessageSource(fragment.requireContext())).start();
    }

    public static void startFavoriteUpdates(com.lorleria.purebook.mine.FavoriteUpdatesActivity activity) {
        new com.lorleria.purebook.mine.FavoritePresenterImpl(getFavoriteRepository(activity), activity).start();
    }


    // ==== reader, catalog, download ====
    // The reader, the bookmark list and the settings page are started here; the other screens call
    // start() themselves or need no start.

    public static void startReader(com.lorleria.purebook.reader.ReaderActivity activity) {
        // getParcelableExtra yields null when the intent carries no target, and that null reaches
        // the presenter as is.
        com.lorleria.purebook.reader.ReaderTarget target =
                activity.getIntent().getParcelableExtra("com.lorleria.purebook.READER_TARGET");
        // The reader shares the reader settings repository with the spacing and basic settings
        // pages below.
        new com.lorleria.purebook.reader.ReaderPresenterImpl(activity, target, getChapterRepository(activity),
                getCatalogRepository(activity), getBookmarkRepository(activity),
                getReaderSettingsRepository(activity), getReadTraceRepository(activity),
                getAccountSource(activity)).start();
    }

    public static void startSpacingSettings(com.lorleria.purebook.reader.SpacingFragment fragment) {
        // Constructed without start().
        new com.lorleria.purebook.reader.SpacingPresenterImpl(fragment,
                getReaderSettingsRepository(fragment.requireContext()));
    }

    public static void startReaderSettings(com.lorleria.purebook.reader.BasicSettingsFragment fragment) {
        new com.lorleria.purebook.reader.ReaderSettingsPresenterImpl(fragment,
                getReaderSettingsRepository(fragment.requireContext())).start();
    }

    public static void startBatchPurchase(com.lorleria.purebook.reader.BatchPurchaseActivity activity) {
        android.content.Intent intent = activity.getIntent();
        // The account balance defaults to 0 when the extra is missing, and start() is not called.
        new com.lorleria.purebook.reader.ChapterBuyPresenterImpl(getCatalogRepository(activity), activity,
                intent.getStringExtra("com.example.purebook.NOVEL_ID"),
                intent.getIntExtra("com.example.purebook.ACCOUNT_BALANCE", 0));
    }

    public static void startNovelCatalog(com.lorleria.purebook.catalog.ChapterFragment fragment,
                                         com.lorleria.purebook.catalog.NovelCatalogTarget target) {
        android.content.Context context = fragment.requireContext();
        // The target comes from the caller rather than from the fragment's arguments, and start()
        // is not called.
        new com.lorleria.purebook.catalog.ChapterPresenterImpl(fragment, getChapterRepository(context),
                getCatalogRepository(context), target);
    }

    public static void startBookmarks(com.lorleria.purebook.catalog.BookmarkFragment fragment) {
        // The novel id is read from the fragment's arguments, which must be present or
        // requireArguments throws.
        new com.lorleria.purebook.catalog.BookmarkPresenterImpl(fragment,
                getBookmarkRepository(fragment.requireContext()),
                fragment.requireArguments().getString("com.lorleria.purebook.NOVEL_ID")).start();
    }

    public static void startNovelDownload(com.lorleria.purebook.download.NovelDownloadService service) {
        // The downloader compares against and deletes the stored copies, so it gets the local source.
        buildLocalSources(service);
        // Java evaluates these arguments left to right, and getCatalogRepository would build the
        // sources as well. The explicit call above keeps the read of chapterLocalDataSource
        // independent of that order.
        new com.lorleria.purebook.download.DownloadPresenterImpl(service,
                com.lorleria.purebook.download.DownloaderManager.getInstance(getApiService(service),
                        getCatalogRepository(service), chapterLocalDataSource,
                        getChapterRepository(service), getAppExecutors()));
    }
}
