/*
 * Shows a dialog that asks for one piece of text. newInstance packs the title, hint, length limit
 * and single-line flag into a Bundle through InputArgs, and view creation reads them back to set
 * up the title, hint, length filter and line count. ButterKnife fills the view fields when the
 * view is created and nulls them on unbind, so every state helper checks its view for null first.
 * Callers register confirm and cancel listeners and can toggle progress, input and the confirm
 * button while work runs. Dismissing hides progress, re-enables the controls and clears the text.
 */
package com.lorleria.purebook.widget;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.o;
import android.support.v7.app.C;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import b.c.a.a.Preconditions;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorleria.purebook.R;
import com.lorleria.purebook.c.BundleUtils;
import com.lorleria.purebook.c.ViewInflater;

public class InputDialogFragment extends C {
  /**
   * These keys are shared by buildArguments and parseArguments, so each value is written and read
   * under the same name.
   */
  private static final String KEY_TITLE = "KEY_TITLE";
  private static final String KEY_HINT = "KEY_HINT";
  private static final String KEY_LENGTH_LIMIT = "KEY_LENGTH_LIMIT";
  private static final String KEY_SINGLE_LINE = "KEY_SINGLE_LINE";
  Unbinder unbinder;
  ProgressBar progressBar;
  TextView tvTitle;
  EditText etInput;
  TextView tvCancel;
  TextView tvConfirm;
  OnConfirmListener confirmListener;
  OnCancelListener cancelListener;

  /**
   * 对话框的参数，与 {@link Bundle} 互相转换。
   */
  private static class InputArgs {
    private final String title;
    private final String hint;
    private final int lengthLimit;
    private final boolean singleLine;

    private InputArgs(String title, String hint, int lengthLimit, boolean singleLine) {
      this.title = Preconditions.a(title);
      this.hint = Preconditions.a(hint);
      this.lengthLimit = lengthLimit;
      this.singleLine = singleLine;
    }
  }

  /**
   * Writes each InputArgs field under its key; parseArguments reverses this.
   */
  private static Bundle buildArguments(InputArgs inputArgs) {
    Bundle args = new Bundle();
    args.putString(KEY_TITLE, inputArgs.title);
    args.putString(KEY_HINT, inputArgs.hint);
    args.putInt(KEY_LENGTH_LIMIT, inputArgs.lengthLimit);
    args.putBoolean(KEY_SINGLE_LINE, inputArgs.singleLine);
    return args;
  }

  /**
   * A missing title or hint falls back to an empty string, and a missing length limit reads as 0
   * because getInt is given no default.
   */
  private static InputArgs parseArguments(Bundle args) {
    return new InputArgs(
        args.getString(KEY_TITLE, ""),
        args.getString(KEY_HINT, ""),
        args.getInt(KEY_LENGTH_LIMIT),
        args.getBoolean(KEY_SINGLE_LINE, false)
    );
  }

  /**
   * Building InputArgs first applies the constructor's Preconditions checks before the values
   * reach the Bundle passed to m.
   */
  public static InputDialogFragment newInstance(
      String title, String hint, int lengthLimit, boolean singleLine) {
    InputArgs inputArgs = new InputArgs(title, hint, lengthLimit, singleLine);
    InputDialogFragment fragment = new InputDialogFragment();
    fragment.m(buildArguments(inputArgs));
    return fragment;
  }

  public InputDialogFragment() {
    h(true);
  }

  @Override
  public void c(Bundle savedInstanceState) {
    super.c(savedInstanceState);
    d(1, BundleUtils.getDialogTheme(Ub()));
  }

  @Override
  public View a(
      LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState) {
    // The arguments set by newInstance are required here; the check fails with the given message
    // when they are absent.
    Bundle args = Sb();
    Preconditions.a(args, "arguments should be provided");

    View view = inflater.inflate(R.layout.layout_input_dialog, container, false);
    // Binding must come before the field uses below, because the view fields stay null until it
    // runs.
    unbinder = ButterKnife.bind(this, view);

    InputArgs inputArgs = parseArguments(args);
    tvTitle.setText(inputArgs.title);
    etInput.setHint(inputArgs.hint);
    // setFilters replaces any filters from the layout with only this one, so a limit of 20 stops
    // the text at 20 characters.
    etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(inputArgs.lengthLimit)});

    // When the flag is false, the line count is left as the layout defines it.
    if (inputArgs.singleLine) {
      etInput.setMaxLines(1);
    }

    etInput.addTextChangedListener(new InputTextWatcher(this));
    tvCancel.setOnClickListener(new CancelClickListener(this));
    tvConfirm.setOnClickListener(new ConfirmClickListener(this));

    return view;
  }

  public void showDialog(o fragmentManager, String tag) {
    ViewInflater.showDialog(fragmentManager, tag, this);
  }

  @Override
  public void yc() {
    super.yc();
    // This nulls the bound view fields, so the helpers below then do nothing; a second unbind
    // throws.
    unbinder.unbind();
  }

  public void setOnConfirmListener(OnConfirmListener confirmListener) {
    this.confirmListener = (OnConfirmListener) Preconditions.a(confirmListener);
  }

  public void setOnCancelListener(OnCancelListener cancelListener) {
    this.cancelListener = (OnCancelListener) Preconditions.a(cancelListener);
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);

    // Resets progress, enabled state and text, so the same instance opens clean if shown again.
    hideProgress();
    enableAll();
    clearInput();
  }

  /**
   * Like the other helpers, this does nothing when called before the view is bound or after
   * unbind.
   */
  public void showProgress() {
    if (progressBar != null) {
      progressBar.setVisibility(View.VISIBLE);
    }
  }

  public void hideProgress() {
    if (progressBar != null) {
      progressBar.setVisibility(View.GONE);
    }
  }

  /**
   * Only the confirm button and the input are toggled; the cancel button stays as it is.
   */
  public void enableAll() {
    enableConfirm();
    enableInput();
  }

  public void disableAll() {
    disableConfirm();
    disableInput();
  }

  public void enableInput() {
    if (etInput != null) {
      etInput.setEnabled(true);
    }
  }

  public void disableInput() {
    if (etInput != null) {
      etInput.setEnabled(false);
    }
  }

  public void clearInput() {
    if (etInput != null) {
      etInput.setText("");
    }
  }

  public void enableConfirm() {
    if (tvConfirm != null) {
      tvConfirm.setEnabled(true);
    }
  }

  public void disableConfirm() {
    if (tvConfirm != null) {
      tvConfirm.setEnabled(false);
    }
  }

  /**
   * The handler gets the fragment itself so it can call showProgress, disableAll and the other
   * helpers while it works.
   */
  public interface OnConfirmListener {
    void onConfirm(String input, InputDialogFragment fragment);
  }

  public interface OnCancelListener {
    void onCancel(String input, InputDialogFragment fragment);
  }
}
