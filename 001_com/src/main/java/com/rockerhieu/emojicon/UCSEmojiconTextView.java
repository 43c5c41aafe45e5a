/*
 * A TextView that, while emoji handling is on, passes every text through EmojiconHandler and adds
 * emoji spans at mEmojiconSize pixels.
 */
package com.rockerhieu.emojicon;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ralnenix.imcore.R;

public class UCSEmojiconTextView extends TextView{
	private int mEmojiconSize;
    private boolean isEmojicon = true;
	
	public UCSEmojiconTextView(Context context) {
		super(context);
		init(null);
	}

	public UCSEmojiconTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	public UCSEmojiconTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
        init(attrs);
	}

	private void init(AttributeSet attrs) {
		if (attrs == null) {
			mEmojiconSize = (int)getTextSize();
		} else {
			TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.Emojicon);
			// Without the attribute, the size is the text size plus 26 pixels, for example 42 for
			// 16-pixel text.
			mEmojiconSize = (int)a.getDimension(0, getTextSize() + 26f);
			a.recycle();
		}
		// TextView's constructor sets the text before this class's field initializers run, while
		// isEmojicon is still false. The text is set again here so that it gets converted.
		setText(getText());
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
        if (this.isEmojicon && text != null){
            // toString() drops any spans already on the incoming text.
            String emojiText = EmojiconHandler.conEmojis(text.toString());
            SpannableStringBuilder builder = new SpannableStringBuilder(emojiText);
            EmojiconHandler.addEmojis(getContext(), builder, mEmojiconSize);
            super.setText(builder, type);
        }else{
            super.setText(text, type);
        }
	}

    /**
     * This setter and setEmojiconSize affect only later setText calls; the current text is not
     * redrawn.
     */
    public void useEmojicon (boolean value){
        this.isEmojicon = value;
    }

	public void setEmojiconSize(int pixels) {
		mEmojiconSize = pixels;
	}
	
	
}
