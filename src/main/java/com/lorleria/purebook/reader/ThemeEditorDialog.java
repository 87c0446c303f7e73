/*
 * Builds a colour editor: onCreateView reads the default colours and a palette array, then wires
 * the palette grid, the two target icons, a hex-input dialog and the apply and cancel buttons.
 * Palette taps and confirmed hex input both go through applyColor, which stores the colour for
 * whichever target selectedTarget names and shows it on the sample text. Applying wraps the two
 * colours in a ColorThemeHolder, posts it on the default EventBus and closes the dialog;
 * cancelling only closes it.
 */
package com.lorleria.purebook.reader;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorleria.purebook.R;
import com.lorleria.purebook.binding.ItemRecyclerReaderThemeEditorBinding;
import com.lorleria.purebook.binding.LayoutReaderSettingsThemeEditorBinding;
import com.lorleria.purebook.exception.ValidationException;
import com.lorleria.purebook.util.ColorUtils;
import com.lorleria.purebook.widget.TextInputDialogFragment;

import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Lets the user pick background and text colours from a 6-column palette or from typed hex,
 * previewing them on binding.sampleText. Only the apply button passes the colours on, and they restart
 * from the defaults each time onCreateView builds the layout.
 */
public class ThemeEditorDialog extends AppCompatDialogFragment {
    private LayoutReaderSettingsThemeEditorBinding binding;
    /**
     * Holds one of the two icon view ids as a marker for which colour applyColor changes;
     * background is selected at first.
     */
    private int selectedTarget = R.id.iv_icon_background_color;
    /**
     * Current picks are ARGB ints and become hex strings only in onConfirm.
     */
    private int backgroundColor;
    private int textColor;
    private int defaultBackgroundColor;
    private int defaultTextColor;
    private String customColorTitle;
    private String customColorHint;
    /**
     * Created in each onCreateView and reused every time the custom colour icon is tapped.
     */
    private TextInputDialogFragment customColorDialog;

    // onConfirm
    private void onConfirm(View view) {
        // ColorUtils.toArgbHex turns each int into the string form that ColorTheme holds;
        // subscribers to ColorThemeHolder receive the pair.
        ColorTheme colorTheme = new ColorTheme(ColorUtils.toArgbHex(backgroundColor),
                ColorUtils.toArgbHex(textColor));
        EventBus.getDefault().post(new ColorThemeHolder(colorTheme));
        dismiss();
    }

    // onCancel
    private void onCancel(View view) {
        dismiss();
    }

    static ThemeEditorDialog newInstance() {
        return new ThemeEditorDialog();
    }

    private void resetColors() {
        backgroundColor = defaultBackgroundColor;
        textColor = defaultTextColor;
    }

    /**
     * Any other selectedTarget value changes nothing; each branch updates the preview and the
     * stored colour together, so apply posts what the user saw.
     */
    private void applyColor(int dispatchedColor) {
        // Apply color to the selected target.
        if (selectedTarget == R.id.iv_icon_background_color) {
            binding.sampleText.setBackgroundColor(dispatchedColor);
            backgroundColor = dispatchedColor;
        } else if (selectedTarget == R.id.iv_icon_text_color) {
            binding.sampleText.setTextColor(dispatchedColor);
            textColor = dispatchedColor;
        }
    }

    private void selectBackgroundTarget(View view) {
        selectedTarget = R.id.iv_icon_background_color;
        // The active target icon is fully opaque and the other is dimmed to half.
        binding.iconBackgroundColorIcon.setAlpha(1.0f);
        binding.iconTextColorIcon.setAlpha(0.5f);
    }

    private void selectTextTarget(View view) {
        selectedTarget = R.id.iv_icon_text_color;
        binding.iconTextColorIcon.setAlpha(1.0f);
        binding.iconBackgroundColorIcon.setAlpha(0.5f);
    }

    private void onCustomColorPicked(String inputValue, TextInputDialogFragment dialog) {
        // Color.parseColor accepts both #RRGGBB and #AARRGGBB, so a seven-character value let
        // through by the text-change check parses as an opaque colour.
        int inputColor = Color.parseColor(inputValue);
        applyColor(inputColor);
        dialog.dismiss();
    }

