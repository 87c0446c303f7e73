package com.lorleria.purebook.universal;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.AppBarLayout;
import com.google.common.base.Preconditions;
import com.lorleria.purebook.BaseActivity;
import com.lorleria.purebook.R;
import com.lorleria.purebook.binding.ActivityMainBinding;
import com.lorleria.purebook.data.Version;
import com.lorleria.purebook.global.pager.FragmentListAdapter;
import com.lorleria.purebook.home.HomeFragment;
import com.lorleria.purebook.home.Tagged;
import com.lorleria.purebook.library.LibraryFragment;
import com.lorleria.purebook.mine.MineFragment;
import com.lorleria.purebook.novelinfo.NovelInfoActivity;
import com.lorleria.purebook.util.AppInstallChecker;
import com.lorleria.purebook.util.AppInjector;
import com.lorleria.purebook.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity<MainPresenter> implements MainView {

    private ActivityMainBinding binding;

    /**
     * CLEAR_TOP removes activities stacked above an existing MainActivity, such as LoginActivity
     * when showLoginSuccess calls this. context must not be null.
     */
    public static void launch(Context context) {
        Preconditions.checkNotNull(context);
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    public MainActivity() {
    }

    @Override
    protected Integer getMenuResId() {
        return R.menu.main_toolbar;
    }

    @Override
    protected View createContentView() {
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppInjector.startMain(this);
        if (getSettings().isAppUpdateNotificationEnabled()) {
            // The update dialog only appears when the fetched version code is strictly greater
            // than 21.
            getPresenter().checkVersion(21);
        }
        // This covers the launching intent. onNewIntent covers links that arrive while this
        // activity already exists.
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    public void onBackPressed() {
        if (getSettings().isBackKeyToExit()) {
            super.onBackPressed();
        } else {
            // With back-to-exit off, the task only goes to the background, so the pages and their
            // state survive.
            moveTaskToBack(true);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, not once, so a changed toolbar setting applies on return from
        // settings.
        updateToolbarScrollFlags();
    }

    @Override
    public void initViews() {
        getToolbar().setTitle(R.string.title_home);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
        // Each index is the map size at insertion, so it matches the pager position only while the
        // fragments list below uses the same order and the same isShowHomePage check. With home
        // hidden, library is 0 and mine is 1.
        SparseArray<NavigationItem> navigationItems = new SparseArray<>();
        if (getSettings().isShowHomePage()) {
            navigationItems.put(
                    R.id.navigation_home,
                    new NavigationItem(navigationItems.size(), R.string.title_home)
            );
        } else {
            // The item is removed because the map has no entry for it, and selecting it would give
            // onNavigationItemSelected a null.
            binding.bottomNavigation.getMenu().removeItem(R.id.navigation_home);
        }
        navigationItems.put(
                R.id.navigation_library,
                new NavigationItem(navigationItems.size(), R.string.title_library)
        );
        navigationItems.put(R.id.navigation_mine,
                new NavigationItem(navigationItems.size(), R.string.title_mine)
        );
        binding.bottomNavigation.setOnNavigationItemSelectedListener(item -> onNavigationItemSelected(navigationItems, item));
        List<Fragment> fragments = new ArrayList<>();
        if (getSettings().isShowHomePage()) {
            fragments.add(HomeFragment.newInstance());
        }
        fragments.add(LibraryFragment.newInstance());
        fragments.add(MineFragment.newInstance());
        binding.viewPager.setAdapter(new FragmentListAdapter(getSupportFragmentManager(), fragments));
        // All 2 or 3 pages stay alive, so switching tabs never recreates a fragment.
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        // Any other value keeps the first remaining item, which is library when home is hidden.
        switch (getSettings().getDefaultPage()) {
            case "1":
                binding.bottomNavigation.setSelectedItemId(R.id.navigation_library);
                break;
            case "2":
                binding.bottomNavigation.setSelectedItemId(R.id.navigation_mine);
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // The home switch shows only on the home tab. onNavigationItemSelected keeps it in step
        // afterwards.
        menu.findItem(R.id.home_switch).setVisible(binding.bottomNavigation.getSelectedItemId() == R.id.navigation_home);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.search) {
            launchActivity(SearchActivity.class);
            // (0, 0) turns off the transition animation.
            overridePendingTransition(0, 0);
            return true;
        } else if (id == R.id.yuri) {
            EventBus.getDefault().post(new Tagged("bhxs"));
            return true;
        } else if (id == R.id.romance) {
            EventBus.getDefault().post(new Tagged("yq"));
            return true;
        } else if (id == R.id.tanbi) {
            EventBus.getDefault().post(new Tagged("noyq"));
            return true;
        } else if (id == R.id.single) {
            EventBus.getDefault().post(new Tagged("nocp"));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showUpdateDialog(Version version) {
        showConfirmDialog(
                getString(R.string.main_app_update_dialog_title),
                getString(R.string.main_app_update_dialog_text, version.getMessage()),
                getString(R.string.main_app_update_dialog_confirm_button_text),
                this::onUpdateClick
        );
    }

    private void handleIntent(Intent intent) {
        String action = intent.getAction();
        Uri uri = intent.getData();
        // Only VIEW intents that carry data are handled.
        if (!Intent.ACTION_VIEW.equals(action) || uri == null) {
            return;
        }
        // With one path segment, the novel id comes from the "novelid" query parameter. With two
        // or more, the second segment is the id, so a path a/123 gives "123". Zero segments are
        // ignored.
        List<String> paths = uri.getPathSegments();
        if (paths.size() == 1) {
            String novelId = uri.getQueryParameter("novelid");
            if (!TextUtils.isEmpty(novelId)) {
                NovelInfoActivity.launch(getActivityContext(), novelId);
            }
        } else if (paths.size() >= 2) {
            NovelInfoActivity.launch(getActivityContext(), paths.get(1));
        }
    }

    private boolean onNavigationItemSelected(SparseArray<NavigationItem> items, MenuItem item) {
        // This is null for an item with no entry. Every item left in the bottom navigation has
        // one.
        NavigationItem menuItem = items.get(item.getItemId());
        binding.viewPager.setCurrentItem(menuItem.index);
        getToolbar().setTitle(menuItem.titleResId);
        // findItem can return null before the options menu has been created.
        MenuItem homeSwitch = getToolbar().getMenu().findItem(R.id.home_switch);
        if (homeSwitch != null) {
            homeSwitch.setVisible(item.getItemId() == R.id.navigation_home);
        }
        return true;
    }

    private void onUpdateClick(View view) {
        if (!AppInstallChecker.isAppMarketInstalled(getActivityContext())) {
            ToastUtils.showShortToastRes(getActivityContext(), R.string.app_market_not_installed);
        } else {
            startActivity(AppInstallChecker.marketIntent(this));
        }
    }

    private void updateToolbarScrollFlags() {
        int flags = getSettings().isFixedMainActivityToolbar() ?
                AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL :
                AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL |
                        AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS |
                        AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP;
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) getToolbar().getLayoutParams();
        // The flags are only written when they differ, which avoids a layout pass on every
        // onStart.
        if (params.getScrollFlags() != flags) {
            params.setScrollFlags(flags);
            getToolbar().setLayoutParams(params);
        }
    }

    /**
     * Links a bottom navigation item to its pager position and its toolbar title.
     */
    private static class NavigationItem {
        final int index;
        final int titleResId;

        NavigationItem(int index, int titleResId) {
            this.index = index;
            this.titleResId = titleResId;
        }
    }
}
