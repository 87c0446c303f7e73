/*
 * Gives typed access to the spacing controls of the fragment_reader_settings_spacing layout: four
 * seek-bar sub-bindings and four text views under a ConstraintLayout root. inflate builds the tree
 * in a required parent and calls bind. bind looks up the four seek-bar views, wrapping each in a
 * SeekBarBinding, and then the four text views, all in a fixed order. The object is built only
 * when all eight are present; otherwise a NullPointerException names the first missing id.
 */
package com.lorleria.purebook.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorleria.purebook.R;

/**
 * View binding for layout/fragment_reader_settings_spacing.xml
 */
public final class FragmentReaderSettingsSpacingBinding {

  /**
   * The root passed to bind, cast to ConstraintLayout in the constructor call after all lookups.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A SeekBarBinding created from the view at seek_bar_line_spacing. The related text view is a
   * separate field, resolved from tv_line_spacing.
   */
  public final SeekBarBinding lineSpacingSeekBar;

  public final SeekBarBinding startEndSpacingSeekBar;

  public final SeekBarBinding topBottomSpacingSeekBar;

  public final SeekBarBinding wordSpacingSeekBar;

  public final TextView lineSpacingText;

  public final TextView startEndSpacingText;

  public final TextView topBottomSpacingText;

  public final TextView wordSpacingText;

  private FragmentReaderSettingsSpacingBinding(@NonNull ConstraintLayout rootView,
      @NonNull SeekBarBinding lineSpacingSeekBar, @NonNull SeekBarBinding startEndSpacingSeekBar,
      @NonNull SeekBarBinding topBottomSpacingSeekBar, @NonNull SeekBarBinding wordSpacingSeekBar,
      @NonNull TextView lineSpacingText, @NonNull TextView startEndSpacingText,
      @NonNull TextView topBottomSpacingText, @NonNull TextView wordSpacingText) {
    this.rootView = rootView;
    this.lineSpacingSeekBar = lineSpacingSeekBar;
    this.startEndSpacingSeekBar = startEndSpacingSeekBar;
    this.topBottomSpacingSeekBar = topBottomSpacingSeekBar;
    this.wordSpacingSeekBar = wordSpacingSeekBar;
    this.lineSpacingText = lineSpacingText;
    this.startEndSpacingText = startEndSpacingText;
    this.topBottomSpacingText = topBottomSpacingText;
    this.wordSpacingText = wordSpacingText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@link FragmentReaderSettingsSpacingBinding}.
   *
   * @param parent    the parent that this new view will eventually be attached to.
   * @param attachToParent If true, the inflated view will be attached to parent.
   * @return  FragmentReaderSettingsSpacingBinding  Binding for the inflated view.
   */
  @NonNull
  public static FragmentReaderSettingsSpacingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the new root, then adds it to
    // parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_reader_settings_spacing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReaderSettingsSpacingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    // A miss at any of the eight lookups breaks here with id still set to the id that failed, so
    // the throw below can name it.
    missingId: {
      id = R.id.seek_bar_line_spacing;
      View lineSpacingSeekBar = rootView.findViewById(id);
      if (lineSpacingSeekBar == null) {
        break missingId;
      }
      // Wrapping happens right after the null check, so SeekBarBinding.bind never receives null. A
      // failure inside it stops bind before the next id is checked.
      SeekBarBinding binding_lineSpacingSeekBar = SeekBarBinding.bind(lineSpacingSeekBar);

      id = R.id.seek_bar_start_end_spacing;
      View startEndSpacingSeekBar = rootView.findViewById(id);
      if (startEndSpacingSeekBar == null) {
        break missingId;
      }
      SeekBarBinding binding_startEndSpacingSeekBar = SeekBarBinding.bind(startEndSpacingSeekBar);

      id = R.id.seek_bar_top_bottom_spacing;
      View topBottomSpacingSeekBar = rootView.findViewById(id);
      if (topBottomSpacingSeekBar == null) {
        break missingId;
      }
      SeekBarBinding binding_topBottomSpacingSeekBar = SeekBarBinding.bind(topBottomSpacingSeekBar);

      id = R.id.seek_bar_word_spacing;
      View wordSpacingSeekBar = rootView.findViewById(id);
      if (wordSpacingSeekBar == null) {
        break missingId;
      }
      SeekBarBinding binding_wordSpacingSeekBar = SeekBarBinding.bind(wordSpacingSeekBar);

      // The text-view lookups start only after all four seek bars have been found and wrapped. If
      // both a seek bar and a text view are absent, the seek bar's id is reported.
      id = R.id.tv_line_spacing;
      TextView lineSpacingText = rootView.findViewById(id);
      if (lineSpacingText == null) {
        break missingId;
      }

      id = R.id.tv_start_end_spacing;
      TextView startEndSpacingText = rootView.findViewById(id);
      if (startEndSpacingText == null) {
        break missingId;
      }

      id = R.id.tv_top_bottom_spacing;
      TextView topBottomSpacingText = rootView.findViewById(id);
      if (topBottomSpacingText == null) {
        break missingId;
      }

      id = R.id.tv_word_spacing;
      TextView wordSpacingText = rootView.findViewById(id);
      if (wordSpacingText == null) {
        break missingId;
      }

      // The four SeekBarBinding arguments come first, in the same order as the lookups. The four
      // TextView arguments follow; they share one type, so swapping them would compile silently.
      return new FragmentReaderSettingsSpacingBinding((ConstraintLayout) rootView,
          binding_lineSpacingSeekBar, binding_startEndSpacingSeekBar,
          binding_topBottomSpacingSeekBar, binding_wordSpacingSeekBar, lineSpacingText,
          startEndSpacingText, topBottomSpacingText, wordSpacingText);
    }
    // For example, a layout without tv_word_spacing produces a message ending in
    // ":id/tv_word_spacing".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