    private void showCustomColorDialog(View view) {
        customColorDialog.showDialog(
                requireActivity(),
                "customColorDialog");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                   @Nullable ViewGroup container,
                   @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = LayoutReaderSettingsThemeEditorBinding.inflate(inflater, container, false);

        // Cache default colors
        defaultBackgroundColor = getResources().getColor(R.color.md_white_1000);
        defaultTextColor = getResources().getColor(R.color.reader_text_light);

        customColorTitle = getString(R.string.reader_settings_theme_editor_custom_color_title);
        customColorHint = getString(R.string.reader_settings_theme_editor_custom_color_hint);

        // Every md_colors entry must resolve to a colour; Integer.MIN_VALUE is the fallback
        // getColor returns otherwise, and it triggers the exception.
        TypedArray typedArray = getResources().obtainTypedArray(R.array.md_colors);
        List<Integer> colorList = new ArrayList<>(typedArray.length());
        for (int i = 0; i < typedArray.length(); i++) {
            int color = typedArray.getColor(i, Integer.MIN_VALUE);
            if (color != Integer.MIN_VALUE) {
                colorList.add(color);
            } else {
                // Should check md_colors in arrays.xml
                throw new ValidationException("Check md_colors in arrays.xml");
            }
        }
        // The TypedArray is released once its colours have been copied into the list as ints.
        typedArray.recycle();

        // Initialize color.
        resetColors();

        // Palette taps and typed hex both end in applyColor, so they act on the same selected
        // target.
        ColorAdapter adapter = new ColorAdapter(colorList, (selectedColor) -> applyColor(selectedColor));
        binding.recyclerView.setAdapter(adapter);

        // Six columns, matching the one-sixth item height that ColorViewHolder sets.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 6);
        binding.recyclerView.setLayoutManager(layoutManager);

        binding.iconBackgroundColorIcon.setOnClickListener((view) -> selectBackgroundTarget(view));

        binding.iconTextColorIcon.setOnClickListener((view) -> selectTextTarget(view));

        customColorDialog = TextInputDialogFragment.newInstance(
                customColorTitle,
                customColorHint,
                9,
                true);
        customColorDialog.setConfirmListener((inputValue, dialog) -> onCustomColorPicked(inputValue, dialog));
        customColorDialog.setTextChangeListener((inputValue, dialog) -> {
            // A seven-character value such as #336699 gets FF inserted after its first character,
            // giving #FF336699, before the ARGB check; this only decides the confirm button and
            // leaves the typed text unchanged.
            if (inputValue.length() == 7) {
                inputValue = inputValue.substring(0, 1) + "FF" + inputValue.substring(1);
            }
            if (ColorUtils.isArgbHex(inputValue)) {
                dialog.enableConfirm();
            } else {
                dialog.disableConfirm();
            }
        });

        binding.customColorIcon.setOnClickListener((view) -> showCustomColorDialog(view));

        binding.applyButton.setOnClickListener((view) -> onConfirm(view));
        binding.cancelButton.setOnClickListener((view) -> onCancel(view));

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding once the view is gone; the next onCreateView inflates a new one.
        binding = null;
    }

    /**
     * Shows one cell per palette colour and passes the tapped colour to the listener.
     */
    static class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorViewHolder> {
        private final OnColorSelectedListener listener;
        private final List<Integer> colors;
        private float itemHeight;

        ColorAdapter(List<Integer> colors, OnColorSelectedListener listener) {
            this.colors = Preconditions.checkNotNull(colors);
            this.listener = Preconditions.checkNotNull(listener);
        }

        @Override
        public int getItemCount() {
            return colors.size();
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            // Read when the adapter is attached, which setAdapter does before any view holder is
            // created, so the holder constructor sees the value.
            itemHeight = recyclerView.getResources().getDimension(R.dimen.dialog_fragment_width);
        }

        @Override
        public void onBindViewHolder(@NonNull ColorViewHolder holder, int position) {
            holder.binding.root.setBackgroundColor(colors.get(position));
        }

        @NonNull
        @Override
        public ColorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemRecyclerReaderThemeEditorBinding binding = ItemRecyclerReaderThemeEditorBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false);

            return new ColorViewHolder(binding);
        }

        private interface OnColorSelectedListener {
            void onColorSelected(int color);
        }

        class ColorViewHolder extends RecyclerView.ViewHolder {
            private final ItemRecyclerReaderThemeEditorBinding binding;

            ColorViewHolder(@NonNull ItemRecyclerReaderThemeEditorBinding binding) {
                super(binding.getRoot());
                this.binding = binding;

                GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) this.binding.root.getLayoutParams();
                // Each cell is one sixth of the dialog_fragment_width dimension tall, one share
                // for each column of the six-column grid.
                lp.height = (int) (itemHeight / 6);
                binding.root.setOnClickListener((view) -> onItemClick(view));
            }

            private void onItemClick(View view) {
                // Looks the colour up in colors by getAdapterPosition() rather than reading it back from the view.
                listener.onColorSelected(colors.get(getAdapterPosition()));
            }
        }
    }
}
