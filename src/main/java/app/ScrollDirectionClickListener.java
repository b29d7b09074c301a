/*
 * Click handler bound to one PageScrollDirection: every click, whatever view fired it, passes that
 * direction to the controller's selectScrollDirection, so each direction needs its own instance.
 */
package app;

import android.view.View;

import com.pspdfkit.configuration.page.PageScrollDirection;

public final class ScrollDirectionClickListener implements View.OnClickListener {
    private PageScrollDirection scrollDirection;
    private PageScrollController controller;

    public ScrollDirectionClickListener(PageScrollController controller, PageScrollDirection pageScrollDirection) {
        this.controller = controller;
        this.scrollDirection = pageScrollDirection;
    }

    @Override
    public final void onClick(View view) {
        this.controller.selectScrollDirection(this.scrollDirection);
    }
}
