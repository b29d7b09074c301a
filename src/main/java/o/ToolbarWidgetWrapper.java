package o;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.ActionMenuPresenter;
import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.R;

public class ToolbarWidgetWrapper implements DecorToolbar {
    private Drawable logo;
    CharSequence title;
    private Drawable fallbackLogo;
    private CharSequence subtitle;
    final Toolbar toolbar;
    private Drawable navIcon;
    private View customView;
    private int navDescriptionResId = 0;
    boolean overflowPending;
    private Drawable defaultNavIcon;
    private ActionMenuPresenter actionMenuPresenter;
    Window.Callback windowCallback;
    private CharSequence navDescription;
    private int displayOptions;
    private View headerView;
    private boolean titleSet;

    public ToolbarWidgetWrapper(final Toolbar paramToolbar, boolean paramBoolean) {
        this(paramToolbar, paramBoolean, com.datadog.android.R.string.abc_action_bar_up_description);
    }

    private void updateNavIcon() {
        if ((this.displayOptions & 0x4) != 0) {
            final Toolbar toolbar1 = this.toolbar;
            Drawable drawable;
            if (this.navIcon != null) {
                drawable = this.navIcon;
            } else {
                drawable = this.defaultNavIcon;
            }
            toolbar1.setNavigationIcon(drawable);
            return;
        }
        this.toolbar.setNavigationIcon(null);
    }

