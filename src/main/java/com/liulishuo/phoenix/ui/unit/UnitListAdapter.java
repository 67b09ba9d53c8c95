/*
 * RecyclerView adapter for UnitItems. Each row shows one of three things: a download-progress
 * ring, an uncompleted enter or download button, or a completed panel with stars. A
 * SparseIntArray, built once in the constructor, maps unit id to list position. Progress,
 * completion and failure calls from the activity use it to change the matching UnitItem in place
 * and redraw only that row. The view type, chosen from finished, sets the row background and title
 * colour when the holder is created; bind sets everything else. Each holder's handleClick passes
 * its last bound unit to the UnitItemClickListener.
 */
package com.liulishuo.phoenix.ui.unit;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.liulishuo.phoenix.R;
import com.liulishuo.phoenix.lib.progress.ProgressItem;
import com.liulishuo.phoenix.lib.widget.StarView;

import java.util.List;

import timber.log.Timber;

public class UnitListAdapter extends RecyclerView.Adapter {
  /**
   * Filled only in the constructor. Each update method checks the stored id against the item at
   * the looked-up position before changing anything.
   */
  private SparseIntArray positionById;
  private List<UnitItem> units;
  private UnitItemClickListener listener;

  public interface UnitItemClickListener {
    void onUnitClick(UnitItem unit);
  }

  public UnitListAdapter(List<UnitItem> units, UnitItemClickListener listener) {
    this.units = units;
    this.listener = listener;
    positionById = new SparseIntArray();
    // If ids repeat, the later position overwrites the earlier one for that id.
    for (int i = 0; i < this.units.size(); ++i) {
      positionById.put(this.units.get(i)
          .id, i);
    }
  }

  @Override public int getItemViewType(int position) {
    // 1 means finished and 2 means unfinished; onCreateViewHolder styles rows by these values.
    return units.get(position).finished ? 1 : 2;
  }

