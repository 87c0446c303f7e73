/*
 * Concrete notifications screen whose inject hook hands the fragment to
 * AppInjector.startNotifications; instances are created with newInstance.
 */
package com.lorleria.purebook.mine;

import com.lorleria.purebook.util.AppInjector;

public class NotificationsFragment extends BaseNotificationsFragment {
    public static NotificationsFragment newInstance() {
        return new NotificationsFragment();
    }

    @Override
    protected void inject() {
        AppInjector.startNotifications(this);
    }
}
