/*
 * Turns scored words into one colored, space-separated CharSequence for display.
 */
package com.liulishuo.phoenix.ui.question.speaking.result;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.util.List;

public class WordHighlighter {
    /**
     * Returns null when words is null or empty.
     */
    public static CharSequence highlight(List<WordItem> words) {
        CharSequence result = null;

        if (words != null) {
            for (WordItem wordItem : words) {
                int color;

                SpannableString spannableString = new SpannableString(wordItem.word);

                // A score from 0 to 40 takes the first color, above 80 the second, and anything
                // else, such as 60 or a negative score, the third; so 40 and 81 land in different
                // bands.
                if (wordItem.wordScore.pronunciation >= 0 && wordItem.wordScore.pronunciation <= 40) {
                    color = 0xFFFF5763;
                } else if (wordItem.wordScore.pronunciation > 80) {
                    color = 0xFF42CA1A;
                } else {
                    color = 0xFF404040;
                }

                spannableString.setSpan(new ForegroundColorSpan(color), 0, wordItem.word.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                // An empty word leaves result empty, so the next word is added without a leading
                // space.
                result = TextUtils.isEmpty(result)
                        ? spannableString
                        : TextUtils.concat(result, " ", spannableString);
            }
        }

        return result;
    }
}
