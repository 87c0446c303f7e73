/*
 * Shows the reader's font choices in a three-column grid and lets the user import new font files.
 * onCreateView builds a FontsAdapter with click and long-click listeners and asks the presenter to
 * load fonts from a Fonts folder. The view methods showFonts, selectFont and removeFont forward to
 * the adapter. Picked files come back through onActivityResult, are checked by file name and are
 * saved through FontFileUtils. The adapter keeps the list and the index of the checked font, and
 * restyles each bound row in both the checked and the unchecked case.
 */
package com.lorleria.purebook.reader;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorleria.purebook.BaseFragment;
import com.lorleria.purebook.R;
import com.lorleria.purebook.global.constant.FontConstants;
import com.lorleria.purebook.global.wrapper.ImportedFontFile;
import com.lorleria.purebook.util.FontFileUtils;
import com.lorleria.purebook.util.FragmentInjector;
import com.lorleria.purebook.util.ToastUtils;
import com.lorleria.purebook.util.ViewInflater;

import org.greenrobot.eventbus.e_2;

import b.c.a.a.f_2;
import b.c.a.e.k;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ReaderSettingsFontFragment
        extends BaseFragment<ReaderSettingsFontPresenter> implements ReaderSettingsFontView {
  ImageView ivAddFont;

  RecyclerView recyclerView;

  FontsAdapter adapter;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_reader_settings_font;
  }

  @Override
  public View onCreateView(
          LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // ivAddFont and recyclerView are dereferenced a few lines down, so they must already hold
    // views by this point; ReaderSettingsFontFragment_ViewBinding is what assigns them.
    View root = super.onCreateView(inflater, container, savedInstanceState);

    FragmentInjector.inject(this);

    ivAddFont.setOnClickListener(new AddFontClickListener(this));

    // The long-click listener is passed through the constructor while the click listener is set
    // afterwards; both wrap this fragment.
    adapter = new FontsAdapter(new FontLongClickAdapterListener(this));
    adapter.setFontClickListener(new FontClickAdapterListener(this));
    recyclerView.setAdapter(adapter);
    // Three columns per grid row, so the fourth font starts a new row.
    recyclerView.setLayoutManager(new GridLayoutManager(Ub(), 3));

    // Fonts are read from a Fonts subfolder of the external files directory, the same folder name
    // that importFont passes to ImportedFontFile.
    File fontPath = new File(Ub().getExternalFilesDir(null), "Fonts");
    getPresenter().loadFonts(fontPath);

    return root;
  }

  /**
   * Does nothing for a null uri or when Nb() returns null, so callers may pass picker results
   * straight in.
   */
  private void importFont(Uri uri) {
    if (uri == null) {
      return;
    }
    if (Nb() == null) {
      return;
    }

    ImportedFontFile importedFontFile = new ImportedFontFile(uri, Nb(), "Fonts");
    // The check looks only at the file name, so a file with a wrong name is rejected with the font
    // type error toast before saveFont is called.
    if (!FontFileUtils.isFontFile(importedFontFile.getFileName())) {
      ToastUtils.show(Nb(), R.string.reader_settings_font_type_error);
      return;
    }

    // The outcome of the save arrives through FontImportCallback rather than as a return value.
    FontImportCallback callback = new FontImportCallback(this);
    FontFileUtils.saveFont(
            importedFontFile.getSource(),
            importedFontFile.getFileName(),
            callback);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // A result without an Intent is ignored whatever its request code.
    if (data == null) {
      return;
    }
    // 42 is the request code of the font picker
    if (requestCode == 42 &&
            resultCode == Activity.RESULT_OK) {
      // A multi-select result lists each chosen file in clipData, and every item other than the
      // single result URI is imported in turn.
      ClipData clipData = data.getClipData();
      if (clipData != null) {
        int count = clipData.getItemCount();
        for (int i = 0; i < count; i++) {
          ClipData.Item item = clipData.getItemAt(i);
          Uri uri = item.getUri();
          if (uri != null && uri.equals(data.getData())) {
            continue;
          }
          importFont(uri);
        }
      }
      // The main URI is imported after the loop. For example, choosing A and B with A as getData
      // imports B in the loop and A here, each once. If getData is null, importFont returns at
      // once.
      importFont(data.getData());
    }
  }

  @Override
  public void onFontImported(File file) {
    // Wraps the saved file in a FontSavedEvent and hands it to e_2.a().b; the adapter's list is
    // not changed here.
    e_2.a().b(new FontSavedEvent(file));
  }

  @Override
  public void selectFont(File file) {
    adapter.selectFont(file);
  }

  @Override
  public void removeFont(int position) {
    adapter.removeFont(position);
  }

  @Override
  public void onDefaultFontDeleteDenied() {
    ToastUtils.show(Ub(),
            R.string.reader_settings_font_prohibit_deleting_default);
  }

  @Override
  public void showFonts(List<File> adapterFonts) {
    adapter.setFonts(adapterFonts);
  }

  /**
   * Holds the font files, the index of the highlighted one, and the colors and width used for
   * styling. a() reports the list size, d(ViewGroup, int) inflates a row and f binds one.
   */
  static class FontsAdapter extends RecyclerView.a_2<FontsAdapter.ViewHolder> {
    List<File> adapterFonts;

    FontClickListener fontClickListener;
    FontLongClickListener fontLongClickListener;

    /**
     * mCheckedColor through mDefaultFontText are filled by
     * ReaderSettingsFontFragment$FontsAdapter_ViewBinding, not by the constructors, and keep the
     * Java defaults (0 and null) until that runs.
     */
    int mCheckedColor;

    int mUncheckedColor;

    int mStrokeWidth;

    String mDefaultFontText;

    /**
     * Index of the highlighted font, or -1 for none; -1 matches no row index, so no row gets the
     * checked style.
     */
    private int checkedPosition;

    FontsAdapter(FontLongClickListener listener) {
      this(new ArrayList<File>(0), listener);
    }

    FontsAdapter(List<File> adapterFonts, FontLongClickListener fontLongClickListener) {
      this.adapterFonts = f_2.a(adapterFonts);
      this.fontLongClickListener = f_2.a(fontLongClickListener);
      this.checkedPosition = -1;
    }

    final void setCheckedPosition(int checkedPosition) {
      this.checkedPosition = checkedPosition;

      d();
    }

    @Override
    public int a() {
      return adapterFonts.size();
    }

    @Override
    public void a(RecyclerView recyclerView) {
      ButterKnife.bind(this, recyclerView);
    }

    @Override
    public void f(ViewHolder viewHolder, int i) {
      File file = adapterFonts.get(i);
      // The default font is recognised by equals against FontConstants.DEFAULT_FONT and shows
      // mDefaultFontText instead of text derived from the file name.
      if (FontConstants.DEFAULT_FONT.equals(file)) {
        viewHolder.tvFont.setText(mDefaultFontText);
      } else {
        viewHolder.tvFont.setText(k.b(file.getName()));
      }
      // The row background must be a GradientDrawable or this cast throws ClassCastException; it
      // comes from the row layout inflated in d(ViewGroup, int).
      GradientDrawable gradientDrawable =
              (GradientDrawable) viewHolder.tvFont.getBackground();
      // Both branches set the stroke and text color because view holders are reused: a row once
      // drawn as checked would otherwise keep that look when it shows another font.
      if (i == checkedPosition) {
        gradientDrawable.setStroke(mStrokeWidth, mCheckedColor);

        viewHolder.tvFont.setTextColor(mCheckedColor);
      } else {
        gradientDrawable.setStroke(mStrokeWidth, mUncheckedColor);

        viewHolder.tvFont.setTextColor(mUncheckedColor);
      }
    }

    void setFontClickListener(FontClickListener fontClickListener) {
      this.fontClickListener = f_2.a(fontClickListener);
    }

    void addFont(File file) {
      // Linear scan by File.equals: a font already in the list is ignored, so adding the same file
      // twice leaves one entry.
      for (File adapterFont : adapterFonts) {
        if (adapterFont.equals(file)) {
          return;
        }
      }
      adapterFonts.add(file);

      h(a());
    }

    @Override
    public ViewHolder d(ViewGroup viewGroup, int i) {
      View view = ViewInflater.inflate(viewGroup, R.layout.item_recycler_reader_settings_font);
      ViewHolder viewHolder = new ViewHolder(view);
      return viewHolder;
    }

    void setFonts(List<File> fonts) {
      this.adapterFonts = f_2.a(fonts);

      d();
    }

    /**
     * Stops at the first equal file. If none matches, the checked position stays as it was. For
     * example, with [default, A, B], selecting B sets position 2.
     */
    void selectFont(File font) {
      int i = 0;
      for (File adapterFont : adapterFonts) {
        if (adapterFont.equals(font)) {
          setCheckedPosition(i);
          break;
        }
        i++;
      }
    }

    public int getCheckedPosition() {
      return checkedPosition;
    }

    void removeFont(int position) {
      // An out-of-range position makes List.get throw IndexOutOfBoundsException before anything
      // changes.
      File removedFont = adapterFonts.get(position);

      // The default font is never removed here; the call returns without any change.
      if (FontConstants.DEFAULT_FONT.equals(removedFont)) {
        return;
      }

      adapterFonts.remove(position);
      // Keeps the highlight on the same file after the shift. For example, with B checked at 2 in
      // [default, A, B], removing A at 1 moves B to 1, and the index follows it.
      if (position < checkedPosition) {
        checkedPosition--;
      }

      i(position);
    }

    /**
     * The constructor binds tvFont with ButterKnife before attaching listeners, since those calls
     * need tvFont to be set.
     */
    class ViewHolder extends RecyclerView.x {
      TextView tvFont;

      ViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        tvFont.setOnClickListener(new FontItemClickHandler(this, FontsAdapter.this));
        tvFont.setOnLongClickListener(new FontItemLongClickHandler(this, FontsAdapter.this));
      }
    }

    interface FontLongClickListener {
      void onFontLongClick(File font, int position);
    }

    interface FontClickListener {
      void onFontClick(File font, int position);
    }
  }

}
