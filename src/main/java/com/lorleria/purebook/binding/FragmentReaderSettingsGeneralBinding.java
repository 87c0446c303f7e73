/*
 * Gives typed access to the views of the fragment_reader_settings_general layout, rooted in a
 * ConstraintLayout. inflate creates the tree inside a required parent and hands the root to bind.
 * bind looks up the font-size seek bar, the font-size icon and thirteen text views in a fixed
 * order. The seek bar is wrapped in its own SeekBarBinding, while the rest are stored directly. A
 * binding is constructed only when every lookup succeeds; otherwise the first absent id, in that
 * order, is reported through a NullPointerException.
 */
package com.lorleria.purebook.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorleria.purebook.R;

/**
 * View binding for layout/fragment_reader_settings_general.xml
 */
public final class FragmentReaderSettingsGeneralBinding {

  /**
   * Holds the same view passed to bind, cast to ConstraintLayout when the object is constructed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a view but the SeekBarBinding produced from the view found at seek_bar_font_size. Its
   * inner views are reached through that binding.
   */
  public final SeekBarBinding fontSizeSeekBar;

  public final TextView hongkongDialectText;

  public final TextView simplifiedDialectText;

  public final TextView taiwanDialectText;

  public final TextView traditionalDialectText;

  /**
   * Typed as ImageView although its id is tv_font_size. The generic findViewById result is cast to
   * ImageView on assignment, so a layout element of another type at that id throws
   * ClassCastException.
   */
  public final ImageView fontSizeIcon;

  public final TextView boldStyleText;

  public final TextView italicStyleText;

  public final TextView italicBoldStyleText;

  public final TextView normalStyleText;

  public final TextView calmThemeText;

  public final TextView coffeeThemeText;

  public final TextView customThemeText;

  public final TextView darkThemeText;

  public final TextView lightThemeText;

  private FragmentReaderSettingsGeneralBinding(@NonNull ConstraintLayout rootView,
      @NonNull SeekBarBinding fontSizeSeekBar, @NonNull TextView hongkongDialectText,
      @NonNull TextView simplifiedDialectText, @NonNull TextView taiwanDialectText,
      @NonNull TextView traditionalDialectText, @NonNull ImageView fontSizeIcon,
      @NonNull TextView boldStyleText, @NonNull TextView italicStyleText,
      @NonNull TextView italicBoldStyleText, @NonNull TextView normalStyleText,
      @NonNull TextView calmThemeText, @NonNull TextView coffeeThemeText,
      @NonNull TextView customThemeText, @NonNull TextView darkThemeText,
      @NonNull TextView lightThemeText) {
    this.rootView = rootView;
    this.fontSizeSeekBar = fontSizeSeekBar;
    this.hongkongDialectText = hongkongDialectText;
    this.simplifiedDialectText = simplifiedDialectText;
    this.taiwanDialectText = taiwanDialectText;
    this.traditionalDialectText = traditionalDialectText;
    this.fontSizeIcon = fontSizeIcon;
    this.boldStyleText = boldStyleText;
    this.italicStyleText = italicStyleText;
    this.italicBoldStyleText = italicBoldStyleText;
    this.normalStyleText = normalStyleText;
    this.calmThemeText = calmThemeText;
    this.coffeeThemeText = coffeeThemeText;
    this.customThemeText = customThemeText;
    this.darkThemeText = darkThemeText;
    this.lightThemeText = lightThemeText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@link FragmentReaderSettingsGeneralBinding}.
   *
   * @param parent    the parent that this new view will eventually be attached to.
   * @param attachToParent If true, the inflated view will be attached to parent.
   * @return  FragmentReaderSettingsGeneralBinding  Binding for the inflated view.
   */
  @NonNull
  public static FragmentReaderSettingsGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Unlike the no-parent inflate variants, this requires a non-null parent. That gives the
    // inflater a parent to build the root's layout params from, even though attaching is done
    // separately by addView below.
    View root = inflater.inflate(R.layout.fragment_reader_settings_general, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReaderSettingsGeneralBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    missingId: {
      // The seek bar is checked first, so if it and any text view are both missing, the error
      // names seek_bar_font_size.
      id = R.id.seek_bar_font_size;
      View fontSizeSeekBar = rootView.findViewById(id);
      if (fontSizeSeekBar == null) {
        break missingId;
      }
      // The found view is handed to SeekBarBinding.bind, and only the resulting binding is kept.
      // Any failure inside that call propagates before the remaining ids are checked.
      SeekBarBinding binding_fontSizeSeekBar = SeekBarBinding.bind(fontSizeSeekBar);

      id = R.id.tv_dialect_hongkong;
      TextView hongkongDialectText = rootView.findViewById(id);
      if (hongkongDialectText == null) {
        break missingId;
      }

      id = R.id.tv_dialect_simple;
      TextView simplifiedDialectText = rootView.findViewById(id);
      if (simplifiedDialectText == null) {
        break missingId;
      }

      id = R.id.tv_dialect_taiwan;
      TextView taiwanDialectText = rootView.findViewById(id);
      if (taiwanDialectText == null) {
        break missingId;
      }

      id = R.id.tv_dialect_tradition;
      TextView traditionalDialectText = rootView.findViewById(id);
      if (traditionalDialectText == null) {
        break missingId;
      }

      // The id is recorded before the lookup so that a miss here reports tv_font_size.
      id = R.id.tv_font_size;
      ImageView fontSizeIcon = rootView.findViewById(id);
      if (fontSizeIcon == null) {
        break missingId;
      }

      id = R.id.tv_style_bold;
      TextView boldStyleText = rootView.findViewById(id);
      if (boldStyleText == null) {
        break missingId;
      }

      id = R.id.tv_style_italic;
      TextView italicStyleText = rootView.findViewById(id);
      if (italicStyleText == null) {
        break missingId;
      }

      id = R.id.tv_style_italic_bold;
      TextView italicBoldStyleText = rootView.findViewById(id);
      if (italicBoldStyleText == null) {
        break missingId;
      }

      id = R.id.tv_style_normal;
      TextView normalStyleText = rootView.findViewById(id);
      if (normalStyleText == null) {
        break missingId;
      }

      id = R.id.tv_theme_calm;
      TextView calmThemeText = rootView.findViewById(id);
      if (calmThemeText == null) {
        break missingId;
      }

      id = R.id.tv_theme_coffee;
      TextView coffeeThemeText = rootView.findViewById(id);
      if (coffeeThemeText == null) {
        break missingId;
      }

      id = R.id.tv_theme_custom;
      TextView customThemeText = rootView.findViewById(id);
      if (customThemeText == null) {
        break missingId;
      }

      id = R.id.tv_theme_dark;
      TextView darkThemeText = rootView.findViewById(id);
      if (darkThemeText == null) {
        break missingId;
      }

      id = R.id.tv_theme_light;
      TextView lightThemeText = rootView.findViewById(id);
      if (lightThemeText == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded, with arguments in constructor order. The
      // order matters, because many neighbouring parameters share the TextView type and a swap
      // would still compile.
      return new FragmentReaderSettingsGeneralBinding((ConstraintLayout) rootView,
          binding_fontSizeSeekBar, hongkongDialectText, simplifiedDialectText, taiwanDialectText,
          traditionalDialectText, fontSizeIcon, boldStyleText, italicStyleText, italicBoldStyleText,
          normalStyleText, calmThemeText, coffeeThemeText, customThemeText, darkThemeText,
          lightThemeText);
    }
    // The resource name follows the package:type/entry form, so a missing tv_theme_dark produces a
    // message ending in ":id/tv_theme_dark".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
