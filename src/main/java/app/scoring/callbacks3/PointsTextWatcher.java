/*
 * Shows or hides an error label as a points field changes: after each edit, non-empty text hides
 * the label, and empty or null text shows "Please enter points."
 */
package app.scoring.callbacks3;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.caltazo.ssp.scoring.challenges.updates.UpdateD103Activity;

public class PointsTextWatcher implements TextWatcher {
    // Members
    public final TextView textView;

    // Constructor
    public PointsTextWatcher(UpdateD103Activity.PointsAdapter pointsAdapter, TextView textView){
        this.textView=textView;
    }

    // Overridden Methods from Interface TextWatcher
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after){}
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count){}
    @Override
    public void afterTextChanged(Editable s){
        if(s!=null&&!TextUtils.isEmpty(s.toString())){
            textView.setVisibility(View.GONE);
        }else{
            // The message is set each time the field is emptied, so it replaces any other text on
            // the label.
            textView.setText("Please enter points.");
            textView.setVisibility(View.VISIBLE);
        }
    }
}
