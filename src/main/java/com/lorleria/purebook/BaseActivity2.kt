/*
 * Base activity that gives subclasses shortcuts for dialogs, resource lookups, screen metrics,
 * keyboard hiding, status bar coloring and app settings. A ConfirmDialogHelper is created in
 * onCreate and dismissed in onDestroy, and the three dialog methods forward to it, so they work
 * only between those two callbacks. The other helpers are thin wrappers over ContextCompat,
 * resources, ScreenUtils, the input method service and the window.
 */
package com.lorleria.purebook

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.lorleria.purebook.global.support.ConfirmDialogHelper
import com.lorleria.purebook.util.AppSettings
import com.lorleria.purebook.util.ScreenUtils

@SuppressLint("Registered")
open class BaseActivity2 : AppCompatActivity() {
    /**
     * Assigned in onCreate; calling a dialog method before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mViewToolsWrapper: ConfirmDialogHelper

    protected fun showTipAction(
        @StringRes scoldingRes: Int,
        @StringRes confirmText: Int,
        confirmListener: View.OnClickListener?,
    ) {
        mViewToolsWrapper.showDialogResDefaultConfirm(scoldingRes, confirmText, confirmListener)
    }

    protected fun showConfirmDialog(
        title: String,
        text: String,
        confirmBtnText: String,
        confirmListener: View.OnClickListener?,
    ) {
        mViewToolsWrapper.showDialog(title, text, confirmBtnText, confirmListener)
    }

    protected fun showTip(@StringRes scoldingRes: Int) {
        mViewToolsWrapper.showMessageRes(scoldingRes)
    }

    protected fun launchActivity(cls: Class<*>?) {
        // Calls super.startActivity directly, so an override of startActivity in a subclass is
        // bypassed.
        super.startActivity(Intent(this@BaseActivity2, cls))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mViewToolsWrapper = ConfirmDialogHelper(this)
    }

    override fun onDestroy() {
        super.onDestroy()

        mViewToolsWrapper.dismissDialog()
    }

    protected fun getColorRes(@ColorRes colorRes: Int): Int {
        return ContextCompat.getColor(this, colorRes)
    }

    fun getDimenSize(@DimenRes dimenRes: Int): Float {
        // Returns the dimension in pixels as a float, already scaled for the display density.
        return resources.getDimension(dimenRes)
    }

    protected fun getDrawableRes(@DrawableRes drawableRes: Int): Drawable? {
        return ContextCompat.getDrawable(this, drawableRes)
    }

    protected fun getActivityContext(): Context {
        return this
    }

    protected fun getStatusBarHeight(): Int {
        return ScreenUtils.getStatusBarOffset(this)
    }

    protected fun getNavigationBarHeight(): Int {
        return ScreenUtils.getNavigationBarHeightIfVisible(this)
    }

    protected fun hideSoftKeyboard() {
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // When nothing has focus, a new unattached View stands in so that a non-null view can
        // still supply a window token.
        val view = currentFocus ?: View(this)
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * @param color Color is a 32-bit value defined as 0xAARRGGBB.
     */
    protected fun setStatusBarColor(color: Int) {
        val window = window

        // The translucent flag must be cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set, or the
        // window does not paint statusBarColor.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        window.statusBarColor = color
    }

    protected fun getSettings(): AppSettings {
        return AppSettings.getInstance(this)
    }
}