  @Override public UnitViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_unit, parent, false);
    UnitViewHolder viewHolder = new UnitViewHolder(view);
    // The listener is set before any bind, so handleClick always has a target.
    viewHolder.setListener(listener);

    // RecyclerView reuses a holder only for rows of the same view type, so styling set once here
    // stays right across binds.
    if (viewType == 2) {
      viewHolder.backgroundView.setBackgroundColor(
          ContextCompat.getColor(view.getContext(), R.color.white));
      viewHolder.titleText.setTextColor(ContextCompat.getColor(view.getContext(),
          R.color.text_black_default));
    } else {
      viewHolder.backgroundView.setBackgroundResource(R.drawable.bg_unit);
      viewHolder.titleText.setTextColor(
          ContextCompat.getColor(view.getContext(), R.color.white));
    }
    return viewHolder;
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ((UnitViewHolder) holder).bind(units.get(position));
  }

  @Override public int getItemCount() {
    return units.size();
  }

  /**
   * An unknown id gives -1 and only a warning. A match clears selected and stores the progress,
   * which makes bind show the ring for that row.
   */
  public void updateProgress(int id, ProgressItem progressItem) {
    int pos = positionById.get(id, -1);
    if (pos < 0 || pos >= units.size()) {
      Timber.w("progress updated but cannot find index in adapter");
    } else {
      UnitItem item = units.get(pos);
      if (item.id != id) {
        Timber.w("error index cache, won't try to recover :(");
      } else {
        item.selected = false;
        item.progress = progressItem;
        notifyItemChanged(pos);
      }
    }
  }

  /**
   * Setting downloaded makes bind leave ring mode even though progress stays non-null.
   */
  public void onDownloadCompleted(int id) {
    int pos = positionById.get(id, -1);
    if (pos < 0 || pos >= units.size()) {
      Timber.w("download completed but cannot find index in adapter");
    } else {
      UnitItem item = units.get(pos);
      if (item.id != id) {
        Timber.w("error index cache, won't try to recover :(");
      } else {
        item.downloaded = true;
        notifyItemChanged(pos);
      }
    }
  }

  /**
   * Clearing progress sends the row back to the button layout on its next bind, and selected is
   * set to true.
   */
  public void onDownloadFailed(int id) {
    int pos = positionById.get(id, -1);
    if (pos < 0 || pos >= units.size()) {
      Timber.w("download failed but cannot find index in adapter");
    } else {
      UnitItem item = units.get(pos);
      if (item.id != id) {
        Timber.w("error index cache, won't try to recover :(");
      } else {
        item.progress = null;
        item.selected = true;
        notifyItemChanged(pos);
      }
    }
  }

  public static class UnitViewHolder extends RecyclerView.ViewHolder {
    private View backgroundView;
    private TextView titleText;

    private RelativeLayout uncompletedLayout;
    private ImageView downloadIcon;
    private TextView unitButtonText;

    private RelativeLayout completedLayout;
    private View completedNoReportButton;
    private StarView starView;
    private TextView needDownloadText;
    private UnitDownloadProgressView downloadProgressView;
    /**
     * The item from the latest bind; handleClick passes it to the listener.
     */
    UnitItem unit;
    UnitItemClickListener listener;

    public void setListener(UnitItemClickListener listener) {
      this.listener = listener;
    }

    public UnitViewHolder(View view) {
      super(view);
      bindViews(view);
      view.setOnClickListener(UnitClickListener.create(this));
    }

    void handleClick(View view) {
      listener.onUnitClick(unit);
    }

    private void bindViews(View view) {
      backgroundView = view.findViewById(R.id.item_unit_bg);
      titleText = (TextView) view.findViewById(R.id.title_tv);
      uncompletedLayout = (RelativeLayout) view.findViewById(R.id.uncompleted_layout);
      downloadIcon = (ImageView) view.findViewById(R.id.download_iv);
      unitButtonText = (TextView) view.findViewById(R.id.unit_btn_tv);
      completedLayout = (RelativeLayout) view.findViewById(R.id.completed_layout);
      completedNoReportButton = view.findViewById(R.id.completed_no_report_btn);
      starView = (StarView) view.findViewById(R.id.star_view);
      needDownloadText = (TextView) view.findViewById(R.id.completed_need_download_tv);
      downloadProgressView = (UnitDownloadProgressView) view.findViewById(R.id.download_progress);
    }

    public void bind(UnitItem item) {
      this.unit = item;
      titleText.setText(item.name);

      // The ring shows only while the unit is not downloaded and progress is set. The visibility
      // check hides the other layouts once on entry rather than on every tick; leaving ring mode
      // sets the ring INVISIBLE, so the next entry hides them again.
      if (!item.downloaded && this.unit.progress != null) {
        if (downloadProgressView.getVisibility() != View.VISIBLE) {
          // initial state of progress view
          uncompletedLayout.setVisibility(View.GONE);
          completedLayout.setVisibility(View.GONE);
          downloadProgressView.setVisibility(View.VISIBLE);
        }
        if (item.finished) {
          downloadProgressView.setState(UnitDownloadProgressView.STATE_COMPLETED);
        } else {
          downloadProgressView.setState(UnitDownloadProgressView.STATE_UNCOMPLETED);
        }
        // The float cast keeps the fraction, so value 3 of total 4 gives 0.75 rather than integer
        // 0.
        downloadProgressView.setProgress(item.progress.value / (float) item.progress.total);
      } else {
        // INVISIBLE keeps the ring's layout space while the button or completed panel is shown.
        downloadProgressView.setVisibility(View.INVISIBLE);

        if (item.finished) {
          bindCompletedState(item);
        } else {
          bindUncompletedState(item);
        }
      }
    }

    private void bindUncompletedState(UnitItem item) {
      uncompletedLayout.setVisibility(View.VISIBLE);
      completedLayout.setVisibility(View.GONE);

      if (item.downloaded) {
        uncompletedLayout.setBackgroundResource(R.drawable.bg_unit_btn_enter);
        downloadIcon.setVisibility(View.GONE);
        unitButtonText.setTextColor(
            unitButtonText.getContext().getResources().getColor(R.color.white));
        unitButtonText.setTypeface(null, Typeface.BOLD);
        unitButtonText.setText(R.string.unit_list_enter_to_practice);
      } else {
        uncompletedLayout.setBackgroundResource(R.drawable.bg_unit_btn_download);
        downloadIcon.setVisibility(View.VISIBLE);
        unitButtonText.setTextColor(
            unitButtonText.getContext().getResources().getColor(R.color.blue));
        unitButtonText.setTypeface(null, Typeface.NORMAL);
        unitButtonText.setText(formatFileSize(unitButtonText.getContext(), item.audioSize));
      }
    }

    /**
     * 1048576 is 2^20 bytes; an audioSize of 5242880 is passed to the format string as 5.0.
     */
    public static String formatFileSize(Context context, long fileSize) {
      return String.format(context.getString(R.string.file_size_mb_format),
          (fileSize) / 1048576.0F);
    }

    private void bindCompletedState(UnitItem item) {
      uncompletedLayout.setVisibility(View.GONE);
      completedLayout.setVisibility(View.VISIBLE);

      if (item.reportReady) {
        completedNoReportButton.setVisibility(View.GONE);
        starView.setVisibility(View.VISIBLE);
        needDownloadText.setVisibility(View.VISIBLE);
        setStars(item.finished, item.score);

        if (item.downloaded) {
          // INVISIBLE rather than GONE keeps the completed panel's layout when no download is
          // needed.
          needDownloadText.setVisibility(View.INVISIBLE);
        } else {
          needDownloadText.setVisibility(View.VISIBLE);
          Context context = needDownloadText.getContext();
          String size = formatFileSize(context, item.audioSize);
          String text = String.format(context.getString(R.string.unit_list_need_download_resource_format),size);
          needDownloadText.setText(text);
        }
      } else {
        completedNoReportButton.setVisibility(View.VISIBLE);
        starView.setVisibility(View.GONE);
        needDownloadText.setVisibility(View.GONE);
      }
    }

    /**
     * Scores map to stars at 90, 80, 70 and 60 or above; for example 95 gives 5, 65 gives 2, 0.5
     * gives 1, and 0 or less gives none.
     */
    private void setStars(boolean isCompleted, double score) {
      int stars = 0;
      if (!isCompleted) {
        starView.setStarCount(0);
      } else {
        if (score >= 90) {
          stars = 5;
        } else if (score >= 80) {
          stars = 4;
        } else if (score >= 70) {
          stars = 3;
        } else if (score >= 60) {
          stars = 2;
        } else if (score > 0) {
          stars = 1;
        }
        starView.setStarCount(stars);
      }
    }
  }
}
