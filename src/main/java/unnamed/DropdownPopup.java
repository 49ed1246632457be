/*
 * Shows a spinner's items in a modal, focusable popup anchored to the spinner. Each
 * showWithDirection call first recomputes the popup's width and horizontal offset from the
 * spinner's size and padding, the background's padding and the layout direction. It then shows the
 * list and selects and checks the spinner's current item. The background padding is written into
 * the spinner's own backgroundPadding rect, so that rect is shared state. Only a call that opens a
 * hidden popup attaches a layout listener to the spinner and a dismiss listener holding it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

public final class DropdownPopup extends PopupWindowBase implements PopupInterface {
    /**
     * Spinner that supplies the selected position, width, padding, layout direction and drop-down
     * width.
     */
    public final Spinner2 anchorView;
    public SpinnerAdapter adapter;
    public CharSequence title;
    /**
     * Extra horizontal shift in pixels, added to dropDownX in left-to-right layout and subtracted
     * in right-to-left; zero until setDropDownGravity is called.
     */
    public int dropDownGravity;
    public final Rect tempRect = new Rect();

    public DropdownPopup(Spinner2 spinner, Context context, AttributeSet attrs) {
        // default style attribute id
        super(context, attrs, 2130969113);

        anchorView = spinner;
        super.anchor = spinner;
        super.modal = true;
        super.popup.setFocusable(true);
        super.listener = new PopupListener(this);
    }

    @Override
    public final CharSequence getTitle() {
        return title;
    }

    @Override
    public final void setTitle(CharSequence title) {
        this.title = title;
    }

    @Override
    public final void setDropDownGravity(int gravityInt) {
        this.dropDownGravity = gravityInt;
    }

    @Override
    public final void showWithDirection(int direction, int textAlignment) {
        PopupWindow popupWindow = this.popup;
        // Captured before show() so the later check can tell a first opening from a refresh of a
        // popup already visible.
        boolean isShowing = popupWindow.isShowing();
        // Width and dropDownX must be set before show() so the popup opens with the new size and
        // position.
        updateWidthAndOffset();
        popupWindow.setInputMethodMode(2);
        show();

        ListView listView = this.dropDownList;
        listView.setChoiceMode(1);
        listView.setTextDirection(direction);
        listView.setTextAlignment(textAlignment);
        Spinner2 spinner = this.anchorView;
        int selectedItemPosition = spinner.getSelectedItemPosition();
        // Read again after show() and null-checked; the selection is applied only while the popup
        // is showing.
        ListView currentList = this.dropDownList;

        if (popupWindow.isShowing() && currentList != null) {
            currentList.setListSelectionHidden(false);
            currentList.setSelection(selectedItemPosition);
            if (currentList.getChoiceMode() != 0) {
                currentList.setItemChecked(selectedItemPosition, true);

            }

        }
        if (!isShowing) {
            ViewTreeObserver viewTreeObserver = spinner.getViewTreeObserver();
            if (viewTreeObserver != null) {
                LayoutListener layoutListener = new LayoutListener(1, this);
                viewTreeObserver.addOnGlobalLayoutListener(layoutListener);
                popupWindow.setOnDismissListener(new DismissListener(this, layoutListener));
            }
        }

    }

    @Override
    public final void setAdapter(ListAdapter listAdapter) {
        super.setAdapter((ListAdapter) listAdapter);
        // A ListAdapter that is not a SpinnerAdapter throws ClassCastException here, after the
        // base class already holds it.
        this.adapter = (SpinnerAdapter) listAdapter;
    }

    public final void updateWidthAndOffset() {

        int intBackgroundWidth;
        PopupWindow popupWindow = this.popup;
        Drawable drawable = popupWindow.getBackground();
        Spinner2 spinner = this.anchorView;
        // The background's padding is written into this rect, which the width clamp below reads as
        // well.
        Rect padding = spinner.backgroundPadding;
        if (drawable != null) {
            drawable.getPadding(padding);
            boolean zDisableFrameworkFixes = Defaults.flag;
            if (spinner.getLayoutDirection() == 1) {
                intBackgroundWidth = padding.right;
            } else {
                intBackgroundWidth = -padding.left;
            }
        } else {
            // With no background there is no offset, and the rect is cleared so stale padding from
            // an earlier background is not subtracted.
            intBackgroundWidth = 0;
            padding.right = 0;
            padding.left = 0;
        }
        int paddingLeft = spinner.getPaddingLeft();
        int paddingRight = spinner.getPaddingRight();
        int width = spinner.getWidth();
        int widthSpec = spinner.dropDownWidth;
        // For -2 the measured content width is capped at screen width minus background padding and
        // never narrower than the spinner's inner width; for example, screen 1080 with padding 16
        // and 16 and content 1200 gives 1048, above the floor of 360 from width 400 and padding 20
        // and 20.
        if (widthSpec == -2) {
            Drawable backgroundDrawable = popupWindow.getBackground();

            int adapterMeasureSpec = spinner.measureContentWidth (adapter, backgroundDrawable);
            int widthScreen = spinner.getContext().getResources().getDisplayMetrics().widthPixels;
            int phoneWindowMeasureSpec = widthScreen - padding.left - padding.right;
            if (adapterMeasureSpec > phoneWindowMeasureSpec) {
                adapterMeasureSpec = phoneWindowMeasureSpec;
            }
            this.setWidth(Math.max(adapterMeasureSpec, width - paddingLeft - paddingRight));

        } else if (widthSpec == -1) {
            // -1 matches the spinner's width minus its own left and right padding; any other value
            // is used as a width in pixels.
            this.setWidth(width - paddingLeft - paddingRight);

        } else {
            this.setWidth(widthSpec);

        }
        boolean zDisableFrameworkFixes2 = Defaults.flag;
        if (spinner.getLayoutDirection() == 1) {
            // For example, width 400, paddingRight 20, popup width 360, gravity 0 and background
            // right padding 16 give 36, so the popup's right edge meets the spinner's. In
            // left-to-right layout, paddingLeft 20 with left padding 16 gives 4.
            dropDownX = width - paddingRight - this.getWidth() - dropDownGravity + intBackgroundWidth;
        } else {
            dropDownX = paddingLeft + intBackgroundWidth + dropDownGravity;
        }

    }
}
