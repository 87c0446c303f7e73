/*
 * Shows a date as relative text from DateUtils, wrapped in a format string read from XML, and
 * keeps it current. setStartDate draws the text at once and starts one self-reposting Handler
 * loop, guarded by scheduled. stop removes every pending post and clears the flag, so the next
 * setStartDate starts a new loop.
 */
package com.lorleria.purebook.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.text.format.DateUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.lorleria.purebook.R;

import java.util.Locale;

public class DateTextView extends AppCompatTextView {

  private String format;
  /**
   * Minimum span in ms passed to getRelativeTimeSpanString; 60000 unless the XML sets it.
   */
  private long minResolution;

  private long startDate;

  private Handler handler = new Handler();

  private boolean scheduled = false;

  public DateTextView(Context context, AttributeSet attrs) {
    super(context, attrs);

    final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DateTextView);
    format = typedArray.getString(R.styleable.DateTextView_dateFormat);
    format = format == null ? "%s" : format;
    minResolution = typedArray.getInteger(R.styleable.DateTextView_minResolution, 60000);
    typedArray.recycle();
  }

  /**
   * Refresh period: one second when minResolution is 0, otherwise one minute whatever its value.
   */
  private long getDuration() {
    return minResolution == 0 ? DateUtils.SECOND_IN_MILLIS : DateUtils.MINUTE_IN_MILLIS;
  }

  private String formatDate(long startDate) {
    return String.format(Locale.US, format, DateUtils.getRelativeTimeSpanString(startDate, System.currentTimeMillis(), minResolution));
  }

  public void stop() {
    handler.removeCallbacksAndMessages(null);
    scheduled = false;
  }

  public void setStartDate(long startDate) {
    setText(formatDate(startDate));
    this.startDate = startDate;

    // Only the first call after construction or stop posts a loop; later calls just change
    // startDate.
    if (!scheduled) {
      scheduled = true;
      handler.postDelayed(new Runnable() {
        @Override
        public void run() {
          // Reads the field rather than the captured argument, so a later setStartDate changes
          // what the running loop shows.
          setText(formatDate(DateTextView.this.startDate));
          handler.postDelayed(this, getDuration());
        }
      }, getDuration());
    }
  }
}
