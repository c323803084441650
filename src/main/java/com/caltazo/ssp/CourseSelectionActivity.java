/*
 * Lets the user pick a course for the challenge or tournament passed in the intent. onCreate reads
 * both extras and sets up the list. onResume calls loadCourses, which posts an empty data object
 * to getCourses and refills the shared courses list with the sorted reply. Each row's click calls
 * selectCourse, which writes the course id and selected flag onto whichever of challenge or
 * tournament is set, checking challenge first. It then sends that object through SportsApiCalls
 * with a callback that is given this activity.
 */
package com.caltazo.ssp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltazo.ssp.models.challenges.Challenge;
import com.caltazo.ssp.models.course.Course;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.api.client.ApiClient;
import app.base.BaseActivity;
import app.callbacks.ChallengeCourseSaveCallback;
import app.callbacks.CourseSelectionResultListener;
import app.network.callbacks.ApiService;
import app.network.callbacks.ResponseForwarder;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.ui.util.UiHelper;

/**
 * Picks the golf course of a golf challenge (extra "challenge", from the challenge profiles) or of
 * a golf tournament (extra "tournament", started for result 7899 by the tournament profile). The
 * list shows every stored course (global/get-courses) and is read again on each return, so a
 * course made with "Create Course" appears at once. Tapping a course stores its id on the
 * challenge (challenges/update-challenge) or the tournament (tournaments/update-tournament, or
 * demo-tournaments/update-tournament when the demo profile opened it); the callbacks then close
 * the screen, the tournament one with the updated tournament as the result.
 */
public class CourseSelectionActivity extends BaseActivity {

    public Challenge challenge;
    public Tournaments tournament;
    /**
     * courses is shared with the adapter and refilled in place, so the adapter always reads the
     * same list object.
     */
    public List<Course> courses = new ArrayList<>();
    public RecyclerView courseRecyclerView;
    public TextView noCourses;
    public CourseAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_selection);
        courseRecyclerView = findViewById(R.id.courseRecyclerView);
        noCourses = findViewById(R.id.noCourses);
        Button createCourse = findViewById(R.id.createCourse);
        // A missing extra leaves its field null; which field is non-null decides what selectCourse
        // updates.
        if (getIntent() != null) {
            challenge = (Challenge) getIntent().getSerializableExtra("challenge");
            tournament = (Tournaments) getIntent().getSerializableExtra("tournament");
        }
        courseRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CourseAdapter();
        courseRecyclerView.setAdapter(adapter);
        createCourse.setOnClickListener(v -> startActivity(new Intent(this, CreateCourseActivity.class)));
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs after onCreate and after every return from CreateCourseActivity, so the
        // list is fetched at least once and again on each return.
        loadCourses();
    }

    /** Reads all stored courses and shows them sorted by name. */
    public void loadCourses() {
        // The request body is a "data" member holding an empty object; no filter is sent.
        JsonObject body = new JsonObject();
        body.add("data", new JsonObject());
        ApiClient.create(ApiService.class).getCourses(body).enqueue(new ResponseForwarder(new ResponseListener() {
            @Override
            public void onSuccess(JsonObject response) {
                // A null reply or one without statusDetails is dropped, with no change to the
                // list.
                if (response == null || !response.has("statusDetails")) {
                    return;
                }
                int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                // Only code 200 with a data array is accepted; a data object or a missing data
                // member leaves the current list in place.
                if (code != 200 || !response.has("data") || !response.get("data").isJsonArray()) {
                    return;
                }
                Gson gson = new Gson();
                // The list is cleared only after a valid array arrives, so a failed or malformed
                // reply keeps the previous courses on screen.
                courses.clear();
                for (JsonElement element : response.getAsJsonArray("data")) {
                    courses.add(gson.fromJson(element, Course.class));
                }
                // Collections.sort uses Course's natural ordering, which requires Course to
                // implement Comparable.
                Collections.sort(courses);
                adapter.notifyDataSetChanged();
                // noCourses is updated only after a valid reply; until then it keeps the
                // visibility set in the layout.
                noCourses.setVisibility(courses.isEmpty() ? View.VISIBLE : View.GONE);
            }

            // Failures are silent and leave the list and the empty-state label unchanged.
            @Override
            public void onFailure(Throwable throwable) {
            }
        }));
    }

    /** Stores the picked course on the challenge or the tournament this screen was opened for. */
    public void selectCourse(Course course) {
        // If both extras were given, the challenge is updated and the tournament is ignored. With
        // neither set, a tap does nothing.
        if (challenge != null) {
            challenge.setCourseId(course.getCourseId());
            challenge.setCourseSelected(true);
            // The demo challenge profile opens this screen too; its challenges carry challengeFrom "demo".
            if ("demo".equals(challenge.getChallengeFrom())) SportsApiCalls.updateDemoChallenge(challenge, new ChallengeCourseSaveCallback(this));
            else SportsApiCalls.updateChallenge(challenge, new ChallengeCourseSaveCallback(this));
        } else if (tournament != null) {
            tournament.setCourseId(course.getCourseId());
            tournament.setCourseSelected(true);
            // The demo tournament profile opens this screen with "demo": its tournament is a demo record.
            if (getIntent().getBooleanExtra("demo", false)) SportsApiCalls.fetchTournamentList(tournament, new CourseSelectionResultListener(this));
            else SportsApiCalls.updateTournament(tournament, new CourseSelectionResultListener(this));
        }
    }

    public class CourseAdapter extends RecyclerView.Adapter<CourseAdapter.CourseViewHolder> {

        @Override
        public CourseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CourseViewHolder(UiHelper.inflateViewWithAttach(parent, R.layout.course_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(CourseViewHolder holder, int position) {
            Course course = courses.get(position);
            holder.nameView.setText(course.getCourseName());
            // The hole type is joined with a text suffix, so a hole type of 18 shows as "18
            // Holes".
            holder.holesView.setText(course.getHoleType() + " Holes");
            // Each bind sets a new listener capturing that position's Course, so a recycled row
            // selects the course it currently shows.
            holder.itemView.setOnClickListener(v -> selectCourse(course));
        }

        @Override
        public int getItemCount() {
            return courses.size();
        }

        public class CourseViewHolder extends RecyclerView.ViewHolder {
            public TextView nameView;
            public TextView holesView;

            public CourseViewHolder(View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.courseName);
                holesView = itemView.findViewById(R.id.courseHoles);
            }
        }
    }
}
