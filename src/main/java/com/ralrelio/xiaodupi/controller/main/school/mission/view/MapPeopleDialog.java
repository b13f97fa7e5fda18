/*
 * Shows a dialog listing the players at a map stage as a grid of avatars, where tapping one opens
 * that player's profile. The caller fills the public stage and people fields before the dialog is
 * created; onCreate writes the stage into the title and attaches an adapter that reads people
 * directly on each call.
 */
package com.ralrelio.xiaodupi.controller.main.school.mission.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import unnamed.R;
import com.ralrelio.xiaodupi.model.mission.MapPeople;

import java.util.List;

import unnamed.BaseDialog;
import unnamed.ProfileNavigator;
import unnamed.UserManager;

public class MapPeopleDialog extends BaseDialog {
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.people_gridView)
    GridView peopleGridView;

    /**
     * Both must be set before the dialog is first shown: onCreate reads stage once, and the
     * adapter dereferences people on every call, failing if it is null.
     */
    public int stage;
    public List<MapPeople> people;

    public MapPeopleDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_mission_people);
        // Binding must follow setContentView, since the views it looks up exist only after the
        // layout is set.
        ButterKnife.bind(this);

        // The stage number is appended to a fixed label, so stage 3 shows that label followed by
        // 3.
        titleText.setText("当前关卡" + stage);
        peopleGridView.setAdapter(new PeopleAdapter());
    }

    final class PeopleAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return people.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public Object getItem(int position) {
            return people.get(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            // Only a null convertView creates a new PeopleAvatarView; a recycled view is cast back
            // as is, so the grid must pass in only views made here.
            if(convertView == null) {
                view = new PeopleAvatarView(getContext());
            }
            PeopleAvatarView peopleView = (PeopleAvatarView) view ;
            MapPeople person = people.get(position);
            peopleView.avatarView.setAvatar(person.userInfo.avatarBorder, person.userInfo.image, "");
            // The listener is replaced on every bind so a recycled view opens the profile of the
            // person now at its position, not one it showed earlier.
            peopleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For the current user's own entry the id comes from the signed-in user record
                    // rather than from the entry's user info.
                    String uid = person.isSelf ?
                            UserManager.INSTANCE.getUser(getContext()).userId :
                            person.userInfo.uid;
                    ProfileNavigator.openUserProfile(MapPeopleDialog.this.getContext(), uid, false);
                }
            });
            return view;
        }
    }
}
