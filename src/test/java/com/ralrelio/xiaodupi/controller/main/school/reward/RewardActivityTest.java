package com.ralrelio.xiaodupi.controller.main.school.reward;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.ralrelio.xiaodupi.controller.main.school.SchoolTests;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.FakeApiServer;
import unnamed.R;
import unnamed.UserManager;

/**
 * Job 44, rewards: the profession tab shows the salary of the user's profession, and receiving it
 * adds the gold the server pays.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardActivityTest {
    private final FakeApiServer api = new FakeApiServer();

    @Before
    public void setUp() throws Exception {
        api.start();
        SchoolTests.signIn("7", 100);
    }

    @After
    public void tearDown() {
        SchoolTests.signOut();
        api.stop();
    }

    @Test
    public void receivesTheProfessionSalary() {
        api.reply("xdpMission/userOccupationSalaryList", "[{\"id\":\"o3\",\"ttl\":0,\"occ_info\":{\"show_name\":\"厨师\",\"salary\":10,\"salary_cycle\":3600}}]");
        api.reply("xdpMission/getUserOccupationSalary", "{\"gold\":10,\"ttl\":3600}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RewardActivity.class).putExtra("JumpRewardParameter", 3);
        RewardActivity activity = Robolectric.buildActivity(RewardActivity.class, intent).setup().get();
        TextView name = (TextView) activity.findViewById(R.id.tv_name);
        FakeApiServer.waitFor(() -> "厨师".equals(name.getText().toString()));
        assertEquals("10", ((TextView) activity.findViewById(R.id.tv_salary)).getText().toString());

        activity.findViewById(R.id.receive_btn).performClick();
        assertEquals("o3", api.form("xdpMission/getUserOccupationSalary").get("channel_id"));
        FakeApiServer.waitFor(() -> UserManager.INSTANCE.getUser(activity).gold == 110);
        assertEquals(110, UserManager.INSTANCE.getUser(activity).gold);
    }
}
