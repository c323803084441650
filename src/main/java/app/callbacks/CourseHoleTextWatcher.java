/*
 * Copies a hole's par and distance from its row's two inputs into the Holes object after any text
 * change, then hands the hole to the activity's addHole. Both inputs are read on every change,
 * whichever field was edited.
 */
package app.callbacks;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.caltazo.ssp.CreateCourseActivity;
import com.caltazo.ssp.models.course.Holes;

public class CourseHoleTextWatcher implements TextWatcher {
    
    
    public final Holes                 holes;
    public final CreateCourseActivity.HolesAdapter.HolesViewHolder                holder;
    
    public CourseHoleTextWatcher(CreateCourseActivity.HolesAdapter.HolesViewHolder holder, Holes holes) {
        this.holder = holder;
        this.holes = holes;
    }
    
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        
    }
    
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        
    }
    
    @Override
    public void afterTextChanged(Editable editable) {
        String par = holder.parInput.getText().toString();
        if( !TextUtils.isEmpty(par) ) {
            // Empty par text keeps the previous par; non-empty text goes straight to parseInt.
            holes.setPar(Integer.parseInt(par));
        }
        String distance = holder.distanceInput.getText().toString();
        if( !TextUtils.isEmpty(distance) ) {
            try {
                holes.setDistance(Double.parseDouble(distance));
            } catch (NumberFormatException e) {
                // A partial number such as "." leaves the old value in place.
            }
        }
        // addHole is called after every edit, even one that changes neither value, so it receives
        // the same Holes object repeatedly.
        holder.adapter.activity.addHole(holes);
    }
}
