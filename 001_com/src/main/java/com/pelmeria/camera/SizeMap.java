/*
 * Groups camera sizes by aspect ratio, so a caller can pick a ratio and then fetch its sizes, with
 * a fallback to the nearest stored ratio.
 */
package com.pelmeria.camera;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.ArrayMap;
import android.util.Size;

import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

public class SizeMap {
	
	private final ArrayMap<AspectRatio, SortedSet<Size>> mRatios = new ArrayMap<>();
	
	/**
	 * Size requires API 21. A size joins the first stored ratio that matches it, and an exact
	 * duplicate returns false. With no match, a new key is made from the size's width and height.
	 */
	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	public boolean add(Size size) {
		for (AspectRatio ratio : mRatios.keySet()) {
			if (ratio.matches(size)) {
				final SortedSet<Size> sizes = mRatios.get(ratio);
				if (sizes.contains(size)) {
					return false;
				} else {
					sizes.add(size);
					return true;
				}
			}
		}
		final SortedSet<Size> sizes = new TreeSet<>();
		sizes.add(size);
		mRatios.put(AspectRatio.of(size.getWidth(),
				size.getHeight()), sizes);
		return true;
	}
	
	public void remove(AspectRatio ratio) {
		mRatios.remove(ratio);
	}
	
	Set<AspectRatio> ratios() {
		return mRatios.keySet();
	}
	
	SortedSet<Size> sizes(AspectRatio ratio) {
		if (mRatios.get(ratio) == null) {
			// No exact match: fall back to the closest known ratio
			float differ = 1.0f;
			AspectRatio bestRatio = ratio;
			for (AspectRatio aspectRatio : ratios()) {
				// If toFloat gives 1.78 for the request and 1.33 and 2.0 for two keys, the
				// differences 0.45 and 0.22 pick the second. Ties keep the first key found, and
				// with no key closer than 1.0 the result is null.
				if (Math.abs(ratio.toFloat() - aspectRatio.toFloat()) < differ) {
					differ = Math.abs(ratio.toFloat() - aspectRatio.toFloat());
					bestRatio = aspectRatio;
				}
			}
			return mRatios.get(bestRatio);
		} else {
			return mRatios.get(ratio);
		}
	}
	
	void clear() {
		mRatios.clear();
	}
	
	boolean isEmpty() {
		return mRatios.isEmpty();
	}
}
