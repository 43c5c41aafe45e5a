package com.rockerhieu.emojicon;

import android.content.Context;
import android.text.Spannable;

/**
 * The project's copy of the emojicon library's handler: the library's own calls (EmojiconTextView,
 * EmojiconEditText) and the two the project adds for UCSEmojiconTextView. Each emoji character gets
 * the library's picture emoji_&lt;code point in hex&gt; as a span.
 */
public final class EmojiconHandler {

    private EmojiconHandler() {
    }

    /**
     * Emoji travel in messages as their Unicode characters (the emoji keyboard inserts them), so the
     * text is already in the form addEmojis reads.
     */
    public static String conEmojis(String text) {
        return text;
    }

    public static void addEmojis(Context context, Spannable text, int emojiSize) {
        addEmojis(context, text, emojiSize, emojiSize, 0, -1, false);
    }

    public static void addEmojis(Context context, Spannable text, int emojiSize, int textSize) {
        addEmojis(context, text, emojiSize, textSize, 0, -1, false);
    }

    public static void addEmojis(Context context, Spannable text, int emojiSize, int textSize, int index, int length) {
        addEmojis(context, text, emojiSize, textSize, index, length, false);
    }

    public static void addEmojis(Context context, Spannable text, int emojiSize, int textSize, boolean useSystemDefault) {
        addEmojis(context, text, emojiSize, textSize, 0, -1, useSystemDefault);
    }

    public static void addEmojis(Context context, Spannable text, int emojiSize, int textSize, int index, int length,
                                 boolean useSystemDefault) {
        if (useSystemDefault) {
            return;
        }
        int end = length < 0 || index + length > text.length() ? text.length() : index + length;
        for (EmojiconSpan old : text.getSpans(index, end, EmojiconSpan.class)) {
            text.removeSpan(old);
        }
        int i = index;
        while (i < end) {
            int codePoint = Character.codePointAt(text, i);
            int count = Character.charCount(codePoint);
            int icon = codePoint > 0x7f ? context.getResources().getIdentifier(
                    "emoji_" + Integer.toHexString(codePoint), "drawable", context.getPackageName()) : 0;
            if (icon != 0) {
                text.setSpan(new EmojiconSpan(context, icon, emojiSize, textSize), i, i + count,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            i += count;
        }
    }
}
