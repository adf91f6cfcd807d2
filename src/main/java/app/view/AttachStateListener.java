package app.view;

import app.viewcompat.ViewCompatHelper;
import app.viewcompat.ViewCompatRegistry;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityManager;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.behavior.HideViewOnScrollBehavior;

import java.util.WeakHashMap;

import app.layout.GlobalLayoutOwner;
import app.layout.GlobalLayoutTracker;

import app.widget.AccessibleLayout;

/**
 * type selects how obj is cast. Types 2 and 5 or higher act on attach. Types 0, 1, 3, 4 and 5 or
 * higher act on detach.
 */
public final class AttachStateListener implements View.OnAttachStateChangeListener {

    public final int type;
    public final Object obj;

    public AttachStateListener(int type, Object obj) {
        this.type = type;
        this.obj = obj;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        View target;
        switch (type) {
            case 0:
            case 1:
                break;
            case 2:
                target = (View) obj;
                // Removed before applying, so this hook runs only on the first attach.
                target.removeOnAttachStateChangeListener(this);
                WeakHashMap registry = ViewCompatRegistry.registry;
                ViewCompatHelper.applyOnAttach(target);
                break;
            case 3:
            case 4:
                break;
            default:
                AccessibleLayout layout = (AccessibleLayout) obj;
                AccessibilityManager manager = layout.accessibilityManager;
                // Registers only when there is a listener and a manager and the layout is still
                // attached.
                if (layout.touchExplorationListener != null && manager != null && layout.isAttachedToWindow()) {
                    manager.addTouchExplorationStateChangeListener(layout.touchExplorationListener);
                }
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        switch (type) {
            case 0: {
                HideBottomViewOnScrollBehavior behavior = (HideBottomViewOnScrollBehavior) obj;
                TouchExplorationListener listener = behavior.h;
                if (listener != null) {
                    AccessibilityManager manager = behavior.g;
                    // The field is cleared only when the listener was actually removed from a
                    // manager.
                    if (manager != null) {
                        manager.removeTouchExplorationStateChangeListener(listener);
                        behavior.h = null;
                    }
                }
                break;
            }
            case 1: {
                HideViewOnScrollBehavior behavior = (HideViewOnScrollBehavior) obj;
                TouchExplorationListener listener = behavior.c;
                if (listener != null) {
                    AccessibilityManager manager = behavior.b;
                    if (manager != null) {
                        manager.removeTouchExplorationStateChangeListener(listener);
                        behavior.c = null;
                    }
                }
                break;
            }
            case 2:
                break;
            case 3: {
                GlobalLayoutOwner owner = (GlobalLayoutOwner) obj;
                ViewTreeObserver observer = owner.treeObserver;
                if (observer != null) {
                    // A dead ViewTreeObserver throws on use, so the view's current observer is
                    // fetched before removing the listener.
                    if (!observer.isAlive()) {
                        owner.treeObserver = view.getViewTreeObserver();
                    }
                    owner.treeObserver.removeGlobalOnLayoutListener(owner.layoutListener);
                }

                // The listener removes itself after the first detach.
                view.removeOnAttachStateChangeListener(this);
                break;
            }
            case 4: {
                GlobalLayoutTracker tracker = (GlobalLayoutTracker) obj;
                ViewTreeObserver observer = tracker.treeObserver;
                if (observer != null) {
                    if (!observer.isAlive()) {
                        tracker.treeObserver = view.getViewTreeObserver();
                    }
                    tracker.treeObserver.removeGlobalOnLayoutListener(tracker.layoutListener);
                }

                view.removeOnAttachStateChangeListener(this);
                break;
            }
            // The layout's listener field is kept, unlike types 0 and 1, so a later attach can
            // register it again.
            default: {
                AccessibleLayout layout = (AccessibleLayout) obj;
                AccessibilityManager.TouchExplorationStateChangeListener listener = layout.touchExplorationListener;
                if (listener != null) {
                    AccessibilityManager manager = layout.accessibilityManager;
                    if (manager != null) {
                        manager.removeTouchExplorationStateChangeListener(listener);
                    }
                }
            }
        }
    }

    // No-op hooks; never called.
    private void ignoreView(View view) {
    }

    private void skipView(View view) {
    }

    private void passView(View view) {
    }

    private void leaveView(View view) {
    }

    private void keepView(View view) {
    }
}
