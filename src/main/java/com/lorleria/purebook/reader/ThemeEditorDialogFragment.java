/*
 * Shows a theme editor dialog where the reader picks a background or text colour from a six-column
 * grid of swatches or from a typed colour string, previewing each pick on a sample text view. The
 * two icons set selectedColorTarget, and every pick then goes through applyColor, which paints the
 * sample and stores the value in backgroundColor or textColor. The palette is read from the
 * md_colors array in onCreateView, and the bindings made there are released in yc.
 */
package com.lorleria.purebook.reader;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorleria.purebook.R;
import com.lorleria.purebook.exception.InvalidColorResourceException;
import com.lorleria.purebook.util.ViewInflater;
import com.lorleria.purebook.widget.InputDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class ThemeEditorDialogFragment extends android.support.v7.app.C {
    TextView tvSampleText;
    ImageView ivIconBackgroundColor;
    ImageView ivIconTextColor;
    ImageView ivCustomColor;
    TextView tvCancel;
    TextView tvApply;
    RecyclerView recyclerView;
    Unbinder unbinder;

    InputDialogFragment customColorDialog;
    // View id of the icon whose colour the palette currently changes
    int selectedColorTarget = R.id.iv_icon_background_color;
    /**
     * The current picks; they start from the defaults in resetColors and change only through
     * applyColor.
     */
    int backgroundColor;
    int textColor;

    int mDefaultBackgroundColor;
    int mDefaultTextColor;
    String mCustomColorTitle;
    String mCustomColorHint;

    static ThemeEditorDialogFragment newInstance() {
        return new ThemeEditorDialogFragment();
    }

    private void resetColors() {
        backgroundColor = mDefaultBackgroundColor;
        textColor = mDefaultTextColor;
    }

    /**
     * Only the two icon ids are handled; any other selectedColorTarget value leaves the preview
     * and both stored colours unchanged.
     */
    private void applyColor(int color) {
        switch (selectedColorTarget) {
            case R.id.iv_icon_background_color:
                tvSampleText.setBackgroundColor(color);
                backgroundColor = color;
                break;
            case R.id.iv_icon_text_color:
                tvSampleText.setTextColor(color);
                textColor = color;
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_reader_settings_theme_editor, container, false);
        unbinder = ButterKnife.bind(this, view);

        // getColor falls back to Integer.MIN_VALUE for an entry with no value, and the check below
        // turns that into an InvalidColorResourceException that aborts view creation.
        TypedArray colorResIds = fc().obtainTypedArray(R.array.md_colors);
        List<Integer> colors = new ArrayList<>(colorResIds.length());

        for (int i = 0; i < colorResIds.length(); i++) {
            int color = colorResIds.getColor(i, Integer.MIN_VALUE);
            if (color == Integer.MIN_VALUE) {
                throw new InvalidColorResourceException("Check md_colors in arrays.xml");
            }
            colors.add(color);
        }

        // The TypedArray is recycled only after every colour has been copied into the list, so it
        // is not read afterwards.
        colorResIds.recycle();

        // Each new view starts from the default colours rather than picks left over from an
        // earlier view.
        resetColors();
        ColorsAdapter adapter = new ColorsAdapter(colors, new ColorsAdapter.OnColorSelectedListener() {
            @Override
            public void onColorSelected(int color) {
                applyColor(color);
            }
        });
        recyclerView.setAdapter(adapter);
        // Six spans per row, matching the holder that makes each cell one sixth of the dialog
        // width tall.
        recyclerView.setLayoutManager(new GridLayoutManager(Ub(), 6));

        ivIconBackgroundColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedColorTarget = R.id.iv_icon_background_color;
            }
        });
        ivIconTextColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedColorTarget = R.id.iv_icon_text_color;
            }
        });

        customColorDialog = InputDialogFragment.newInstance(
                mCustomColorTitle,
                mCustomColorHint,
                9,
                true
        );
        customColorDialog.setOnConfirmListener(new InputDialogFragment.OnConfirmListener() {
            @Override
            public void onConfirm(String input) {
                // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
                // IllegalArgumentException otherwise. A bad string returns early and leaves the
                // dialog open for another try, so only a valid colour is applied and then
                // dismisses it.
                try {
                    applyColor(Color.parseColor(input));
                } catch (IllegalArgumentException e) {
                    return;
                }
                customColorDialog.dismiss();
            }
        });
        customColorDialog.setOnCancelListener(new InputDialogFragment.OnCancelListener() {
            @Override
            public void onCancel() {
                customColorDialog.dismiss();
            }
        });
        ivCustomColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shown through the child fragment manager, so the input dialog is nested inside
                // this dialog fragment.
                customColorDialog.show(getChildFragmentManager(), null);
            }
        });

        tvApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return view;
    }

    @Override
    public void yc() {
        // The superclass call runs first, then the unbinder nulls the view fields bound in
        // onCreateView; a second unbind throws.
        super.yc();
        unbinder.unbind();
    }

    /**
     * Grid adapter over a fixed list of colour ints; each cell is filled with its colour and
     * reports that colour to the listener when clicked.
     */
    static class ColorsAdapter extends RecyclerView.Adapter<ColorsAdapter.ViewHolder> {
        List<Integer> colors;
        OnColorSelectedListener listener;

        ColorsAdapter(List<Integer> colors, OnColorSelectedListener listener) {
            b.c.a.a.f_2.a(colors);
            this.colors = colors;
            b.c.a.a.f_2.a(listener);
            this.listener = listener;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            FrameLayout flColorTemplate;

            float dialogWidth;

            /**
             * ButterKnife.bind must run first, because it fills flColorTemplate and dialogWidth,
             * which the next line uses. For example, a dialogWidth of 720 gives a cell height of
             * (int) (720 / 6) = 120.
             */
            ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                ((GridLayoutManager.LayoutParams) flColorTemplate.getLayoutParams())
                        .height = (int) (dialogWidth / 6);
                flColorTemplate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the colour at the holder's adapter position at click time, not at
                        // the position it was first bound to.
                        listener.onColorSelected(colors.get(getAdapterPosition()));
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return colors.size();
        }

        @Override
        public void onBindViewHolder(ColorsAdapter.ViewHolder holder, int position) {
            holder.flColorTemplate.setBackgroundColor(colors.get(position));
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(ViewInflater.inflate(parent,
                    R.layout.item_recycler_reader_theme_editor));
        }

        interface OnColorSelectedListener {
            void onColorSelected(int color);
        }
    }
}
