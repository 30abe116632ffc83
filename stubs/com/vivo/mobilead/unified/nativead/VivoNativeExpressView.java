/* Stand-in for the vivo ad SDK, an ad service that is not rebuilt here: only what this module calls. */
package com.vivo.mobilead.unified.nativead;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vivo.mobilead.unified.base.callback.MediaListener;

/**
 * A placeholder ad of the asked width: a solid block with the word "AD" that reports a click, and a
 * close button that reports a close. It plays no video, so the media listener is never called.
 */
public class VivoNativeExpressView extends FrameLayout {
	private final UnifiedVivoNativeExpressListener listener;
	MediaListener mediaListener;

	VivoNativeExpressView(Context context, int width, UnifiedVivoNativeExpressListener listener) {
		super(context);
		this.listener = listener;
		TextView block = new TextView(context);
		block.setText("AD");
		block.setGravity(Gravity.CENTER);
		block.setTextColor(Color.WHITE);
		block.setBackgroundColor(Color.rgb(0xE0, 0x6C, 0x00));
		block.setOnClickListener(v -> listener.onAdClick(this));
		addView(block, new LayoutParams(width, LayoutParams.MATCH_PARENT));
		Button close = new Button(context);
		close.setText("关闭");
		close.setOnClickListener(v -> listener.onAdClose(this));
		addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
	}

	public void setMediaListener(MediaListener mediaListener) {
		this.mediaListener = mediaListener;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		listener.onAdShow(this);
	}
}
