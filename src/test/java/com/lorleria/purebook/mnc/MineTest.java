/*
 * Tests the Mine tab by adding MineFragment to a plain AppCompatActivity and reading its views
 * through the host. It covers the account counters shown when logged in through the stub server,
 * the nickname opening LoginActivity when logged out, and a round trip of bookmarks. In that round
 * trip, the bookmark is saved through the repository, exported to a file, wiped, and imported
 * again from the option dialog. The repository is callback-based, so the helpers collect results
 * into arrays or lists and wait on flags.
 */
package com.lorleria.purebook.mnc;

import static com.lorleria.purebook.testing.StubServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.lorleria.purebook.R;
import com.lorleria.purebook.data.Bookmark;
import com.lorleria.purebook.data.repository.ActionCallback;
import com.lorleria.purebook.data.repository.BookmarkRepository;
import com.lorleria.purebook.data.repository.ErrorType;
import com.lorleria.purebook.data.repository.ListCallback;
import com.lorleria.purebook.mine.MineFragment;
import com.lorleria.purebook.testing.StubServerRule;
import com.lorleria.purebook.universal.LoginActivity;
import com.lorleria.purebook.util.AppInjector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/** The Mine tab: header and counters, the login entry, and the bookmark export / import. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Set by open(). text() and chooseImportExport() read views from it, so open() must run before
     * either.
     */
    private AppCompatActivity host;

    private MineFragment open() {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MineFragment fragment = MineFragment.newInstance();
        // commitNow adds the fragment synchronously, so its views can be found as soon as open()
        // returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private String text(int id) {
        return ((TextView) host.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheStandInUsersCountersWhenLoggedIn() {
        server.logIn();
        open();
        // Only the balance is waited for. The nutrition and moonstone counters are then read once,
        // without a wait of their own.
        waitFor(() -> text(R.id.tv_balance).equals(String.valueOf(server.state().account.balance)));
        assertEquals(String.valueOf(server.state().account.nutrition), text(R.id.tv_nutrition));
        assertEquals(String.valueOf(server.state().account.coinstotal), text(R.id.tv_moonstone));
    }

    @Test
    public void theNicknameOpensLoginWhenLoggedOut() {
        open();
        assertEquals(host.getString(R.string.mine_click_to_log_in), text(R.id.tv_nickname));
        host.findViewById(R.id.tv_nickname).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * Clicks the option row whose label is the import/export string, then clicks item which in the
     * dialog that opens: 0 exports and 1 imports in the test below. If no row carries the label,
     * nothing is clicked and the dialog read is whatever dialog was shown last.
     */
    private void chooseImportExport(int which) {
        ViewGroup options = host.findViewById(R.id.ll_options);
        for (int i = 0; i < options.getChildCount(); i++) {
            TextView name = options.getChildAt(i).findViewById(R.id.tv_name);
            if (name.getText().toString().equals(host.getString(R.string.mine_import_export_bookmark))) {
                options.getChildAt(i).performClick();
            }
        }
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, which, which);
    }

    /**
     * The callback writes into a one-element array and a list that the lambdas can change. onError
     * also sets done, so a failed read returns an empty list instead of waiting.
     */
    private static List<Bookmark> bookmarks(BookmarkRepository repository) {
        List<Bookmark> result = new ArrayList<>();
        boolean[] done = {false};
        repository.getBookmarks(new ListCallback<Bookmark>() {
            @Override
            public void onSuccess(List<Bookmark> list) {
                result.addAll(list);
                done[0] = true;
            }

            @Override
            public void onError(ErrorType errorType) {
                done[0] = true;
            }
        });
        waitFor(() -> done[0]);
        return result;
    }

    @Test
    public void exportThenImportRoundTripsTheBookmarks() {
        Application app = RuntimeEnvironment.getApplication();
        // Storage permissions are granted first, because the export writes into external storage.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        BookmarkRepository repository = AppInjector.getBookmarkRepository(app);
        Bookmark bookmark = new Bookmark();
        bookmark.setNovelId("301");
        bookmark.setChapterNumber(3);
        bookmark.setChapterName("Chapter three");
        bookmark.setMarkDate(new Date());
        bookmark.setType(Bookmark.Type.SLIDE);
        repository.saveBookmark(bookmark);
        waitFor(() -> bookmarks(repository).size() == 1);

        open();
        chooseImportExport(0);
        // The export lands as bookmarks.json in a folder named after the package, under external
        // storage. The test waits until that file exists.
        File file = new File(Environment.getExternalStorageDirectory(), app.getPackageName() + "/bookmarks.json");
        waitFor(file::exists);

        boolean[] cleared = {false};
        // Syncing with an empty list empties the stored bookmarks. onError leaves cleared false,
        // so a failure keeps the wait below from passing.
        repository.syncBookmarks(Collections.emptyList(), new ActionCallback() {
            @Override
            public void onSuccess() {
                cleared[0] = true;
            }

            @Override
            public void onError(ErrorType errorType) {
            }
        });
        waitFor(() -> cleared[0]);
        assertTrue(bookmarks(repository).isEmpty());

        chooseImportExport(1);
        waitFor(() -> bookmarks(repository).size() == 1);
        // Novel, chapter number and chapter name are compared. The mark date and type set above
        // are not checked.
        Bookmark back = bookmarks(repository).get(0);
        assertEquals("301", back.getNovelId());
        assertEquals(3, back.getChapterNumber());
        assertEquals("Chapter three", back.getChapterName());
    }
}
