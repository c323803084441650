/* Stand-in for devsideal ReadMoreOption (not served): only the members the app calls. Shows the text
   cut to textLength characters (or lines) followed by the "more" label; the full text is kept as the
   view's tag. */
package com.devs.readmoreoption;

import android.content.Context;
import android.widget.TextView;

public class ReadMoreOption {
    public static final int TYPE_LINE = 1;
    public static final int TYPE_CHARACTER = 2;

    private final Builder builder;

    private ReadMoreOption(Builder builder) {
        this.builder = builder;
    }

    public void addReadMoreTo(TextView textView, CharSequence text) {
        if (text == null) {
            textView.setText(null);
            return;
        }
        textView.setTag(text);
        if (builder.textLengthType == TYPE_CHARACTER && text.length() > builder.textLength) {
            // Here the more label is plain text that cannot be clicked to show the full text, and
            // the Builder's colours, underline, less label and animation are ignored; the library
            // makes it a clickable span.
            textView.setText(text.subSequence(0, builder.textLength) + "..." + (builder.moreLabel == null ? "" : builder.moreLabel));
        } else {
            textView.setText(text);
            if (builder.textLengthType == TYPE_LINE) textView.setMaxLines(builder.textLength);
        }
    }

    public static class Builder {
        private final Context context;
        private int textLength = 100;
        private int textLengthType = TYPE_CHARACTER;
        private String moreLabel = "read more", lessLabel = "read less";
        private int moreLabelColor, lessLabelColor;
        private boolean labelUnderLine, expandAnimation;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder textLength(int length, int type) {
            this.textLength = length;
            this.textLengthType = type;
            return this;
        }

        public Builder moreLabel(String label) { this.moreLabel = label; return this; }
        public Builder lessLabel(String label) { this.lessLabel = label; return this; }
        public Builder moreLabelColor(int color) { this.moreLabelColor = color; return this; }
        public Builder lessLabelColor(int color) { this.lessLabelColor = color; return this; }
        public Builder labelUnderLine(boolean underline) { this.labelUnderLine = underline; return this; }
        public Builder expandAnimation(boolean animate) { this.expandAnimation = animate; return this; }

        public ReadMoreOption build() {
            return new ReadMoreOption(this);
        }
    }
}
