/*
 * Opens the author column against the stub server and checks that its rows match the server's
 * data. It then points the network setting at an unreachable port, opens the screen again and
 * expects the same rows from the local database. Rows are compared as the text of each visible
 * child in order: the author name, then each series followed by its works.
 */
package com.lorleria.purebook.homelib;

import static com.lorleria.purebook.homelib.Waits.offMain;
import static com.lorleria.purebook.homelib.Waits.waitFor;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorleria.purebook.R;
import com.lorleria.purebook.authorcolumn.AuthorColumnActivity;
import com.lorleria.purebook.stubserver.StubState;
import com.lorleria.purebook.testing.StubServerRule;
import com.lorleria.purebook.util.AppInjector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class AuthorColumnTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void showsSeriesAndWorksAndReadsThemBackFromTheCacheWithTheServerDown() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // openColumn sits inside the lambda, so each check that waitFor makes builds a fresh
        // activity until one shows the server's rows.
        waitFor(() -> rows(openColumn("201")).equals(serverRows("201")));
        // The offline step proves a cache read only once works for author 201 are stored.
        waitFor(() -> cached("201"));

        // nothing listens on port 1: the server is unreachable
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(context.getString(R.string.settings_key_network_line), "127.0.0.1:1").commit();
        // This screen is opened only once, outside the lambda, so the check below watches it fill
        // in from the cache.
        RecyclerView column = openColumn("201");
        waitFor(() -> rows(column).equals(serverRows("201")));
    }

    private static RecyclerView openColumn(String authorId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthorColumnActivity.class)
                .putExtra("com.example.purebook.AUTHOR_ID", authorId);
        return Robolectric.buildActivity(AuthorColumnActivity.class, intent).setup().get()
                .findViewById(R.id.recycler_view);
    }

    private static boolean cached(String authorId) {
        try {
            // Any exception from the DAO query surfaces as an AssertionError and fails the test.
            return offMain(() -> AppInjector.getDatabase(RuntimeEnvironment.getApplication())
                    .authorColumnDao().getWorksByAuthorId(authorId)).size() > 0;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Author name, then each series title followed by its works' names. */
    private static List<String> rows(RecyclerView column) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < column.getChildCount(); i++) {
            View row = column.getChildAt(i);
            View text = row.findViewById(R.id.tv_author_name);
            // Each row type is tried in turn: the author header, then the series title, then the
            // work name.
            text = text != null ? text : row.findViewById(R.id.tv_works_series);
            text = text != null ? text : row.findViewById(R.id.tv_novel_name);
            rows.add(((TextView) text).getText().toString());
        }
        return rows;
    }

    private List<String> serverRows(String authorId) {
        List<String> rows = new ArrayList<>();
        rows.add(server.state().author(authorId).authorName);
        List<String> series = new ArrayList<>();
        for (StubState.Novel novel : server.state().novels) {
            // Series keep the order of their first appearance without duplicates, so novels in
            // series A, B, A give the headings A, B.
            if (novel.authorId.equals(authorId) && !series.contains(novel.series)) {
                series.add(novel.series);
            }
        }
        for (String name : series) {
            rows.add(name);
            // With novels X in A, Y in B and Z in A, the expected rows are the name, then A, X, Z,
            // B, Y.
            for (StubState.Novel novel : server.state().novels) {
                if (novel.authorId.equals(authorId) && novel.series.equals(name)) {
                    rows.add(novel.novelName);
                }
            }
        }
        return rows;
    }
}
