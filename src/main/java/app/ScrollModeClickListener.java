/*
 * Click handler bound to one PageScrollMode: every click, whatever view fired it, passes that mode
 * to the controller's selectScrollMode, so each mode needs its own instance.
 */
package app;

import android.view.View;

import com.pspdfkit.configuration.page.PageScrollMode;

public final class ScrollModeClickListener implements View.OnClickListener {
    private PageScrollController controller;
    private PageScrollMode scrollMode;

    public ScrollModeClickListener(PageScrollController controller, PageScrollMode pageScrollMode) {
        this.controller = controller;
        this.scrollMode = pageScrollMode;
    }

    @Override
    public final void onClick(View view) {
        this.controller.selectScrollMode(this.scrollMode);
    }
}
