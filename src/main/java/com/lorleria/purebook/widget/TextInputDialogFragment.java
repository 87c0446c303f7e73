/*
 * A dialog with a title, one text field and cancel and confirm buttons. newInstance packs the
 * title, hint, length limit and single-line flag into the arguments bundle, and onCreateView
 * unpacks it to set up the view. Each text change toggles confirm on empty or non-empty text and
 * forwards the text to the change listener. Confirm hands the text and the dialog to the confirm
 * listener, which can call showProgress or disableAll while it works and dismiss when done.
 * onDismiss resets progress, enabled state and input for the next showing.
 */
package com.lorleria.purebook.widget;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorleria.purebook.binding.LayoutInputDialogBinding;
import com.lorleria.purebook.binding.ProgressGuidelineBinding;
import com.lorleria.purebook.global.SimpleTextWatcher;
import com.lorleria.purebook.util.UiHelper;
import com.lorleria.purebook.util.ViewUtils;

public class TextInputDialogFragment extends AppCompatDialogFragment {

  private LayoutInputDialogBinding binding;
  private ProgressGuidelineBinding progressBinding;
  private ConfirmListener confirmListener;
  private TextChangeListener textChangeListener;

  public TextInputDialogFragment() {
    // Keeps this instance across configuration changes, so the listener fields, which are not in
    // the bundle, survive a rotation.
    setRetainInstance(true);
  }

  private static Bundle toBundle(DialogArgs dialogArgs) {
    Bundle bundle = new Bundle();
    bundle.putString(DialogArgs.KEY_TITLE, dialogArgs.title);
    bundle.putString(DialogArgs.KEY_HINT, dialogArgs.hint);
    bundle.putInt(DialogArgs.KEY_LENGTH_LIMIT, dialogArgs.lengthLimit);
    bundle.putBoolean(DialogArgs.KEY_SINGLE_LINE, dialogArgs.singleLine);
    return bundle;
  }

  private static DialogArgs fromBundle(Bundle bundle) {
    // Missing strings come back as empty and a missing length limit as 0.
    return new DialogArgs(
        bundle.getString(DialogArgs.KEY_TITLE, ""),
        bundle.getString(DialogArgs.KEY_HINT, ""),
        bundle.getInt(DialogArgs.KEY_LENGTH_LIMIT),
        bundle.getBoolean(DialogArgs.KEY_SINGLE_LINE, false));
  }

  public static TextInputDialogFragment newInstance(String title, String hint, int lengthLimit, boolean singleLine) {
    DialogArgs dialogArgs = new DialogArgs(title, hint, lengthLimit, singleLine);
    TextInputDialogFragment textInputDialogFragment = new TextInputDialogFragment();
    textInputDialogFragment.setArguments(toBundle(dialogArgs));
    return textInputDialogFragment;
  }

  public void setConfirmListener(ConfirmListener confirmListener) {
    // A null listener throws NullPointerException, so a listener can be replaced but not cleared.
    this.confirmListener = com.google.common.base.Preconditions.checkNotNull(confirmListener);
  }

  public void setTextChangeListener(TextChangeListener textChangeListener) {
    this.textChangeListener = com.google.common.base.Preconditions.checkNotNull(textChangeListener);
  }

