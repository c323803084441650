/*
 * Collects a course name, a 9- or 18-hole choice and a par and distance for each hole, then posts
 * the course to the server. The list `holes` is the shared state: setHoleType rebuilds it, the
 * nested HolesAdapter shows one row per entry, each row's HoleTextWatcher is given the Holes at
 * that row, and addHole writes entries back by hole number. saveCourse checks the name and every
 * par before it wraps the course as {"data":{"course":...}}. It then shows a loading dialog and
 * enqueues the request, with CreateCourseCallback receiving the reply.
 */
package com.caltazo.ssp;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltazo.ssp.models.course.Course;
import com.caltazo.ssp.models.course.Holes;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import app.api.client.ApiClient;
import app.base.BaseActivity;
import app.callbacks.CreateCourseCallback;
import app.callbacks.HoleTextWatcher;
import app.network.callbacks.ApiService;
import app.network.callbacks.ResponseForwarder;
import app.ui.util.UiHelper;

/**
 * Creates a golf course: a name, 9 or 18 holes, and per hole its par and distance (kept up to date
 * by HoleTextWatcher through addHole). Save sends the course to global/create-course; the callback
 * closes the screen on success, or says the name is taken.
 */
public class CreateCourseActivity extends BaseActivity {

    public EditText courseNameInput;
    public RadioGroup holeTypeGroup;
    public RecyclerView holesRecyclerView;
    public HolesAdapter holesAdapter;
    public List<Holes> holes = new ArrayList<>();
    /**
     * Starts at 18 while `holes` is still empty, so the first setHoleType(18) does not take the
     * early return: that return needs both the type and the list size to match.
     */
    public int holeType = 18;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_course);
        courseNameInput = findViewById(R.id.courseNameInput);
        holeTypeGroup = findViewById(R.id.holeTypeGroup);
        holesRecyclerView = findViewById(R.id.holesRecyclerView);
        Button saveCourse = findViewById(R.id.saveCourse);
        holesRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must exist before the radio listener and setHoleType run, because
        // setHoleType calls holesAdapter.notifyDataSetChanged().
        holesAdapter = new HolesAdapter(this);
        holesRecyclerView.setAdapter(holesAdapter);
        // Any checked id other than nineHoles maps to 18, including -1 when the group is cleared.
        holeTypeGroup.setOnCheckedChangeListener((group, checkedId) -> setHoleType(checkedId == R.id.nineHoles ? 9 : 18));
        // If check() changes the selection, the listener builds the 18 holes and the next line
        // hits the early return. If the button was already checked, the next line builds them
        // instead.
        holeTypeGroup.check(R.id.eighteenHoles);
        setHoleType(18);
        saveCourse.setOnClickListener(v -> saveCourse());
    }

    /** Starts a fresh hole list of the given size (9 or 18), numbered from 1. */
    public void setHoleType(int type) {
        // Example: switching 18 to 9 gives holeType 18, so the list is rebuilt. Picking 9 again
        // while 9 holes already exist returns here and keeps the entered pars.
        if (type == holeType && holes.size() == type) {
            return;
        }
        holeType = type;
        // A new list, not a cleared one: values typed for the old size are dropped. The adapter
        // reads the field `holes` on every call, so it sees the replacement.
        holes = new ArrayList<>();
        for (int i = 1; i <= type; i++) {
            // Par and distance start at 0. onBindViewHolder shows 0 as an empty field, and
            // saveCourse rejects a par of 0.
            holes.add(new Holes(i, 0, 0));
        }
        holesAdapter.notifyDataSetChanged();
    }

    /** Stores a hole's par and distance, replacing the entry with the same hole number. */
    public void addHole(Holes hole) {
        // Linear search by hole number. If no entry matches, the hole is appended at the end, and
        // the list can then grow longer than holeType.
        for (int i = 0; i < holes.size(); i++) {
            if (holes.get(i).getHoleNo() == hole.getHoleNo()) {
                holes.set(i, hole);
                return;
            }
        }
        holes.add(hole);
    }

    public void saveCourse() {
        // Trimming makes a name of only spaces count as empty.
        String name = courseNameInput.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(context, "Enter the course name.", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only par is checked here; a distance of 0 passes and is sent as it is.
        for (Holes hole : holes) {
            if (hole.getPar() <= 0) {
                Toast.makeText(context, "Enter the par of every hole.", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // createdBy stays null when no user is signed in.
        String createdBy = currentUser != null ? currentUser.getContactNo() : null;
        // The creation time is the device clock in epoch milliseconds.
        Course course = new Course(null, holeType, name, createdBy, System.currentTimeMillis(), holes);
        JsonObject data = new JsonObject();
        // Gson turns the course, including its holes list, into a JSON tree that is nested under
        // "course" inside "data".
        data.add("course", new Gson().toJsonTree(course));
        JsonObject body = new JsonObject();
        body.add("data", data);
        dialogHelper.showLoadingDialog("Saving course...", false);
        ApiClient.create(ApiService.class).createCourse(body).enqueue(new ResponseForwarder(new CreateCourseCallback(this)));
    }

    public class HolesAdapter extends RecyclerView.Adapter<HolesAdapter.HolesViewHolder> {

        public final CreateCourseActivity activity;

        public HolesAdapter(CreateCourseActivity activity) {
            this.activity = activity;
        }

        @Override
        public HolesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new HolesViewHolder(UiHelper.inflateViewWithAttach(parent, R.layout.course_hole_item, parent, false));
        }

        @Override
        public void onBindViewHolder(HolesViewHolder holder, int position) {
            // Both watchers are removed before setText. Otherwise, on a recycled row, the old
            // watcher would fire and write this hole's values into the previous hole's object.
            Holes hole = holes.get(position);
            holder.parInput.removeTextChangedListener(holder.watcher);
            holder.distanceInput.removeTextChangedListener(holder.watcher);
            holder.holeNoView.setText("Hole " + hole.getHoleNo());
            // A par or distance of 0 or less is shown as an empty field rather than "0".
            holder.parInput.setText(hole.getPar() > 0 ? String.valueOf(hole.getPar()) : "");
            holder.distanceInput.setText(hole.getDistance() > 0 ? String.valueOf(hole.getDistance()) : "");
            // A new watcher is made on each bind and tied to this position's Holes object. It is
            // kept on the holder so the next bind can remove it.
            holder.watcher = new HoleTextWatcher(holder, hole);
            holder.parInput.addTextChangedListener(holder.watcher);
            holder.distanceInput.addTextChangedListener(holder.watcher);
        }

        @Override
        public int getItemCount() {
            // The count follows whichever list `holes` refers to at the moment, so it is 9 or 18
            // after setHoleType.
            return holes.size();
        }

        public class HolesViewHolder extends RecyclerView.ViewHolder {
            public final HolesAdapter adapter = HolesAdapter.this;
            public TextView holeNoView;
            public EditText parInput;
            public EditText distanceInput;
            public HoleTextWatcher watcher;

            public HolesViewHolder(View itemView) {
                super(itemView);
                holeNoView = itemView.findViewById(R.id.holeNo);
                parInput = itemView.findViewById(R.id.parInput);
                distanceInput = itemView.findViewById(R.id.distanceInput);
            }
        }
    }
}
