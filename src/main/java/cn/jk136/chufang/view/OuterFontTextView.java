/*
 * A TextView that draws its text in a font bundled with the app's assets: each constructor calls
 * init, which loads the typeface through TypeFaceOuter and applies it.
 */
package cn.jk136.chufang.view;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import cn.jk136.chufang.utils.TypeFaceOuter;

/**
 * 包含外置字体的TextView
 *
 *
 */
public class OuterFontTextView extends AppCompatTextView {
	private Context mContext = null;

	Typeface textTypeface = null;

	public OuterFontTextView(Context context) {
		super(context);
		init(context);
	}

	public OuterFontTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public OuterFontTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		if (mContext == null) {
			mContext = context;
		}

		// Both fields start null, so on a new view this always loads the font; the guard only
		// skips reloading if init ran before.
		if (textTypeface == null) {
			textTypeface = TypeFaceOuter.get(mContext.getAssets(), "fonts/korea_typeface.ttf");
		}
		setTypeface(textTypeface);
	}

}