    private ToolbarWidgetWrapper(final Toolbar paramToolbar, boolean paramBoolean, int paramInt) {
        final AppCompatAttrs.StyledAttributes attrs;

        this.toolbar = paramToolbar;
        this.title = paramToolbar.getTitle();
        this.subtitle = paramToolbar.getSubtitle();
        this.titleSet = (this.title != null);
        this.navIcon = paramToolbar.getNavigationIcon();
        Context context = paramToolbar.getContext();
        attrs = new AppCompatAttrs.StyledAttributes(context,
                context.obtainStyledAttributes(null, R.styleable.ActionBar, com.datadog.android.R.attr.actionBarStyle, 0));
        this.defaultNavIcon = attrs.getDrawable(R.styleable.ActionBar_homeAsUpIndicator);
        if (paramBoolean) {
            final TypedArray typedArray = attrs.typedArray;
            int titleIndex = R.styleable.ActionBar_title;
            final CharSequence text = typedArray.getText(titleIndex);
            if (!TextUtils.isEmpty(text)) {
                this.titleSet = true;
                this.setTitleInternal(text);
            }
            final CharSequence text2 = attrs.typedArray.getText(R.styleable.ActionBar_subtitle);
            if (!TextUtils.isEmpty(text2)) {
                this.subtitle = text2;
                if ((this.displayOptions & 0x8) != 0x0) {
                    this.toolbar.setSubtitle(text2);
                }
            }

            Drawable d = attrs.getDrawable(R.styleable.ActionBar_logo);
            if (d != null) {
                this.logo = d;
                this.updateLogo();
            }

            d = attrs.getDrawable(R.styleable.ActionBar_icon);
            if (d != null) {
                this.fallbackLogo = d;
                this.updateLogo();
            }

            if (this.navIcon == null) {
                final Drawable defaultNavIcon = this.defaultNavIcon;
                if (defaultNavIcon != null) {
                    this.navIcon = defaultNavIcon;
                    this.updateNavIcon();
                }
            }
            this.setDisplayOptions(attrs.typedArray.getInt(R.styleable.ActionBar_displayOptions, 0));
            int customNavId = attrs.typedArray.getResourceId(R.styleable.ActionBar_customNavigationLayout, 0);
            if (customNavId != 0) {
                this.setCustomView(LayoutInflater.from(this.toolbar.getContext()).inflate(customNavId, this.toolbar, false));
                this.setDisplayOptions(displayOptions | 0x10);
            }
            int layoutSize = attrs.typedArray.getLayoutDimension(R.styleable.ActionBar_height, 0);
            if (layoutSize > 0) {
                final ViewGroup.LayoutParams layoutParams = this.toolbar.getLayoutParams();
                layoutParams.height = layoutSize;
                this.toolbar.setLayoutParams(layoutParams);
            }
            int contentInsetStart = attrs.typedArray.getDimensionPixelOffset(R.styleable.ActionBar_contentInsetStart, -1);
            int contentInsetEnd = attrs.typedArray.getDimensionPixelOffset(R.styleable.ActionBar_contentInsetEnd, -1);
            if (contentInsetStart >= 0 || contentInsetEnd >= 0) {
                this.toolbar.setContentInsetsRelative(Math.max(contentInsetStart, 0), Math.max(contentInsetEnd, 0));
            }

            int titleTextStyle = attrs.typedArray.getResourceId(R.styleable.ActionBar_titleTextStyle, 0);
            if (titleTextStyle != 0) {
                final Toolbar toolbar1 = this.toolbar;
                toolbar1.setTitleTextAppearance(toolbar1.getContext(), titleTextStyle);
            }

            int subtitleTextStyle = attrs.typedArray.getResourceId(R.styleable.ActionBar_subtitleTextStyle, 0);
            if (subtitleTextStyle != 0) {
                final Toolbar toolbar2 = this.toolbar;
                toolbar2.setSubtitleTextAppearance(toolbar2.getContext(), subtitleTextStyle);
            }

            int popupTheme = attrs.typedArray.getResourceId(R.styleable.ActionBar_popupTheme, 0);
            if (popupTheme != 0) {
                this.toolbar.setPopupTheme(popupTheme);
            }

        } else {
            paramInt = 11;

            if (this.toolbar.getNavigationIcon() != null) {
                paramInt = 15;
                this.defaultNavIcon = this.toolbar.getNavigationIcon();
            }

            this.displayOptions = paramInt;
        }

        attrs.typedArray.recycle();

        paramInt = navDescriptionResId;
        int navDescriptionResId = com.datadog.android.R.string.abc_action_bar_up_description;

        if (paramInt != navDescriptionResId) {
            this.navDescriptionResId = com.datadog.android.R.string.abc_action_bar_up_description;
            if (TextUtils.isEmpty(this.toolbar.getNavigationContentDescription())) {
                paramInt = this.navDescriptionResId;
                CharSequence string = null;
                if (paramInt != 0) {
                    string = this.toolbar.getContext().getString(paramInt);
                }
                this.navDescription = string;
                this.updateNavDescription();
            }
        }

        this.navDescription = this.toolbar.getNavigationContentDescription();
        this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            final ActionMenuItem homeItem = new ActionMenuItem(toolbar.getContext(), title);

            @Override
            public final void onClick(View view) {
                if (windowCallback != null && overflowPending) {
                    windowCallback.onMenuItemSelected(0, homeItem);
                }
            }
        });
    }

    @Override
    public final ViewGroup getViewGroup() {
        return this.toolbar;
    }

    @Override
    public final Context getContext() {
        return this.toolbar.getContext();
    }

    @Override
    public final boolean hasExpandedActionView() {
        return this.toolbar.hasExpandedActionView();
    }

    @Override
    public final void collapseActionView() {
        this.toolbar.collapseActionView();
    }

    @Override
    public final void setWindowCallback(Window.Callback windowCallback) {
        this.windowCallback = windowCallback;
    }

    @Override
    public final void setWindowTitle(CharSequence text) {
        if (!this.titleSet) {
            this.setTitleInternal(text);
        }
    }

    @Override
    public final void setTitle(CharSequence charSequence) {
        this.titleSet = true;
        this.setTitleInternal(charSequence);
    }

    private void setTitleInternal(CharSequence text) {
        this.title = text;
        if ((this.displayOptions & 0x8) != 0x0) {
            this.toolbar.setTitle(text);
            if (this.titleSet) {
                ViewCompatUtils.setAccessibilityPaneTitle(this.toolbar.getRootView(), text);
            }
        }
    }

    @Override
    public final void setIcon(final int n) {
        Drawable drawable;
        if (n != 0) {
            drawable = DrawableResources.getDrawable(this.toolbar.getContext(), n);
        } else {
            drawable = null;
        }
        this.fallbackLogo = drawable;
        this.updateLogo();
    }

    @Override
    public final void setIcon(final Drawable fallbackLogo) {
        this.fallbackLogo = fallbackLogo;
        this.updateLogo();
    }

    @Override
    public final void setLogo(final int n) {
        Drawable drawable;
        if (n != 0) {
            drawable = DrawableResources.getDrawable(this.toolbar.getContext(), n);
        } else {
            drawable = null;
        }
        this.logo = drawable;
        this.updateLogo();
    }

    private void updateLogo() {
        Drawable drawable = null;
        if ((this.displayOptions & 0x2) != 0x0) {
            if ((this.displayOptions & 0x1) != 0x0) {
                if (this.logo != null) {
                    drawable = this.logo;
                } else {
                    drawable = this.fallbackLogo;
                }
            } else {
                drawable = this.fallbackLogo;
            }
        }
        this.toolbar.setLogo(drawable);
    }

    @Override
    public final boolean canShowOverflowMenu() {
        return this.toolbar.canShowOverflowMenu();
    }

    @Override
    public final boolean isOverflowMenuShowing() {
        return this.toolbar.isOverflowMenuShowing();
    }

    @Override
    public final boolean isOverflowMenuShowPending() {
        return this.toolbar.isOverflowMenuShowPending();
    }

    @Override
    public final boolean showOverflowMenu() {
        return this.toolbar.showOverflowMenu();
    }

    @Override
    public final boolean hideOverflowMenu() {
        return this.toolbar.hideOverflowMenu();
    }

    @Override
    public final void setMenuPrepared() {
        this.overflowPending = true;
    }

    @Override
    public final void setMenu(final Menu menu, final MenuPresenter.Callback callback) {
        if (this.actionMenuPresenter == null) {
            (this.actionMenuPresenter = new ActionMenuPresenter(this.toolbar.getContext())).MediaMetadataCompat = com.datadog.android.R.id.action_menu_presenter;
        }

        this.actionMenuPresenter.MediaBrowserCompat$MediaItem = callback;
        this.toolbar.setMenu((MenuBuilder) menu, this.actionMenuPresenter);
    }

    @Override
    public final void dismissPopupMenus() {
        this.toolbar.dismissPopupMenus();
    }

    @Override
    public final int getDisplayOptions() {
        return this.displayOptions;
    }

    @Override
    public final void setDisplayOptions(final int i) {
        int displayOptions = i ^ this.displayOptions;
        this.displayOptions = i;
        if (displayOptions != 0) {
            if ((displayOptions & '\u0004') != 0) {
                if ((i & '\u0004') != 0) {
                    this.updateNavDescription();
                }
                this.updateNavIcon();
            }
            if ((displayOptions & '\u0003') != 0) {
                this.updateLogo();
            }
            if ((displayOptions & '\b') != 0) {
                if ((i & '\b') != 0) {
                    this.toolbar.setTitle(this.title);
                    this.toolbar.setSubtitle(this.subtitle);
                } else {
                    this.toolbar.setTitle(null);
                    this.toolbar.setSubtitle(null);
                }
            }
            if ((displayOptions & '\u0010') != 0 && this.customView != null) {
                if ((i & '\u0010') != 0) {
                    this.toolbar.addView(this.customView);
                } else {
                    this.toolbar.removeView(this.customView);
                }
            }
        }
    }

    @Override
    public final void setEmbeddedTabView(TabContainerView tabView) {
        if (this.headerView != null && this.headerView.getParent() == this.toolbar) {
            this.toolbar.removeView(this.headerView);
        }
        this.headerView = tabView;
    }

    @Override
    public final void setCollapsible(final boolean collapsible) {
        this.toolbar.setCollapsible(collapsible);
    }

    @Override
    public final void setCustomView(final View customView) {
        if (this.customView != null && (0x10 & this.displayOptions) != 0x0) {
            this.toolbar.removeView(this.customView);
        }
        this.customView = customView;
        if (customView != null && (0x10 & this.displayOptions) != 0x0) {
            this.toolbar.addView(this.customView);
        }
    }

    @Override
    public final View getCustomView() {
        return this.customView;
    }

    private void updateNavDescription() {
        if ((this.displayOptions & 0x4) != 0x0) {
            if (TextUtils.isEmpty(this.navDescription)) {
                this.toolbar.setNavigationContentDescription(this.navDescriptionResId);
            } else {
                this.toolbar.setNavigationContentDescription(this.navDescription);
            }
        }
    }

    @Override
    public final void setVisibility(final int n) {
        this.toolbar.setVisibility(n);
    }

    @Override
    public final ViewAnimation setupAnimatorToVisibility(final int visibility, final long duration) {
        return ViewCompatUtils.animate(this.toolbar).alpha((visibility == 0) ? 1.0f : 0.0f).setDuration(duration).setListener(new ViewAnimationListener() {
            private boolean canceled = false;

            @Override
            public void onAnimationStart(View view) {
                toolbar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(View view) {
                if (!this.canceled) {
                    toolbar.setVisibility(visibility);
                }
            }

            @Override
            public void onAnimationCancel(View view) {
                this.canceled = true;
            }
        });
    }

    @Override
    public final int getVisibility() {
        return this.toolbar.getVisibility();
    }

    @Override
    public final void setMenuCallbacks(MenuPresenter.Callback presenterCallback, MenuBuilder.Callback menuCallback) {
        this.toolbar.setMenuCallbacks(presenterCallback, menuCallback);
    }

    @Override
    public final Menu getMenu() {
        return this.toolbar.getMenu();
    }
}
