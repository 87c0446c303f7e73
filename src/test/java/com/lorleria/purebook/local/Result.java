/*
 * Blocking adapters for repository calls that report through a callback. data, list and action
 * each pass a callback that stores the value or error in a new Result and marks it done. They then
 * wait with StubServerRule.waitFor until done is set, and callers read value() or error().
 * eventually polls a condition until it holds or 10 seconds pass, onWorker runs code on a fresh
 * thread, and goOffline points the network setting at a closed port.
 */
package com.lorleria.purebook.local;

import static com.lorleria.purebook.testing.StubServerRule.waitFor;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.content.Context;
import android.preference.PreferenceManager;

import com.lorleria.purebook.R;
import com.lorleria.purebook.data.repository.ActionCallback;
import com.lorleria.purebook.data.repository.DataCallback;
import com.lorleria.purebook.data.repository.ErrorType;
import com.lorleria.purebook.data.repository.ListCallback;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/**
 * What a repository hands its callback. The app's executors run on real threads and post results
 * to the main looper, so waiting runs that looper until the callback has come.
 */
final class Result<T> {
    /**
     * The flag is volatile so that a finish run on another thread is seen by the waiting loop.
     */
    private volatile boolean done;
    private T value;
    private ErrorType error;

    static <T> Result<T> data(Consumer<DataCallback<T>> call) {
        Result<T> result = new Result<>();
        call.accept(new DataCallback<T>() {
            @Override
            public void onSuccess(T t) {
                result.finish(t, null);
            }

            @Override
            public void onError(ErrorType errorType) {
                result.finish(null, errorType);
            }
        });
        waitFor(() -> result.done);
        return result;
    }

    static <E> Result<List<E>> list(Consumer<ListCallback<E>> call) {
        Result<List<E>> result = new Result<>();
        call.accept(new ListCallback<E>() {
            @Override
            public void onSuccess(List<E> list) {
                result.finish(list, null);
            }

            @Override
            public void onError(ErrorType errorType) {
                result.finish(null, errorType);
            }
        });
        waitFor(() -> result.done);
        return result;
    }

    static Result<Boolean> action(Consumer<ActionCallback> call) {
        Result<Boolean> result = new Result<>();
        call.accept(new ActionCallback() {
            @Override
            public void onSuccess() {
                // An action has no value, so success is recorded as true.
                result.finish(true, null);
            }

            @Override
            public void onError(ErrorType errorType) {
                result.finish(null, errorType);
            }
        });
        waitFor(() -> result.done);
        return result;
    }

    /**
     * The value and error are written before the volatile flag, so a reader that sees done also
     * sees both fields.
     */
    private void finish(T value, ErrorType error) {
        this.value = value;
        this.error = error;
        done = true;
    }

    T value() {
        // value() fails the test when an error was reported, with the error type in the message.
        assertNull("error " + error, error);
        return value;
    }

    ErrorType error() {
        return error;
    }

    /**
     * Writes without a callback land on a worker thread later: ask again until the answer shows them.
     */
    static void eventually(BooleanSupplier condition) {
        // This waits for up to 10 seconds and sleeps between checks without running the looper, so
        // the condition must produce its own result, as the blocking Result calls do.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            sleep();
        }
    }

    /** Runs DAO code off the main thread, as Room requires. */
    static <V> V onWorker(Callable<V> work) throws Exception {
        FutureTask<V> task = new FutureTask<>(work);
        Thread thread = new Thread(task);
        thread.start();
        // join waits for the thread to finish, and get then returns the result or throws an
        // ExecutionException carrying the work's exception.
        thread.join();
        return task.get();
    }

    /** Points the app's network setting at a loopback port nobody listens on. */
    static void goOffline(Context context) throws IOException {
        int port;
        // Port 0 asks the system for a free port, and closing the socket at the end of the try
        // block leaves nobody listening there.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // commit writes the setting synchronously, so the next repository call already sees the
        // new address.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(context.getString(R.string.settings_key_network_line), "127.0.0.1:" + port).commit();
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
