/*
 * Turns one callback from a remote data source into a value a test can wait for. A test creates an
 * Outcome and passes data(), list(...) or action(...) to the source. Later it calls value() or
 * error(), and both pump the main looper through StubServerRule.waitFor until a callback has
 * called finish. value() fails the test on an error, and error() fails it when there is none.
 */
package com.lorleria.purebook.remote;

import com.lorleria.purebook.data.repository.ActionCallback;
import com.lorleria.purebook.data.repository.DataCallback;
import com.lorleria.purebook.data.repository.ErrorType;
import com.lorleria.purebook.data.repository.ListCallback;
import com.lorleria.purebook.testing.StubServerRule;

import java.util.List;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** What a remote source hands its callback, waited for on the main looper. */
final class Outcome<T> {
    /**
     * Volatile because callbacks may run on background threads; value and error are written before
     * it, so a reader that sees it true also sees them.
     */
    private volatile boolean done;
    private T value;
    private ErrorType error;

    private void finish(T value, ErrorType error) {
        this.value = value;
        this.error = error;
        done = true;
    }

    DataCallback<T> data() {
        return new DataCallback<T>() {
            @Override
            public void onSuccess(T t) {
                finish(t, null);
            }

            @Override
            public void onError(ErrorType errorType) {
                finish(null, errorType);
            }
        };
    }

    /**
     * Static so the element type E can be bound from an Outcome of List<E>.
     */
    static <E> ListCallback<E> list(Outcome<List<E>> outcome) {
        return new ListCallback<E>() {
            @Override
            public void onSuccess(List<E> dataList) {
                outcome.finish(dataList, null);
            }

            @Override
            public void onError(ErrorType errorType) {
                outcome.finish(null, errorType);
            }
        };
    }

    /**
     * The success callback carries no data, so it is recorded as true.
     */
    static ActionCallback action(Outcome<Boolean> outcome) {
        return new ActionCallback() {
            @Override
            public void onSuccess() {
                outcome.finish(true, null);
            }

            @Override
            public void onError(ErrorType errorType) {
                outcome.finish(null, errorType);
            }
        };
    }

    T value() {
        StubServerRule.waitFor(() -> done);
        assertNull("error " + error, error);
        return value;
    }

    ErrorType error() {
        StubServerRule.waitFor(() -> done);
        assertTrue("no error", error != null);
        return error;
    }
}
