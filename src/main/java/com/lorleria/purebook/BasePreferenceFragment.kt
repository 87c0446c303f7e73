/*
 * Base preference screen that hides list dividers and shows each set-up list preference's selected
 * entry label as its summary. onViewCreated loads the default SharedPreferences that
 * setupListPreference reads, so subclasses must call setupListPreference only after that callback.
 * Preferences are looked up by string resources whose text is the preference key.
 */
package com.lorleria.purebook

import android.content.SharedPreferences
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import com.lorleria.purebook.util.Logger

abstract class BasePreferenceFragment : PreferenceFragmentCompat() {
    private lateinit var mSharedPreferences: SharedPreferences

    /**
     * Maps a stored value to its visible label through its index in the entry values; a value that
     * is not among them gives index -1 and the array access throws.
     */
    private fun getEntryLabel(preference: ListPreference, value: String): CharSequence {
        return preference.entries[preference.findIndexOfValue(value)]
    }

    fun <T : Preference> getPreferenceByResId(@StringRes resId: Int): T? {
        return findPreference<T>(getString(resId))
    }

    fun addToCategory(@StringRes categoryResId: Int, @StringRes prefResId: Int) {
        // The cast throws if the category key is missing or names a preference of another type.
        val category: PreferenceCategory = getPreferenceByResId<PreferenceCategory>(categoryResId) as PreferenceCategory
        category.addPreference(getPreferenceByResId<Preference>(prefResId))
    }

    fun setupListPreference(@StringRes resId: Int) {
        val listPreference: ListPreference = getPreferenceByResId<ListPreference>(resId)!!
        val key = getString(resId)
        // Reads the saved value directly; null means the key was never stored, so no summary is
        // set and only an error is logged.
        val defaultValue: String? = mSharedPreferences.getString(key, null)

        if (defaultValue != null) {
            val entry = getEntryLabel(listPreference, defaultValue)
            listPreference.summary = entry
        } else {
            Logger.error(TAG, "${key}lacks default value")
        }

        listPreference.onPreferenceChangeListener =
            Preference.OnPreferenceChangeListener { preference, newValue ->
                val value = newValue as String
                val entry = getEntryLabel(listPreference, value)
                preference.summary = entry
                // Returning true lets the new value be saved after the summary has been updated.
                true
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A transparent divider with zero height removes the separators between preferences.
        setDivider(ColorDrawable(0x00000000))
        setDividerHeight(0)

        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    }

    companion object {
        private const val TAG = "BasePreferenceFragment"
    }
}
