// Stand-in for SuperNova-Emoji (hani.momanii, not served): toggles between the system keyboard and
// the emoji keyboard from an icon next to the text box. There is no emoji keyboard here: the icon
// switches its image and the text box keeps the focus for the system keyboard.
package hani.momanii.supernova_emoji_library.Actions;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;

public class EmojIconActions {
    private final Context context;
    private final View rootView;
    private final EmojiconEditText editText;
    private final ImageView emojiButton;
    private int keyboardIcon;
    private int smileyIcon;
    private boolean emojiShown;

    public EmojIconActions(Context context, View rootView, EmojiconEditText editText, ImageView emojiButton,
                           String iconPressedColor, String tabsColor, String backgroundColor) {
        this.context = context;
        this.rootView = rootView;
        this.editText = editText;
        this.emojiButton = emojiButton;
    }

    public void ShowEmojIcon() {
        if (emojiButton == null) {
            return;
        }
        emojiButton.setOnClickListener(v -> {
            emojiShown = !emojiShown;
            int icon = emojiShown ? keyboardIcon : smileyIcon;
            if (icon != 0) {
                emojiButton.setImageResource(icon);
            }
            if (editText != null) {
                editText.requestFocus();
            }
        });
    }

    public void setIconsIds(int keyboardIcon, int smileyIcon) {
        this.keyboardIcon = keyboardIcon;
        this.smileyIcon = smileyIcon;
    }
}
