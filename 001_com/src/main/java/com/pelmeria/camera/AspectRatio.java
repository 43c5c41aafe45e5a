package com.pelmeria.camera;

import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.util.Size;

/**
 * An aspect ratio kept in lowest terms, so 1920x1080 and 1280x720 give the same 16:9 key.
 */
public class AspectRatio implements Comparable<AspectRatio> {

	private final int mX;
	private final int mY;

	private AspectRatio(int x, int y) {
		mX = x;
		mY = y;
	}

	public static AspectRatio of(int x, int y) {
		int gcd = gcd(x, y);
		if (gcd != 0) {
			x /= gcd;
			y /= gcd;
		}
		return new AspectRatio(x, y);
	}

	/**
	 * Whether the size, brought to lowest terms, has exactly this ratio.
	 */
	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	public boolean matches(Size size) {
		int gcd = gcd(size.getWidth(), size.getHeight());
		if (gcd == 0) {
			return mX == 0 && mY == 0;
		}
		return mX == size.getWidth() / gcd && mY == size.getHeight() / gcd;
	}

	public float toFloat() {
		return (float) mX / mY;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof AspectRatio)) {
			return false;
		}
		AspectRatio ratio = (AspectRatio) o;
		return mX == ratio.mX && mY == ratio.mY;
	}

	@Override
	public int hashCode() {
		return 31 * mX + mY;
	}

	/**
	 * Wider ratios sort after narrower ones; equal ratios compare as 0.
	 */
	@Override
	public int compareTo(@NonNull AspectRatio another) {
		if (equals(another)) {
			return 0;
		}
		// x1/y1 against x2/y2 without floating point: x1*y2 against x2*y1 (y > 0)
		long left = (long) mX * another.mY;
		long right = (long) another.mX * mY;
		return left < right ? -1 : (left > right ? 1 : 0);
	}

	private static int gcd(int a, int b) {
		a = Math.abs(a);
		b = Math.abs(b);
		while (b != 0) {
			int c = b;
			b = a % b;
			a = c;
		}
		return a;
	}
}
