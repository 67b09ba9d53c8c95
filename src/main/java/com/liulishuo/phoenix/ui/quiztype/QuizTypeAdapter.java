/*
 * Shows quiz types as cards in a RecyclerView: each bound item sets the title, a completed or
 * uncompleted cover, a progress label and a star rating, and a card click goes to the listener
 * given by the fragment. The generic adapter callbacks cast to QuizTypeViewHolder and delegate to
 * createQuizTypeViewHolder and bindViewHolder. Binding a holder also replaces its click listener,
 * so a click reports whatever item the holder holds at that moment.
 */
package com.liulishuo.phoenix.ui.quiztype;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.liulishuo.phoenix.R;
import com.liulishuo.phoenix.backend.QuizTypeBean;
import com.liulishuo.phoenix.lib.widget.StarView;

import java.util.List;

public class QuizTypeAdapter extends RecyclerView.Adapter {

    /**
     * Stored as given; getItemCount reads it directly, so the list's size must not change without
     * notifying the adapter.
     */
    private final List<QuizTypeBean> quizTypes;

    /**
     * Package-visible so QuizTypeClickListener can read it on each click; it may be null, which
     * that listener checks.
     */
    final QuizTypeListFragment.OnQuizTypeClickListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates QuizTypeViewHolder instances.
        this.bindViewHolder((QuizTypeViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createQuizTypeViewHolder(parent, viewType);
    }

    public QuizTypeAdapter(List<QuizTypeBean> quizTypes,
                           QuizTypeListFragment.OnQuizTypeClickListener listener) {
        this.quizTypes = quizTypes;
        this.listener = listener;
    }

    /**
     * viewType is ignored; every row uses item_quiz_type.
     */
    public QuizTypeViewHolder createQuizTypeViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_quiz_type, parent, false);
        return new QuizTypeViewHolder(view);
    }

    public void bindViewHolder(QuizTypeViewHolder holder, int position) {
        holder.bind(quizTypes.get(position));
        // A new listener is set on every bind; it reads holder.quizType at click time, so a
        // recycled holder reports its current item.
        holder.mView.setOnClickListener(QuizTypeClickListener.create(this, holder));
    }

    @Override
    public int getItemCount() {
        return quizTypes.size();
    }

    public class QuizTypeViewHolder extends RecyclerView.ViewHolder {

        /**
         * The item last bound, read by QuizTypeClickListener when the card is clicked.
         */
        QuizTypeBean quizType;
        private final View mView;
        private final ImageView coverView;
        private final TextView progressView;
        private final TextView titleView;
        private final ImageView completedView;
        private StarView starView;

        public QuizTypeViewHolder(View view) {
            super(view);

            mView = view;

            coverView = (ImageView) view.findViewById(R.id.cover_iv);
            progressView = (TextView) view.findViewById(R.id.progress_tv);
            titleView = (TextView) view.findViewById(R.id.title_tv);
            completedView = (ImageView) view.findViewById(R.id.completed_iv);
            starView = (StarView) view.findViewById(R.id.star_view);
        }

        public void bind(QuizTypeBean qt) {
            quizType = qt;
            titleView.setText(qt.title);
            // Completed when finished equals total, for example 10 of 10.
            updateCover(qt.total == qt.finished, qt.type);
            updateProgress(qt.finished, qt.total);
            // Any finished answer counts as answered for the star rating.
            updateStars(qt.finished != 0, qt.score);
        }

        private void updateProgress(int finished, int total) {
            Context context = progressView.getContext();

            // Three states: nothing finished gets the plain not-answered label, everything
            // finished gets the bold finished label, and anything in between gets a formatted
            // count.
            if (finished == 0) {
                progressView.setBackgroundResource(R.drawable.bg_qt_none);
                progressView.setTypeface(null, Typeface.NORMAL);
                progressView.setTextAppearance(context, R.style.fs_h4_sub);
                String progressText = context.getString(R.string.quiz_type_have_not_answered);
                progressView.setText(progressText);
            } else if (finished == total) {
                progressView.setBackgroundResource(R.drawable.bg_qt_full);
                progressView.setTypeface(null, Typeface.BOLD);
                progressView.setTextAppearance(context, R.style.fs_h4_white);
                String progressText = context.getString(R.string.quiz_type_have_finished);
                progressView.setText(progressText);
            } else {
                progressView.setBackgroundResource(R.drawable.bg_qt_half);
                String progressText = String.format(
                        context.getString(R.string.quiz_type_progress_format), finished, total);

                // For 3 of 10, indexEnd is 1, so only the first character is blue and bold and the
                // rest is light blue; this needs the format string to begin with the finished
                // count.
                int indexEnd = Integer.toString(finished).length();
                int indexLast = progressText.length();

                SpannableString spannableString = new SpannableString(progressText);
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.blue)), 0, indexEnd,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                spannableString.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, indexEnd,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(0xFF8FD0FF), indexEnd, indexLast,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                progressView.setText(spannableString);
            }
        }

        private void updateCover(boolean isCompleted, int type) {
            if (isCompleted) {
                completedView.setVisibility(View.VISIBLE);
                coverView.setImageResource(R.drawable.bg_completed_quiz_type);
            } else {
                completedView.setVisibility(View.INVISIBLE);
                coverView.setImageResource(R.drawable.bg_uncompleted_quiz_type);
            }

            // Type codes 1, 2 and 3 share the listening cover background; every other code gets
            // the speaking one.
            if (type == 3 || type == 2 || type == 1) {
                coverView.setBackgroundResource(R.drawable.ic_qt_cover_listening);
            } else {
                coverView.setBackgroundResource(R.drawable.ic_qt_cover_speaking);
            }
        }

        private void updateStars(boolean isAnswered, float score) {
            if (!isAnswered) {
                starView.setStarCount(0);
            } else {
                int stars = 0;
                // Score bands: 90 and up gives 5 stars, 80 to under 90 gives 4, 70 to under 80
                // gives 3, 60 to under 70 gives 2, and above 0 up to 60 gives 1. For example, 85
                // gives 4, and an answered item with a score of 0 gives 0 stars.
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
