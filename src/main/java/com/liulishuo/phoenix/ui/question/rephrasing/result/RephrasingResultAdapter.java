/*
 * Shows a list of ReportItem strips in a RecyclerView, giving each concrete item class its own
 * view type and layout binding. setResults copies the items, records every class it sees in
 * first-seen order and rebuilds the itemTypes index list from that record. getItemViewType returns
 * a class's position in that list, and onCreateViewHolder reads the class back by that position to
 * pick which binding to inflate. onBindViewHolder then hands the item at the same adapter position
 * to the BindingViewHolder. The two type collections change only inside setResults, which keeps
 * them in step.
 */
package com.liulishuo.phoenix.ui.question.rephrasing.result;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.liulishuo.phoenix.databinding.GrammarAudioStripBinding;
import com.liulishuo.phoenix.databinding.StripBiColumnTextFormRowBinding;
import com.liulishuo.phoenix.databinding.StripBiColumnTitleBinding;
import com.liulishuo.phoenix.databinding.LeftQuoteStripBinding;
import com.liulishuo.phoenix.databinding.DefaultTextStripBinding;
import com.liulishuo.phoenix.databinding.StripCircleDotTextBinding;
import com.liulishuo.phoenix.databinding.DotTitleStripBinding;
import com.liulishuo.phoenix.databinding.LeftQuoteRightExpandStripBinding;
import com.liulishuo.phoenix.databinding.StripLineBinding;
import com.liulishuo.phoenix.databinding.StripPlayBarBinding;
import com.liulishuo.phoenix.databinding.KeyPointStripBinding;
import com.liulishuo.phoenix.databinding.KeyPointShowcaseStripBinding;
import com.liulishuo.phoenix.databinding.StripTextGroupBinding;
import com.liulishuo.phoenix.databinding.StripTitlePointsBinding;
import com.liulishuo.phoenix.databinding.StripTitleTextAudioBinding;
import com.liulishuo.phoenix.databinding.StripTitleTextBinding;
import com.liulishuo.phoenix.databinding.StripVerticalSpaceBinding;
import com.liulishuo.phoenix.databinding.StripWordPronunciationBinding;
import com.liulishuo.phoenix.lib.widget.BindingViewHolder;
import com.liulishuo.phoenix.ui.result.ReportItem;
import com.liulishuo.phoenix.ui.result.strip.AudioTextStrip;
import com.liulishuo.phoenix.ui.result.strip.CountStrip;
import com.liulishuo.phoenix.ui.result.strip.DualAudioWordStrip;
import com.liulishuo.phoenix.ui.result.strip.ExpandableTextStrip;
import com.liulishuo.phoenix.ui.result.strip.FlaggedTextStrip;
import com.liulishuo.phoenix.ui.result.strip.HitTextStrip;
import com.liulishuo.phoenix.ui.result.strip.ListStrip;
import com.liulishuo.phoenix.ui.result.strip.PlainTextStrip;
import com.liulishuo.phoenix.ui.result.strip.PlayBarStrip;
import com.liulishuo.phoenix.ui.result.strip.RangeStrip;
import com.liulishuo.phoenix.ui.result.strip.SpacerStrip;
import com.liulishuo.phoenix.ui.result.strip.SpannableTextStrip;
import com.liulishuo.phoenix.ui.result.strip.TextPairStrip;
import com.liulishuo.phoenix.ui.result.strip.TextStrip;
import com.liulishuo.phoenix.ui.result.strip.TitleScoreStrip;
import com.liulishuo.phoenix.ui.result.strip.TitleStrip;
import com.liulishuo.phoenix.ui.result.strip.TitleTextWithAudioIconExpandStrip;
import com.liulishuo.phoenix.ui.result.strip.WordListStrip;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public class RephrasingResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The adapter's own copy of the current results; setResults clears and refills it, so later
     * edits to the caller's list are not seen here.
     */
    private List<ReportItem> items = new ArrayList<>();
    /**
     * Every ReportItem class met by any setResults call, in first-seen order; it is never cleared,
     * so a class keeps the index it was first given even after it leaves the results.
     */
    private LinkedHashSet<Class<? extends ReportItem>> itemTypeSet = new LinkedHashSet<>();
    /**
     * List form of itemTypeSet, so a view type can be mapped back to a class by index. Example:
     * results [TitleStrip, PlayBarStrip, TitleStrip] give [TitleStrip, PlayBarStrip] and view
     * types 0, 1, 0; a later call with only RangeStrip appends it as index 2.
     */
    private ArrayList<Class<? extends ReportItem>> itemTypes = new ArrayList<>();

    public void setResults(List<ReportItem> results) {
        // A null results list throws at addAll, after items has already been emptied.
        items.clear();
        items.addAll(results);

        // getClass gives the exact runtime class, so a subclass of a strip gets its own entry and
        // its own view type.
        for (ReportItem item : items) {
            itemTypeSet.add(item.getClass());
        }

        // Rebuilt after the set is updated, so indexOf in getItemViewType finds every class now in
        // items.
        itemTypes.clear();
        itemTypes.addAll(itemTypeSet);

        // Full refresh; no per-item change is computed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int i) {
        // Every item class was added to itemTypes in setResults, so for items set that way this
        // index is never -1.
        return itemTypes.indexOf(items.get(i).getClass());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // i is a view type from getItemViewType, that is, an index into itemTypes.
        Class viewTypeClass = itemTypes.get(i);
        RecyclerView.ViewHolder viewHolder;
        // Classes are matched with equals, not instanceof, so only these exact classes get a
        // layout; each branch inflates its binding without attaching it to the parent and wraps it
        // in a BindingViewHolder.
        if (TitleTextWithAudioIconExpandStrip.class.equals(viewTypeClass)) {
            viewHolder = new BindingViewHolder<>(
                    StripTitleTextAudioBinding.inflate(inflater, viewGroup, false));
        } else if (FlaggedTextStrip.class.equals(viewTypeClass)) {
            viewHolder = new BindingViewHolder<>(
                    LeftQuoteStripBinding.inflate(inflater, viewGroup, false));
        } else if (SpacerStrip.class.equals(viewTypeClass)) {
            viewHolder = new BindingViewHolder<>(
                    KeyPointShowcaseStripBinding.inflate(inflater, viewGroup, false));
        } else if (SpannableTextStrip.class.equals(viewTypeClass)) {
            viewHolder = new BindingViewHolder<>(
                    DefaultTextStripBinding.inflate(inflater, viewGroup, false));
        } else if (HitTextStrip.class.equals(viewTypeClass)) {
            viewHolder = new BindingViewHolder<>(
                    KeyPointStripBinding.inflate(inflater, viewGroup, false));
        } else if (PlayBarStrip.class.equals(viewTypeClass)) {
            viewHolder = new BindingViewHolder<>(
                    StripPlayBarBinding.inflate(inflater, viewGroup, false));
        } else if (ExpandableTextStrip.class.equals(viewTypeClass)) {
            viewHolder = new BindingViewHolder<>(
                    LeftQuoteRightExpandStripBinding.inflate(inflater, viewGroup, false));
        } else if (PlainTextStrip.class.equals(viewTypeClass)) {
            viewHolder = new BindingViewHolder<>(
                    DotTitleStripBinding.inflate(inflater, viewGroup, false));
        } else if (DualAudioWordStrip.class.equals(viewTypeClass)) {
            viewHolder = new BindingViewHolder<>(
                    StripWordPronunciationBinding.inflate(inflater, viewGroup, false));
        } else if (AudioTextStrip.class.equals(viewTypeClass)) {
            viewHolder = new BindingViewHolder<>(
                    GrammarAudioStripBinding.inflate(inflater, viewGroup, false));
        } else if (WordListStrip.class.equals(viewTypeClass)) {
            viewHolder = new BindingViewHolder<>(
                    StripTextGroupBinding.inflate(inflater, viewGroup, false));
        } else if (TextPairStrip.class.equals(viewTypeClass)) {
            viewHolder = new BindingViewHolder<>(
                    StripBiColumnTitleBinding.inflate(inflater, viewGroup, false));
        } else if (ListStrip.class.equals(viewTypeClass)) {
            viewHolder = new BindingViewHolder<>(
                    StripBiColumnTextFormRowBinding.inflate(inflater, viewGroup, false));
        } else if (TextStrip.class.equals(viewTypeClass)) {
            viewHolder = new BindingViewHolder<>(
                    StripCircleDotTextBinding.inflate(inflater, viewGroup, false));
        } else if (CountStrip.class.equals(viewTypeClass)) {
            viewHolder = new BindingViewHolder<>(
                    StripVerticalSpaceBinding.inflate(inflater, viewGroup, false));
        } else if (TitleStrip.class.equals(viewTypeClass)) {
            viewHolder = new BindingViewHolder<>(
                    StripTitleTextBinding.inflate(inflater, viewGroup, false));
        } else if (TitleScoreStrip.class.equals(viewTypeClass)) {
            viewHolder = new BindingViewHolder<>(
                    StripTitlePointsBinding.inflate(inflater, viewGroup, false));
        } else if (RangeStrip.class.equals(viewTypeClass)) {
            viewHolder = new BindingViewHolder<>(
                    StripLineBinding.inflate(inflater, viewGroup, false));
        } else {
            // Any item class without a branch above, including a subclass of a listed strip, ends
            // here when RecyclerView asks for its holder.
            throw new IllegalStateException("unknown class: " + viewTypeClass.getName());
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        //noinspection unchecked
        BindingViewHolder holder = (BindingViewHolder) viewHolder;
        // The raw cast holds because every branch in onCreateViewHolder builds a
        // BindingViewHolder; the item is looked up by the same position getItemViewType used.
        holder.bind(items.get(i));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
