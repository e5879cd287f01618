// Stand-in for BasePopup 3.x (razerdp.basepopup), which no registry here serves: the options of a
// QuickPopup that BuildingChooser sets. Written from its callers.
package razerdp.basepopup;

import android.view.animation.Animation;

public class QuickPopupConfig {
    boolean fadeInAndOut = true;
    Animation showAnimation;
    Animation dismissAnimation;

    public QuickPopupConfig fadeInAndOut(boolean fadeInAndOut) {
        this.fadeInAndOut = fadeInAndOut;
        return this;
    }

    public QuickPopupConfig withShowAnimation(Animation animation) {
        this.showAnimation = animation;
        return this;
    }

    public QuickPopupConfig withDismissAnimation(Animation animation) {
        this.dismissAnimation = animation;
        return this;
    }
}
