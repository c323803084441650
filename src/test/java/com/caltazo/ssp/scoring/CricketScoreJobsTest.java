package com.caltazo.ssp.scoring;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.caltazo.ssp.scoring.challenges.view.ViewD107CricketScoreActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import local.api.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Cricket scoring jobs of part P5 through their own screens against the API replacement:
 * following a cricket challenge's score (J5.2).
 */
@RunWith(RobolectricTestRunner.class)
public class CricketScoreJobsTest {
    private ApiServer server;

    @Before
    public void startServer() {
        server = ApiServer.start(0);
        System.setProperty("ssp.api.url", server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static JsonObject json(String s) {
        return JsonParser.parseString(s.replace('\'', '"')).getAsJsonObject();
    }

    @Test
    public void challengeViewerShowsTheStoredScore() throws Exception {
        server.store.put("teams", "t1", json("{'teamId':'t1','teamName':'river lions','teamMembers':[]}"));
        server.store.put("teams", "t2", json("{'teamId':'t2','teamName':'hill hawks','teamMembers':[]}"));
        server.store.put("challenges", "c1", json("{'challengeId':'c1','challengeType':'team','sportsName':'Cricket',"
                + "'accepted':['t1','t2']}"));
        server.store.put("challengeScores", "c1|c1", json("{'challengeId':'c1','matchId':'c1','d107CricketScoreCard':{"
                + "'byCricketScoreCard':{'teamId':'t1','winner':true},'toCricketScoreCard':{'teamId':'t2','winner':false},"
                + "'overs':20,'currentInning':2,'firstBattingTeam':'t1',"
                + "'firstInningScoreCard':{'battingTeamId':'t1','bowlingTeamId':'t2','totalRun':150,'wicketFall':4,'overCompleted':18,'ballNo':3},"
                + "'secondInningScoreCard':{'battingTeamId':'t2','bowlingTeamId':'t1','totalRun':120,'wicketFall':10,'overCompleted':19,'ballNo':2}}}"));

        // As ChallengeProfileActivity's "View Score" starts it: challengeId, and matchId = challengeId.
        Intent intent = new Intent().putExtra("challengeId", "c1").putExtra("matchId", "c1");
        ActivityController<ViewD107CricketScoreActivity> controller =
                Robolectric.buildActivity(ViewD107CricketScoreActivity.class, intent).setup();
        ViewD107CricketScoreActivity activity = controller.get();
        TextView total = activity._team1TotalScore;
        for (int i = 0; i < 200 && total.getText().length() == 0; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("150-4 (18.3) (20)", total.getText().toString());
        assertEquals("River Lions", activity._team1Name.getText().toString());
        assertEquals("River Lions has won the match", activity._mainHeadingText.getText().toString());
        controller.pause().stop().destroy();
    }
}
