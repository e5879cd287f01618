// Stand-in for BasePopup 3.x (razerdp.basepopup), which no registry here serves: a popup over a
// PopupWindow that shows its content below an anchor and plays the configured animations.
package razerdp.basepopup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public class QuickPopup {
    private final PopupWindow window;
    private final View contentView;
    private final QuickPopupConfig config;

    QuickPopup(Context context, int layoutId, int width, QuickPopupConfig config) {
        this.config = config;
        FrameLayout parent = new FrameLayout(context);
        contentView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        window = new PopupWindow(contentView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(0));
        if (!config.fadeInAndOut) {
            window.setAnimationStyle(0);
        }
    }

    public View getContentView() {
        return contentView;
    }

    public void setOutSideDismiss(boolean dismiss) {
        window.setOutsideTouchable(dismiss);
    }

    public void showPopupWindow(View anchor) {
        window.showAsDropDown(anchor);
        if (config.showAnimation != null) {
            contentView.startAnimation(config.showAnimation);
        }
    }

    public void dismiss() {
        Animation animation = config.dismissAnimation;
        if (animation == null || !window.isShowing()) {
            window.dismiss();
            return;
        }
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation a) {}
            @Override public void onAnimationRepeat(Animation a) {}
            @Override public void onAnimationEnd(Animation a) {
                window.dismiss();
            }
        });
        contentView.startAnimation(animation);
    }
}