  public void showDialog(androidx.fragment.app.FragmentActivity fragmentManager, String tag) {
    ViewUtils.replaceFragment(fragmentManager, tag, this);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Done in onCreate so the style applies before the dialog is built. STYLE_NO_TITLE drops the
    // window title because tvTitle shows it instead.
    setStyle(STYLE_NO_TITLE, UiHelper.getDialogTheme(getContext()));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Throws if no arguments were set, so the fragment must be built through newInstance.
    Bundle bundle = com.google.common.base.Preconditions.checkNotNull(getArguments(), "arguments should be provided");

    binding = LayoutInputDialogBinding.inflate(inflater, container, false);
    final ConstraintLayout layout = binding.getRoot();
    // The progress bar is bound from the same root view, and the show and hide methods null-check
    // it.
    progressBinding = ProgressGuidelineBinding.bind(layout);

    final DialogArgs dialogArgs = fromBundle(bundle);

    binding.tvTitle.setText(dialogArgs.title);
    binding.etInput.setHint(dialogArgs.hint);
    binding.etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(dialogArgs.lengthLimit)});

    if (dialogArgs.singleLine) {
      binding.etInput.setMaxLines(1);
    }

    binding.etInput.addTextChangedListener(new SimpleTextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The empty check runs on every edit, so clearing the field disables confirm again.
        if (s.length() == 0) {
          disableConfirm();
        } else {
          enableConfirm();
        }
        if (textChangeListener != null) {
          textChangeListener.onTextChanged2(s.toString(), TextInputDialogFragment.this);
        }
      }
    });

    binding.tvCancel.setOnClickListener(view -> onCancelClick(view));
    binding.tvConfirm.setOnClickListener(view -> onConfirmClick(view));

    return layout;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Drops view references once the view is gone, since the retained instance can outlive it. The
    // enable and disable helpers then do nothing.
    binding = null;
  }

  private void onCancelClick(View view) {
    dismiss();
  }

  private void onConfirmClick(View view) {
    if (confirmListener != null) {
      // Confirm does not dismiss; closing the dialog is left to the listener.
      confirmListener.onConfirm(binding.etInput.getText().toString(), this);
    }
  }

  public void showProgress() {
    if (progressBinding.progressBar != null) {
      progressBinding.progressBar.setVisibility(View.VISIBLE);
    }
  }

  public void hideProgress() {
    if (progressBinding.progressBar != null) {
      progressBinding.progressBar.setVisibility(View.GONE);
    }
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    // Restores the default state so a reused retained instance opens without a spinner, disabled
    // controls or old text.
    hideProgress();
    enableAll();
    clearInput();
  }

  public void clearInput() {
    if (binding.etInput != null) {
      binding.etInput.setText("");
    }
  }

  /**
   * Like the other enable and disable helpers, this checks binding first, so it is a no-op before
   * onCreateView or after onDestroyView.
   */
  public void disableConfirm() {
    if (binding != null && binding.tvConfirm != null) {
      binding.tvConfirm.setEnabled(false);
    }
  }

  public void disableAll() {
    disableConfirm();
    disableEditText();
  }

  public void disableEditText() {
    if (binding != null && binding.etInput != null) {
      binding.etInput.setEnabled(false);
    }
  }

  public void enableConfirm() {
    if (binding != null && binding.tvConfirm != null) {
      binding.tvConfirm.setEnabled(true);
    }
  }

  public void enableAll() {
    enableConfirm();
    enableEditText();
  }

  public void enableEditText() {
    if (binding != null && binding.etInput != null) {
      binding.etInput.setEnabled(true);
    }
  }

  public interface ConfirmListener {
    void onConfirm(String text, TextInputDialogFragment dialog);
  }

  public interface TextChangeListener {
    void onTextChanged2(String text, TextInputDialogFragment dialog);
  }

  private static class DialogArgs {
    final static String KEY_TITLE = "KEY_TITLE";
    final static String KEY_HINT = "KEY_HINT";
    final static String KEY_LENGTH_LIMIT = "KEY_LENGTH_LIMIT";
    final static String KEY_SINGLE_LINE = "KEY_SINGLE_LINE";

    private final String title;
    private final String hint;
    private final int lengthLimit;
    private final boolean singleLine;

    private DialogArgs(String title, String hint, int lengthLimit, boolean singleLine) {
      // A null title or hint makes newInstance throw NullPointerException before any bundle is
      // built.
      this.title = com.google.common.base.Preconditions.checkNotNull(title);
      this.hint = com.google.common.base.Preconditions.checkNotNull(hint);
      this.lengthLimit = lengthLimit;
      this.singleLine = singleLine;
    }
  }
}
