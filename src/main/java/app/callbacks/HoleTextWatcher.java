/*
 * Keeps a course hole in step with its row's distance and par fields. After any edit to a watched
 * field it re-reads both inputs, copies the values that parse into the hole and hands the hole to
 * the activity's addHole.
 */
package app.callbacks;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.caltazo.ssp.CreateCourseActivity;
import com.caltazo.ssp.models.course.Holes;

public class HoleTextWatcher implements TextWatcher {
    public final CreateCourseActivity.HolesAdapter.HolesViewHolder holder;
    public final Holes hole;

    public HoleTextWatcher(CreateCourseActivity.HolesAdapter.HolesViewHolder holder, Holes hole) {
        this.holder = holder;
        this.hole = hole;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both fields are read from the holder rather than from s, so the same update runs
        // whichever field changed.
        String distance = holder.distanceInput.getText().toString();
        // An empty distance leaves the hole's previous distance in place.
        if (!TextUtils.isEmpty(distance)) {
            try {
                hole.setDistance(Double.parseDouble(distance));
            } catch (NumberFormatException ignored) {
                // partial input such as "." or "-" is not a number yet
            }
        }
        // An empty par likewise keeps the previous par. addHole is then called after every edit
        // with the same hole object.
        String par = holder.parInput.getText().toString();
        if (!TextUtils.isEmpty(par))
            hole.setPar(Integer.parseInt(par));
        //add hole
        holder.adapter.activity.addHole(hole);
    }
}
