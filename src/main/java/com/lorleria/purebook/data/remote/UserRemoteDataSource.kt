/*
 * Remote user data source whose only working operation is login; saving, reading and logging out
 * throw UnsupportedMethodException. login sends the credentials through ApiService, with the
 * password passed through RequestSigner.sign and device values taken from the DeviceIdentifier,
 * then validates the response and reports through the DataCallback. On success it builds the
 * user's cookie string from the response cookie and the bind URL. One shared instance is created
 * lazily by getInstance.
 */
package com.lorleria.purebook.data.remote

import android.os.Build
import android.os.Handler
import android.os.Looper
import com.google.common.base.Preconditions
import com.google.common.base.Strings
import com.lorleria.purebook.data.User
import com.lorleria.purebook.data.repository.DataCallback
import com.lorleria.purebook.data.repository.ErrorType
import com.lorleria.purebook.data.repository.UserDataSource
import com.lorleria.purebook.data.source.remote.api.ApiService
import com.lorleria.purebook.exception.UnsupportedMethodException
import com.lorleria.purebook.util.DeviceIdentifier
import com.lorleria.purebook.util.Logger
import com.lorleria.purebook.util.RequestSigner
import com.lorleria.purebook.util.RetrofitUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import retrofit2.Response
import java.util.concurrent.Executor

class UserRemoteDataSource private constructor(
    androidApiStore: ApiService,
    fakeGenerator: DeviceIdentifier,
) : UserDataSource {
    /**
     * Preconditions.checkNotNull throws NullPointerException at construction instead of failing
     * later inside login.
     */
    private val androidApiStore: ApiService = Preconditions.checkNotNull(androidApiStore)
    private val fakeGenerator: DeviceIdentifier = Preconditions.checkNotNull(fakeGenerator)

    override fun saveUser(user: User) {
        throw UnsupportedMethodException()
    }

    override fun getUser(callback: DataCallback<User?>) {
        throw UnsupportedMethodException()
    }

    override fun login(
        loginName: String,
        password: String,
        captchaId: String,
        captcha: String,
        callback: DataCallback<User?>
    ) {
        // Runs on the main thread (the request itself is sent asynchronously by Retrofit), so
        // every callback is invoked there and callers may touch views.
        GlobalScope.launch(mainThread) {
            try {
                val response: Response<User> = androidApiStore.login(
                    206,
                    loginName, 1, RequestSigner.sign(password),
                    fakeGenerator.encodedIdentifier, Build.BRAND, Build.MODEL, fakeGenerator.identifier,
                    captchaId, captcha
                )
                // Checks run in order: an HTTP failure gives ANY, a missing body DATA, code 6012
                // BUSINESS_0, code 6018 BUSINESS_2 and an empty readerId INPUT; only a user
                // passing all of them reaches the cookie step.
                val user: User?
                if (response.isSuccessful) {
                    user = response.body()
                    if (user == null) {
                        callback.onError(ErrorType.DATA)
                        return@launch
                    }
                    if ("6012" == user.code) {
                        callback.onError(ErrorType.BUSINESS_0)
                        return@launch
                    } else if ("6018" == user.code) {
                        callback.onError(ErrorType.BUSINESS_2)
                        return@launch
                    } else if (Strings.isNullOrEmpty(user.readerId)) {
                        callback.onError(ErrorType.INPUT)
                        return@launch
                    }
                } else {
                    callback.onError(ErrorType.ANY)
                    return@launch
                }
                // The session cookie is rebuilt from the response cookie and the bind URL's sid parameter
                val cookie: String = RetrofitUtils.getCookieFromResponse(response)
                // Example: cookie "a=1; JJEVER=xyz; b=2" yields "xyz", and a bind URL ending
                // "?x=1&sid=abc&y=2" yields "abc", giving "JJEVER=xyz; sid=abc;"; a missing match
                // leaves that part empty rather than failing.
                val jjever: String = jjeverPattern.find(cookie)?.groups?.get(1)?.value ?: ""
                val sid: String = sidPattern.find(user.mobileBindUrl)?.groups?.get(1)?.value ?: ""
                user.cookie = "JJEVER=$jjever; sid=$sid;"
                callback.onSuccess(user)
            } catch (e: Exception) {
                // Any exception raised inside the block is logged and reported to the callback as
                // ANY.
                Logger.error(TAG, e.toString())
                callback.onError(ErrorType.ANY)
            }
        }
    }

    override fun logout() {
        throw UnsupportedMethodException()
    }

    companion object {
        private const val TAG = "UserRemoteDataSource"
        @Volatile
        private var INSTANCE: UserRemoteDataSource? = null
        /**
         * Dispatcher that posts each coroutine step to the main looper through a new Handler.
         */
        private val mainThread = Executor { Handler(Looper.getMainLooper()).post(it) }.asCoroutineDispatcher()
        /**
         * Captures the sid query parameter value up to the next "&".
         */
        private val sidPattern = Regex("[?&]sid=([^&]+)")
        /**
         * Captures the JJEVER cookie value up to the next ";", with an optional leading separator
         * and spaces.
         */
        private val jjeverPattern = Regex(";?\\s*JJEVER=([^;]+)")

        @JvmStatic
        fun getInstance(androidApiStore: ApiService,
                        fakeGenerator: DeviceIdentifier
        ): UserRemoteDataSource? {
            // Double-checked locking: the unsynchronized null test skips the lock once the
            // instance exists, and @Volatile makes the assigned instance visible to other threads;
            // arguments passed after the first creation are ignored.
            if (INSTANCE == null) {
                synchronized(UserRemoteDataSource::class.java) {
                    if (null == INSTANCE) {
                        INSTANCE = UserRemoteDataSource(
                            androidApiStore,
                            fakeGenerator
                        )
                    }
                }
            }
            return INSTANCE
        }
    }
}
