/*
 * Shows the reader's font choices in a three-column grid. StorageConstants.rootDir stands for the
 * default font at position 0, and the .ttf and .otf files found in the external files "Fonts"
 * directory follow it. The fonts list and selectedFont are shared by the adapter, the holder's
 * click handlers and the import and delete paths, and each path updates the adapter after changing
 * them. Selecting a font saves it through ReaderSettingsRepository and posts a FontFileEvent on
 * the default EventBus. Picked documents are copied to the file SafDocument names before they join
 * the list.
 */
package com.lorleria.purebook.reader;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.io.ByteStreams;
import com.google.common.io.Files;
import com.lorleria.purebook.BaseFragment3;
import com.lorleria.purebook.R;
import com.lorleria.purebook.data.ReaderSettings;
import com.lorleria.purebook.data.repository.DataCallback;
import com.lorleria.purebook.data.repository.ErrorType;
import com.lorleria.purebook.data.repository.ReaderSettingsRepository;
import com.lorleria.purebook.global.storage.StorageConstants;
import com.lorleria.purebook.global.support.SafDocument;
import com.lorleria.purebook.util.AppInjector;
import com.lorleria.purebook.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Third page of the reader settings panel: the fonts in the app's "Fonts" folder, the default font
 * first. A tap selects a font, a long press deletes it, and the add icon imports font files through
 * the document picker.
 */
public class MoreSettingsFragment extends BaseFragment3 {
    // Request code of the font picker.
    private static final int REQUEST_FONT = 42;

    /**
     * Adapter positions index this list directly. Only onCreateView puts the default placeholder
     * here, at index 0, and deleteFont refuses to remove it, so index 0 keeps that entry.
     */
    private final List<File> fonts = new ArrayList<>();
    /**
     * Starts as the default placeholder, so the default entry is highlighted until the stored
     * setting arrives. It is compared with File.equals, which compares paths.
     */
    private File selectedFont = StorageConstants.rootDir;
    private RecyclerView.Adapter<FontHolder> adapter;
    private ReaderSettingsRepository settingsRepository;

    /**
     * Resolved on each call from getExternalFilesDir(null). listFiles on this directory yields
     * null when it does not exist yet, and onCreateView handles that case.
     */
    private File getFontDir() {
        return new File(requireContext().getExternalFilesDir(null), "Fonts");
    }

    /**
     * Case-insensitive check on Guava's text after the last dot. "Serif.TTF" gives "ttf" and
     * passes, while "font.woff" fails, and so does a name with no dot, whose extension is empty.
     */
    private static boolean isFontFile(String name) {
        String extension = Files.getFileExtension(name).toLowerCase();
        return extension.equals("ttf") || extension.equals("otf");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_reader_settings_font, container, false);
        settingsRepository = AppInjector.getReaderSettingsRepository(requireContext());

        // Cleared first because onCreateView runs again whenever the view is recreated while the
        // field outlives the view; without this the entries would be doubled.
        fonts.clear();
        fonts.add(StorageConstants.rootDir);
        // listFiles gives no guaranteed order, so the fonts after the default entry appear in
        // whatever order the file system returns.
        File[] files = getFontDir().listFiles();
        if (files != null) {
            for (File file : files) {
                if (isFontFile(file.getName())) {
                    fonts.add(file);
                }
            }
        }

        // Built before getSettings is called, because that callback calls notifyDataSetChanged on
        // the adapter and could run at once.
        adapter = new RecyclerView.Adapter<FontHolder>() {
            @NonNull
            @Override
            public FontHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new FontHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_recycler_reader_settings_font, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull FontHolder holder, int position) {
                File font = fonts.get(position);
                // The placeholder shows the default-font label, and other files show their name
                // without extension, e.g. "Serif.ttf" shows as "Serif".
                holder.fontText.setText(StorageConstants.rootDir.equals(font)
                        ? getString(R.string.reader_settings_font_default)
                        : Files.getNameWithoutExtension(font.getName()));
                BasicSettingsFragment.showChecked(holder.fontText, font.equals(selectedFont));
            }

