/*
 * Turns the list of map people at one position into a type code and passes it to updateViews,
 * which this base class uses only to show the position number and a plain base image. Subclasses
 * change the layout through getLayoutId and the drawing through updateViews, and createItem
 * chooses the class. bindPeople stores the list and position for later use by subclasses.
 */
package com.ralrelio.xiaodupi.controller.main.school.mission.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.xiaodupi.model.mission.MapInfo;
import com.ralrelio.xiaodupi.model.mission.MapPeople;

import java.util.List;

import unnamed.R;

public class PeopleBaseItemView extends RelativeLayout {
    public static int baseCount = 0;
    public static int avatarCount = 0;

    protected int position;
    protected List<MapPeople> people;
    @BindView(R.id.single_base_img)
    ImageView singleBaseImg;
    @BindView(R.id.number)
    TextView numberText;

    private PeopleBaseItemView(Context context) {
        this(context, null);
    }

    private PeopleBaseItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PeopleBaseItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // getLayoutId is called from this constructor, so an override runs before the subclass's
        // fields exist and must only return a constant.
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        // For a subclass instance this binds through the subclass's binding class, which also
        // fills these base fields.
        ButterKnife.bind(this);
    }

    public final void bindPeople(List<MapPeople> people, int position) {
        this.people = people;
        this.position = position;

        int type;
        MapPeople mine;
        MapPeople other;

        // Type codes: 4 empty, 0 one person who is not the user, 1 the user alone, 2 several
        // without the user, 3 several including the user. For example, [A, B] where neither is the
        // user gives type 2, with A as mine and B as other.
        if (people.size() == 0) {
            type = 4;
            mine = null;
            other = null;
        } else if (people.size() == 1) {
            type = MapInfo.getSelf(people) == null ? 0 : 1;
            mine = people.get(0);
            other = null;
        } else {
            if (MapInfo.getSelf(people) != null) {
                type = 3;
                mine = MapInfo.getSelf(people);
                other = MapInfo.getFirstOther(people);
            } else {
                type = 2;
                mine = people.get(0);
                other = people.get(1);
            }
        }

        updateViews(type, mine, other, position);
    }

    protected void updateViews(int type, MapPeople people1, MapPeople people2, int position) {
        numberText.setText(String.valueOf(position));

        singleBaseImg.setBackgroundResource(R.drawable.mission_map_other_base);
        singleBaseImg.setVisibility(View.VISIBLE);
    }

    protected int getLayoutId() {
        return R.layout.view_people_base_item;
    }

    public static PeopleBaseItemView createItem(int type, Context context) {
        // Type 0 gives this plain base item; any other value gives a PeopleItemView.
        return type == 0 ? new PeopleBaseItemView(context) : new PeopleItemView(context);
    }
}
