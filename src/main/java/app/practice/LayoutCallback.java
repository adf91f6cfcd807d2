package app.practice;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import menu.NestedMenuEntry;
import menu.NestedMenuPopup;
import menu.SingleMenuPopup;

import popup.DropdownPopup;
import popup.DropdownSpinner;
import popup.MenuPopupList;

/**
 * One listener for several targets. kind selects how target is cast, so a mismatched pair throws
 * ClassCastException.
 */
public final class LayoutCallback implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final Object target;

    public LayoutCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onGlobalLayout() {
        int i = 0;
        switch (kind) {
            case 0:
                TextView textView = (TextView) target;
                int width = textView.getWidth();
                // -2 and -1 are WRAP_CONTENT and MATCH_PARENT. The width is then pinned to the
                // measured width.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -1);
                params.width = width;
                // 17 is Gravity.CENTER.
                params.gravity = 17;
                params.rightMargin = 7;
                textView.setLayoutParams(params);
                textView.setMaxLines(1);
                // One-shot: it is removed after the width is pinned once.
                textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                return;
            case 1:
                NestedMenuPopup listPopupWindow = (NestedMenuPopup) target;
                ArrayList arrayList = listPopupWindow.entries;
                // Only non-modal menus react, and the first entry decides. An empty entry list
                // does nothing.
                if (listPopupWindow.isShowing() && arrayList.size() > 0 && !((NestedMenuEntry) arrayList.get(0)).popupList.modal) {
                    View view = listPopupWindow.shownView;
                    // If the anchor is gone or hidden, the menu is dismissed instead of
                    // repositioned.
                    if (view == null || !view.isShown()) {
                        listPopupWindow.dismiss();
                        return;
                    }
                    int size = arrayList.size();
                    // Each nested level is shown again so it follows the new layout. The listener
                    // stays registered.
                    while (i < size) {
                        ((NestedMenuEntry) arrayList.get(i)).popupList.show();
                        i++;
                    }
                    return;
                }
                return;
            case 2:
                SingleMenuPopup menuPopup = (SingleMenuPopup) target;
                MenuPopupList popupList = menuPopup.popupList;
                if (menuPopup.isShowing() && !popupList.modal) {
                    View view2 = menuPopup.shownView;
                    if (view2 == null || !view2.isShown()) {
                        menuPopup.dismiss();
                        return;
                    } else {
                        popupList.show();
                        return;
                    }
                }
                return;
            case 3:
                DropdownSpinner spinner = (DropdownSpinner) target;
                // Opens the popup only if it is not already showing, then unregisters.
                if (!spinner.getInternalPopup().isShowing()) {
                    spinner.spinnerPopup.show(spinner.getTextDirection(), spinner.getTextAlignment());
                }
                ViewTreeObserver viewTreeObserver = spinner.getViewTreeObserver();
                if (viewTreeObserver != null) {
                    viewTreeObserver.removeOnGlobalLayoutListener(this);
                    return;
                }
                return;
            default:
                DropdownPopup dropdownPopup = (DropdownPopup) target;
                View view3 = dropdownPopup.anchorView;
                // getGlobalVisibleRect fills visibleRect and returns false when the anchor is
                // fully clipped. In that case the popup is dismissed.
                if (view3.isAttachedToWindow() && view3.getGlobalVisibleRect(dropdownPopup.visibleRect)) {
                    dropdownPopup.updatePosition();
                    dropdownPopup.show();
                    return;
                }
                dropdownPopup.dismiss();
                return;
        }
    }
}
