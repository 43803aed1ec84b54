/*
 * A one-line notice banner built on a ViewFlipper with a 2000 ms flip interval and marquee in/out
 * animations. The caller hands over the source list with setData and adds one TextView per item
 * with createTextView, which tags each view with its list index. A click reads that tag back,
 * looks up the item in the list and passes both to the registered listener.
 */
package cn.jk136.chufang.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.jk136.chufang.R;

import java.util.List;

/**
 * 公告控件
 *
 * @param <T>
 *
 */
public class NoticeView<T> extends ViewFlipper implements View.OnClickListener {
	private OnNoticeClickListener mOnNoticeClickListener;
	private Context mContext;
	private List<T> mNotices;

	public NoticeView(Context context) {
		super(context);
		init(context);
	}

	public NoticeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		mContext = context;
		setFlipInterval(2000); // 设置动画间隔
		setInAnimation(AnimationUtils.loadAnimation(mContext, R.anim.marquee_in));
		setOutAnimation(AnimationUtils.loadAnimation(mContext, R.anim.marquee_out));
	}

	/**
	 * 设置公告数据源
	 *
	 * @param notices
	 */
	public void setData(List<T> notices) {
		mNotices = notices;
	}

	/**
	 * 创建 公告 文字
	 *
	 * @param text
	 * @param position
	 */
	public void createTextView(String text, int position) {
		TextView textView = new TextView(mContext);
		textView.setMaxLines(1);
		textView.setEllipsize(TextUtils.TruncateAt.END);
		textView.setText(text);
		textView.setTextSize(15);
		textView.setTextColor(mContext.getResources().getColor(R.color.txt_color_black));
		textView.setGravity(Gravity.CENTER_VERTICAL);
		textView.setTag(position);
		textView.setOnClickListener(this);
		// -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so each notice spans the
		// flipper's full width.
		this.addView(textView, new FrameLayout.LayoutParams(-1, -2));
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		// The tag is the position given to createTextView, so setData must supply a list whose
		// indexes match those positions; with no list set, or a position past its end, this lookup
		// throws.
		int position = (Integer) v.getTag();
		T t = mNotices.get(position);
		if (mOnNoticeClickListener != null) {
			mOnNoticeClickListener.onNotieClick(position, t);
		}
	}

	public void setOnNoticeClickListener(OnNoticeClickListener onNoticeClickListener) {
		this.mOnNoticeClickListener = onNoticeClickListener;
	}

	/**
	 * dp转px
	 *
	 * @param dpVal
	 * @return
	 */
	private int dp2px(float dpVal) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal, mContext.getResources().getDisplayMetrics());
	}

	/**
	 * 公告 点击监听
	 *
	 *
	 */
	public interface OnNoticeClickListener {
		/**
		 * 点击公告时 回调
		 *
		 * @param position
		 * @param t
		 */
		public void onNotieClick(int position, Object t);

	}
}