            @Override
            public int getItemCount() {
                return fonts.size();
            }
        };
        RecyclerView recyclerView = root.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setAdapter(adapter);

        root.findViewById(R.id.iv_add_font).setOnClickListener(v -> {
            // Any MIME type is offered and several files may be picked. importFont afterwards
            // rejects any target whose name lacks a font extension.
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT)
                    .addCategory(Intent.CATEGORY_OPENABLE)
                    .setType("*/*")
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            startActivityForResult(intent, REQUEST_FONT);
        });

        settingsRepository.getSettings(new DataCallback<ReaderSettings>() {
            @Override
            public void onSuccess(ReaderSettings settings) {
                // A null stored font leaves the default entry highlighted.
                if (settings.getFont() != null) {
                    selectedFont = settings.getFont();
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(ErrorType errorType) {
            }
        });
        return root;
    }

    /**
     * Moves the highlight at once, then stores a settings object that carries only this font and
     * announces the choice on the default EventBus.
     */
    private void selectFont(File font) {
        selectedFont = font;
        adapter.notifyDataSetChanged();
        ReaderSettings settings = new ReaderSettings();
        settings.setFont(font);
        settingsRepository.saveSettings(settings);
        EventBus.getDefault().post(new FontFileEvent(font));
    }

    /**
     * The placeholder cannot be deleted. A real file is removed from disk and from the list, and
     * if it was the highlighted font the default is selected, which also saves and posts the
     * change.
     */
    private void deleteFont(int position) {
        File font = fonts.get(position);
        if (StorageConstants.rootDir.equals(font)) {
            ToastUtils.showShortToastRes(getContext(), R.string.reader_settings_font_prohibit_deleting_default);
            return;
        }
        font.delete();
        fonts.remove(position);
        adapter.notifyItemRemoved(position);
        if (font.equals(selectedFont)) {
            selectFont(StorageConstants.rootDir);
        }
    }

    /**
     * Copies one picked document. It returns quietly for a null URI or when the fragment is
     * detached and getContext is null.
     */
    private void importFont(Uri uri) {
        if (uri == null || getContext() == null) {
            return;
        }
        SafDocument document = new SafDocument(uri, getContext(), "Fonts");
        File target = document.getTargetFile();
        // The extension is checked on the target's name, so a file without .ttf or .otf is refused
        // before anything is written.
        if (target == null || !isFontFile(target.getName())) {
            ToastUtils.showShortToastRes(getContext(), R.string.reader_settings_font_type_error);
            return;
        }
        // FileOutputStream truncates an existing file of the same name, so importing a name again
        // replaces its content. Both streams close through try-with-resources. An IOException or a
        // NullPointerException ends the import with the illegal-font toast and leaves the list
        // unchanged.
        try (InputStream in = document.openInputStream(); OutputStream out = new FileOutputStream(target)) {
            ByteStreams.copy(in, out);
        } catch (IOException | NullPointerException e) {
            ToastUtils.showShortToastRes(getContext(), R.string.reader_settings_font_illegal);
            return;
        }
        // File.equals compares paths, so a re-imported name that is already listed is not added a
        // second time. New entries go at the end of the list.
        if (!fonts.contains(target)) {
            fonts.add(target);
            adapter.notifyItemInserted(fonts.size() - 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers, other request codes and results without data are ignored.
        if (data == null || requestCode != REQUEST_FONT || resultCode != Activity.RESULT_OK) {
            return;
        }
        // A multi-select result lists each chosen file in its clip data.
        if (data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                importFont(data.getClipData().getItemAt(i).getUri());
            }
        } else {
            importFont(data.getData());
        }
    }

    class FontHolder extends RecyclerView.ViewHolder {
        final TextView fontText;

        FontHolder(View itemView) {
            super(itemView);
            fontText = itemView.findViewById(R.id.tv_font);
            fontText.setOnClickListener(v -> {
                // getAdapterPosition returns NO_POSITION while the holder is being removed or is
                // not yet laid out. Skipping that case avoids indexing fonts with -1.
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    selectFont(fonts.get(position));
                }
            });
            fontText.setOnLongClickListener(v -> {
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    deleteFont(position);
                }
                // Returning true consumes the long press, so the tap handler does not also run.
                return true;
            });
        }
    }
}
