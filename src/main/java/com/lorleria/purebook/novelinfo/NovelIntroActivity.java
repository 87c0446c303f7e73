/*
 * Shows a novel's introduction text and a column of labelled detail rows. start packs a
 * NovelIntroTarget into the intent; onCreate reads it back, puts the novel name in the toolbar and
 * calls bindTarget. bindTarget adds one row for each detail field that is non-empty after cleanup.
 * bindTarget and addInfoRow use binding, which is only set in createContentView.
 */
package com.lorleria.purebook.novelinfo;

import static com.google.common.base.Preconditions.checkNotNull;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lorleria.purebook.BaseActivity;
import com.lorleria.purebook.R;
import com.lorleria.purebook.binding.NovelIntroBinding;
import com.lorleria.purebook.util.StringUtils;
import com.lorleria.purebook.util.ViewUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NovelIntroActivity extends BaseActivity {

  private NovelIntroBinding binding;

  public static void start(Context context, NovelIntroTarget target) {
    checkNotNull(context);
    checkNotNull(target);

    Intent intent = new Intent(context, NovelIntroActivity.class);
    // The extra key must match the one readTarget reads.
    intent.putExtra("com.lorleria.purebook.NOVEL_INTRO_TARGET", target);
    context.startActivity(intent);
  }

  // Removes the label prefix from a field value.
  private String stripLabel(String content, String label) {
    content = StringUtils.nullToEmpty(content);
    // replaceAll treats label as a regular expression and removes every match, not only a leading
    // one, then trims the result. For example "主角：A " becomes "A", and null becomes "".
    content = content.replaceAll(label, "").trim();
    return content;
  }

  private NovelIntroTarget readTarget() {
    NovelIntroTarget target = getIntent().getParcelableExtra("com.lorleria.purebook.NOVEL_INTRO_TARGET");
    // Throws with this message if the activity was started without the extra.
    checkNotNull(target, "NovelIntroTarget should be provided");
    return target;
  }

  private void bindTarget(NovelIntroTarget target) {
    binding.novelIntroText.setText(target.getIntro());

    // A single tags row appears when at least one of category or tags is non-empty.
    if (!StringUtils.nullToEmpty(target.getCategory()).isEmpty()
        || !StringUtils.nullToEmpty(target.getTags()).isEmpty()) {
      // The category text is split on "/" and stored in tags, and the tags text is split on ","
      // and stored in categories. The category pieces come first in the joined row, so category
      // "A/B" with tags "C,D" gives "A，B，C，D".
      String[] tags = StringUtils.nullToEmpty(target.getCategory()).isEmpty() ? null : target.getCategory().split("/");
      String[] categories = StringUtils.nullToEmpty(target.getTags()).isEmpty() ? null : target.getTags().split(",");

      List<String> list = new ArrayList<>();
      if (tags != null) {
        list.addAll(Arrays.asList(tags));
      }
      if (categories != null) {
        list.addAll(Arrays.asList(categories));
      }

      addInfoRow(R.string.novel_info_label_tags, TextUtils.join("，", list));
    }

    if (!StringUtils.nullToEmpty(target.getStyle()).isEmpty()) {
      addInfoRow(R.string.novel_info_label_style, target.getStyle());
    }

    if (!StringUtils.nullToEmpty(target.getSeries()).isEmpty()) {
      addInfoRow(R.string.novel_info_label_series, target.getSeries());
    }

    // These three fields have their label removed before the empty check, so a value that holds
    // only its label adds no row.
    String protagonist = stripLabel(target.getProtagonist(), "主角：");
    if (!protagonist.isEmpty()) {
      addInfoRow(R.string.novel_info_label_protagonist, protagonist);
    }

    String costar = stripLabel(target.getCostar(), "配角：");
    if (!costar.isEmpty()) {
      addInfoRow(R.string.novel_info_label_costar, costar);
    }

    String other = stripLabel(target.getOther(), "其它：");
    if (!other.isEmpty()) {
      addInfoRow(R.string.novel_info_label_other, other);
    }

    if (!StringUtils.nullToEmpty(target.getMainPerspective()).isEmpty()) {
      addInfoRow(R.string.novel_info_label_main_perspective, target.getMainPerspective());
    }
  }

  private void addInfoRow(int resId, String text) {
    // Each row is inflated from the secondary layout and appended to layoutNovelIntro, so the rows
    // appear in the order bindTarget calls this method.
    View view = ViewUtils.inflate(binding.layoutNovelIntro, R.layout.layout_novel_intro_secondary);
    ((TextView) view.findViewById(R.id.tv_label)).setText(resId);
    ((TextView) view.findViewById(R.id.tv_content)).setText(text);
    binding.layoutNovelIntro.addView(view);
  }

  private void setTitleText(String title) {
    getToolbar().setTitle(title);
  }

  @Override
  protected View createContentView() {
    this.binding = NovelIntroBinding.inflate(getLayoutInflater());
    return binding.getRoot();
  }

  @Override
  public void finish() {
    super.finish();
    // Uses a fade animation when the screen closes.
    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    NovelIntroTarget target = readTarget();
    setTitleText(target.getNovelName());
    bindTarget(target);
  }
}
