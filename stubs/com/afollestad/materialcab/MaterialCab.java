// Stand-in for com.afollestad:material-cab (not served): a contextual action bar shown over the
// toolbar. Here it keeps its settings and menu and reports to its Callback; it draws nothing.
package com.afollestad.materialcab;

import android.view.Menu;
import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.appcompat.app.AppCompatActivity;

public class MaterialCab {
    public interface Callback {
        boolean onCabCreated(MaterialCab cab, Menu menu);

        boolean onCabItemClicked(MenuItem item);

        boolean onCabFinished(MaterialCab cab);
    }

    private final AppCompatActivity context;
    /**
     * Kept but never read here, while the library attaches its bar to the view or view stub with
     * this id.
     */
    private final int attachToId;
    private int menuRes;
    private int popupTheme;
    private int contentInsetStartRes;
    private int backgroundColorRes;
    private int closeDrawableRes;
    private Callback callback;
    private Menu menu;
    private boolean active;

    public MaterialCab(AppCompatActivity context, int attachToId) {
        this.context = context;
        this.attachToId = attachToId;
    }

    public MaterialCab setMenu(int menuRes) {
        this.menuRes = menuRes;
        return this;
    }

    public MaterialCab setPopupMenuTheme(int themeRes) {
        this.popupTheme = themeRes;
        return this;
    }

    public MaterialCab setContentInsetStartRes(int dimenRes) {
        this.contentInsetStartRes = dimenRes;
        return this;
    }

    public MaterialCab setBackgroundColorRes(int colorRes) {
        this.backgroundColorRes = colorRes;
        return this;
    }

    public MaterialCab setCloseDrawableRes(int drawableRes) {
        this.closeDrawableRes = drawableRes;
        return this;
    }

    public MaterialCab start(Callback callback) {
        this.callback = callback;
        PopupMenu popup = new PopupMenu(context, context.getWindow().getDecorView());
        if (menuRes != 0) {
            popup.getMenuInflater().inflate(menuRes, popup.getMenu());
        }
        menu = popup.getMenu();
        active = callback == null || callback.onCabCreated(this, menu);
        return this;
    }

    public void finish() {
        if (active && callback != null) {
            callback.onCabFinished(this);
        }
        active = false;
    }
}
