/*
 * WindowInsetsImpl variant whose bounding-rect queries translate the type mask through
 * InsetsTypeMapper and ask the wrapped platform insets, with and without visibility taken into
 * account; reset does nothing.
 */
package unnamed;

import android.graphics.Rect;
import android.view.WindowInsets;

import java.util.List;

public final class WindowInsetsDisplayFeatures extends WindowInsetsImpl {
    public WindowInsetsDisplayFeatures(WindowInsetsWrapper wrapper, WindowInsets windowInsets) {
        super(wrapper, windowInsets);
    }

    @Override // unnamed.WindowInsetsImpl
    public void reset() {
    }

    @Override // unnamed.WindowInsetsImpl
    public List<Rect> getBoundingRects(int i) {
        // The platform list is returned as it comes.
        return platformInsets.getBoundingRects(InsetsTypeMapper.toPlatformType(i));
    }

    @Override // unnamed.WindowInsetsImpl
    public List<Rect> getBoundingRectsIgnoringVisibility(int i) {
        return platformInsets.getBoundingRectsIgnoringVisibility(InsetsTypeMapper.toPlatformType(i));
    }
}
